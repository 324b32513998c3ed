/*
 * Main menu that slides its buttons in, sends each button to its own screen, and signs the player
 * in anonymously at the Firebase game location so that online play can be offered. Sign-in drives
 * the online flow. The online button stays disabled until onAuthenticated, which makes sure a
 * username exists (asking for one in a dialog if none is stored) and then writes the player's
 * record under users/<userID>. Pressing online play then puts the player on WAITING_LIST under
 * that userID before the online game opens. On the very first launch the how-to screen also opens
 * after a short delay.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.lanrilin.carta.makla.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import managers.ScoreManager;
import parameters.Params;

public class MainMenuActivity extends Activity{

	Button bestBtn, moreBtn, settingBtn, playBtn, playOnlineBtn;
	TextView title, title2;
	
	/**
	 * Preference key whose presence alone marks that the app has been launched before; the boolean
	 * stored under it is never read.
	 */
	private final String FIRST_START = "FIRST";
	
	/**
	 * Root reference at Params.GAME_LOCATION; the users and WAITING_LIST nodes written below are
	 * its children.
	 */
	Firebase fireGame;
	/**
	 * Firebase user ID, filled in by updateAccountWithUsername after sign-in; both writes in
	 * requestForGame are keyed by it.
	 */
	String userID = "";
	/**
	 * Created only on a first launch, so onDestroy checks it for null before cancelling.
	 */
	Timer timer;
	
	static final int MODE_SIMPLE = 0;
	static final int MODE_COMPAIN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu);
		
		// Firebase needs the Android context set before the first Firebase reference is built on
		// the next line.
		Firebase.setAndroidContext(this.getApplicationContext());
		this.fireGame = new Firebase(Params.GAME_LOCATION);
		
		//Init buttons
		playBtn = (Button)findViewById(R.id.menuPlayBtn);
		playOnlineBtn = (Button) findViewById(R.id.menuPlayOnlineBtn);
		bestBtn = (Button)findViewById(R.id.menuBestBtn);
		settingBtn = (Button)findViewById(R.id.menuSettingsBtn);
		moreBtn = (Button)findViewById(R.id.menuMoreBtn);
		
		//Init Texts
		title = (TextView) findViewById(R.id.title);
		title2 = (TextView) findViewById(R.id.title2);
		
		animateMenu();        
        
		//Set fonts
		setFont();
		
		// On the very first launch, the how-to screen opens 2 s after the menu. startActivity then
		// runs on the Timer's background thread; the timer ends after that run, or with the menu.
		if(isFirstLaunch()){
			final Intent intentSetting = new Intent(MainMenuActivity.this, SettingActivity.class);

			timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					startActivity(intentSetting);
				}
			}, 2000);
		}
		
		//Online play stays disabled until authentication succeeds
		showConnecting(true);
		final Intent intentSettingGame = new Intent(this, GameMaklaActivity.class);
		this.playBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				startActivity(intentSettingGame);
	        }
	    });
		
		final Intent intent = new Intent(this, GameMaklaOnlineActivity.class);
		this.playOnlineBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				// The waiting-list entry is issued before the online activity starts.
				requestForGame();
				startActivity(intent);
	        }
	    });
		
		final Intent intentBestRecord = new Intent(this, BestRecordsActivity.class);
		this.bestBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				startActivity(intentBestRecord);
	        }
	    });

		final Intent intentSetting = new Intent(this, SettingActivity.class);
		this.settingBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				startActivity(intentSetting);
	        }
	    });
		
		final Intent intentMore = new Intent(this, MoreActivity.class);
		this.moreBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				startActivity(intentMore);
	        }
	    });
		
		// The result of the anonymous sign-in decides whether online play is enabled. On error the
		// button stays disabled and a short toast appears. On success the button is enabled and
		// the account record is written.
		this.fireGame.authAnonymously(new Firebase.AuthResultHandler() {
			
			@Override
			public void onAuthenticationError(FirebaseError arg0) {
				showConnecting(true);
				Toast.makeText(getApplicationContext(), getString(R.string.connectionErrorText), Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onAuthenticated(final AuthData auth) {
				showConnecting(false);
				updateSessionWithName(auth);
			}
		});
	}

	/**
	 * Marks the player as looking for a game. It first sets only session to an empty string on
	 * users/<userID>, and updateChildren leaves name and score in place. It then replaces
	 * WAITING_LIST/<userID> with the player's ID, stored name and current score.
	 */
	protected void requestForGame() {
		HashMap<String,Object> userProps = new HashMap();
		userProps.put("session","");
		this.fireGame.child("users").child(this.userID).updateChildren(userProps);
		
		Firebase myConnectionsRef = this.fireGame.child("WAITING_LIST").child(userID);
		HashMap<String,Object> valMap = new HashMap<String,Object>();
		valMap.put("user",userID);
		valMap.put("name",getMyName());
		valMap.put("score", ScoreManager.getInstance().getMyCurrentScore(this));
		myConnectionsRef.setValue(valMap);
	}

	/**
	 * Reads the name from this activity's private preferences, where updateSessionWithName saves
	 * it; returns "" if none has been saved.
	 */
	protected String getMyName(){
		SharedPreferences sharedPref = MainMenuActivity.this.getPreferences(Context.MODE_PRIVATE);
		String username = sharedPref.getString("MY_USERNAME", "");
		return username;
	}
	
	/**
	 * If no name is stored, this shows a dialog and writes the account only once OK is tapped.
	 * Otherwise it writes the account at once with the stored name.
	 */
	protected void updateSessionWithName(final AuthData auth){
		final SharedPreferences sharedPref = MainMenuActivity.this.getPreferences(Context.MODE_PRIVATE);
		String username = sharedPref.getString("MY_USERNAME", "");
		if(username.equals("")){
			final Dialog dialog = new Dialog(this, R.style.NewDialog);
			// Not cancellable, so the dialog can close only through OK, which always saves some
			// name.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.alert_dialog_username_view);
			
			final TextView message = (TextView) dialog.findViewById( R.id.alert_message );
			final TextView title = (TextView)dialog.findViewById(R.id.alert_title);
			Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bubblegum_sans.ttf");
			message.setTypeface(tf);
			title.setTypeface(tf);
			final Button ok = (Button) dialog.findViewById( R.id.alert_ok );
			final TextView input = (TextView) dialog.findViewById(R.id.usernameTxt);
			
			ok.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	String name = input.getText().toString().trim();
	            	if(name.equals("")){
	            		// Empty or blank input gets a random guest name. Math.random() is in
	            		// [0,1), so the number runs from 0 to 9999; for example, 0.4237 gives
	            		// "Guest 4237".
	            		name = "Guest "+ ((int)(Math.random() * 10000));
	            	}
	    			
	    			SharedPreferences.Editor editor = sharedPref.edit();
	    			editor.putString("MY_USERNAME", name);
	    			// commit writes synchronously, so later getMyName calls see the saved name.
	    			editor.commit();
	    			
	    			updateAccountWithUsername(auth,name);
	                dialog.dismiss();
	            
	            }
	        });
	        
	        dialog.show();
		}else{
			updateAccountWithUsername(auth,username);
		}
	}
	
	/**
	 * Resolves the user ID, then replaces the whole users/<userID> node with the name, an empty
	 * session and the current score, so any other children under it are dropped.
	 */
	protected void updateAccountWithUsername(final AuthData auth, String username){
		// The user ID lives in the named MAKLA_GAME_PREFERENCES file, separate from the
		// activity-private preferences that hold the username.
		SharedPreferences sharedPreferences = getSharedPreferences("MAKLA_GAME_PREFERENCES", Context.MODE_PRIVATE);
		userID = sharedPreferences.getString("MY_USER_ID", "");
		
		// The current anonymous UID is taken and saved only when no ID is stored. Once an ID is
		// saved, later sign-ins keep using it even if Firebase returns a different UID.
		if(userID.equals("")){
			userID = this.fireGame.getAuth().getUid();
			SharedPreferences.Editor e = getSharedPreferences("MAKLA_GAME_PREFERENCES", Context.MODE_PRIVATE).edit();
	    	e.putString("MY_USER_ID", userID);
	    	e.commit();
		}
		
		HashMap<String,Object> userProps = new HashMap();
		int score = ScoreManager.getInstance().getMyCurrentScore(this);
		userProps.put("name",username);
		userProps.put("session","");
		userProps.put("score",score);
		this.fireGame.child("users").child(userID).setValue(userProps);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Replays the slide-in each time the menu comes back to the foreground, for example after
		// another screen closes.
		animateMenu();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a pending first-launch timer so that the how-to screen does not open after the
		// menu is gone.
		if(timer != null)
			timer.cancel();
	}
	
	
	private void setFont(){
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");
		
		//Set fonts to buttons
		this.playBtn.setTypeface(tf);
		this.playOnlineBtn.setTypeface(tf);
		this.bestBtn.setTypeface(tf);
		this.settingBtn.setTypeface(tf);
		this.moreBtn.setTypeface(tf);
		
		this.title.setTypeface(tf);
		this.title2.setTypeface(tf);
	}
	
	/**
	 * true greys out and disables online play while there is no signed-in session; false enables
	 * it in the gold colour.
	 */
	void showConnecting(boolean display) {
        if (display) {
        	this.playOnlineBtn.setEnabled(false);
        	this.playOnlineBtn.setTextColor(Color.GRAY);
        } else {
        	this.playOnlineBtn.setEnabled(true);
        	this.playOnlineBtn.setTextColor(getResources().getColor(R.color.gold));
        }
    }
	
	private boolean isFirstLaunch(){
		boolean isFirst = false;
		// Checks only whether the key exists. The first call ever writes the key and returns true;
		// every later call, in this launch or any later one, returns false.
		if(!getPreferences(Context.MODE_PRIVATE).contains(FIRST_START)){
			SharedPreferences.Editor e = getPreferences(Context.MODE_PRIVATE).edit();
    	    e.putBoolean(FIRST_START, false);
    	    e.commit();
    	    isFirst = true;
		}
		return isFirst;
	}
	
	/**
	 * Builds two 1.2 s slides with overshoot. anim1 starts 1000 px left of the final spot and
	 * anim2 starts 1000 px right of it, so playBtn and moreBtn enter from the left and the other
	 * three buttons from the right. The titles are not animated.
	 */
	private void animateMenu(){
		TranslateAnimation  anim1 = new TranslateAnimation(-1000f,0f,0f,0f);
		anim1.setInterpolator(this, android.R.interpolator.overshoot);
		anim1.setDuration(1200);
		TranslateAnimation  anim2 = new TranslateAnimation(1000f,0f,0f,0f);
		anim2.setInterpolator(this, android.R.interpolator.overshoot);
		anim2.setDuration(1200);
		
		this.playOnlineBtn.setAnimation(anim2);
		this.playBtn.setAnimation(anim1); //Left to right
		this.bestBtn.setAnimation(anim2);
		this.settingBtn.setAnimation(anim2);
		this.moreBtn.setAnimation(anim1);
	}
}
