package gameserver;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import parameters.Params;

/**
 * Stand-in for the game's server, which is not part of the app: once started against a backend
 * address, it pairs the players waiting in WAITING_LIST two by two, in key order. For each pair it
 * writes a new game under games (its players with name and score, a shuffled 40-card deck and the
 * status NEW_ARENA), sets both users' session to that game's key, and takes both off the list.
 */
public class GameServer implements ValueEventListener {

	private static final char[] SUITS = {'O', 'J', 'D', 'L'};

	private final Firebase backend;

	public GameServer(String location) {
		backend = new Firebase(location);
	}

	public void start() {
		backend.child(Params.WAITING_LIST_LOCATION).addValueEventListener(this);
	}

	public void stop() {
		backend.child(Params.WAITING_LIST_LOCATION).removeEventListener(this);
	}

	@Override
	public void onDataChange(DataSnapshot waiting) {
		Iterator<DataSnapshot> players = waiting.getChildren().iterator();
		while (players.hasNext()) {
			DataSnapshot first = players.next();
			if (players.hasNext()) {
				createGame(first, players.next());
			}
		}
	}

	@Override
	public void onCancelled(FirebaseError error) {
	}

	private void createGame(DataSnapshot... pair) {
		Map<String, Object> players = new HashMap<String, Object>();
		for (DataSnapshot waiting : pair) {
			Map<String, Object> player = new HashMap<String, Object>();
			player.put(Params.USER_NAME_LOCATION, waiting.child(Params.USER_NAME_LOCATION).getValue(String.class));
			player.put(Params.USER_SCORE_LOCATION, waiting.child(Params.USER_SCORE_LOCATION).getValue(Long.class));
			players.put(waiting.getKey(), player);
		}
		Map<String, Object> game = new HashMap<String, Object>();
		game.put(Params.ARENA_PLAYERS_LOCATION, players);
		game.put(Params.ARENA_CARDS_LOCATION, shuffledDeck());
		game.put(Params.ARENA_STATUS_LOCATION, Params.ARENA_STATUS_NEW);

		Firebase arena = backend.child(Params.ARENAS_LOCATION).push();
		arena.setValue(game);
		for (DataSnapshot waiting : pair) {
			backend.child(Params.USERS_LOCATION).child(waiting.getKey()).child(Params.USER_SESSION_LOCATION).setValue(arena.getKey());
			backend.child(Params.WAITING_LIST_LOCATION).child(waiting.getKey()).removeValue();
		}
	}

	/** Numbers 1 to 7 and 10 to 12 in each suit. */
	private static List<Map<String, Object>> shuffledDeck() {
		List<Map<String, Object>> deck = new ArrayList<Map<String, Object>>();
		for (int number = 1; number <= 12; number = number == 7 ? 10 : number + 1) {
			for (char suit : SUITS) {
				Map<String, Object> card = new HashMap<String, Object>();
				card.put(Params.CARD_NUMBER_LOCATION, number);
				card.put(Params.CARD_TYPE_LOCATION, suit);
				deck.add(card);
			}
		}
		Collections.shuffle(deck);
		return deck;
	}
}
