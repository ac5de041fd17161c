/*
 * Stand-in for the page-ad service. It keeps the publisher id that it is set up with and shows
 * no ad, also when asked before it is set up.
 */
package com.torbevik.airhornx.test;

import android.app.Activity;

public class PageAdManager {

	private static String publisherId;

	public static void setupPageAdManager(String id) {
		publisherId = id;
	}

	public static void askForNewAd(Activity activity) {
	}
}
