/*
 * One screen of a sound board: holding the main button loops a train sound, plays a frame
 * animation and vibrates, and letting go stops all three. The arrow buttons, the back key and the
 * menu items leave through intents to other screens, a browser or a share chooser. Before it
 * leaves, the screen unbinds drawable callbacks across its view tree and finishes itself, and
 * onDestroy releases the player. Analytics tracking starts in onCreate and onRestart and stops in
 * onStop, so each visible period is paired.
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
import android.view.ViewGroup;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.torbevik.airhornx.test.PageAdManager;

public class AirHornXActivitytrainmove extends Activity implements View.OnTouchListener {
    /**
     * Created once in onCreate and reused for every press; onDestroy releases it, and after that
     * it must not be started again.
     */
    MediaPlayer mp;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start the EasyTracker for Google Analytics Tracking
        try { EasyTracker.getInstance().activityStart(this); } catch (Exception e) {e.printStackTrace(); }
        
        try { PageAdManager.askForNewAd(this); } catch (Exception e) {e.printStackTrace();}
        
        setContentView(R.layout.mainthree);
        
        AppRater.app_launched(this);
        
        // The volume keys control the music stream while this screen is shown
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        //This is the WEBSITE button of the layout which is called in the onClick
        Button bWebsite = findViewById(R.id.button2);
        bWebsite.setOnClickListener(new View.OnClickListener() {
        	@Override public void onClick(View v) {	
        		String url = "http://www.torbevik.com";
        	    Intent i = new Intent(Intent.ACTION_VIEW);
        	    i.setData(Uri.parse(url));
        	    startActivity(i);
        	}
        });
        
        //This is the LEFT arrow button of the layout which is called in the onClick when pressed
        Button bLeft = findViewById(R.id.button3);
        bLeft.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		
        		// The next screen is started first, then this one is torn down and finished;
        		// overridePendingTransition comes after finish so the custom slide replaces the
        		// default transition.
        		startActivity(new Intent(AirHornXActivitytrainmove.this, AirHornXActivityboathorn.class));
                
                unbindDrawables(findViewById(R.id.RootView));
 				System.gc();
 				finish();
 				overridePendingTransition(R.anim.animation_enterl, R.anim.animation_leaver);
        	}
        });
        
        //This is the RIGHT arrow button of the layout which is called in the onClick when pressed        
        Button bRight = findViewById(R.id.button4);
        bRight.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYCARLIGHTS"));
                unbindDrawables(findViewById(R.id.RootView));
 				System.gc();
 				finish();
        	}
        });
        
        // The main animation Button
		Button bSound = findViewById(R.id.button1);
		bSound.setBackgroundResource(R.drawable.btnanimtrainmove);
		// The cast holds only because the resource set on the line above is a frame animation;
		// onTouch starts and stops this same object.
		animation = (AnimationDrawable) bSound.getBackground();

		// Vibrator Service
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		bSound.setOnTouchListener(this);

		// Sound
		mp = MediaPlayer.create(AirHornXActivitytrainmove.this, R.raw.train_8);

	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean consumedEvent = false;

		// Returning true on DOWN makes the view deliver the later UP or CANCEL; without it, sound
		// and vibration would keep running after release. The 10000 ms vibration is only an upper
		// limit, and cancel ends it when the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			animation.start();
			vibrator.vibrate(10000);
			mp.setLooping(true);//Sets looping
			mp.start();
			consumedEvent = true;

		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			animation.stop();
			vibrator.cancel();
			// Pausing and then seeking to 0 makes the next press start the sound from the
			// beginning. The isPlaying check skips both calls when nothing is playing.
			if (mp.isPlaying()) {
				mp.pause();
				mp.seekTo(0);
			}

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
	 * Walks the tree depth first, clearing each background's callback so the drawable no longer
	 * points back at its view, and empties each group only after its children are done. It runs
	 * from the navigation handlers and again from onDestroy; by the second call the root has no
	 * children left.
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
	
	@Override//onKeyDown goes back to activity one when bar back button is pressed at the bottom of the screen
	   public boolean onKeyDown(int KeyCode, KeyEvent event) {
	        // Back opens the first screen and finishes this one, and super.onKeyDown still runs
	        // afterwards, so the default back handling is applied as well.
	        if (KeyCode == KeyEvent.KEYCODE_BACK) {
	        	
	        	startActivity(new Intent(AirHornXActivitytrainmove.this, AirHornXActivityone.class));
	            
	            unbindDrawables(findViewById(R.id.RootView));
     			System.gc();
     			finish();
     			overridePendingTransition(R.anim.animation_enterl, R.anim.animation_leaver);
	        }
		return super.onKeyDown(KeyCode, event);
	    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    super.onCreateOptionsMenu(menu);
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_menu, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    // Handled items return true; any other id returns false so the framework can pass it on.
	    switch (item.getItemId())
	    {
	    case R.id.inflate:
	        Intent i=new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.torbevik.airhornx");
            startActivity(Intent.createChooser(i, "Share with"));
 	    break;
	    case R.id.inflate1:
	    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/Torbevik")));
        break;
	    case R.id.inflate2:
	    	startActivity(new Intent(Intent.ACTION_VIEW,
	    			Uri.parse("https://play.google.com/store/apps/details?id=com.torbevik.airhornx")));
        break;
	    case R.id.inflate3:
            startActivity(new Intent("com.torbevik.airhornx.ABOUTUS"));
            break;
	    case R.id.inflate5:
	    	startActivity(new Intent(Intent.ACTION_VIEW,
	    			Uri.parse("https://play.google.com/store/apps/developer?id=Torbevik.com")));
        break;
        default:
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
        // This pairs with activityStart in onCreate and onRestart.
        try { EasyTracker.getInstance().activityStop(this); } catch (Exception e) {e.printStackTrace(); }
    }
	
	/**
	 * Both fields are set in onCreate before the touch listener is attached, so onTouch never
	 * finds them unset.
	 */
	AnimationDrawable animation;
	Vibrator vibrator;
}
