/*
 * Runs one online game of Makla against a remote opponent, keeping a local Makla model in step
 * through a Firebase tree. onCreate reads the stored user ID and listens on that user's session
 * node. Once a session ID arrives, the game node is read once to fix both seat numbers and the
 * dealt cards, the model is built, and listeners are attached to the game's moves and status. A
 * local tap plays the card into the model and pushes a move entry, opponent moves come back
 * through the moves listener and are applied the same way, and updateView redraws every change
 * from the model. A RESIGNED_ARENA status, a finished deal or the back dialog lead on to the
 * result or launch screens.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import carta.Card;
import carta.Makla;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.FirebaseException;
import com.firebase.client.ValueEventListener;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lanrilin.carta.makla.R;
import com.lanrilin.carta.views.BattleView;
import com.lanrilin.carta.views.CardsHand;
import com.lanrilin.carta.views.CardsViewMgr;
import com.lanrilin.carta.views.MImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import parameters.Params;
import parameters.Utils;

public class GameMaklaOnlineActivity extends Activity {
	
	/**
	 * Root reference at Params.GAME_LOCATION; the users, games and WAITING_LIST nodes used below
	 * all hang under it.
	 */
	Firebase fireGame;
	
	/**
	 * 1-based seat numbers of this device and of the opponent, overwritten when the game node
	 * loads. Being static, these values are shared by every instance of this activity.
	 */
	static private int PLAYER_1 = 1;
	static private int BOTTO = 2;
	/**
	 * Delay in milliseconds before playCardRobot makes its move.
	 */
	private static final long BOTTO_DURATION = 1700;

	/**
	 * Local model of the deal; every view update reads hands, turn, battle field and scores from
	 * it.
	 */
	Makla game;

	CardsHand hand1;
	CardsHand hand2;

	LinearLayout lhand1;
	LinearLayout lhandBotto;

	TextView score1;
	TextView scoreBotto;
	
	BattleView board;

	TextView waiting;
	LinearLayout waitingLayout;
	
	private TextView roundTxt;
	private int round = 1;
	
	TextView playerName;
	TextView bottoName;
	
    TextView playerScore;
	TextView bottoScore;
	
	ImageView playBotto;
	Firebase movesRef;
	Firebase statusRef;
	private ChildEventListener moveEventListener;
	private ValueEventListener statusEventListener;
	
	/**
	 * The user ID comes from preferences; the session ID is the key under games, set by the
	 * session listener.
	 */
	String MY_ID;
	String MY_SESSION;
	
	Firebase userSessionRef;
	private ValueEventListener sessionValueListener;
	private ValueEventListener gameSingleEventListener;
	/**
	 * Set just before this device writes RESIGNED_ARENA, so that its own status listener does not
	 * answer its own resignation with the resigned dialog.
	 */
	private boolean endActivity = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_online_main);
		Firebase.setAndroidContext(this);
		
		this.fireGame = new Firebase(Params.GAME_LOCATION);
		
		// Load ads !
		AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	    
	    lhand1 = (LinearLayout)this.findViewById(R.id.hand);
		lhandBotto = (LinearLayout)this.findViewById(R.id.handRobot);
		board = (BattleView)this.findViewById(R.id.board);
		
		score1 = (TextView) this.findViewById(R.id.score);
		scoreBotto = (TextView) this.findViewById(R.id.scoreRobot);
	    waiting = (TextView) this.findViewById(R.id.WaitingTxt);
	    waitingLayout = (LinearLayout) this.findViewById(R.id.waiting_layout);
	    waitingLayout.setVisibility(LinearLayout.VISIBLE);
	    
	    roundTxt = (TextView) this.findViewById(R.id.round);
	    playerName = (TextView) this.findViewById(R.id.playerNameTxt);
		bottoName = (TextView) this.findViewById(R.id.bottoNameTxt);
		playerScore = (TextView) this.findViewById(R.id.playerScoreTxt);
		bottoScore = (TextView) this.findViewById(R.id.bottoScoreTxt);
		
		SharedPreferences sharedpreferences = getSharedPreferences("MAKLA_GAME_PREFERENCES", Context.MODE_PRIVATE);
		MY_ID = sharedpreferences.getString("MY_USER_ID", "");
		
		// Fires on every change of users/<id>/session; each non-empty value is taken as the
		// session and the game is loaded from it.
		sessionValueListener = new ValueEventListener() {
			
			@Override
			public void onDataChange(DataSnapshot session) {
				String sessionId = session.getValue(String.class);
				if(sessionId != null && !sessionId.equals("")) {
					MY_SESSION = sessionId;
					initGameFromFireGame();
				}
			}

			@Override
			public void onCancelled(FirebaseError arg0) {
				Toast.makeText(getApplicationContext(), getString(R.string.problem_connecting), Toast.LENGTH_LONG).show();
			}
		};
	    
		userSessionRef = fireGame.child("users").child(MY_ID).child("session");
	    userSessionRef.addValueEventListener(sessionValueListener);
		

		
		// The placeholder table lets updateView draw empty hands and scores before the real game
		// arrives.
		initGameWaiting();
		setTextFonts();
		updateView();
		
	}
	
	private void initGameFromFireGame() {
		
		// Read once: the players children fix the seats and the cards children give the deal.
		gameSingleEventListener = new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot gameSnapshot) {
				
				ArrayList<Card> cards = new ArrayList<Card>();
				ArrayList<String> players = new ArrayList<String>();
				Iterator<DataSnapshot> playersIter = gameSnapshot.child("players").getChildren().iterator();
				while(playersIter.hasNext()) {
					DataSnapshot item = playersIter.next();
					String name = item.child("name").getValue(String.class);
					Long score = item.child("score").getValue(Long.class);
					players.add(name);
					if(item.getKey().equals(MY_ID)) {
						// A seat is the player's 1-based position in the order the children
						// arrive; if this user's key comes second of two, PLAYER_1 = 2 and BOTTO =
						// 1.
						PLAYER_1 = players.size();
						playerScore.setText(score==null?"-":""+score);
					} else {
						BOTTO = players.size();
						bottoScore.setText(score==null?"-":""+score);
					}
				}
				for(DataSnapshot item : gameSnapshot.child("cards").getChildren()) {
					// Each card is built from its number and the first character of its type.
					Card card = new Card(item.child("number").getValue(Long.class).intValue(), item.child("type").getValue(String.class).charAt(0));
					cards.add(card);
				}
				waitingLayout.setVisibility(View.GONE);
				initGame(players, cards);
				// Moves and status are listened to only after the model exists, since their
				// callbacks play into it.
				setListenerToTurn();
			}

			@Override
			public void onCancelled(FirebaseError arg0) {
				Toast.makeText(getApplicationContext(), getString(R.string.problem_connecting), Toast.LENGTH_LONG).show();
			}
		};
		fireGame.child("games").child(MY_SESSION).addListenerForSingleValueEvent(gameSingleEventListener);

	}

	protected void setListenerToTurn() {
		// Added and changed move children both go through readOpponentCard; on attach,
		// onChildAdded also runs for moves already stored, so earlier opponent moves are applied
		// to the new model.
		moveEventListener = new ChildEventListener() {
			
			@Override
			public void onChildRemoved(DataSnapshot arg0) {
			}
			
			@Override
			public void onChildMoved(DataSnapshot arg0, String arg1) {
			}
			
			@Override
			public void onChildChanged(DataSnapshot move, String arg1) {
				Card playedCard = readOpponentCard(move);
				if(playedCard != null) {
					playCardBotto(playedCard);
				}
			}
			
			@Override
			public void onChildAdded(DataSnapshot move, String arg1) {
				Card playedCard = readOpponentCard(move);
				if(playedCard != null) {
					playCardBotto(playedCard);
				}
			}
			
			@Override
			public void onCancelled(FirebaseError arg0) {
			}
		};
		
		movesRef = fireGame.child("games").child(MY_SESSION).child("moves");
		movesRef.addChildEventListener(moveEventListener);
		
		statusEventListener = new ValueEventListener() {
			
			@Override
			public void onDataChange(DataSnapshot status) {
				String st = status.getValue(String.class);
				// Only a resignation written by the other device shows the dialog; endActivity
				// filters out this device's own write.
				if(!endActivity && "RESIGNED_ARENA".equals(st)) {
					gameResigned();
				}
			}
			
			@Override
			public void onCancelled(FirebaseError arg0) {
			}
		};
		
		statusRef = fireGame.child("games").child(MY_SESSION).child("status");
		statusRef.addValueEventListener(statusEventListener);
		
	}

	/**
	 * Returns a card only for a move by the opponent seat with a complete card. Own moves (player
	 * 1 when BOTTO is 2), incomplete entries and values that fail to convert all give null.
	 */
	private Card readOpponentCard(DataSnapshot move) {
		try {
			if(!move.child("player").exists()) {
				return null;
			}
			Long player = move.child("player").getValue(Long.class);
			// The Long unboxes here, so the comparison is numeric.
			if(player == null || player != BOTTO) {
				return null;
			}
			Long number = move.child("card").child("number").getValue(Long.class);
			String type = move.child("card").child("type").getValue(String.class);
			if(number == null || type == null || type.isEmpty()) {
				return null;
			}
			return new Card(number.intValue(), type.charAt(0));
		} catch (FirebaseException e) {
			return null;
		}
	}

	protected void gameResigned() {
		final Dialog dialog = new Dialog(this, R.style.NewDialog);
		dialog.setContentView(R.layout.alert_dialog_resigned_view);
        dialog.setCancelable(false);
        
		TextView title = (TextView) dialog.findViewById(R.id.alert_title);
		title.setText(getString(R.string.game_resigned_title));
		
		TextView message = (TextView) dialog.findViewById(R.id.alert_message);
		message.setText(getString(R.string.game_resigned_message));
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/bubblegum_sans.ttf");
		title.setTypeface(tf);
		message.setTypeface(tf);
		
		Button ok = (Button) dialog.findViewById(R.id.alert_ok);
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(GameMaklaOnlineActivity.this, WinLoseOnlineActivity.class);
				// The opponent left, so the remaining battle field goes to this player before the
				// score is read; the opponent's score is sent as "0".
				game.winBattleFieldInFavorOfPlayer(PLAYER_1);
				intent.putExtra("score1", "" + game.getScore(PLAYER_1));
				intent.putExtra("score2", "0");
				intent.putExtra("YOU", "" + game.getPlayerName(PLAYER_1));
				intent.putExtra("BOTTO", "" + game.getPlayerName(BOTTO));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// finish() here starts the launch activity; the result screen is started after it
				// and so shows on top.
				finish();
				startActivity(intent);
			}
		});
		
		dialog.show();
	}

	/**
	 * Does not call super.finish(). It starts the app's launch activity with
	 * FLAG_ACTIVITY_CLEAR_TOP, so this screen is cleared away only when an instance of the launch
	 * activity sits beneath it in the task.
	 */
	@Override
	public void finish() {
		Context context = getBaseContext();
		Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		Utils.pushOpenScreenEvent(this, "BattleFieldOnline");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		EasyTracker.getInstance(this).activityStop(this);
		Utils.pushCloseScreenEvent(this, "BattleFieldOnline");
	}
	
	/**
	 * The references are null until a session or game has loaded. The listeners stay while the
	 * screen is stopped, so no move or resignation is missed, and go with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(userSessionRef != null)
			userSessionRef.removeEventListener(sessionValueListener);
		if(movesRef != null)
			movesRef.removeEventListener(moveEventListener);
		if(statusRef != null)
			statusRef.removeEventListener(statusEventListener);
	}
	
	private void setTextFonts() {

		Typeface tf1 = Typeface.createFromAsset(getAssets(),
				"fonts/lobster_regular.ttf");
		this.roundTxt.setTypeface(tf1);
		this.score1.setTypeface(tf1);
		this.scoreBotto.setTypeface(tf1);
		this.waiting.setTypeface(tf1);

		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/bubblegum_sans.ttf");
		this.playerName.setTypeface(tf);
		this.bottoName.setTypeface(tf);
		this.playerScore.setTypeface(tf);
		this.bottoScore.setTypeface(tf);

	}
	
	protected void initGame(ArrayList<String> players, ArrayList<Card> cards) {
		game = new Makla();
		game.createTableWithSpecificBoard(players, cards);
		// Seat numbers are 1-based, so seat 2 reads index 1 of the players list.
		playerName.setText(players.get(PLAYER_1-1));
		bottoName.setText(players.get(BOTTO-1));
		game.startGame();
		
		animateRound();
		updateView();
	}
	
	/**
	 * Offline variant: two fixed names, a table from createTable, and the whole model written to
	 * the game child.
	 */
	protected void initGame() {
		game = new Makla();
		ArrayList<String> players = new ArrayList<String>();
		players.add("You  ");
		players.add("Botto");
		game.createTable(players);
		game.startGame();
		fireGame.child("game").setValue(game);
		
		animateRound();
	}
	
	protected void initGameWaiting() {
		// Placeholder model with " ... " names, shown while no session has arrived.
		game = new Makla();
		ArrayList<String> players = new ArrayList<String>();
		players.add(" ... ");
		players.add(" ... ");
		game.createTable(players);
		playerName.setText("...");
		bottoName.setText("...");
	}

	/**
	 * Order matters: both hands are rebuilt before animateCards, which uses hand1 and hand2.
	 */
	private void updateView() {
		updateHand1();
		updateHandRobot();
		updateTurnColor();
		updateBoard();
		updateScores();
		animateCards();
	}

	private void updateTurnColor() {
		// Both score backgrounds must be TransitionDrawable or these casts throw. On this player's
		// turn both run forward over 500 ms, on the opponent's turn both run back, and any other
		// turn value leaves them as they are.
		TransitionDrawable transition1 = (TransitionDrawable) score1.getBackground();
		TransitionDrawable transition2 = (TransitionDrawable) scoreBotto.getBackground();

		if(game.getPlayerTurn() == PLAYER_1){
			transition1.startTransition(500);
			transition2.startTransition(500);
		} else if(game.getPlayerTurn() == BOTTO){
			transition2.reverseTransition(500);
			transition1.reverseTransition(500);
		}

	}

	private void updateScores() {
		
		Animation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f);
		animation.setStartOffset(1000);
		animation.setDuration(500);
		
		// Each label is replaced only when the shown score differs from the model's.
		String str = score1.getText().toString();
        String nstr = "" + game.getScore(PLAYER_1);
        if(str.compareTo(nstr)!=0) {
        	score1.setText(nstr);
        }

        str = scoreBotto.getText().toString();
        nstr = "" + game.getScore(BOTTO);
        if(str.compareTo(nstr)!=0) {
        	scoreBotto.setText(nstr);
        }

	}

	private void updateBoard() {

		board.removeAllViewsInLayout();
		List<Card> inAction = game.getCardsInAction();
		System.out.println("Cards in Action:");
		for(Card card: inAction) {
			System.out.println(card.toString());
		}
		System.out.println();
		System.out.println("Cards in Battle field:");
		for(Card card: game.getBattleField()) {
			System.out.println(card.toString());
		}
		// The board direction is mirrored when this device plays as the second player
		int direction;
		if(PLAYER_1==2) {
			// Swaps seat numbers: lastWin 1 gives 2 and lastWin 2 gives 1.
			direction = (game.lastWin%2+1);
		} else {
			direction = game.lastWin;
		}
		board.addViews(getDrawables(game.getBattleField()), getDrawables(inAction), direction);
		// More than one card in action plays the capture sound, delayed by 1000 ms.
		if(inAction.size()>1) {
			playSound(R.raw.reussir_coup, 1000);
		}
		
		if(game.getBattleField().size()==0) {
			board.invalidate();
		}
	}

	private void updateHandRobot() {

		lhandBotto.removeAllViewsInLayout();
		// Only card backs, one per card the opponent holds, so the opponent's hand is counted but
		// never shown.
		List<MImageView> list2 = getDrawablesBack(game.getPlayerCardsInHand(BOTTO).size()); 
		for(MImageView view : list2){ lhandBotto.addView(view); }
		hand2 = new CardsHand(list2, 1);
		lhandBotto.invalidate();

	}

	private void updateHand1() {

		lhand1.removeAllViewsInLayout();
		final List<MImageView> list = getDrawables(game.getPlayerCardsInHand(PLAYER_1)); 

		for(MImageView view : list){ 			

			// Click handlers are set only on this player's turn. A view's index in list matches
			// the card's index in the model hand, because getDrawables keeps hand order.
			if(game.getPlayerTurn() == PLAYER_1) {

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View clickedView) {
						for(int i=0; i<list.size(); i++){
							if(list.get(i) == clickedView){
								playCard(i, clickedView);
								break;
							}
						}
					}
				});
			}

			lhand1.addView(view);
		}

		hand1 = new CardsHand(list, 0);
		lhand1.invalidate();
	}

	protected void playCard(int i, final View view) {
		
		animatePlay(PLAYER_1, view);
		
		// The card is fetched by hand index before it is played and leaves the hand.
		Card card = game.getPlayerCardsInHand(PLAYER_1).get(i);
		game.playCard(PLAYER_1,card);

		// When both hands are empty the deal ends. If nextRound returns false none is left, so the
		// last winner takes the remaining battle field and the game ends; otherwise the round
		// label advances.
		if(game.getPlayerCardsInHand(BOTTO).size() == 0 && game.getPlayerCardsInHand(PLAYER_1).size() == 0){
			if(!game.nextRound()){
				game.winBattleFieldInFavorOfPlayer(game.lastWin);
				endGame();
			} else {
				nextRound();
			}
		} 

		updateView();
		
		if(game.getPlayerCardsInHand(PLAYER_1).size()==0) {
			lhand1.invalidate();
		}
		
		playSound(R.raw.drop_card);

		// end turn for the player
		
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Pushed after the local model has changed. The other device reads player, card/number and
		// card/type through its readOpponentCard, and this device's own listener skips the entry
		// by seat.
		map.put("card", card);
		map.put("player", PLAYER_1);
		
		fireGame.child("games").child(MY_SESSION).child("moves").push().setValue(map);

	}

	private void adaptMImageViewSize(MImageView image) {
		float density = this.getResources().getDisplayMetrics().density;
		// 40 by 60 dp converted to pixels; at density 2.0 that is 80 by 120.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(40*density), (int)(60d*density));
		image.setLayoutParams(layoutParams);
	}

	protected void playCardRobot() {

		// A Timer thread waits BOTTO_DURATION, then the move runs on the UI thread because it
		// touches views; playRobot picks the index into the opponent's hand.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				runOnUiThread(new Runnable() {
					public void run() {
						Card card = game.getPlayerCardsInHand(BOTTO).get(game.playRobot(BOTTO));

						game.playCard(BOTTO, card);
						playSound(R.raw.drop_card);

						if(game.getPlayerCardsInHand(BOTTO).size() == 0 && game.getPlayerCardsInHand(PLAYER_1).size() == 0){
							if(!game.nextRound()){
								game.winBattleFieldInFavorOfPlayer(game.lastWin);
								endGame();
							} else {
								nextRound();
							}
						} 
						
						updateView();
					}
				});
			}
		}, BOTTO_DURATION);
	}

	/**
	 * Applies a card received from the other device, with the same end-of-deal check as playCard;
	 * nothing is pushed back to Firebase.
	 */
	protected void playCardBotto(Card card) {
		game.playCard(BOTTO, card);
		playSound(R.raw.drop_card);

		if(game.getPlayerCardsInHand(BOTTO).size() == 0 && game.getPlayerCardsInHand(PLAYER_1).size() == 0){
			if(!game.nextRound()){
				game.winBattleFieldInFavorOfPlayer(game.lastWin);
				endGame();
			} else {
				nextRound();
			}
		} 
		
		updateView();
	}

	private void nextRound() {
		// round only drives the label text.
		this.round++;
		animateRound();
	}

	private void animateRound() {
		// Grows the label vertically from zero to full height over one second with a bounce.
		Animation scaleAnimation = new ScaleAnimation(1,1,0,1);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setInterpolator(this, android.R.interpolator.bounce);

		roundTxt.setText("ROUND " + this.round);
		roundTxt.startAnimation(scaleAnimation);
	}

	private void endGame() {
		// Waits 2000 ms so the last board and scores stay visible, then on the UI thread starts
		// the result screen with both scores and names; finish() first starts the launch activity
		// beneath it.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				runOnUiThread(new Runnable() {
					public void run() {
						Intent intent = new Intent(GameMaklaOnlineActivity.this, WinLoseOnlineActivity.class);
						intent.putExtra("score1", "" + game.getScore(PLAYER_1));
						intent.putExtra("score2", "" + game.getScore(BOTTO));
						intent.putExtra("YOU", "" + game.getPlayerName(PLAYER_1));
						intent.putExtra("BOTTO", "" + game.getPlayerName(BOTTO));
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						finish();
						startActivity(intent);
					}
				});
			}
		}, 2000);
	}

	protected void animateCards() {
		// Zooms the hand whose turn it is and shrinks the other one.
		if(game.getPlayerTurn()== PLAYER_1){
			hand1.animateZoom();
			hand2.animateZoomOut();
		} else {
			hand1.animateZoomOut();
			hand2.animateZoom();
		}

	}

	private void animatePlay(int forPlayer, View view) {

		if(forPlayer == PLAYER_1) {
			Animation animation = new TranslateAnimation(0, 0, 0, -findViewById(R.id.LinearLayout1).getWidth()/2);
			animation.setDuration(1000);
		} else if(forPlayer == BOTTO) {
			Animation animation = new TranslateAnimation(0, 0, -findViewById(R.id.LinearLayout1).getWidth(), -findViewById(R.id.LinearLayout1).getWidth()/2);
			animation.setDuration(1000);
		}
	}

	/**
	 * One face image per card, in hand order, each sized by adaptMImageViewSize.
	 */
	private List<MImageView> getDrawables(List<Card> cards) {
		List<MImageView> list = new ArrayList<MImageView>();
		final CardsViewMgr mgr = new CardsViewMgr(this);

		for (Card card : cards) {
			MImageView image = mgr.getDrawableForCard(card);
			adaptMImageViewSize(image);
			list.add(image);
		}
		return list;
	}

	private List<MImageView> getDrawablesBack(int size) {
		List<MImageView> list = new ArrayList<MImageView>();
		final CardsViewMgr mgr = new CardsViewMgr(this); 

		for (int i=0; i<size; i++) {
			MImageView image = mgr.getDrawableForCardBack();
			adaptMImageViewSize(image);
			list.add(image);
		}
		return list;
	}

	private void playSound(int sound) {
		// Plays with no delay.
		playSound(sound, 0);
	}
	
	/**
	 * Each call gets its own Timer, and the MediaPlayer is created on that timer's thread. With
	 * delay 0, it runs as soon as the timer starts. The timer ends after its one run, and the
	 * player is released once the sound has played.
	 */
	private void playSound(final int sound, int delay) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				timer.cancel();
				final MediaPlayer mp = MediaPlayer.create(GameMaklaOnlineActivity.this, sound);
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
	
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(this, R.style.NewDialog);
		dialog.setTitle(null);
		
        dialog.setCancelable(false);
		dialog.setContentView(R.layout.alert_dialog_view);
        
		
		TextView message = (TextView) dialog.findViewById(R.id.alert_message);
		message.setText(getString(R.string.exit_game_message));
		
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/bubblegum_sans.ttf");
		message.setTypeface(tf);
		
		Button ok = (Button) dialog.findViewById(R.id.alert_ok);
		
		Button cancel = (Button) dialog.findViewById(R.id.alert_cancel);
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				
				// With a session, the game is marked RESIGNED_ARENA for the other device, and
				// endActivity is set first so this device's listener ignores that write. With no
				// session the user is still queued, so its WAITING_LIST entry is removed.
				if(MY_SESSION != null && !MY_SESSION.equals("")) {
					endActivity = true;
					fireGame.child("games").child(MY_SESSION).child("status").setValue("RESIGNED_ARENA");
					Utils.pushQuitTypeEvent(GameMaklaOnlineActivity.this, "PLAYING", 0);
				} else {
					fireGame.child("WAITING_LIST").child(MY_ID).removeValue();
					Utils.pushQuitTypeEvent(GameMaklaOnlineActivity.this, "WAITING", 0);
				}
				// Leaves through the overridden finish(), which starts the launch activity.
				finish();
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.show();
		
	}
}
