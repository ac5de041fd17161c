/*
 * Drives AppRater.app_launched directly and backdates the stored first-launch time, checking when
 * the rating prompt appears and how each button behaves. The launch count builds up across calls
 * within a test.
 */
package com.torbevik.airhornx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/**
	 * Three days in milliseconds, 259,200,000, which is the day threshold.
	 */
	private static final long DUE = AppRater.DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000;

	private Activity context;

	@Before
	public void openMenu() {
		context = Screens.open(AirHornXActivityone.class);
	}

	/**
	 * Only the first-launch time is rewritten; the stored launch count is left as it is.
	 */
	private void firstLaunchedAgo(long millis) {
		context.getSharedPreferences(AppRater.PREFS, 0).edit()
				.putLong(AppRater.FIRST_LAUNCH, System.currentTimeMillis() - millis).commit();
	}

	@Test
	public void asksOnlyOnceBothLaunchesAndDaysAreDue() {
		firstLaunchedAgo(DUE);
		// Six calls leave the count at 6, one short of the threshold.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			AppRater.app_launched(context);
		}
		assertNull("days due, launches not", ShadowAlertDialog.getLatestAlertDialog());

		// The seventh launch meets the count, but the first launch is a minute short of three
		// days.
		firstLaunchedAgo(DUE - 60000);
		AppRater.app_launched(context);
		assertNull("launches due, days not", ShadowAlertDialog.getLatestAlertDialog());

		// The eighth launch meets both thresholds.
		firstLaunchedAgo(DUE);
		AppRater.app_launched(context);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	private AlertDialog dueAndAsked() {
		firstLaunchedAgo(DUE);
		// Seven calls reach the launch threshold.
		for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) {
			AppRater.app_launched(context);
		}
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog prompt, int button) {
		prompt.getButton(button).performClick();
		// Running the main looper lets the work posted by the click finish before the test checks
		// its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateOpensTheStorePage() {
		press(dueAndAsked(), AlertDialog.BUTTON_POSITIVE);
		Intent store = Screens.started(context);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Screens.STORE, store.getDataString());
	}

	@Test
	public void laterAsksAgainButNoThanksNeverDoes() {
		AlertDialog first = dueAndAsked();
		press(first, AlertDialog.BUTTON_NEUTRAL);
		AppRater.app_launched(context);
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// "Later" stores nothing, so the very next launch shows a new dialog.
		assertNotSame(first, again);

		press(again, AlertDialog.BUTTON_NEGATIVE);
		AppRater.app_launched(context);
		// After "No, thanks" no new dialog is created, so the latest one is still the old one.
		assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
	}
}
