/*
 * Checks that the about action resolves to AboutUs and that the screen opens full screen and
 * untitled, showing the licence text inside a scroll view.
 */
package com.torbevik.airhornx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Test
	public void aboutShowsTheLicenceFullScreenAndScrollable() {
		// The screen is reached through the intent action that the manifest declares, not only
		// through its class.
		assertEquals(AboutUs.class.getName(), Screens.target(new Intent("com.torbevik.airhornx.ABOUTUS")));

		Activity about = Screens.open(AboutUs.class);
		assertTrue(about.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		TextView text = about.findViewById(R.id.text);
		assertTrue(text.getText().toString().startsWith("END-USER LICENSE AGREEMENT FOR AIR HORN X"));
		// A scroll view parent is what lets the long licence text scroll.
		assertTrue(text.getParent() instanceof ScrollView);
	}
}
