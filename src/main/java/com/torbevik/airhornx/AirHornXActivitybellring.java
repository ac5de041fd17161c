/*
 * Plays a school bell clip in a loop while the main button is held, animating the button with
 * btnanimbellring frames and vibrating. On release it stops the frames and vibration, pauses the
 * clip and rewinds it. onCreate starts tracking and asks for an ad before inflating mainthree,
 * then builds the player, animation and vibrator that onTouch shares across presses. The left and
 * right buttons and the back key move to other screens after detaching drawables and finishing.
 * onRestart and onStop restart and end tracking around each visible period.
 */
package com.torbevik.airhornx;

import android.app.Activity;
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

/**
 * Listens to touches on its own sound button, so it gets separate press and release events.
 */
public class AirHornXActivitybellring extends Activity implements OnTouchListener {
	
	/**
	 * Player for the schoolbell clip, created last in onCreate. onDestroy releases it only when
	 * create did not return null.
	 */
	MediaPlayer mp;
	AnimationDrawable animation;
	Vibrator vibrator;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try 
		{
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		// Here the ad is requested before setContentView. A failure is printed and the rest of
		// onCreate still runs.
		try {
			PageAdManager.askForNewAd(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.mainthree);
		// Hardware volume keys adjust the music stream, which MediaPlayer uses by default.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
			// website button
	        Button bWebsite = findViewById(R.id.button2);
	        bWebsite.setOnClickListener(new View.OnClickListener() 
	        {
	            public void onClick(View v) 
	            {
	            	String url = "http://www.sampledev.example";
	            	Intent i = new Intent(Intent.ACTION_VIEW);
	            	i.setData(Uri.parse(url));
	            	startActivity(i);
	            }
	        });
	        
	        // go to left
	        Button bLeft = findViewById(R.id.button3);
	        bLeft.setOnClickListener(new View.OnClickListener() 
	        {
	            public void onClick(View v) 
	            {
	            	// Moves left to the helicopter screen and then finishes this one. The custom
	            	// transition takes effect because it is set directly after finish.
	            	startActivity(new Intent(AirHornXActivitybellring.this, AirHornXActivityhelicopter.class));


	            	// mainthree must contain a view with id RootView, because unbindDrawables
	            	// fails on null.
	            	unbindDrawables(findViewById(R.id.RootView));

	            	
	    			System.gc();
	            	finish();
	    		    overridePendingTransition(R.anim.animation_enterl,
                            R.anim.animation_leaver);
                }
        });
	        
        // go to right
        Button bRight = findViewById(R.id.button4);
        bRight.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	// The move to the right uses an action string and keeps the system's default
            	// transition.
            	startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYHUGEALARM"));
            	
            	unbindDrawables(findViewById(R.id.RootView));
            	
            	System.gc();
            	finish();
            }
        
        });
        
        
        Button bSound = findViewById(R.id.button1);
	    bSound.setBackgroundResource(R.drawable.btnanimbellring);
	    animation = (AnimationDrawable) bSound.getBackground();
	    
	    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    bSound.setOnTouchListener(this);
		
		mp = MediaPlayer.create(this, R.raw.schoolbell);
	}
 
	

	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Down, up and cancel are consumed, so the release that stops the bell arrives here. Other
		// actions return false.
		boolean consumedEvent = true; // consumed by default
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			animation.start();
			// Vibrates for at most 10000 ms, so during a longer press the bell keeps looping after
			// the vibration ends.
			vibrator.vibrate(10000);
			mp.setLooping(true);
			mp.start();
        } 
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
        	animation.stop();
        	vibrator.cancel();
        	
        	// The isPlaying check skips pause and seek when the player is not running. Otherwise
        	// seekTo(0) rewinds, so the next press rings from the start instead of resuming
        	// partway through the clip.
        	if (mp.isPlaying()) {
                mp.pause();
                mp.seekTo(0);
            }
        	
        } 
        else {
            consumedEvent = false; // let other listeners handle this
        }
		
		return consumedEvent;
	}

	
	/**
	 * Frees the player and detaches drawables. This onDestroy makes no tracker call; tracking ends
	 * in onStop.
	 */
	protected void onDestroy() { 

		super.onDestroy();
		if (mp != null) {
			mp.release();
		}


		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
		
   }
	
	/**
	 * Clears each view's background callback before visiting its children. A group's children are
	 * removed only after the loop, so the count stays fixed during iteration. The argument must
	 * not be null.
	 */
	private void unbindDrawables(View view) 
	{
		if (view.getBackground() != null) 
	    	view.getBackground().setCallback(null);
		
	    if (view instanceof ViewGroup) 
	    {
	    	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
	        	unbindDrawables(((ViewGroup) view).getChildAt(i));
	    
	    	((ViewGroup) view).removeAllViews();
	    }
	
	}
	
	
	/**
	 * Back opens AirHornXActivityone, detaches drawables and finishes with the custom slide.
	 * super.onKeyDown still receives every key afterwards.
	 */
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(this, AirHornXActivityone.class));
			unbindDrawables(findViewById(R.id.RootView));
			
			System.gc();
			finish();
		    overridePendingTransition(R.anim.animation_enterl,
                    R.anim.animation_leaver);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returning true shows the inflated main_menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		
		return true;
	}
	
	 /**
	  * Known items return true after starting their intent, and unknown ids return false.
	  */
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
	    switch (item.getItemId()) 
	    {
	        case R.id.inflate:
	        	Intent intent=new Intent(Intent.ACTION_SEND);
	        	intent.setType("text/plain");

	        	// The store link is sent as plain text through a chooser.
	        	intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torbevik.airhornx");
	        	startActivity(Intent.createChooser(intent,"Share with"));
	            return true;

	        case R.id.inflate1:
	        	 String url1 = "http://www.facebook.com/SampleDev";
	             Intent i1 = new Intent(Intent.ACTION_VIEW);
	             i1.setData(Uri.parse(url1));
	             startActivity(i1);
	            return true;

	        case R.id.inflate2:
	        	String url = "https://play.google.com/store/apps/details?id=com.torbevik.airhornx";
	        	Intent i= new Intent(Intent.ACTION_VIEW);
	        	i.setData(Uri.parse(url));
	        	startActivity(i);
	        	return true;

	        case R.id.inflate3:
	        	// Starts whichever screen answers the ABOUTUS action.
	        	startActivity(new Intent("com.torbevik.airhornx.ABOUTUS"));
	        	return true;
	        	
	        case R.id.inflate5:
	        	String url3 = "https://play.google.com/store/apps/developer?id=SampleDev";
	        	Intent i3= new Intent(Intent.ACTION_VIEW);
	        	i3.setData(Uri.parse(url3));
	        	startActivity(i3);
	        	return true;
	    }
	    
	    return false;
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// onStop ended the tracking, so it starts again when the screen comes back.
		try
		{
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStop() 
	{
		// The tracker stop runs before the superclass stop, and errors are only printed.
		try 
		{
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onStop();
		
	}
			
}
