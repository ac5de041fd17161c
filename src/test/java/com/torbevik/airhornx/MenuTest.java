/*
 * Checks the menu screen: that the launcher opens it untitled, that each category button starts
 * its sound screen and closes the menu, that the video button opens the video, and that the back
 * key counts a launch for the rating prompt.
 */
package com.torbevik.airhornx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void launcherOpensTheMenuWithoutTitle() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.torbevik.airhornx");
		// The launcher intent comes from the manifest, so this checks which activity is the entry
		// point.
		assertEquals(AirHornXActivityone.class.getName(), launch.getComponent().getClassName());

		Activity menu = Screens.open(AirHornXActivityone.class);
		assertTrue(menu.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// No action bar confirms that the window feature removed the title bar.
		assertNull(menu.getActionBar());
		assertTrue(menu.findViewById(R.id.buttonNames).isShown());
	}

	@Test
	public void categoryButtonsOpenTheirSoundScreensAndCloseTheMenu() {
		// Each pair is a button id and the screen class it must start; the button names do not
		// match their screens.
		Object[][] buttons = { { R.id.buttonNature, AirHornXActivitybellring.class },
				{ R.id.buttonAnimals, AirHornXActivityboathorn.class },
				{ R.id.buttonColors, AirHornXActivitycarlights.class },
				{ R.id.buttonFlowers, AirHornXActivitydogbark.class },
				{ R.id.buttonFractals, AirHornXActivityhelicopter.class },
				{ R.id.buttonTextures, AirHornXActivityhugealarm.class },
				{ R.id.buttonNames, AirHornXActivity.class },
				{ R.id.buttonQuotes, AirHornXActivitypolice.class },
				{ R.id.buttonGirly, AirHornXActivitytrainmove.class },
				{ R.id.buttonSigns, AirHornXActivitywhistlemove.class } };
		for (Object[] button : buttons) {
			// A fresh menu is opened for each button because each click finishes the menu.
			Activity menu = Screens.open(AirHornXActivityone.class);
			menu.findViewById((Integer) button[0]).performClick();
			// The started intent is resolved through the package manager, so it may name its
			// target by action rather than by class.
			assertEquals(((Class<?>) button[1]).getName(), Screens.target(Screens.started(menu)));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void videoButtonOpensThePromoVideo() {
		Activity menu = Screens.open(AirHornXActivityone.class);
		menu.findViewById(R.id.button2).performClick();
		Intent video = Screens.started(menu);
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals("vnd.youtube:V2-r1a-QihM", video.getDataString());
	}

	@Test
	public void backKeyCountsALaunchForTheRatePrompt() {
		Activity menu = Screens.open(AirHornXActivityone.class);
		// The count is seeded at 6 with the first launch exactly three days back, so one more
		// launch reaches 7 and prompts.
		menu.getSharedPreferences(AppRater.PREFS, 0).edit()
				.putLong(AppRater.LAUNCH_COUNT, AppRater.LAUNCHES_UNTIL_PROMPT - 1)
				.putLong(AppRater.FIRST_LAUNCH, System.currentTimeMillis() - AppRater.DAYS_UNTIL_PROMPT * 86400000L)
				.commit();
		// No dialog has been shown yet, so any dialog that appears later comes from the back key.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
	}
}
