/*
 * Robolectric tests of the offline Makla screen, its result screen and the combination adapter.
 * Each MediaPlayer created is recorded in sounds through ShadowMediaPlayer's create listener, and
 * a media info provider gives every source a length, so sounds can be prepared and played to END.
 * Turn colours are checked by drawing the score boxes into bitmaps under native graphics. Botto's
 * answer and a whole game are waited out with real sleeps followed by idling the main looper, so
 * that the delays the activity schedules come due.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrilin.carta.makla.R;
import com.lanrilin.carta.views.CardsViewMgr;
import com.lanrilin.carta.views.ChoiceArrayAdapter;
import com.lanrilin.carta.views.MImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import carta.Card;
import carta.Qinza15;

/**
 * A game of Makla against Botto, its result and the combination choices.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMaklaTest {

	/**
	 * Every MediaPlayer created during a test, in creation order.
	 */
	private final List<MediaPlayer> sounds = new CopyOnWriteArrayList<MediaPlayer>();

	@Before
	public void knowTheSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
	}

	/**
	 * Child 0 of the board is the field row that BattleView adds first, so its child count is the
	 * number of field cards on screen.
	 */
	private static int fieldShown(GameMaklaActivity play) {
		return ((ViewGroup) play.board.getChildAt(0)).getChildCount();
	}

	/**
	 * The pixel colour a score box shows when its side has the turn, and when it does not.
	 */
	private static final int TURN = 0xFF2E7D32, NOT_TURN = 0xFF37474F;

	/** Lets the score boxes' colour transitions run through, then gives the colour of each. */
	private static int[] scoreColours(GameMaklaActivity play) {
		// Each box is drawn twice, with one second of looper time after each pass. Only the second
		// pass's colours are kept, so a colour transition started by the last move has finished.
		int[] shown = new int[2];
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < 2; i++) {
				TextView box = i == 0 ? play.score1 : play.scoreBotto;
				Bitmap drawn = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
				box.draw(new Canvas(drawn));
				shown[i] = drawn.getPixel(1, 1);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		return shown;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTappedCardIsPlayedAndBottoAnswers() throws InterruptedException {
		// setup() runs create, start and resume, so the first deal is on screen.
		GameMaklaActivity play = Robolectric.buildActivity(GameMaklaActivity.class).setup().get();
		int[] yourTurn = {TURN, NOT_TURN}, bottosTurn = {NOT_TURN, TURN};
		// Seat 1 starts, so the player's box shows TURN and Botto's NOT_TURN.
		assertArrayEquals(yourTurn, scoreColours(play));
		assertEquals(4, play.lhand1.getChildCount());
		assertEquals(4, play.lhandBotto.getChildCount());
		Card tapped = play.game.getPlayerCardsInHand(1).get(0);

		// Tapping the first card plays it onto the empty field: the hand loses one view, the board
		// shows one card and the turn passes to seat 2.
		play.lhand1.getChildAt(0).performClick();
		assertEquals(3, play.lhand1.getChildCount());
		assertEquals("[" + tapped + "]", play.game.getBattleField().toString());
		assertEquals(1, fieldShown(play));
		assertEquals(2, play.game.getPlayerTurn());
		// While Botto has the turn, the card has no click listener, so performClick returns false.
		assertFalse(play.lhand1.getChildAt(0).performClick());
		assertArrayEquals(bottosTurn, scoreColours(play));

		// One second in, Botto has not played yet. A second and a half later it has, its hand is
		// down to three and the turn is back with seat 1.
		Thread.sleep(1000);
		Backend.idle();
		assertEquals(4, play.lhandBotto.getChildCount());
		Thread.sleep(1500);
		Backend.idle();
		assertEquals(3, play.lhandBotto.getChildCount());
		assertEquals(1, play.game.getPlayerTurn());
		// Botto's card either stays on the field or takes the tapped card. Either way, field size
		// plus Botto's score is 2: for example, a capture leaves 0 on the field and scores 2.
		assertEquals(2, play.game.getBattleField().size() + play.game.getScore(2));
		assertEquals(play.game.getBattleField().size(), fieldShown(play));
		assertEquals("" + play.game.getScore(2), play.scoreBotto.getText().toString());
		assertArrayEquals(yourTurn, scoreColours(play));
		// The exchange created exactly two sounds, and each played through to END.
		assertEquals(2, sounds.size());
		for (MediaPlayer sound : sounds) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}
	}

	@Test
	public void aWholeGameEndsOnTheResultScreen() throws InterruptedException {
		GameMaklaActivity play = Robolectric.buildActivity(GameMaklaActivity.class).setup().get();
		Intent result;
		// Loop: tap the first card whenever the player has the turn and a card left, then let 100
		// ms of real time pass and idle the looper, until the activity starts another screen.
		while ((result = shadowOf(play).getNextStartedActivity()) == null) {
			if (play.game.getPlayerTurn() == 1 && play.lhand1.getChildCount() > 0) {
				play.lhand1.getChildAt(0).performClick();
			}
			Thread.sleep(100);
			Backend.idle();
		}
		assertEquals(WinLoseActivity.class.getName(), result.getComponent().getClassName());
		// The scores travel as string extras, "score1" for the player and "score2" for Botto.
		assertEquals("" + play.game.getScore(1), result.getStringExtra("score1"));
		assertEquals("" + play.game.getScore(2), result.getStringExtra("score2"));
		assertEquals(40, play.game.getScore(1) + play.game.getScore(2));
		assertTrue(play.game.getBattleField().isEmpty());
		// The round label ends at ROUND 5, after five rounds, and the activity finishes itself
		// once it has started the result screen.
		assertEquals("ROUND 5", ((TextView) play.findViewById(R.id.round)).getText().toString());
		assertTrue(play.isFinishing());
	}

	private static WinLoseActivity result(String score1, String score2) {
		// Builds the result screen from an intent carrying both scores as strings, as the game
		// screen sends them.
		Intent scores = new Intent().putExtra("score1", score1).putExtra("score2", score2);
		return Robolectric.buildActivity(WinLoseActivity.class, scores).setup().get();
	}

	@Test
	public void resultShowsWinLoseOrDrawAndItsButtonsWork() {
		// 25 to 15 is a win, and each score is shown with " pts" appended.
		WinLoseActivity win = result("25", "15");
		assertEquals("25 pts", win.playerScore.getText().toString());
		assertEquals("15 pts", win.bottoScore.getText().toString());
		assertEquals(win.getString(R.string.winlose_win_message), win.message.getText().toString());
		// The message colour differs for a win, a loss and a draw.
		assertEquals(0xFF228B22, win.message.getCurrentTextColor());

		WinLoseActivity lose = result("15", "25");
		assertEquals(lose.getString(R.string.winlose_lose_message), lose.message.getText().toString());
		assertEquals(0xFFFF0000, lose.message.getCurrentTextColor());

		WinLoseActivity draw = result("20", "20");
		assertEquals(draw.getString(R.string.winlose_draw_message), draw.message.getText().toString());
		assertEquals(0xFF87CEEB, draw.message.getCurrentTextColor());

		// Replay starts a new Makla game and closes the result screen. The menu button only closes
		// it and starts nothing.
		win.rejouerBtn.performClick();
		assertEquals(GameMaklaActivity.class.getName(), shadowOf(win).getNextStartedActivity().getComponent().getClassName());
		assertTrue(win.isFinishing());
		lose.menuBtn.performClick();
		assertTrue(lose.isFinishing());
		assertEquals(null, shadowOf(lose).getNextStartedActivity());
	}

	@Test
	public void theAdapterGivesOneRowOfCardImagesForEachChoice() {
		GameMaklaActivity play = Robolectric.buildActivity(GameMaklaActivity.class).setup().get();
		Qinza15 qinza = new Qinza15();
		ArrayList<String> players = new ArrayList<String>();
		players.add("You");
		players.add("Botto");
		qinza.createTable(players);
		// The field is set directly, with no deal, so getCombinations sees only these three cards.
		qinza.table.battleField.add(new Card(5, 'J'));
		qinza.table.battleField.add(new Card(7, 'D'));
		qinza.table.battleField.add(new Card(12, 'L'));

		CardsViewMgr images = new CardsViewMgr(play);
		ArrayList<ArrayList<MImageView>> choices = new ArrayList<ArrayList<MImageView>>();
		// For 3O the two combinations become two rows of card images, in combination order.
		for (ArrayList<Card> combination : qinza.getCombinations(new Card(3, 'O'))) {
			ArrayList<MImageView> row = new ArrayList<MImageView>();
			for (Card card : combination) {
				row.add(images.getDrawableForCard(card));
			}
			choices.add(row);
		}
		ChoiceArrayAdapter adapter = new ChoiceArrayAdapter(play, R.layout.choice_list_item, choices);
		assertEquals(2, adapter.getCount());
		for (int i = 0; i < choices.size(); i++) {
			// The first row is thrown away. The second call must still hold the same MImageView
			// objects, which works only if the adapter takes each view out of its earlier parent,
			// since addView throws for a view that already has one.
			adapter.getView(i, null, new ListView(play));
			ViewGroup row = (ViewGroup) adapter.getView(i, null, new ListView(play));
			assertEquals(choices.get(i).size(), row.getChildCount());
			assertSame(choices.get(i).get(0), row.getChildAt(0));
			assertNotNull(((ImageView) row.getChildAt(0)).getDrawable());
		}
	}
}
