package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import carta.Card;
import carta.Makla;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanrilin.carta.makla.R;
import com.lanrilin.carta.views.BattleView;
import com.lanrilin.carta.views.CardsHand;
import com.lanrilin.carta.views.CardsViewMgr;
import com.lanrilin.carta.views.MImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import parameters.Utils;

/**
 * This is the Activity representing a game of Makla
 * 
 */
public class GameMaklaActivity extends Activity {
	/**
	 * ID for Player1
	 */
	private static final int PLAYER_1 = 1;
	/**
	 * ID for Player2
	 */
	private static final int BOTTO = 2;
	/**
	 * a Duration in Milli seconds for Botto (the robot) before playing a card
	 */
	private static final long BOTTO_DURATION = 1700;
	/**
	 * The Hand of player1
	 */
	LinearLayout lhand1;
	/**
	 * the Hand of player2
	 */
	LinearLayout lhandBotto;
	/**
	 * the board (represent the battle field)
	 */
	BattleView board;
	/**
	 * Image for Botto's play
	 */
	ImageView playBotto;
	/**
	 * the score of player1
	 */
	TextView score1;
	/**
	 * the score of player2
	 */
	TextView scoreBotto;
	/**
	 * TextView to show the current round
	 */
	private TextView roundTxt;
	/**
	 * The current round of the game : start from 1
	 */
	private int round = 1;
	/**
	 * The Object that implement the logic of the game
	 */
	Makla game;
	/**
	 * The Hand of player1
	 */
	CardsHand hand1;
	/**
	 * The Hand of player2
	 */
	CardsHand hand2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// get ids of the components of the activity
		lhand1 = (LinearLayout) findViewById(R.id.hand);
		lhandBotto = (LinearLayout) findViewById(R.id.handRobot);
		board = (BattleView) findViewById(R.id.board);
		score1 = (TextView) findViewById(R.id.score);
		scoreBotto = (TextView) findViewById(R.id.scoreRobot);
		// roundTxt must be bound before initGame(), because animateRound() sets its text and
		// starts its animation.
		roundTxt = (TextView) findViewById(R.id.round);
		// init the game
		initGame();
		// set fonts for TextViews
		setTextFonts();
		// update the UI with the current game status
		updateView();
	}

	@Override
	public void onStart() {
		super.onStart();
		// activityStart and activityStop are called as a pair in onStart and onStop, so the screen
		// is tracked only while it is visible.
		EasyTracker.getInstance(this).activityStart(this);
		Utils.pushOpenScreenEvent(this, "BattleField");
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
		Utils.pushCloseScreenEvent(this, "BattleField");
	}

	/**
	 * Set the font of the TextViews
	 */
	private void setTextFonts() {
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/reno_casino_font.ttf");

		roundTxt.setTypeface(tf);
		score1.setTypeface(tf);
		scoreBotto.setTypeface(tf);
	}

	/**
	 * Init a new Makla game
	 */
	private void initGame() {
		// Start a new Game
		game = new Makla();
		ArrayList<String> players = new ArrayList<String>();
		// Both names are five characters long. Their order in this list matches the ids PLAYER_1
		// and BOTTO.
		players.add("You  ");
		players.add("Botto");
		// create a new table
		game.createTable(players);
		// start a new game
		game.startGame();
		// animate the number of the current round
		animateRound();
	}

	/**
	 * updated UI with the current game status
	 */
	private void updateView() {
		// The hands must be rebuilt before animateCards(), which uses the hand1 and hand2 objects
		// created here.
		updateHand1();
		updateHandRobot();
		updateTurnColor();
		updateBoard();
		updateScores();
		animateCards();
	}

	/**
	 * update the scores background color depending on who is playing
	 */
	private void updateTurnColor() {
		// These casts require the layout to give both score views a TransitionDrawable background.
		// Otherwise a ClassCastException is thrown.
		TransitionDrawable transition1 = (TransitionDrawable) score1
				.getBackground();
		TransitionDrawable transition2 = (TransitionDrawable) scoreBotto
				.getBackground();

		if (game.getPlayerTurn() == PLAYER_1) {
			transition1.startTransition(500);
			transition2.startTransition(500);
		} else if (game.getPlayerTurn() == BOTTO) {
			transition2.reverseTransition(500);
			transition1.reverseTransition(500);
		}
	}

	/**
	 * update scores with the current game status
	 */
	private void updateScores() {
		// create animation smaller -> bigger
		ScaleAnimation animationScores = new ScaleAnimation(1.f, 1.3f, 1.f,
				1.3f);
		animationScores
				.setStartOffset(1000L);
		animationScores.setDuration(500L);

		// get current score set on the TextView
		String currentScorePlayer1 = score1.getText().toString();
		// get the real scores
		String newScorePlayer1 = "" + game.getScore(PLAYER_1);

		// compare currentScore with newScore and update the text if it changed
		if (currentScorePlayer1.compareTo(newScorePlayer1) != 0) {
			score1.setText(newScorePlayer1);
		}

		// get current score set on the TextView
		String currentScorePlayer2 = scoreBotto.getText().toString();
		// get the real scores
		String newScorePlayer2 = "" + game.getScore(BOTTO);

		// compare currentScore with newScore and update the text if it changed
		if (currentScorePlayer2.compareTo(newScorePlayer2) != 0) {
			// set the real scores
			scoreBotto.setText(newScorePlayer2);
		}
	}

	/**
	 * updated the board (Battle field) with the current game status
	 */
	private void updateBoard() {
		// removeAllViewsInLayout() does not request a redraw. That is why an empty battle field is
		// invalidated explicitly below, since nothing new is added to trigger one.
		board.removeAllViewsInLayout();

		// Draw cards in action
		List<Card> cardsInAction = game.getCardsInAction();
		System.out.println("Cards in Action:");
		for (Card c : cardsInAction)
			System.out.println(c.toString());

		System.out.println();
		System.out.println("Cards in Battle field:");
		for (Card c : game.getBattleField())
			System.out.println(c.toString());

		board.addViews(getDrawables(game.getBattleField()),
				getDrawables(cardsInAction), game.lastWin);

		// play sound for Done
		if (cardsInAction.size() > 1)
			playSound(R.raw.reussir_coup, 1000);

		if (game.getBattleField().size() == 0) { // redraw the emptied
													// battle field
			board.invalidate();
		}
	}

	/**
	 * update Botto Hand with the current game status
	 */
	private void updateHandRobot() {
		lhandBotto.removeAllViewsInLayout();
		// hand2
		List<MImageView> cardsHand2 = getDrawablesBack(game.getPlayerCardsInHand(BOTTO)
				.size());
		for (MImageView b : cardsHand2) {
			lhandBotto.addView(b);
		}
		hand2 = new CardsHand(cardsHand2, 1);
		lhandBotto.invalidate();
	}

	/**
	 * updated Hand of Player1 with the current game status
	 */
	private void updateHand1() {
		lhand1.removeAllViewsInLayout();
		// hand 1
		final List<MImageView> cardsHand1 = getDrawables(game.getPlayerCardsInHand(PLAYER_1));
		// Click listeners are attached only while it is player 1's turn, so a hand rebuilt during
		// Botto's turn cannot be clicked.
		for (MImageView b : cardsHand1) {
			if (game.getPlayerTurn() == PLAYER_1) {
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The position of the clicked view in cardsHand1 is also the index into
						// game.getPlayerCardsInHand(PLAYER_1), since the views were built from
						// that list in the same order.
						for (int i = 0; i < cardsHand1.size(); i++)
							if (cardsHand1.get(i) == v) {
								playCard(i, v);
								break;
							}

					}
				});
			}
			lhand1.addView(b);
		}
		hand1 = new CardsHand(cardsHand1, 0);
		lhand1.invalidate();
	}

	/**
	 * Execute playing a card by player 1 (real player) : state of the game is
	 * updated (played card removed from hand and put in the battle field (if
	 * it's needed) , the current scores) and those are updated in the UI
	 * 
	 * @param i
	 *            : the position of the played card
	 * @param v
	 *            : the view of the played card (used to do animation)
	 */
	protected void playCard(int i, View v) {
		// Animate the play card
		animatePlay(PLAYER_1, v);
		// play
		Card cardToPlay = game.getPlayerCardsInHand(PLAYER_1).get(i);
		// play for the player 1
		game.playCard(PLAYER_1, cardToPlay);
		// update the view
		updateView();
		if (game.getPlayerCardsInHand(PLAYER_1).size() == 0)
			lhand1.invalidate();
		// sound
		playSound(R.raw.drop_card);
		// play by a robot
		playCardRobot();
	}

	/**
	 * adapt the size of the ImageView to the device size
	 * 
	 * @param mimageView
	 */
	private void adaptMImageViewSize(MImageView mimageView) {
		float density = getResources().getDisplayMetrics().density;
		// The card size is 40 x 60 dp converted to pixels. For example, at density 2.0 it is 80 x
		// 120 px.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				(int) (40.f * density), (int) (60.0 * density));
		mimageView.setLayoutParams(layoutParams);
	}

	/**
	 * Execute playing a card by player 02 (which is a robot): state of the game
	 * is updated (played card removed from hand and put in the battle field (if
	 * it's needed) , the current scores) and those are updated in the UI
	 */
	protected void playCardRobot() {
		// The timer thread waits BOTTO_DURATION (1700 ms) before Botto plays. Game state and views
		// are only touched inside runOnUiThread, because views must not be changed from the timer
		// thread.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				GameMaklaActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// play
						Card cardToPlay = game.getPlayerCardsInHand(BOTTO).get(game
								.playRobot(BOTTO));
						// play for the player 2
						game.playCard(BOTTO, cardToPlay);
						// play sound
						playSound(R.raw.drop_card);

						// Botto plays second, so its empty hand marks the end of a round. When
						// nextRound() returns false the game is over, and the cards left on the
						// battle field go to game.lastWin before the final scores are read.
						if (game.getPlayerCardsInHand(BOTTO).size() == 0) {
							if (!game.nextRound()) {
								game.winBattleFieldInFavorOfPlayer(game.lastWin);
								// end of the game
								// go to WinLose Activity after 2 seconds
								endGame();
							} else
								nextRound();
						}
						// update the view

						updateView();
					}
				});

			}
		}, BOTTO_DURATION);
	}

	/**
	 * a method to execute when entering to a new round
	 */
	private void nextRound() {
		round++;
		animateRound();
	}

	/**
	 * do Animation for incrementing the number of the round
	 */
	private void animateRound() {
		// The text grows vertically from 0 to full height and ends with a bounce.
		ScaleAnimation roundAnim = new ScaleAnimation(1, 1, 0, 1);
		roundAnim.setDuration(1000);
		roundAnim.setInterpolator(this,
				android.R.interpolator.bounce);
		roundTxt.setText("ROUND " + round);

		roundTxt.startAnimation(roundAnim);
	}

	/**
	 * the method to execute when we reach the end of the game to go to the
	 * WinLose activity and send all needed extra date to that activity
	 */
	private void endGame() {
		// The 2000 ms delay leaves the final board visible before switching screens. The switch
		// happens on the UI thread because it starts an activity.
		final Timer timer = new Timer();

		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				GameMaklaActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// go to WinLose Activity
						Intent intent = new Intent(GameMaklaActivity.this,
								WinLoseActivity.class);

						// push current score with the extra
						intent.putExtra("score1", game.getScore(PLAYER_1) + "");
						// Scores are passed as strings, so WinLoseActivity has to read them with
						// getStringExtra.
						intent.putExtra("score2", game.getScore(BOTTO) + "");
						// With CLEAR_TOP, an existing WinLoseActivity instance and everything
						// above it are cleared, and finish() then removes this game from the back
						// stack.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				});

			}
		}, 2000);

	}

	/**
	 * play Animation to highlight the hand of the current player
	 */
	protected void animateCards() {

		if (game.getPlayerTurn() == PLAYER_1) {
			hand1.animateZoom();
			hand2.animateZoomOut();
		} else {
			hand1.animateZoomOut();
			hand2.animateZoom();
		}
	}

	/**
	 * build the animation for playing a card by a player (translating the card
	 * from the hand to the board); the animation is not started
	 * 
	 * @param forPlayer
	 *            : the player who will play the card
	 * @param playedView
	 *            : the view of the card that will be played
	 */
	private void animatePlay(int forPlayer, View playedView) {
		if (forPlayer == PLAYER_1) {
			Animation animation = new TranslateAnimation(0, 0, 0,
					-findViewById(R.id.LinearLayout1).getWidth() / 2);
			animation.setDuration(1000);
		} else if (forPlayer == BOTTO) {
			Animation animation = new TranslateAnimation(0, 0,
					-findViewById(R.id.LinearLayout1).getWidth(),
					-findViewById(R.id.LinearLayout1).getWidth() / 2);
			animation.setDuration(1000);
		}
	}

	private List<MImageView> getDrawables(List<Card> cards) {
		List<MImageView> views = new ArrayList<MImageView>();
		CardsViewMgr cardsMgr = new CardsViewMgr(this);
		for (Card card : cards) {
			MImageView mimageView = cardsMgr.getDrawableForCard(card);
			adaptMImageViewSize(mimageView);
			views.add(mimageView);
		}
		return views;
	}

	private List<MImageView> getDrawablesBack(int numberOfCards) {
		List<MImageView> views = new ArrayList<MImageView>();

		CardsViewMgr cardsMgr = new CardsViewMgr(this);
		for (int k = 0; k < numberOfCards; k++) {
			MImageView mimageView = cardsMgr.getDrawableForCardBack();
			adaptMImageViewSize(mimageView);
			views.add(mimageView);
		}

		return views;
	}

	/**
	 * play a sound without a delay
	 * 
	 * @param rawSound
	 *            : the references to the sound
	 */
	private void playSound(int rawSound) {
		playSound(rawSound, 0);
	}

	/**
	 * play a sound after a delay
	 * 
	 * @param sound
	 *            : the references to the sound
	 * @param delay
	 *            : the delay in milliseconds
	 */
	private void playSound(final int sound, int delay) {
		// A new Timer is created for every sound, so each sound gets its own MediaPlayer. A delay
		// of 0 plays the sound right away. The timer ends after its one run, and the player is
		// released once the sound has played.
		final Timer timer = new Timer();

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				MediaPlayer mp = MediaPlayer.create(GameMaklaActivity.this,
						sound);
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
}
