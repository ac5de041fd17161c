package com.torbevik.airhornx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundScreensTest {

	/** Animation of each screen of Screens.RING, in the same order. */
	private static final int[] ANIMATIONS = { R.drawable.buttonanimation, R.drawable.btnanimdogbark,
			R.drawable.btnhelicopter, R.drawable.btnanimbellring, R.drawable.buttonanimationhugealarm,
			R.drawable.btnanimboathorn, R.drawable.btnanimtrainmove, R.drawable.btnanimcarlight,
			R.drawable.btnanimwhistlemove, R.drawable.buttonp1 };

	@Test
	public void everyScreenOpensWithItsLayoutAnimationAndVolumeStream() {
		for (int i = 0; i < Screens.RING.length; i++) {
			Activity screen = Screens.open(Screens.RING[i]);
			for (int id : new int[] { R.id.button2, R.id.button3, R.id.button4 }) {
				assertTrue(screen.findViewById(id).isShown());
			}
			View hold = screen.findViewById(R.id.button1);
			assertTrue(hold.getBackground() instanceof AnimationDrawable);
			assertEquals(ANIMATIONS[i], shadowOf(hold.getBackground()).getCreatedFromResId());
			assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
		}
	}
}
