/*
 * The main menu screen: each of ten buttons opens a sound screen by action string, and one more
 * opens a video. Every navigation button follows the same sequence as the sound screens: start the
 * target, detach drawables under RootView, request a collection and finish. The ad manager is
 * given an ID and then asked for an ad in onCreate. Analytics tracking begins in onCreate and
 * onRestart and ends in onStop. Back runs the app-rating check before default handling, and the
 * options menu matches the sound screens.
 */
package com.torbevik.airhornx;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.torbevik.airhornx.test.PageAdManager;

public class AirHornXActivityone extends Activity {
 
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try {
         // Tracking failures are caught and printed, so onCreate carries on to build the screen.
         EasyTracker.getInstance().activityStart(this);
        } catch (Exception e) {
         e.printStackTrace();
        }
        
        // Window features must be requested before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.mainfive);
        
        // Setup with the publisher ID comes before the request that follows.
        PageAdManager.setupPageAdManager("YOUR_AD_PUBLISHER_ID");
        PageAdManager.askForNewAd(this);
        
        Button bVideo = findViewById(R.id.button2);
        bVideo.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {

        		// Only the v query parameter is kept and placed under the vnd.youtube scheme, so
        		// the view intent goes to an app registered for that scheme instead of a web page.
        		String video_path = "http://www.youtube.com/watch?v=V2-r1a-QihM";
        		Uri uri = Uri.parse(video_path);
        		uri = Uri.parse("vnd.youtube:" + uri.getQueryParameter("v"));
        		
        		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        		startActivity(intent);
        	}
        });
        
        // The button's name and the screen it opens differ; only the action string in
        // startActivity decides the target.
        Button bNature = findViewById(R.id.buttonNature);
        bNature.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		// Start, unbind, collect, finish: the order puts the next screen in motion before
        		// this one's views are torn down.
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYBELLRING")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        // Same sequence as the button above, changing only the action string.
        Button bAnimals = findViewById(R.id.buttonAnimals);
        bAnimals.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYBOATHORN")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        Button bColors = findViewById(R.id.buttonColors);
        bColors.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYCARLIGHTS")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        Button bFlowers = findViewById(R.id.buttonFlowers);
        bFlowers.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYDOGBARK")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        Button bFractals = findViewById(R.id.buttonFractals);
        bFractals.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYHELICOPTER")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        Button bTextures = findViewById(R.id.buttonTextures);
        bTextures.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		// This action string leads back to the huge-alarm sound screen.
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYHUGEALARM")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        Button bNames = findViewById(R.id.buttonNames);
        bNames.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		// The action without a suffix opens a sound screen whose own right arrow (in the
        		// police screen) also uses this string.
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITY")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
       
        Button bQuotes = findViewById(R.id.buttonQuotes);
        bQuotes.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYPOLICE")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
        
        Button bGirly = findViewById(R.id.buttonGirly);
        bGirly.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		// These two last buttons match the two screens that the police screen's left arrow
        		// and the others link to by class or by action.
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYTRAINMOVE")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
       
        Button bSigns = findViewById(R.id.buttonSigns);
        bSigns.setOnClickListener(new OnClickListener() {
                    
        	public void onClick(View v) {
        		
        		startActivity(new Intent("com.torbevik.airhornx.AIRHORNXACTIVITYWHISTLEMOVE")); 
                unbindDrawables(findViewById(R.id.RootView));
                System.gc();
                finish();
            
        	}
        });
    }
    
   
	
	    @Override
     protected void onDestroy() {
    	super.onDestroy();
     // Runs after super.onDestroy; the same drawable detaching as the buttons use, applied to
     // whatever views remain.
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
		// Drops each background's callback to its view, so drawables keep no link to the finished
		// activity.
		if (view.getBackground() != null) 
		{
			view.getBackground().setCallback(null);
		}
		// Recursion goes depth first and only groups are emptied; a plain view is left with just
		// its callback cleared.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only triggers the app-rating check, then the superclass handles the key as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			AppRater.app_launched(this);
		
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
   	@Override
   	public boolean onCreateOptionsMenu(Menu menu) {
   		super.onCreateOptionsMenu(menu);
   		
   		MenuInflater inflater = getMenuInflater();
   		inflater.inflate(R.menu.main_menu, menu); 
   		
   		// Returning true shows the menu built from main_menu.
   		return true;
   	}
   	
   	@Override
   	public boolean onOptionsItemSelected(MenuItem item) {
   		
   		// Handled ids return true; unrecognised ones return false so other handlers may take them.
   		switch (item.getItemId()) {
   		
   		case R.id.inflate:
		    // The chooser lets the user pick which app receives the shared text.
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
   			// Resolved by action string rather than by class.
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
		// onStop ended tracking, so the return to view begins it again here.
		super.onRestart();
		// onStop ended the tracking, so it starts again when the screen comes back.
		try {
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

   	/**
   	 * This pairs with activityStart in onCreate and onRestart. Failures are caught so they never
   	 * block stopping.
   	 */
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
