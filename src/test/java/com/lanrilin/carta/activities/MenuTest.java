/*
 * Robolectric tests of the main menu and the screens it opens, against the Firebase data at
 * Params.GAME_LOCATION, which is cleared before each test. launch() stores the "FIRST" preference
 * as false before creation unless a first launch is wanted, so the how-to screen does not open on
 * its own. signedIn() fills in and confirms the name dialog the menu shows. Screens started are
 * read from the shadow's queue of started intents, one per call.
 */
package com.lanrilin.carta.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.lanrilin.carta.makla.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import managers.ScoreManager;

/**
 * The menu and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void clearBackend() {
		Backend.at("").removeValue();
	}

	/** The menu as the launcher starts it; unless firstLaunch, the how-to has been seen before. */
	private static ActivityController<MainMenuActivity> launch(boolean firstLaunch) {
		// buildActivity only constructs the activity, so preferences written through get() are in
		// place before create runs.
		ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class);
		if (!firstLaunch) {
			// commit writes synchronously, so the flag is stored before setup starts the menu.
			controller.get().getPreferences(Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
		}
		return controller;
	}

	private static MainMenuActivity menu(boolean firstLaunch) {
		return launch(firstLaunch).setup().get();
	}

	/** Signs in, then types name into the name dialog and presses OK. */
	private static MainMenuActivity signedIn(String name) {
		MainMenuActivity menu = menu(false);
		// Idling lets the work posted during setup run. After that, the latest dialog is the name
		// dialog.
		Backend.idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.usernameTxt)).setText(name);
		dialog.findViewById(R.id.alert_ok).performClick();
		return menu;
	}

	private static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		// Each call takes one intent off the queue and gives null when none is left.
		return next == null ? null : next.getComponent().getShortClassName();
	}

	@Test
	public void menuShowsItsButtonsAndEachOpensItsScreen() {
		// Only create runs here. Before sign-in, play online is disabled and greyed.
		MainMenuActivity menu = launch(false).create().get();
		assertEquals("Makla", ((TextView) menu.findViewById(R.id.title)).getText().toString());
		assertFalse(menu.playOnlineBtn.isEnabled());
		assertEquals(Color.GRAY, menu.playOnlineBtn.getCurrentTextColor());

		// Each click queues one intent and started() takes it off, so each assertion sees only the
		// screen from the click just made.
		menu.playBtn.performClick();
		assertEquals(GameMaklaActivity.class.getName(), started(menu));
		menu.bestBtn.performClick();
		assertEquals(BestRecordsActivity.class.getName(), started(menu));
		menu.settingBtn.performClick();
		assertEquals(SettingActivity.class.getName(), started(menu));
		menu.moreBtn.performClick();
		assertEquals(MoreActivity.class.getName(), started(menu));
	}

	@Test
	public void howToOpensByItselfOnTheFirstLaunchOnly() throws InterruptedException {
		// Both menus are built as first launches, but only the first opens the how-to after its
		// delay. The first launch stores the flag, and the second menu, built on the same
		// preferences, reads it.
		MainMenuActivity first = menu(true);
		MainMenuActivity later = menu(true);
		Thread.sleep(2500);
		assertEquals(SettingActivity.class.getName(), started(first));
		assertNull(started(later));
	}

	@Test
	public void signInEnablesPlayOnlineAndTheNameIsStored() {
		// After sign-in, play online is enabled in gold and the typed name is kept.
		MainMenuActivity menu = signedIn("Amina");
		assertTrue(menu.playOnlineBtn.isEnabled());
		assertEquals(menu.getResources().getColor(R.color.gold), menu.playOnlineBtn.getCurrentTextColor());
		assertEquals("Amina", menu.getMyName());
		Backend.idle();
		// The user record holds the name, an empty session and a score of 0.
		DataSnapshot user = Backend.read("users/" + menu.userID);
		assertEquals("Amina", user.child("name").getValue(String.class));
		assertEquals("", user.child("session").getValue(String.class));
		assertEquals(Long.valueOf(0), user.child("score").getValue(Long.class));

		// Removing MY_USERNAME makes the next menu ask for a name again, while the user ID is
		// kept.
		menu.getPreferences(Context.MODE_PRIVATE).edit().remove("MY_USERNAME").commit();
		// A blank name becomes "Guest " followed by one to four digits. That name replaces the
		// stored one under the same user ID.
		MainMenuActivity guest = signedIn("  ");
		assertTrue(guest.getMyName().matches("Guest \\d{1,4}"));
		assertEquals(menu.userID, guest.userID);
		assertEquals(guest.getMyName(), Backend.read("users/" + menu.userID + "/name").getValue(String.class));

		// With a name stored, a new menu shows no dialog, so the latest dialog is still the
		// guest's.
		Dialog asked = ShadowDialog.getLatestDialog();
		menu(false);
		Backend.idle();
		assertTrue(asked == ShadowDialog.getLatestDialog());
	}

	@Test
	public void nextWalksTheFourHowToTextsThenCloses() {
		// Each press of Next shows the next of the four texts, and a fifth press finishes the
		// screen.
		SettingActivity howTo = Robolectric.buildActivity(SettingActivity.class).setup().get();
		int[] texts = {R.string.how_to_1, R.string.how_to_2, R.string.how_to_3, R.string.how_to_4};
		for (int text : texts) {
			howTo.nextBtn.performClick();
			assertEquals(howTo.getString(text), howTo.helpTxt.getText().toString());
			assertFalse(howTo.isFinishing());
		}
		howTo.nextBtn.performClick();
		assertTrue(howTo.isFinishing());
	}

	@Test
	public void playOnlineAsksForAGame() {
		MainMenuActivity menu = signedIn("Amina");
		ScoreManager.getInstance().setGlobalScore(menu, 12);
		Backend.at("users/" + menu.userID + "/session").setValue("old");
		// Play online starts the online screen, clears the user's session and writes a
		// WAITING_LIST entry keyed by the user ID, holding the ID, the name and the global score
		// of 12.
		menu.playOnlineBtn.performClick();
		assertEquals(GameMaklaOnlineActivity.class.getName(), started(menu));

		assertEquals("", Backend.read("users/" + menu.userID + "/session").getValue(String.class));
		DataSnapshot waiting = Backend.read("WAITING_LIST/" + menu.userID);
		assertEquals(menu.userID, waiting.child("user").getValue(String.class));
		assertEquals("Amina", waiting.child("name").getValue(String.class));
		assertEquals(Long.valueOf(12), waiting.child("score").getValue(Long.class));

		// The waiting list is emptied first. Replay on the online result screen, here for a 0 to 0
		// draw, must then put the user back on it.
		Backend.at("WAITING_LIST").removeValue();
		Intent draw = new Intent().putExtra("score1", "0").putExtra("score2", "0");
		Robolectric.buildActivity(WinLoseOnlineActivity.class, draw).setup().get().rejouerBtn.performClick();
		assertEquals("Amina", Backend.read("WAITING_LIST/" + menu.userID + "/name").getValue(String.class));
	}

	@Test
	public void bestRecordsShowsTheStoredScore() {
		MainMenuActivity menu = menu(false);
		ScoreManager.getInstance().setGlobalScore(menu, 321);
		menu.bestBtn.performClick();
		// The records screen is built from the intent the menu started, and its text ends with the
		// stored score.
		BestRecordsActivity best = Robolectric.buildActivity(BestRecordsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertTrue(best.globalScore.getText().toString().endsWith("321"));
	}

	@Test
	public void moreShowsTheOtherGames() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The layout root is child 0 of android.R.id.content, and every child of the root is a
		// TextView. Their texts are joined with newlines, so a title and its detail must be
		// adjacent.
		ViewGroup screen = (ViewGroup) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		String texts = "";
		for (int i = 0; i < screen.getChildCount(); i++) {
			texts += ((TextView) screen.getChildAt(i)).getText() + "\n";
		}
		assertTrue(texts.contains(more.getString(R.string.more_makla) + "\n" + more.getString(R.string.more_makla_detail)));
		assertTrue(texts.contains(more.getString(R.string.more_ser9a)));
	}
}
