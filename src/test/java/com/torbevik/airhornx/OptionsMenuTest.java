/*
 * Opens every sound screen and the menu, builds each one's options menu, and clicks every item in
 * turn, checking the intent each click starts.
 */
package com.torbevik.airhornx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

	@Test
	public void everyScreenSharesLinksAndOpensAbout() {
		// The list is copied because Arrays.asList returns a fixed-size list that cannot take the
		// menu screen.
		List<Class<?>> screens = new ArrayList<Class<?>>(Arrays.asList(Screens.RING));
		screens.add(AirHornXActivityone.class);
		for (Class<?> type : screens) {
			Activity screen = Screens.open(type);
			Menu menu = new RoboMenu(screen);
			assertTrue(screen.onCreateOptionsMenu(menu));
			// The five item ids that every screen's menu must contain.
			for (int id : new int[] { R.id.inflate, R.id.inflate1, R.id.inflate2, R.id.inflate3, R.id.inflate5 }) {
				assertNotNull(type.getSimpleName(), menu.findItem(id));
			}

			assertTrue(shadowOf(screen).clickMenuItem(R.id.inflate));
			Intent chooser = Screens.started(screen);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the real share intent as its EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertEquals("text/plain", share.getType());
			assertEquals(Screens.STORE, share.getStringExtra(Intent.EXTRA_TEXT));

			assertTrue(shadowOf(screen).clickMenuItem(R.id.inflate1));
			assertEquals("www.facebook.com", view(screen).getHost());

			assertTrue(shadowOf(screen).clickMenuItem(R.id.inflate2));
			assertEquals(Screens.STORE, view(screen).toString());

			assertTrue(shadowOf(screen).clickMenuItem(R.id.inflate3));
			assertEquals(AboutUs.class.getName(), Screens.target(Screens.started(screen)));

			assertTrue(shadowOf(screen).clickMenuItem(R.id.inflate5));
			assertEquals("/store/apps/developer", view(screen).getPath());

			// An id that no item handles falls through and returns false.
			assertFalse(screen.onOptionsItemSelected(new RoboMenuItem(R.id.inflate4)));
		}
	}

	/**
	 * Takes the next started intent, checks that it is a view action and returns the address it
	 * points at.
	 */
	private static Uri view(Activity screen) {
		Intent intent = Screens.started(screen);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData();
	}
}
