/*
 * End-of-game screen that compares the player's score with the Botto player's score passed in the
 * intent. It shows a win, lose or draw message with a matching colour and sound, and logs the
 * result. An interstitial ad starts loading on creation and is shown as soon as it has loaded.
 * Replay restarts the game screen, Menu closes this screen, and analytics hears when the screen
 * opens and closes under the name WinLose.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanrilin.carta.makla.R;

import java.util.Timer;
import java.util.TimerTask;

import parameters.Utils;

public class WinLoseActivity extends Activity{
	
	Button rejouerBtn, menuBtn;
	
	TextView bottoName,bottoScore,playerName,playerScore,message;
	
	private InterstitialAd interstitial;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.win_lose_activity);
	    //Interstitial
	    // Create the interstitial.
	    this.interstitial = new InterstitialAd(this);
	    this.interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    this.interstitial.loadAd(adRequest);
	    
	    // Set the AdListener.
	    this.interstitial.setAdListener(new AdListener() {
	    	// The ad is shown as soon as it finishes loading, so it can appear over the result at
	    	// any moment after the screen opens.
	    	@Override
	    	public void onAdLoaded() {
	    		displayInterstitial();
	    	}
	    });
		
		final Intent intentReplay = new Intent(WinLoseActivity.this, GameMaklaActivity.class);
		// With CLEAR_TOP, if a GameMaklaActivity is already in the task, the activities above it
		// are removed instead of a new copy being stacked on top of them.
		intentReplay.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		this.rejouerBtn = (Button) findViewById(R.id.replayBtn);
		this.rejouerBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				startActivity(intentReplay);
				finish();
	        }
	    });
		
		this.menuBtn = (Button) findViewById(R.id.menuBtn);
		this.menuBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
				// Finishing returns to whichever activity lies below this one in the back stack.
				finish();
	        }
	    });
		
		this.playerName = (TextView) findViewById(R.id.playerName);
		this.bottoName = (TextView) findViewById(R.id.bottoName);
		
		//Get the score of the player and the Botto player
		Bundle extras = getIntent().getExtras();
		if (extras != null) {

			final String scorePlayer = extras.getString("score1");
			final String scoreBotto = extras.getString("score2");
		
			this.playerScore = (TextView) findViewById(R.id.playerScore);
			this.playerScore.setText(scorePlayer + " pts");
			this.bottoScore = (TextView) findViewById(R.id.bottoScore);
			this.bottoScore.setText(scoreBotto+ " pts");
			
			this.message = (TextView)findViewById(R.id.gameOver);
			
			//Win, lose or draw ?
			if(Integer.parseInt(scorePlayer) > Integer.parseInt(scoreBotto)){
				this.message.setText(this.getResources().getString(R.string.winlose_win_message));
				this.message.setTextColor(0xFF228B22);
				playSound(R.raw.success);
				Utils.pushResultEvent(WinLoseActivity.this, "WIN", Integer.parseInt(scorePlayer));
			}else if(Integer.parseInt(scorePlayer) < Integer.parseInt(scoreBotto)){
				this.message.setText(this.getResources().getString(R.string.winlose_lose_message));
				this.message.setTextColor(0xFFFF0000);
				playSound(R.raw.failed);
				Utils.pushResultEvent(WinLoseActivity.this, "LOSE", Integer.parseInt(scorePlayer));
			}else{
				this.message.setText(this.getResources().getString(R.string.winlose_draw_message));
				this.message.setTextColor(0xFF87CEEB);
				Utils.pushResultEvent(WinLoseActivity.this, "EGAL", Integer.parseInt(scorePlayer));
			}
		}
		
		
		//SetTypeface
		setTextFonts();
	
	}
	
	/**
	 * Shows the ad only if loading has finished; onAdLoaded calls this.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	@Override
	  public void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	    Utils.pushOpenScreenEvent(this, "WinLose");
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	    Utils.pushCloseScreenEvent(this, "WinLose");
	  }
	  
	/**
	 * A delay of 0 means the sound starts on the timer's thread as soon as it is scheduled.
	 */
	private void playSound(final int sound){
		playSound(sound, 0);
	}
	

	/**
	 * Plays the sound once after delay ms on a fresh Timer thread; each call creates its own
	 * Timer, which ends after its one run. The player is released once the sound has played.
	 */
	private void playSound(final int sound, int delay){
		final Timer timer = new Timer();

		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				timer.cancel();
				MediaPlayer mediaPlayer = MediaPlayer.create(WinLoseActivity.this, sound);
	    		mediaPlayer.setLooping(false);
	        	mediaPlayer.setVolume(100,100);
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						// Releasing in the completion callback frees the player once the sound
						// ends; no other reference to the player is kept.
						player.release();
					}
				});
			    mediaPlayer.start();
			}
		}, delay);
	}
	
	/**
	 * Applies bubblegum_sans to the result message, both names, both scores and both buttons.
	 */
	private void setTextFonts(){
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bubblegum_sans.ttf");
		this.message.setTypeface(tf);
		this.playerName.setTypeface(tf);
		this.bottoName.setTypeface(tf);
		this.playerScore.setTypeface(tf);
		this.bottoScore.setTypeface(tf);
		
		this.rejouerBtn.setTypeface(tf);
		this.menuBtn.setTypeface(tf);
	}
}
