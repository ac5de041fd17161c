/*
 * Shows a fixed block of license text in a window with no title bar and no status bar. onCreate
 * starts tracking, sets the window features, inflates the torbevik layout and fills its text view,
 * in that order. onRestart and onStop pair the tracker start and stop calls, so each return to the
 * screen opens a new tracked span. Each tracker call sits in its own try block, so an analytics
 * failure only prints a stack trace and the screen carries on.
 */
package com.torbevik.airhornx;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Full-screen, title-less screen that shows the license text. It reports itself to EasyTracker
 * from onCreate or onRestart until onStop.
 */
public class AboutUs extends Activity {

	/**
	 * Runs once per instance. The window features are set before setContentView because they must
	 * be in place before any content view exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A failing tracker only prints its stack trace here, and the screen still opens.
		try 
		{
			EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// requestWindowFeature must come before setContentView; asking for a feature after content
		// has been added throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Passing FLAG_FULLSCREEN as both value and mask sets just that bit and leaves the other
		// window flags as they were.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		 
		// The text view lookup below only finds its view once this layout has been inflated.
		setContentView(R.layout.torbevik);
		
		// The torbevik layout must hold a TextView with id text. Otherwise findViewById returns null
		// and setText below throws a NullPointerException.
		TextView text = findViewById(R.id.text);
		
		// set text here
		text.setText("END-USER LICENSE AGREEMENT FOR AIR HORN X IMPORTANT PLEASE READ THE TERMS AND CONDITIONS OF THIS LICENSE AGREEMENT CAREFULLY BEFORE CONTINUING WITH THE USE OF THIS APPLICATION:\nSAMPLEDEV.EXAMPLE End-User License Agreement (EULA) is a legal agreement between you (either an individual or a single entity) and SAMPLEDEV.EXAMPLE For the SAMPLEDEV.EXAMPLE software product(s) identified above which may include associated software components, media, printed materials, and ...online... or electronic documentation   AIR HORN X. By installing, copying, or otherwise using the AIR HORN X, you agree to be bound by the terms of this EULA. This license agreement represents the entire agreement concerning the program between you and SAMPLEDEV.EXAMPLE, (referred to as ...licenser...), and it supersedes any prior proposal, representation, or understanding between the parties. If you do not agree to the terms of this EULA, do not continue to use AIR HORN X.\n AIR HORN X is protected by copyright laws and international copyright treaties, as well as other intellectual property laws and treaties. AIR HORN X is licensed, not sold.\nGRANT OF LICENSE.\nAIR HORN X is licensed as follows:\n1. Installation and Use.\nSAMPLEDEV.EXAMPLE grants you the right to install and use copies of AIR HORN X on your ANDROID DEVICE running a validly licensed copy of the operating system for which the AIR HORN X was designed.\n2. DESCRIPTION OF OTHER RIGHTS AND LIMITATIONS.\n(a) Distribution.\nYou may not distribute registered copies of the AIR HORN X to third parties.\n(b) Prohibition on Reverse Engineering, Decompilation, and Disassembly.\nYou may not reverse engineer, decompile, or disassemble AIR HORN X, except and only to the extent that such activity is expressly permitted by applicable law notwithstanding this limitation.\n(c) Rental.\nYou may not rent, lease, or lend AIR HORN X.\n(e) Support Services.\nSAMPLEDEV.EXAMPLE may provide you with support services related to the AIR HORN X (...Support Services...). Any supplemental software code provided to you as part of the Support Services shall be considered part of AIR HORN X and subject to the terms and conditions of this EULA. \n(f) Compliance with Applicable Laws.\nYou must comply with all applicable laws regarding use of AIR HORN X.\n3. TERMINATION \nWithout prejudice to any other rights, SAMPLEDEV.EXAMPLE may terminate this EULA if you fail to comply with the terms and conditions of this EULA. In such event, you must destroy all copies of AIR HORN X in your possession.\n4. NO WARRANTIES\nSAMPLEDEV.EXAMPLE expressly disclaims any warranty for the AIR HORN X. AIR HORN X is provided 'As Is' without any express or implied warranty of any kind, including but not limited to any warranties of merchantability, noninfringement, or fitness of a particular purpose. SAMPLEDEV.EXAMPLE does not warrant or assume responsibility for the accuracy or completeness of any information, text, graphics, links or other items contained within AIR HORN X. SAMPLEDEV.EXAMPLE makes no warranties respecting any harm that may be caused by the transmission of a computer virus, worm, time bomb, logic bomb, or other such computer program. SAMPLEDEV.EXAMPLE further expressly disclaims any warranty or representation to Authorized Users or to any third party.\n5. LIMITATION OF LIABILITY\nIn no event shall SAMPLEDEV.EXAMPLE be liable for any damages (including, without limitation, lost profits, business interruption, or lost information) rising out of 'Authorized Users' use of or inability to use AIR HORN X, even if SAMPLEDEV.EXAMPLE has been advised of the possibility of such damages. In no event will SAMPLEDEV.EXAMPLE be liable for loss of data or for indirect, special, incidental, consequential (including lost profit), or other damages based in contract, tort or otherwise. SAMPLEDEV.EXAMPLE shall have no liability with respect to the content of AIR HORN X or any part thereof, including but not limited to errors or omissions contained therein, libel, infringements of rights of publicity, privacy, trademark rights, business interruption, personal injury, loss of privacy, moral rights or the disclosure of confidential information.");
	}	
	
	/**
	 * Called only when the screen comes back after onStop, not on first launch, so it does not
	 * repeat the start already made in onCreate.
	 */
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

	/**
	 * Ends the tracking started in onCreate or onRestart. It is also wrapped, so a tracker
	 * failure cannot break the stop sequence.
	 */
	@Override
	public void onStop() 
	{
		// Here the superclass stop runs first and the tracker stop after it. A tracker exception
		// is caught after super.onStop has already finished.
		super.onStop();
		
		try 
		{
			// Closes the span opened by the latest activityStart in onCreate or onRestart.
			EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
