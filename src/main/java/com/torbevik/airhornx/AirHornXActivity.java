/*
 * Turns a button into a hold-to-play horn. Pressing it loops a sound clip, runs the button's frame
 * animation and vibrates, and lifting the finger stops all three. onCreate builds the player,
 * animation and vibrator that onTouch then drives, and onDestroy releases the player. The side
 * buttons and the back key leave by starting another screen, detaching drawables from the view
 * tree and finishing. Tracker calls bracket the time the screen is visible, and the options menu
 * opens share, web and about screens.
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
 * Acts as the touch listener of its own sound button, so onTouch gets the press and the release as
 * separate events instead of a single click.
 */
public class AirHornXActivity extends Activity implements OnTouchListener {

	/**
	 * Created at the end of onCreate from a raw resource and released in onDestroy.
	 * MediaPlayer.create returns null when the clip cannot be prepared, which is why onDestroy
	 * checks for null before calling release.
	 */
	MediaPlayer mp;
	/**
	 * Taken from the sound button's background. The buttonanimation drawable must be an animation
	 * list, or the cast in onCreate throws a ClassCastException.
	 */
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
		
		setContentView(R.layout.maintwo);
		
	    AppRater.app_launched(this);
	    
	    // Volume keys control the music stream
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Show Ad here
		try {
			// An ad request failure is printed and ignored, so the rest of the screen is still
			// built.
			PageAdManager.askForNewAd(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
			// website button
	        Button bWebsite = findViewById(R.id.button2);
	        // Opens the developer site in whatever app handles ACTION_VIEW for an http URL.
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
	            	// Starts the next screen before finishing this one. overridePendingTransition
	            	// must follow startActivity or finish directly to replace the default
	            	// animation with the custom enter and leave animations.
	            	startActivity(new Intent(AirHornXActivity.this, AirHornXActivitypolice.class));

					// The layout needs a view with id RootView; a null view would make
					// unbindDrawables throw.
					AirHornXActivity.this.unbindDrawables(findViewById(R.id.RootView));

					System.gc();
					AirHornXActivity.this.finish();
					AirHornXActivity.this.overridePendingTransition(R.anim.animation_enterl,
                            R.anim.animation_leaver);
                }
        });
	        
        // go to right
        Button bRight = findViewById(R.id.button4);
        bRight.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
            	// Reaches the next screen through an action string rather than a class. With no
            	// overridePendingTransition, the system default transition plays.
            	startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYDOGBARK"));
            	AirHornXActivity.this.unbindDrawables(findViewById(R.id.RootView));

            	System.gc();
            	AirHornXActivity.this.finish();
            }
        
        });
        
        Button bSound = findViewById(R.id.button1);
	    bSound.setBackgroundResource(R.drawable.buttonanimation);
	    animation = (AnimationDrawable) bSound.getBackground();
	    
	    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    bSound.setOnTouchListener(this);
	    
	    mp = MediaPlayer.create(this, R.raw.mainairhornsound);
	}
 
	

	/**
	 * Down, up and cancel all return true, which keeps the gesture with this listener so the
	 * release that stops the sound arrives here. Any other action, such as a move, returns false.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		boolean consumedEvent = true; // consumed by default
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			animation.start();
			// Vibration lasts at most 10000 ms. During a 12-second press the looped sound keeps
			// going, but the vibration stops after 10 seconds.
			vibrator.vibrate(10000);
			// Looping makes the clip repeat for as long as the finger stays down.
			mp.setLooping(true);
			mp.start();
        } 
        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
        	animation.stop();
        	vibrator.cancel();
        	// Pause keeps the playback position, so the next press resumes partway through the
        	// clip rather than from its start.
        	mp.pause();
        	
        } 
        else {
            consumedEvent = false; // let other listeners handle this
        }
		
		return consumedEvent;
	}

	
	/**
	 * Releases the player, ends tracking and detaches drawables. mp must not be used after
	 * release.
	 */
	protected void onDestroy() { 

		super.onDestroy();
		if (mp != null) {
			mp.release();
		}
		EasyTracker.getInstance().activityStop(this);
		unbindDrawables(findViewById(R.id.RootView));
		System.gc();
		
   }
	

	/**
	 * Walks the tree depth first. Each view's background drops its callback, then each group loses
	 * its children. Children are removed only after the loop, so getChildCount stays fixed while
	 * iterating. Example: for a root with two buttons, the root's background is cleared, then each
	 * button's, and then both buttons are removed. view must not be null.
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
	 * Back starts AirHornXActivityone, stops tracking, detaches drawables and finishes with the
	 * custom transition. The result of super.onKeyDown is still returned for every key, back
	 * included.
	 */
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			startActivity(new Intent(this, AirHornXActivityone.class));
			
			EasyTracker.getInstance().activityStop(this);
			
			unbindDrawables(findViewById(R.id.RootView));

			System.gc();
			finish();
		    overridePendingTransition(R.anim.animation_enterl,
                    R.anim.animation_leaver);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returning true makes the inflated main_menu visible.
	 */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		
		return true;
	}
	
	 /**
	  * Each known item starts an intent and returns true. Any other id returns false so the
	  * framework can handle it.
	  */
	 public boolean onOptionsItemSelected(MenuItem item) 
	 {
	    switch (item.getItemId()) 
	    {
	        case R.id.inflate:
	        	// Sends the store link as plain text, and the chooser lets the user pick the
	        	// target app.
	        	Intent intent=new Intent(Intent.ACTION_SEND);
	        	intent.setType("text/plain");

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
	        	// Opens the screen registered for the ABOUTUS action string.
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
		// In this class the tracker stop runs before super.onStop, and a tracker failure is only
		// printed.
		try 
		{
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onStop();
		
	}
	

}
