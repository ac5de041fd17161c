/*
 * Runs one sound screen: pressing and holding the large button loops a clip, plays a frame
 * animation on the button and vibrates the device, and lifting the finger pauses the clip and
 * stops the animation and the vibration. onCreate wires the four buttons and creates the player,
 * animation and vibrator that onTouch shares. The side buttons and the Back key start another
 * screen, detach drawables from the view tree with unbindDrawables, and finish this one. Analytics
 * tracking starts in onCreate and onRestart and stops in onStop, and each tracker or ad call is
 * wrapped so that a failure is only printed.
 */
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
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.torbevik.airhornx.test.PageAdManager;

public class AirHornXActivitycarlights extends Activity 
implements OnTouchListener {
	/**
	 * Taken from the sound button's background in onCreate. The cast holds only if btnanimcarlight
	 * is an animation-list drawable; otherwise it throws ClassCastException.
	 */
	AnimationDrawable animation;
	/**
	 * The clip is paused rather than stopped on release, so the next press resumes it from where
	 * it left off; onDestroy releases it.
	 */
	MediaPlayer mp;
	Vibrator vibrator;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
   		try {
			PageAdManager.askForNewAd(this);
		} catch (Exception e) {
			e.printStackTrace();			
		}
		setContentView(R.layout.mainthree);
		// The hardware volume keys then change the media stream, which MediaPlayer uses by
		// default, instead of the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Website
		Button bWebsite = findViewById(R.id.button2);
		bWebsite.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				String url = "http://www.hornworks.example";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);

			}
		});


		// Left
		Button bLeft = findViewById(R.id.button3);
		bLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The next screen is started before this one finishes, and the transition override
				// comes after finish() so that it applies to this exit.
				startActivity(new Intent(AirHornXActivitycarlights.this, AirHornXActivitytrainmove.class));
				unbindDrawables(findViewById(R.id.RootView));
				System.gc();
				AirHornXActivitycarlights.this.finish();
				overridePendingTransition(R.anim.animation_enterl, R.anim.animation_leaver );
			}
		});

		// Right
		Button bRight = findViewById(R.id.button4);
		bRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Right uses an implicit action string, so the target must declare this action in
				// the manifest; no custom transition is set on this path.
				startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYWHISTLEMOVE"));
				unbindDrawables(findViewById(R.id.RootView));
				System.gc();    

				AirHornXActivitycarlights.this.finish();

			}
		});
		// Sound
		Button bSound = findViewById(R.id.button1);
		// Setting the resource first lets getBackground() return that drawable for the cast below.
		bSound.setBackgroundResource(R.drawable.btnanimcarlight);
		animation = (AnimationDrawable) bSound.getBackground();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		bSound.setOnTouchListener(this);
		// create() returns a player that is already prepared, or null if the resource cannot be
		// loaded.
		mp = MediaPlayer.create(this, R.raw.carlightssound_3);
	}

	/**
	 * Consumes only DOWN, UP and CANCEL; other actions such as MOVE return false. On DOWN the
	 * 10000 ms vibration and the looping clip last about as long as a normal hold.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			animation.start();
			vibrator.vibrate(10000);
			mp.setLooping(true);
			mp.start();
			return true;
		} else {
			// CANCEL is treated like UP, so a gesture taken over by a parent view still stops the
			// sound and the vibration.
			if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
				animation.stop();
				vibrator.cancel();
				mp.pause();
				return true;
			}
		}
		return false;
	}

	@Override 
	protected void onDestroy(){
		super.onDestroy();
		// The null check covers a failed create() in onCreate.
		if (mp != null) {
			mp.release();
		}
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}
	/**
	 * Walks the tree depth first and drops each background's callback so the drawable no longer
	 * refers to its view. The children are visited before removeAllViews, because removing them
	 * first would make getChildCount zero and skip them.
	 */
	private void unbindDrawables(View view){
		if(view.getBackground() != null){
			view.getBackground().setCallback(null);
		}
		if(view instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++){
				unbindDrawables(((ViewGroup)view).getChildAt(i));
			}
			((ViewGroup)view).removeAllViews();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back opens AirHornXActivityone instead of only closing this screen, and super.onKeyDown
		// still runs for the same key afterwards.
		if (keyCode==KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(AirHornXActivitycarlights.this, AirHornXActivityone.class));
			unbindDrawables(findViewById(R.id.RootView));
			System.gc();
			AirHornXActivitycarlights.this.finish();
			overridePendingTransition(R.anim.animation_enterl, R.anim.animation_leaver );

		}

		return super.onKeyDown(keyCode,event);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){

		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);

		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		// Each known id opens a link, a share chooser or the about screen and returns true to mark
		// the item handled; any other id returns false.
		switch(item.getItemId()){
		case R.id.inflate:
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torbevik.airhornx");
			startActivity(Intent.createChooser(share, "Share with"));
			return true;
		case R.id.inflate1:
			String url_fb="http://www.facebook.com/Hornworks";
			Intent i=new Intent(Intent.ACTION_VIEW,Uri.parse(url_fb));
			startActivity(i);
			
			return true;
		case R.id.inflate2:
			String url_gp="https://play.google.com/store/apps/details?id=com.torbevik.airhornx";
			Intent igp=new Intent(Intent.ACTION_VIEW,Uri.parse(url_gp));
			startActivity(igp);
			return true;
		case R.id.inflate3:
			startActivity(new Intent("com.torbevik.airhornx.ABOUTUS"));
			return true;
		case R.id.inflate5:
			String url_us="https://play.google.com/store/apps/developer?id=Hornworks";
			Intent j=new Intent(Intent.ACTION_VIEW,Uri.parse(url_us));
			startActivity(j);
			return true;
		}
		return false;
	}
	 
	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop ended the tracking, so it starts again when the screen comes back.
		try {
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	  public void onStop() {
	    super.onStop();
	    try {
			// Pairs with activityStart in onCreate and onRestart, so each visible span is tracked
			// once.
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
  			e.printStackTrace();
		}
	  }
}
