/*
 * Shows the result screen after an online game. It reads both players' points and names from the
 * launching intent, has ScoreManager update the stored global score, and compares the scores to
 * pick a win, lose or draw message, color, sound and analytics event. The global score counts from
 * its old value to its new one on a background thread. The signed change is shown as a label that
 * drifts up and fades. The replay button clears the player's session in Firebase, puts the player
 * on the waiting list and relaunches the game. An interstitial ad is shown as soon as it loads.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lanrilin.carta.makla.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import managers.ScoreManager;

import parameters.Params;
import parameters.Utils;

public class WinLoseOnlineActivity extends Activity {

	TextView bottoName;	
	TextView message;
	TextView updateScore;
	TextView playerScore;
	TextView bottoScore;
	TextView playerName;
	TextView globalScore;
	TextView globalScoreTxt;

	Button rejouerBtn;
	Button menuBtn;

	/**
	 * Singleton fetched in onCreate, and only when the intent carries extras.
	 */
	ScoreManager scoreMgr;
	
	/**
	 * Root game reference; the replay handler reads the signed-in uid from it and writes under it.
	 */
	Firebase fireGame;

	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.win_lose_online_activity);

		// The context must be set before the Firebase reference on the next line is built.
		Firebase.setAndroidContext(this);
		fireGame = new Firebase(Params.GAME_LOCATION);
		
		//Admob interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The ad is shown over this screen as soon as it finishes loading, with no user action
		// needed.
		interstitial.setAdListener(new AdListener () {
			@Override
		    public void onAdLoaded() {
		    	displayInterstitial();
		    }
		});
		// With NO_HISTORY, the relaunched game activity is not kept on the back stack once the
		// user leaves it.
		final Intent intentReplay = new Intent(this, GameMaklaActivity.class);
		intentReplay.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		
		rejouerBtn = (Button) this.findViewById(R.id.replayBtn);
		// The replay button starts out hidden.
		rejouerBtn.setVisibility(View.GONE);
		rejouerBtn.setOnClickListener(new View.OnClickListener() {
           @Override
          public void onClick(View arg0) {
        	   // The uid keys both the user record and the waiting-list entry. Emptying "session"
        	   // detaches the user from the finished game before the user is queued again under
        	   // WAITING_LIST with their uid and saved name.
        	   String userID =  fireGame.getAuth().getUid();
        	   Map<String, Object> data = new HashMap<String, Object>();
        	   data.put("session", "");
        	   fireGame.child("users").child(userID).updateChildren(data);
        	   Firebase userWaiting = fireGame.child("WAITING_LIST").child(userID);
        	   Map<String, Object> requests = new HashMap<String, Object>();
        	   requests.put("user", userID);
        	   requests.put("name", getMyName());        	   
        	   userWaiting.setValue(requests);
        	   
        	   // finish() only takes effect after this handler returns, so the game activity still
        	   // starts, and this screen is not left underneath it.
        	   WinLoseOnlineActivity.this.finish();
			   startActivity(intentReplay);
          }
        });
		
		
		menuBtn = (Button) this.findViewById(R.id.menuBtn);		
		menuBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				WinLoseOnlineActivity.this.finish();
			}
		});
		
		
		playerName  = (TextView) this.findViewById(R.id.playerName);
		         
        bottoName  = (TextView) this.findViewById(R.id.bottoName);				
		
		globalScore = (TextView) this.findViewById(R.id.GlobalScore);
		
		globalScoreTxt = (TextView) this.findViewById(R.id.GlobalScoreTxt);
		
		updateScore = (TextView) this.findViewById(R.id.updateScore);
		
		// Expects "score1" and "score2" as decimal strings; parseInt below throws if either is
		// missing or not numeric. "YOU" and "BOTTO" carry the display names.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String scorePlayer = extras.getString("score1");
			String scoreBotto = extras.getString("score2");
			
			String namePlayer = extras.getString("YOU");
			String nameBotto = extras.getString("BOTTO");
	
			playerName.setText(namePlayer);
			bottoName.setText(nameBotto);

			playerScore = (TextView) this.findViewById(R.id.playerScore);
			playerScore.setText(scorePlayer + " pts");
			bottoScore = (TextView) this.findViewById(R.id.bottoScore);
			bottoScore.setText(scoreBotto + " pts");
			
			int playerPoints = Integer.parseInt(scorePlayer);
			int bottoPoints = Integer.parseInt(scoreBotto);
			
			scoreMgr = ScoreManager.getInstance();			
			// The old score must be read before updateScore changes the stored value. For example,
			// old 120 and new 135 gives a counter running 120 to 135 and a label of "+15".
			int oldScore = scoreMgr.getMyCurrentScore(this);
			int newScore = scoreMgr.updateScore(this, playerPoints, bottoPoints);
			
			setGlobalScore(oldScore, newScore);
			int scoreChange = newScore - oldScore;
			
			setUpdateColor(scoreChange);

			message = (TextView) this.findViewById(R.id.gameOver);
			
			// A higher score is a win and a lower one a loss; equal scores are a draw, which plays
			// no sound and logs "EGAL".
			if (Integer.parseInt(scorePlayer) > Integer.parseInt(scoreBotto)) {
				message.setText(getResources().getString(R.string.winlose_win_message));
				message.setTextColor(0xFF228B22);
				playSound(R.raw.success);
				Utils.pushResultEvent(this, "WIN", Integer.parseInt(scorePlayer));
			} else if (Integer.parseInt(scorePlayer) < Integer.parseInt(scoreBotto)) {
				message.setText(getResources().getString(R.string.winlose_lose_message));
				message.setTextColor(0xFFff0000);
				playSound(R.raw.failed);
				Utils.pushResultEvent(this, "LOSE", Integer.parseInt(scorePlayer));
			} else {
				message.setText(getResources().getString(R.string.winlose_draw_message));
				message.setTextColor(0xFF87CEEB);
				Utils.pushResultEvent(this, "EGAL", Integer.parseInt(scorePlayer));
			}
		}
		
		setTextFonts();
		
		// Runs after all views are bound and fonts set, so the change label is already filled in
		// by setUpdateColor.
		animateScore();
	}
	
	/**
	 * After a one-second start offset, the label moves 30 px up and fades to transparent over one
	 * second. fillAfter keeps it in that end state, so it stays hidden.
	 */
	private void animateScore() {
		AnimationSet animationSet = new AnimationSet(true);
		Animation translate = new TranslateAnimation(0, 0, 0, -30f);
		translate.setDuration(1000);
		animationSet.addAnimation(translate);
		animationSet.setDuration(1000);
		AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(1000);
		animationSet.addAnimation(fadeOut);
		animationSet.setStartOffset(1000);
		animationSet.setFillAfter(true);
		updateScore.startAnimation(animationSet);
	}
	/**
	 * Steps one point every 50 ms, from the old score to the new one inclusive. Each value is
	 * posted to the UI thread, because views may not be changed from this thread. For 120 to 135
	 * that is 16 steps, about 0.8 s. Equal scores take the else branch and show a single value.
	 */
	private void setGlobalScore(final int oldScore, final int newScore) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				if (oldScore < newScore) {
					for (int i = oldScore; i <= newScore; i++) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						final int j = i;
						runOnUiThread(new Runnable () {
							@Override
		                    public void run () {
								globalScore.setText(String.valueOf(j));			                   
		                    }
		                });
					}
				} else {
					for (int i = oldScore; i >= newScore; i--) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						final int j = i;
						runOnUiThread(new Runnable () {
							@Override
		                    public void run () {
								globalScore.setText(String.valueOf(j));			                   
		                    }
		                });
					}
				}
			}
		});
		t.start();
	}
	private void setUpdateColor(int score) {
		// Zero and positive changes get a "+" prefix, and negative numbers carry their own minus
		// sign, so 0 shows "+0" and -7 shows "-7".
		updateScore.setText((score >= 0 ? "+" : "") + score);
		if (score > 0) {
			updateScore.setTextColor(getResources().getColor(R.color.update_win_color));
		} else if (score < 0) {
			updateScore.setTextColor(getResources().getColor(R.color.update_lose_color));
		} else {
			updateScore.setTextColor(getResources().getColor(R.color.update_drawn_color));
		}
	}

	protected String getMyName() {
		// The menu keeps the name in its own preferences, named after its class.
		SharedPreferences prefs = getSharedPreferences(MainMenuActivity.class.getName(), MODE_PRIVATE);
		// Returns an empty string when the menu has saved no name.
		String username = prefs.getString("MY_USERNAME", "");
		return username;
	}
	
	// Invoke displayInterstitial() when you are ready to display an interstitial.
	public void displayInterstitial() {
		// Guards against calling show before the ad has loaded.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop, so the tracker sees this screen as visible between
		// the two.
		EasyTracker.getInstance(this).activityStart(this);
		Utils.pushOpenScreenEvent(WinLoseOnlineActivity.this, "WinLoseOnline");
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		Utils.pushCloseScreenEvent(WinLoseOnlineActivity.this, "WinLoseOnline");
	}
	private void playSound(int sound) {
		// A delay of 0 schedules the sound for immediate play on the timer thread.
		playSound(sound, 0);
	}
	private void playSound(final int sound, int delay) {
		// The sound is created and started on the timer's thread after the given delay in ms. The
		// timer ends after its one run, and the player is released once the sound has played.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				// create() returns a player that is already prepared, so start() can follow
				// without a separate prepare call.
				MediaPlayer mp = MediaPlayer.create(WinLoseOnlineActivity.this, sound);
				mp.setLooping(false);
				mp.setVolume(100, 100);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mp.start();
			}
		}, delay);
	}
	private void setTextFonts() {
		// The typeface is loaded from the app assets and applied to every text view and button on
		// the screen.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/bubblegum_sans.ttf");
		message.setTypeface(tf);
		playerName.setTypeface(tf);
		bottoName.setTypeface(tf);
		playerScore.setTypeface(tf);
		bottoScore.setTypeface(tf);
		rejouerBtn.setTypeface(tf);
		menuBtn.setTypeface(tf);
		globalScoreTxt.setTypeface(tf);
		globalScore.setTypeface(tf);
	}
	
}
