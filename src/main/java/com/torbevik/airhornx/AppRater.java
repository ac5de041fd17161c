/*
 * Counts launches in private shared preferences and shows a rating dialog once the launch count
 * and the days since the first launch have both reached their thresholds. Each call to
 * app_launched stores the new count and, on the first call, the first-launch time, then checks
 * both thresholds. The dialog's "No, thanks" button sets the flag that makes every later call
 * return at once. The constants are package-visible so tests can seed the same keys.
 */
package com.torbevik.airhornx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

/**
 * Counts launches and, once the app has been launched often enough over enough days, asks the
 * user to rate it. "Later" leaves the question for a later launch; "No, thanks" ends it for good.
 */
public class AppRater {

	static final int DAYS_UNTIL_PROMPT = 3;
	static final int LAUNCHES_UNTIL_PROMPT = 7;

	static final String PREFS = "apprater";
	static final String LAUNCH_COUNT = "launch_count";
	static final String FIRST_LAUNCH = "date_firstlaunch";
	static final String DONT_SHOW_AGAIN = "dontshowagain";

	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.torbevik.airhornx";

	public static void app_launched(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		// The count goes up before the check, so the seventh call is the first one that can
		// prompt.
		long launches = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
		// Zero means no first launch is stored yet, so the first call stamps the current time.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		// Both values are written before the check, so a launch that prompts is already counted.
		prefs.edit().putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).commit();

		// The int days times the long DAY_IN_MILLIS gives a long: 3 × 86,400,000 = 259,200,000 ms
		// after the first launch.
		if (launches >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis()
				>= firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
			// Nothing resets the count, so once both thresholds are met every launch prompts until
			// "No, thanks" is pressed.
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		String name = context.getString(R.string.app_name);
		new AlertDialog.Builder(context)
				.setTitle("Rate " + name)
				.setMessage("If you enjoy " + name + ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate " + name, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
					}
				})
				.setNeutralButton("Later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// This is the flag that the first check in app_launched reads.
						prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
					}
				})
				.show();
	}
}
