/*
 * Opens each sound screen of Screens.RING and checks its layout, its held-button animation, sound
 * and vibration, its arrows, its website and back buttons, and that destroying it releases its
 * player. The ANIMATIONS and SOUNDS arrays are indexed in parallel with RING, so adding or
 * reordering a screen means changing all three together.
 */
package com.torbevik.airhornx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {

	/** Animation and sound of each screen of Screens.RING, in the same order. */
	private static final int[] ANIMATIONS = { R.drawable.buttonanimation, R.drawable.btnanimdogbark,
			R.drawable.btnhelicopter, R.drawable.btnanimbellring, R.drawable.buttonanimationhugealarm,
			R.drawable.btnanimboathorn, R.drawable.btnanimtrainmove, R.drawable.btnanimcarlight,
			R.drawable.btnanimwhistlemove, R.drawable.buttonp1 };
	/**
	 * The raw sound that each screen's player must be created from, in RING order.
	 */
	private static final int[] SOUNDS = { R.raw.mainairhornsound, R.raw.perritoladrando,
			R.raw.helicopter_6, R.raw.schoolbell, R.raw.hugealarm_4, R.raw.boathorn_5, R.raw.train_8,
			R.raw.carlightssound_3, R.raw.whistle_7, R.raw.police_01 };
	/**
	 * These screens return to the start of the sound when released, while the others keep their
	 * position.
	 */
	private static final List<Class<?>> REWINDING = Arrays.asList(AirHornXActivitybellring.class,
			AirHornXActivityboathorn.class, AirHornXActivitytrainmove.class);

	@Before
	public void knowTheSounds() {
		// Every source reports a 3000 ms length with no preparation delay, so the players prepare,
		// and a one-second hold stays inside the clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
	}

	@Test
	public void everyScreenOpensWithItsLayoutAnimationAndVolumeStream() {
		for (int i = 0; i < Screens.RING.length; i++) {
			Activity screen = Screens.open(Screens.RING[i]);
			for (int id : new int[] { R.id.button2, R.id.button3, R.id.button4 }) {
				assertTrue(screen.findViewById(id).isShown());
			}
			View hold = screen.findViewById(R.id.button1);
			assertTrue(hold.getBackground() instanceof AnimationDrawable);
			// The animation is matched by the drawable resource it was created from.
			assertEquals(ANIMATIONS[i], shadowOf(hold.getBackground()).getCreatedFromResId());
			assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
		}
	}

	@Test
	public void bellBoatHornAndTrainRewindOnRelease() throws Exception {
		for (int i = 0; i < Screens.RING.length; i++) {
			if (REWINDING.contains(Screens.RING[i])) {
				// A rewinding screen ends at position 0 after a one-second hold.
				assertEquals(0, holdOneSecondAndEnd(i, MotionEvent.ACTION_UP));
			}
		}
	}

	@Test
	public void otherScreensResumeWhereTheyPaused() throws Exception {
		for (int i = 0; i < Screens.RING.length; i++) {
			if (!REWINDING.contains(Screens.RING[i])) {
				// The other screens stop at 1000 ms, exactly the second that was held.
				assertEquals(1000, holdOneSecondAndEnd(i, MotionEvent.ACTION_UP));
			}
		}
	}

	@Test
	public void aCancelledHoldStopsLikeARelease() throws Exception {
		for (int i = 0; i < Screens.RING.length; i++) {
			// Only the checks inside the helper apply here; the returned position is ignored.
			holdOneSecondAndEnd(i, MotionEvent.ACTION_CANCEL);
		}
	}

	@Test
	public void destroyingAScreenReleasesItsSound() throws Exception {
		for (Class<?> ring : Screens.RING) {
			ActivityController<? extends Activity> screen =
					Robolectric.buildActivity(ring.asSubclass(Activity.class)).setup();
			MediaPlayer sound = sound(screen.get());
			// The lifecycle is stepped through pause and stop before destroy, as the system would
			// do.
			screen.pause().stop().destroy();
			// END is the state a player reaches once it is released.
			assertEquals(ring.getSimpleName(), ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}
	}

	/**
	 * Holds the big button of screen i for a second, checking that its sound loops, its animation
	 * runs and the phone vibrates, then ends the gesture with the given action, checking that all
	 * three stop, and returns where the sound stands.
	 */
	private int holdOneSecondAndEnd(int i, int endAction) throws Exception {
		Activity screen = Screens.open(Screens.RING[i]);
		View hold = screen.findViewById(R.id.button1);
		AnimationDrawable animation = (AnimationDrawable) hold.getBackground();
		MediaPlayer sound = sound(screen);
		// The shadow records the vibration pattern length and whether it was cancelled.
		ShadowVibrator vibrator = shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE));
		assertEquals(SOUNDS[i], shadowOf(sound).getSourceResId());

		assertTrue(touch(hold, MotionEvent.ACTION_DOWN));
		assertTrue(animation.isRunning());
		assertTrue(sound.isPlaying());
		assertTrue(sound.isLooping());
		assertTrue(vibrator.isVibrating());
		// Pressing vibrates for a fixed 10,000 ms, which the release must cancel.
		assertEquals(10000, vibrator.getMilliseconds());
		// The listener returns false for a move, leaving the event to the view's other handlers.
		assertFalse("a move is left to others", touch(hold, MotionEvent.ACTION_MOVE));

		// Advancing the looper clock one second also moves the shadow player's position forward by
		// 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(touch(hold, endAction));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(animation.isRunning());
		assertFalse(sound.isPlaying());
		assertTrue(vibrator.isCancelled());
		// The position is returned so each caller can check rewinding against resuming.
		return sound.getCurrentPosition();
	}

	private static MediaPlayer sound(Activity screen) throws Exception {
		// getDeclaredField looks only on the runtime class, so each screen must declare a field
		// named mp itself, and it must be reachable without setAccessible.
		return (MediaPlayer) screen.getClass().getDeclaredField("mp").get(screen);
	}

	private static boolean touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// The activity itself is the touch listener, so the event goes straight to it without
		// dispatching through the view.
		return ((View.OnTouchListener) view.getContext()).onTouch(view,
				MotionEvent.obtain(now, now, action, 5f, 5f, 0));
	}

	@Test
	public void arrowsOpenTheNeighboursAndCloseTheScreen() {
		int n = Screens.RING.length;
		for (int i = 0; i < n; i++) {
			// The arrows wrap around: for i = 0 and n = 10 the left neighbour is RING[9] and the
			// right is RING[1].
			Class<?>[] neighbours = { Screens.RING[(i + n - 1) % n], Screens.RING[(i + 1) % n] };
			int[] arrows = { R.id.button3, R.id.button4 };
			for (int a = 0; a < 2; a++) {
				Activity screen = Screens.open(Screens.RING[i]);
				screen.findViewById(arrows[a]).performClick();
				assertEquals(Screens.RING[i].getSimpleName() + " arrow " + a,
						neighbours[a].getName(), Screens.target(Screens.started(screen)));
				assertTrue(screen.isFinishing());
			}
		}
	}

	@Test
	public void websiteButtonOpensTheSite() {
		for (Class<?> ring : Screens.RING) {
			Activity screen = Screens.open(ring);
			screen.findViewById(R.id.button2).performClick();
			Intent site = Screens.started(screen);
			assertEquals(Intent.ACTION_VIEW, site.getAction());
			// Only the scheme and prefix are checked, because each screen links to its own page.
			assertTrue(site.getDataString(), site.getDataString().startsWith("http://www."));
		}
	}

	@Test
	public void backKeyOpensTheMenuAndClosesTheScreen() {
		for (Class<?> ring : Screens.RING) {
			Activity screen = Screens.open(ring);
			// The back key starts the menu as a new activity rather than just finishing the
			// screen.
			screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(AirHornXActivityone.class.getName(), Screens.target(Screens.started(screen)));
			assertTrue(screen.isFinishing());
		}
	}
}
