/*
 * Robolectric tests of online Makla, with a GameServer working against Params.GAME_LOCATION.
 * Before each test the data is wiped, this device's user ID is written to MAKLA_GAME_PREFERENCES
 * and the server starts. After each test the server stops and the open screen is torn down.
 * online() puts entries on WAITING_LIST, opens the online screen and reads back the session stored
 * for this user. otherPlays() then pushes the other side's moves under games/<session>/moves, and
 * the screen plays them as they arrive.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.lanrilin.carta.makla.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import carta.Card;
import gameserver.GameServer;
import managers.ScoreManager;
import parameters.Params;

/**
 * Makla online: the match, resigning or leaving and the online result. This device
 * plays as "zed"; the test plays the other player, "amy", through the backend. In key order amy
 * comes first, so this device takes the second seat.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	/**
	 * This device sits in seat 2 and the other side in seat 1, so the other side moves first.
	 */
	private static final int ME = 2, OTHER = 1;

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own server.
	 */
	private final GameServer server = new GameServer(Params.GAME_LOCATION);
	private ActivityController<GameMaklaOnlineActivity> controller;
	private String session;
	private final List<MediaPlayer> sounds = new CopyOnWriteArrayList<MediaPlayer>();

	@Before
	public void startTheServer() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		Backend.at("").removeValue();
		RuntimeEnvironment.getApplication().getSharedPreferences("MAKLA_GAME_PREFERENCES", Context.MODE_PRIVATE)
				.edit().putString("MY_USER_ID", "zed").commit();
		server.start();
	}

	@After
	public void stop() {
		server.stop();
		if (controller != null) {
			// Tears down the screen from the last online() call. A test that destroys one screen
			// itself assigns a new controller with the next online() call.
			controller.pause().stop().destroy();
		}
	}

	private static void waitFor(String id, String name) {
		Map<String, Object> entry = new HashMap<String, Object>();
		entry.put("user", id);
		entry.put("name", name);
		// Each waiting entry holds the user ID, a display name and a score of 7, which the match
		// screen shows.
		entry.put("score", 7);
		Backend.at("WAITING_LIST/" + id).setValue(entry);
	}

	/** The online screen opened while zed waits, with amy waiting too when paired. */
	private GameMaklaOnlineActivity online(boolean paired) {
		waitFor("zed", "Zed");
		if (paired) {
			waitFor("amy", "Amy");
		}
		controller = Robolectric.buildActivity(GameMaklaOnlineActivity.class).setup();
		// Idling runs the pairing done through the backend before the session is read.
		Backend.idle();
		// The session is null when no match was made, as when only this device is waiting.
		session = Backend.read("users/zed/session").getValue(String.class);
		return controller.get();
	}

	/** amy's move, as her device pushes it. */
	private void otherPlays(Card card) {
		Map<String, Object> move = new HashMap<String, Object>();
		// The Card object is stored by its public fields, number and type, the same shape in which
		// the app's own moves are read back below.
		move.put("card", card);
		move.put("player", OTHER);
		// push() adds the move under a new generated key, and such keys sort in the order they
		// were pushed.
		Backend.at("games/" + session + "/moves").push().setValue(move);
		Backend.idle();
	}

	private static Intent opened(GameMaklaOnlineActivity online, Class<?> screen) {
		// Started intents for other screens are dropped until the wanted one is found. The method
		// returns null once none are left.
		Intent next;
		while ((next = shadowOf(online).getNextStartedActivity()) != null) {
			if (next.getComponent().getClassName().equals(screen.getName())) {
				return next;
			}
		}
		return null;
	}

	@Test
	public void aMatchLoadsItsSeatsAndPlaysBothSidesToTheResult() throws InterruptedException {
		GameMaklaOnlineActivity online = online(true);
		// Pairing removed both entries, so the waiting list is empty.
		assertNull(Backend.read("WAITING_LIST").getValue(Object.class));
		assertEquals(View.GONE, online.waitingLayout.getVisibility());
		assertEquals("Zed", online.playerName.getText().toString());
		assertEquals("Amy", online.bottoName.getText().toString());
		assertEquals("7", online.playerScore.getText().toString());

		List<Card> deck = new ArrayList<Card>();
		// The session's deck is read back as number and suit. Indices 4 to 7, the second block of
		// four, must be this device's hand.
		for (DataSnapshot card : Backend.read("games/" + session + "/cards").getChildren()) {
			deck.add(new Card(card.child("number").getValue(Long.class).intValue(), card.child("type").getValue(String.class).charAt(0)));
		}
		assertEquals(40, deck.size());
		assertEquals(deck.subList(4, 8).toString(), online.game.getPlayerCardsInHand(ME).toString());
		assertEquals(OTHER, online.game.getPlayerTurn());
		// Seat 1 moves first, so a tap here is not handled.
		assertFalse(online.lhand1.getChildAt(0).performClick());

		// deck.get(0) is in the other side's hand, which holds indices 0 to 3. After it is played,
		// that hand shows three cards and the turn is this device's.
		otherPlays(deck.get(0));
		assertEquals(3, online.lhandBotto.getChildCount());
		assertEquals(ME, online.game.getPlayerTurn());
		Card mine = online.game.getPlayerCardsInHand(ME).get(0);
		online.lhand1.getChildAt(0).performClick();
		// The last child in key order is the newest push, which is the move just tapped.
		DataSnapshot move = null;
		for (DataSnapshot pushed : Backend.read("games/" + session + "/moves").getChildren()) {
			move = pushed;
		}
		assertEquals(Long.valueOf(ME), move.child("player").getValue(Long.class));
		assertEquals(Long.valueOf(mine.number), move.child("card/number").getValue(Long.class));
		assertEquals("" + mine.type, move.child("card/type").getValue(String.class));
		assertEquals(OTHER, online.game.getPlayerTurn());

		Intent result;
		// Loop until the result screen starts: tap when this device has the turn, push the other
		// side's first card when it has the turn, otherwise wait 100 ms. Idle after every step.
		while ((result = opened(online, WinLoseOnlineActivity.class)) == null) {
			if (online.game.getPlayerTurn() == ME && online.lhand1.getChildCount() > 0) {
				online.lhand1.getChildAt(0).performClick();
			} else if (online.game.getPlayerTurn() == OTHER && !online.game.getPlayerCardsInHand(OTHER).isEmpty()) {
				otherPlays(online.game.getPlayerCardsInHand(OTHER).get(0));
			} else {
				Thread.sleep(100);
			}
			Backend.idle();
		}
		// score1 is this device's own score and score2 the other side's, although this device sits
		// in seat 2. The names go as YOU and BOTTO.
		assertEquals("" + online.game.getScore(ME), result.getStringExtra("score1"));
		assertEquals("" + online.game.getScore(OTHER), result.getStringExtra("score2"));
		assertEquals(40, online.game.getScore(ME) + online.game.getScore(OTHER));
		assertEquals("Zed", result.getStringExtra("YOU"));
		assertEquals("Amy", result.getStringExtra("BOTTO"));

		// The sleep and one second of looper time let the sounds finish. Then every sound must be
		// at END, and no thread may have a "Timer-" name, the name java.util.Timer gives its
		// threads.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		for (MediaPlayer sound : sounds) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		}
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			assertFalse(thread.getName(), thread.getName().startsWith("Timer-"));
		}
	}

	private static void confirmBack(GameMaklaOnlineActivity online) {
		online.onBackPressed();
		// Back shows a confirmation dialog, and its OK carries out the leave.
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_ok).performClick();
		Backend.idle();
	}

	@Test
	public void backResignsAMatchOrLeavesTheWaitingList() {
		GameMaklaOnlineActivity waiting = online(false);
		// With only this device waiting there is no match, so no session.
		assertNull(session);
		confirmBack(waiting);
		assertFalse(Backend.read("WAITING_LIST/zed").exists());
		// This screen is destroyed here, so the next online() call builds a new one in its
		// controller.
		controller.pause().stop().destroy();

		GameMaklaOnlineActivity online = online(true);
		confirmBack(online);
		// In a match, confirming back sets the game status to resigned, closes the dialog and
		// returns to the main menu.
		assertEquals(Params.ARENA_STATUS_RESIGNED, Backend.read("games/" + session + "/status").getValue(String.class));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(MainMenuActivity.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOthersResignationEndsTheMatchWithTheFieldLeft() {
		GameMaklaOnlineActivity online = online(true);
		// The screen is stopped while the other side plays one card and resigns, so both changes
		// are waiting when it comes back.
		controller.pause().stop();
		otherPlays(online.game.getPlayerCardsInHand(OTHER).get(0));
		Backend.at("games/" + session + "/status").setValue(Params.ARENA_STATUS_RESIGNED);
		controller.start().resume();
		Backend.idle();

		Dialog resigned = ShadowDialog.getLatestDialog();
		assertTrue(resigned.isShowing());
		assertEquals(online.getString(R.string.game_resigned_title), ((TextView) resigned.findViewById(R.id.alert_title)).getText().toString());
		// The single card the other side left on the field counts for this device, giving 1 to 0
		// on the result screen.
		resigned.findViewById(R.id.alert_ok).performClick();
		Intent result = opened(online, WinLoseOnlineActivity.class);
		assertEquals("1", result.getStringExtra("score1"));
		assertEquals("0", result.getStringExtra("score2"));
	}

	private static WinLoseOnlineActivity result(int score1, int score2) throws InterruptedException {
		Intent scores = new Intent().putExtra("score1", "" + score1).putExtra("score2", "" + score2)
				.putExtra("YOU", "Zed").putExtra("BOTTO", "Amy");
		WinLoseOnlineActivity result = Robolectric.buildActivity(WinLoseOnlineActivity.class, scores).setup().get();
		// The sleep and idle let the score update reach the stored score and the screen.
		Thread.sleep(600);
		Backend.idle();
		return result;
	}

	@Test
	public void theOnlineResultMovesTheGlobalScoreByTheRule() throws InterruptedException {
		// The three results run in order on one stored score. A 12 to 10 win takes it to 4, shown
		// as "+4".
		WinLoseOnlineActivity win = result(12, 10);
		assertEquals("Zed", win.playerName.getText().toString());
		assertEquals(4, ScoreManager.getInstance().getMyCurrentScore(win));
		assertEquals("4", win.globalScore.getText().toString());
		assertEquals("+4", win.updateScore.getText().toString());
		assertEquals(win.getResources().getColor(R.color.update_win_color), win.updateScore.getCurrentTextColor());

		// A 10 to 12 loss then takes 1, leaving 3.
		WinLoseOnlineActivity loss = result(10, 12);
		assertEquals("3", loss.globalScore.getText().toString());
		assertEquals("-1", loss.updateScore.getText().toString());
		assertEquals(loss.getResources().getColor(R.color.update_lose_color), loss.updateScore.getCurrentTextColor());

		// A 0 to 40 loss shows "-3" and leaves the score at 0.
		WinLoseOnlineActivity floor = result(0, 40);
		assertEquals(0, ScoreManager.getInstance().getMyCurrentScore(floor));
		assertEquals("0", floor.globalScore.getText().toString());
		assertEquals("-3", floor.updateScore.getText().toString());
	}
}
