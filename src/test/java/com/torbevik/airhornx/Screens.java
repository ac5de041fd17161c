package com.torbevik.airhornx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The screens as the tests walk them, and how a started intent is followed. */
final class Screens {

	/** The ten sound screens in arrow order: left of each is the one before, right the one after. */
	static final Class<?>[] RING = { AirHornXActivity.class, AirHornXActivitydogbark.class,
			AirHornXActivityhelicopter.class, AirHornXActivitybellring.class,
			AirHornXActivityhugealarm.class, AirHornXActivityboathorn.class,
			AirHornXActivitytrainmove.class, AirHornXActivitycarlights.class,
			AirHornXActivitywhistlemove.class, AirHornXActivitypolice.class };

	static final String STORE = "https://play.google.com/store/apps/details?id=com.torbevik.airhornx";

	static Activity open(Class<?> screen) {
		return (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
	}

	static Intent started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/** The class of the screen that the package manager starts for the intent. */
	static String target(Intent intent) {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		assertNotNull("nothing resolves " + intent, info);
		return info.activityInfo.name;
	}
}
