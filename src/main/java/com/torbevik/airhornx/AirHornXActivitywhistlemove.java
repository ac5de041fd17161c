package com.torbevik.airhornx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.torbevik.airhornx.test.PageAdManager;

/**
 * One sound screen: holding the main button loops the whistle, animates and vibrates. The arrows
 * move to the car lights and police screens.
 */
public class AirHornXActivitywhistlemove extends Activity implements
		View.OnTouchListener {
	MediaPlayer mp;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Start the EasyTracker for Google Analytics Tracking
        try { EasyTracker.getInstance().activityStart(this); } catch (Exception e) {e.printStackTrace(); }
        
        // A failure in analytics or ad setup only logs, so the layout is still shown.
        try { PageAdManager.askForNewAd(this); } catch (Exception e) {e.printStackTrace();}
        
		// The layout must be set before the findViewById lookups that follow.
		setContentView(R.layout.mainfour);

		AppRater.app_launched(this);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// This is the WEBSITE button of the layout which is called in the
		// onClick
		Button bWebsite = findViewById(R.id.button2);
		bWebsite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String url = "http://www.torbevik.com";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		// This is the LEFT arrow button of the layout which is called in the
		// onClick
		Button bLeft = findViewById(R.id.button3);
		bLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This starts the target first and then finishes, with the custom transition set
				// after finish.
				startActivity(new Intent(AirHornXActivitywhistlemove.this, AirHornXActivitycarlights.class));

				unbindDrawables(findViewById(R.id.RootView));
				System.gc();
				finish();
				overridePendingTransition(R.anim.animation_enterl,
						R.anim.animation_leaver);
			}
		});

		// This is the RIGHT arrow button of the layout which is called in the
		// onClick when pressed
		Button bRight = findViewById(R.id.button4);
		bRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is launched by action string with no overridePendingTransition, so the
				// default transition applies.
				startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYPOLICE"));

				unbindDrawables(findViewById(R.id.RootView));
				System.gc();
				finish();
			}
		});

		// The main animation Button
		Button bSound = findViewById(R.id.button1);
		bSound.setBackgroundResource(R.drawable.btnanimwhistlemove);
		// This cast requires the background set above to be an animation list.
		animation = (AnimationDrawable) bSound.getBackground();

		// Vibrator Service
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		bSound.setOnTouchListener(this);

		// Sound
		mp = MediaPlayer.create(AirHornXActivitywhistlemove.this,
				R.raw.whistle_7);
	}

	/**
	 * DOWN, UP and CANCEL return true. Without true on DOWN, the UP that stops sound and vibration
	 * never arrives.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean consumedEvent = false;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			animation.start();
			// The vibration stops after 10 s (10000 ms) even while the button is still held,
			// unless UP cancels it earlier.
			vibrator.vibrate(10000);
			mp.setLooping(true);
			mp.start();
			consumedEvent = true;

		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			animation.stop();
			vibrator.cancel();
			// There is no rewind here, so the next press resumes the whistle where it paused.
			mp.pause();

			consumedEvent = true;
		}

		return consumedEvent;
	}

	protected void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			mp.release();
		}
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	/**
	 * Recursion into children happens before removeAllViews. Emptying the group first would leave
	 * nothing to visit.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	// onKeyDown goes back to activity one when bar back button is pressed at
	// the bottom of the screen
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Back goes to the first screen, finishes this one, then still hands the event to the
		// superclass.
		if (KeyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(AirHornXActivitywhistlemove.this, AirHornXActivityone.class));

			unbindDrawables(findViewById(R.id.RootView));
			System.gc();
			finish();
			overridePendingTransition(R.anim.animation_enterl,
					R.anim.animation_leaver);
		}
		return super.onKeyDown(KeyCode, event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.inflate:
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(
					Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id=com.torbevik.airhornx");
			startActivity(Intent.createChooser(i, "Share with"));
			break;
		case R.id.inflate1:
			String stra = "http://www.facebook.com/Torbevik";
			Intent intenta = new Intent(Intent.ACTION_VIEW, Uri.parse(stra));
			startActivity(intenta);
			break;
		case R.id.inflate2:
			String strone = "https://play.google.com/store/apps/details?id=com.torbevik.airhornx";
			Intent intentone = new Intent(Intent.ACTION_VIEW, Uri.parse(strone));
			startActivity(intentone);
			break;
		case R.id.inflate3:
			startActivity(new Intent("com.torbevik.airhornx.ABOUTUS"));
			break;
		case R.id.inflate5:
			String strtwo = "https://play.google.com/store/apps/developer?id=Torbevik.com";
			Intent intenttwo = new Intent(Intent.ACTION_VIEW, Uri.parse(strtwo));
			startActivity(intenttwo);
			break;
		default:
			// Returning false leaves unknown items to the platform's default handling.
			return false;
		}
		return true;
	}

	protected void onRestart() {
		super.onRestart();
		// onStop ended the tracking, so it starts again when the screen comes back.
		try { EasyTracker.getInstance().activityStart(this); } catch (Exception e) {e.printStackTrace(); }
	}

	public void onStop() {
        super.onStop();
        // This balances the activityStart call made in onCreate or onRestart.
        try { EasyTracker.getInstance().activityStop(this); } catch (Exception e) {e.printStackTrace(); }
    }
	
	AnimationDrawable animation;
	Vibrator vibrator;
}
