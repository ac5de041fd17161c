/*
 * Plays a looping helicopter clip with a button animation and vibration while the sound button is
 * held, and pauses the clip and stops the effects when it is released. onCreate builds the view,
 * calls AppRater.app_launched, wires the buttons, and stores the player, animation and vibrator
 * that onTouch shares. The side buttons and Back each open another screen, clear drawable
 * callbacks through unbindDrawables, and finish this activity. The lifecycle methods start and
 * stop tracking, and printStackTrace absorbs tracking and ad exceptions.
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

public class AirHornXActivityhelicopter extends Activity 
implements OnTouchListener {
	/**
	 * Read from the sound button's background after btnhelicopter is set; this is valid only when
	 * that drawable is an animation-list.
	 */
	AnimationDrawable animation;
	/**
	 * Shared by onTouch, which starts and pauses it, and onDestroy, which releases it.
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
   		// Called outside any try block, so an exception thrown here would end onCreate before the
   		// buttons are wired.
   		AppRater.app_launched(this);
		// The volume keys now control the music stream that MediaPlayer plays on.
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
				// Left opens AirHornXActivitydogbark; the transition override must come after
				// finish() to affect this exit.
				startActivity(new Intent(AirHornXActivityhelicopter.this, AirHornXActivitydogbark.class));
				unbindDrawables(findViewById(R.id.RootView));
				System.gc();
				AirHornXActivityhelicopter.this.finish();
				overridePendingTransition(R.anim.animation_enterl, R.anim.animation_leaver );
			} 

		});

		// Right
		Button bRight = findViewById(R.id.button4);
		bRight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Right relies on the bell ring screen declaring this action; this path sets no
				// transition animation.
				startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYBELLRING"));
				unbindDrawables(findViewById(R.id.RootView));
				System.gc();

				AirHornXActivityhelicopter.this.finish();
			}
		});
		// Sound
		Button bSound = findViewById(R.id.button1);
		bSound.setBackgroundResource(R.drawable.btnhelicopter);
		animation = (AnimationDrawable) bSound.getBackground();
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		bSound.setOnTouchListener(this);
		// create() prepares the player in one step, or returns null if the resource fails.
		mp = MediaPlayer.create(this, R.raw.helicopter_6);
	}

	/**
	 * Only DOWN, UP and CANCEL are consumed. DOWN loops the clip and vibrates for up to 10000 ms,
	 * so both last through a typical hold; UP or CANCEL pauses the clip and cancels the vibration.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			animation.start();
			vibrator.vibrate(10000);
			mp.setLooping(true);
			mp.start();
			return true;
		} else {
			// Handling CANCEL stops the sound when the system or a parent view takes the gesture
			// away.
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
		// Guards against a null player left by a failed create().
		if (mp != null) {
			mp.release();
		}
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
	}

	/**
	 * Depth-first pass: each view's background drops its callback, and each group clears its
	 * children only after the loop has recursed into them, since removing them first would stop
	 * the loop after zero passes.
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
		// Back sends the user to AirHornXActivityone and finishes here, and then the key still
		// reaches super.onKeyDown.
		if (keyCode==KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(AirHornXActivityhelicopter.this, AirHornXActivityone.class));
			unbindDrawables(findViewById(R.id.RootView));
			System.gc();
			AirHornXActivityhelicopter.this.finish();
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
		// The share, link, store and about items return true once they are started; any other id
		// returns false.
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
			// Stops the tracking that onCreate or onRestart started, so each visible span is
			// counted once.
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
  			e.printStackTrace();
		}
	  }
 
}
