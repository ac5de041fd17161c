/*
 * Plays a boat horn clip in a loop while the main button is held, animating the button with
 * btnanimboathorn frames and vibrating. On release it stops the frames and vibration, pauses the
 * clip and rewinds it. onCreate starts tracking, asks for an ad, inflates mainthree and prepares
 * the player, animation and vibrator that onTouch uses on every press. Left, right and back each
 * start another screen, strip drawables from the view tree and finish this one. onDestroy frees
 * the player, while tracking stops in onStop and starts again in onRestart.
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
 * Registers as the sound button's touch listener, so presses and releases reach onTouch
 * separately.
 */
public class AirHornXActivityboathorn extends Activity implements OnTouchListener {
	
	/**
	 * Player for boathorn_5, built once in onCreate and reused by every press. onDestroy skips
	 * release when create returned null.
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
				
		// Show Ad here
		try {
			// Ad failures are only printed, so the layout below is still inflated.
			PageAdManager.askForNewAd(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		setContentView(R.layout.mainthree);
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
	            	// Moves left to AirHornXActivityhugealarm. The custom transition is set
	            	// directly after finish so it replaces the default one.
	            	startActivity(new Intent(AirHornXActivityboathorn.this, AirHornXActivityhugealarm.class));


	            	// Requires a RootView id in mainthree, since unbindDrawables cannot take a
	            	// null view.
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
            	// Moves right by action string, with the default system transition.
            	startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYTRAINMOVE"));
            	
            	unbindDrawables(findViewById(R.id.RootView));
            	
            	System.gc();
            	finish();
            }
        
        });
        
        // Replaces the background with the animation drawable. getBackground must then return an
        // AnimationDrawable, or the cast fails.
        Button bSound = findViewById(R.id.button1);
	    bSound.setBackgroundResource(R.drawable.btnanimboathorn);
	    animation = (AnimationDrawable) bSound.getBackground();
	    
	    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    bSound.setOnTouchListener(this);
	    mp = MediaPlayer.create(this, R.raw.boathorn_5);
	}
 
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		// Consuming down, up and cancel keeps the release with this listener. Other actions are
		// passed on by returning false.
		boolean consumedEvent = true; // consumed by default
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			animation.start();
			// Vibration stops by itself after 10000 ms even if the horn is still held.
			vibrator.vibrate(10000);
			mp.setLooping(true);
			mp.start();
        } 
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
        	animation.stop();
        	vibrator.cancel();
        	

        	// Only a running player is paused and rewound to 0 ms, so every new press sounds the
        	// horn from its start.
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
	 * Frees the player and detaches drawables; mp is not usable after this.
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
	 * Recursive clean-up: a view's background callback is cleared first, then its children are
	 * visited, then a group's children are removed once the loop has ended, so the count does not
	 * shrink mid-loop. view must be non-null.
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
	 * Back starts AirHornXActivityone, detaches drawables and finishes with the custom slide. The
	 * super result is still returned for every key.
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
	 * Returning true makes main_menu appear.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		
		return true;
	}
	
	 /**
	  * Known item ids start an intent and return true. Others return false for the framework to
	  * handle.
	  */
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
	    switch (item.getItemId()) 
	    {
	        case R.id.inflate:
	        	Intent intent=new Intent(Intent.ACTION_SEND);
	        	intent.setType("text/plain");

	        	// Shares the store link as plain text through a chooser.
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
	        	// Opens whichever screen is registered for the ABOUTUS action.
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
		// Here the superclass stop comes first and the tracker stop after it. A tracker exception
		// is only printed.
		super.onStop();
		
		try 
		{
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
			
}
