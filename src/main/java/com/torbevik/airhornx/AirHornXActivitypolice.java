/*
 * A sound screen: pressing the main button starts a looping police clip, the button's frame
 * animation and a vibration, and release or cancel pauses them. One MediaPlayer, made in onCreate,
 * is shared by onTouch and released in onDestroy. Leaving through either arrow or Back starts the
 * next screen, detaches drawables from RootView, requests a collection and finishes. Analytics
 * tracking runs from onCreate or onRestart until onStop, and the options menu offers sharing,
 * links and an about screen.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.torbevik.airhornx.test.PageAdManager;

public class AirHornXActivitypolice extends Activity implements OnTouchListener {
	
 /**
  * Read from bSound's background once buttonp1 is set; onTouch starts and stops it.
  */
 AnimationDrawable animation;
 Vibrator vibrator;
 /**
  * Paused rather than stopped between presses, so the clip resumes where it was left.
  */
 MediaPlayer mp;
 /** Called when the activity is first created. */
 @Override
 public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     
     // Failures in tracking or the ad request are printed and ignored so the layout still loads.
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
        
     // Views are looked up only after this layout is set.
     setContentView(R.layout.maintwo);
     // Volume keys then change the music stream, where the clip plays by default.
     setVolumeControlStream(AudioManager.STREAM_MUSIC);
     
     Button bWebsite = findViewById(R.id.button2);
     bWebsite.setOnClickListener(new OnClickListener() { 
     public void onClick(View v) {
      String url = "http://www.sounddev.example";
         Intent i = new Intent(Intent.ACTION_VIEW);
         i.setData(Uri.parse(url));
         startActivity(i);
     }
    });
     Button bLeft = findViewById(R.id.button3);
     bLeft.setOnClickListener(new OnClickListener() { 
         public void onClick(View v) {
        
      // The left arrow names its target class directly; the right arrow uses an action string.
      startActivity(new Intent(AirHornXActivitypolice.this, AirHornXActivitywhistlemove.class));
      unbindDrawables(findViewById(R.id.RootView));
      System.gc();
      AirHornXActivitypolice.this.finish();
         // Called after finish so this custom animation replaces the default for the switch.
         overridePendingTransition(R.anim.animation_enterl,
                 R.anim.animation_leaver);
    
      }
     });
     
     Button bRight = findViewById(R.id.button4);
     bRight.setOnClickListener(new OnClickListener() { 
         public void onClick(View v) {
        
    		
                     
             // No transition is overridden here, so the default animation runs.
             startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITY")); 
             unbindDrawables(findViewById(R.id.RootView));
             System.gc();
             finish();
    
         }
     });
     Button bSound = findViewById(R.id.button1);
     
     // Set before the cast below, which throws ClassCastException if the drawable is not a frame
     // animation.
     bSound.setBackgroundResource(R.drawable.buttonp1);
     
     animation = (AnimationDrawable) bSound.getBackground();

     // Vibrator instance
     vibrator = (Vibrator) AirHornXActivitypolice.this.getSystemService(Context.VIBRATOR_SERVICE);

     //button event listener
     bSound.setOnTouchListener(this);
     // Media Player for the looping sound
     mp = MediaPlayer.create(AirHornXActivitypolice.this, R.raw.police_01);



 }
 
	/**
	 * Press, release and cancel return true so the rest of the gesture keeps arriving. Any other
	 * action returns false without side effects.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		boolean performedAction = true; 
      // Press: animation, up to 10000 ms of vibration and looping sound start together.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
      animation.start();
      vibrator.vibrate(10000);
          
         mp.setLooping(true);
      mp.start();
     
      } else  if (event.getAction() == MotionEvent.ACTION_UP
              || event.getAction() == MotionEvent.ACTION_CANCEL) {
      animation.stop();
       vibrator.cancel();
      // Pausing leaves the player prepared for the next press; cancel stops the vibration early.
      mp.pause();
      
      } else {
      performedAction = false;
      }
  return performedAction;
	}
	
	  
 /** Called when the activity is finished. */
 @Override
 protected void onDestroy() {
	 super.onDestroy();
	 // The player is released once here; the null check covers a failed create.
	 if (mp != null) {
	     mp.release();
	 }
    
 unbindDrawables(findViewById(R.id.RootView));
 System.gc();
}

/** Call this on clean up
*
* Remove Drawable elements from memory if they
* are not Garbage Collected or if no other
* code calls them at this point
*
* @param view
*/
private void unbindDrawables(View view) {
// Clearing the callback breaks the link from the background drawable back to its view.
if (view.getBackground() != null) 
{
view.getBackground().setCallback(null);
}


// Children are unbound before removeAllViews empties the group, or none would be reached. Example:
// a root with three children clears three callbacks, then drops all three.
if (view instanceof ViewGroup) {
for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
unbindDrawables(((ViewGroup) view).getChildAt(i));
}
((ViewGroup) view).removeAllViews();
}
}

@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Back opens the main screen explicitly, finishes this one and still hands the event to the
  // superclass.
  if (keyCode == KeyEvent.KEYCODE_BACK) {
    // create explicit intent
	   startActivity(new Intent(this, AirHornXActivityone.class));
		      unbindDrawables(findViewById(R.id.RootView));
		      System.gc();
		      finish();
	         overridePendingTransition(R.anim.animation_enterl,
	                 R.anim.animation_leaver);
	    
  }
 
  return super.onKeyDown(keyCode, event);
 }
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  		super.onCreateOptionsMenu(menu);
  		
  		MenuInflater inflater = getMenuInflater();
  		inflater.inflate(R.menu.main_menu, menu); 
  		
  		// True tells the framework to display the inflated menu.
  		return true;
  	}
  	
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
  		
  		// Handled items return true; unknown ids return false for the framework to handle.
  		switch (item.getItemId()) {
  		
  		case R.id.inflate:
		    Intent intent=new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torbevik.airhornx");
			startActivity(Intent.createChooser(intent,"Share with"));
			return true;

  		case R.id.inflate1:
  			String url1 = "http://www.facebook.com/sounddev";
  			Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                startActivity(j);	
  		return true;
  		
  		case R.id.inflate2:
  			String urlone="https://play.google.com/store/apps/details?id=com.torbevik.airhornx";
  			Intent k = new Intent(Intent.ACTION_VIEW, Uri.parse(urlone));
                startActivity(k);	
  		return true;
  		

  		case R.id.inflate3:
  			// The about screen is started by action string.
  			startActivity(new Intent("com.torbevik.airhornx.ABOUTUS"));
  			return true;
  			
  		case R.id.inflate5:
  			String urltwo = "https://play.google.com/store/apps/developer?id=SoundDev";
  			Intent  l= new Intent(Intent.ACTION_VIEW, Uri.parse(urltwo));
                startActivity(l);
  		return true;
  		

  		default:
  		return false;
  		
  		}
  		
  		}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop ended the tracking, so it starts again when the screen comes back.
		try {
			// Tracking restarts here because onStop ended it.
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

  	@Override
  	public void onStop() {
  	 super.onStop();
  	 try {
  	  // When the activity is stopped, stop tracking with Google Analytics 
  	  EasyTracker.getInstance().activityStop(this); 
  	 } catch (Exception e) {
  	  e.printStackTrace();
  	 }
  	}
}
