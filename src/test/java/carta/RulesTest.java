/*
 * Unit tests of the card game model, run without Android: Game's seats, dealing and turns,
 * TableManager's deck checks, Makla captures and robot choice, Qinza15 combinations and scores,
 * and the CompainGame tally. table() fixes the deck through createTableWithSpecificBoard, deals it
 * with startGame and only then adds the field cards, so those cards never pass through the deck or
 * a hand. Results are compared through the list's toString, which depends on Card.toString writing
 * the number and then the suit.
 */
package carta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules: the table's, Makla's, Qinza 15's and the campaign tally.
 */
public class RulesTest {

	/**
	 * Names are "P1" to "Pn" in seat order, so seat k is named "Pk", as
	 * tableTakesTwoToFourPlayersInSeatOrder checks.
	 */
	private static ArrayList<String> players(int count) {
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			names.add("P" + i);
		}
		return names;
	}

	private static ArrayList<Card> cards(String... names) {
		ArrayList<Card> cards = new ArrayList<Card>();
		for (String name : names) {
			// Everything before the last character is the number and the last character is the
			// suit: "12L" gives 12 and 'L', "5O" gives 5 and 'O'. A name with no digits makes
			// parseInt throw NumberFormatException.
			cards.add(new Card(Integer.parseInt(name.substring(0, name.length() - 1)), name.charAt(name.length() - 1)));
		}
		return cards;
	}

	private static String names(List<Card> cards) {
		// ArrayList.toString joins the cards' toString values, giving "[1O, 3O]", or "[]" for an
		// empty list.
		return cards.toString();
	}

	/** A table whose deck is the given cards, dealt by startGame; the field is set to field. */
	private static <G extends Game> G table(G game, int players, String[] deck, String... field) {
		// The assert stops the test at once if the table refuses the player count or the deck.
		assertTrue(game.createTableWithSpecificBoard(players(players), cards(deck)));
		game.startGame();
		game.table.battleField.addAll(cards(field));
		return game;
	}

	@Test
	public void tableTakesTwoToFourPlayersInSeatOrder() {
		Game game = new Game();
		// One and five players are refused. The loop then reuses the same Game for two, three and
		// four, so each createTable must set the count, the 40-card deck and the turn afresh.
		assertFalse(game.createTable(players(1)));
		assertFalse(game.createTable(players(5)));
		for (int count = 2; count <= 4; count++) {
			assertTrue(game.createTable(players(count)));
			assertEquals(count, game.countPlayer());
			assertEquals(40, game.table.countRestCards());
			assertEquals(1, game.getPlayerTurn());
			assertEquals("P" + count, game.getPlayerName(count));
		}
		// Once four seats are filled, a fifth gets -1.
		assertEquals(-1, game.table.addNewPlayer("fifth"));
	}

	@Test
	public void givenDeckIsDealtInItsOrder() {
		Game game = new Game();
		game.createTableWithSpecificBoard(players(2), cards("1O", "2O", "3O", "4O", "5O"));
		game.startGame();
		// Game deals one card to each seat in turn from the front of the given deck. With five
		// cards, seat 1 gets the 1st, 3rd and 5th and seat 2 the 2nd and 4th. The deal uses the
		// whole deck, so nextRound is false.
		assertEquals("[1O, 3O, 5O]", names(game.getPlayerCardsInHand(1)));
		assertEquals("[2O, 4O]", names(game.getPlayerCardsInHand(2)));
		assertFalse(game.nextRound());
	}

	@Test
	public void turnsSkipPlayersWhoAreOver() {
		Game game = new Game();
		game.createTableWithSpecificBoard(players(3), cards("1O", "2O", "3O", "4O", "5O", "6O"));
		// Seat 2 is marked over before the deal, so it gets no cards and the six cards alternate
		// between seats 1 and 3.
		game.table.setPlayerOver(2);
		game.startGame();
		assertEquals(Arrays.asList(1, 3), game.getActivePlayers());
		assertEquals("[1O, 3O, 5O]", names(game.getPlayerCardsInHand(1)));
		assertEquals("[]", names(game.getPlayerCardsInHand(2)));

		// Seat 3 cannot play before seat 1. After seat 1 plays, the turn skips seat 2 and goes to
		// 3, then back to 1.
		assertFalse(game.playCard(3, new Card(2, 'O')));
		assertTrue(game.playCard(1, new Card(1, 'O')));
		assertEquals(3, game.getPlayerTurn());
		assertTrue(game.playCard(3, new Card(2, 'O')));
		assertEquals(1, game.getPlayerTurn());
		assertEquals("[1O, 2O]", names(game.getBattleField()));
	}

	@Test
	public void cardsArePutDownAndWon() {
		Game game = new Game();
		game.createTableWithSpecificBoard(players(2), cards("1O", "2J", "3D", "4L"));
		game.startGame();
		// Seat 1 holds 1O and 3D, and 2J belongs to seat 2, so only 3D can be played.
		assertFalse(game.playCard(1, new Card(2, 'J')));
		assertTrue(game.playCard(1, new Card(3, 'D')));
		assertEquals("[1O]", names(game.getPlayerCardsInHand(1)));
		// Seat 2 puts down the card at index 0 of its hand, 2J, straight through the table. Index
		// 5 is past the end of seat 1's one-card hand, so that call is refused.
		assertTrue(game.table.putDownCardToBattleField(2, 0));
		assertFalse(game.table.putDownCardToBattleField(1, 5));

		// Winning the field moves all its cards, in field order, to seat 2's won pile and leaves
		// the field empty.
		game.winBattleFieldInFavorOfPlayer(2);
		assertEquals("[]", names(game.getBattleField()));
		assertEquals("[3D, 2J]", names(game.getPlayerCardsWon(2)));
	}

	@Test
	public void partOfTheDeckIsAcceptedOnlyWithDistinctDeckCards() {
		// getInstance may return a table that other tests also use, so initTable sets it up for
		// two players before the checks.
		TableManager table = TableManager.getInstance();
		table.initTable(2);
		assertTrue(table.usePartOfCards(cards("1O", "12L")));
		assertEquals(2, table.countRestCards());
		// A repeated card, or a number the deck lacks such as 8, is refused, and the two-card deck
		// accepted earlier stays.
		assertFalse(table.usePartOfCards(cards("5J", "5J")));
		assertFalse(table.usePartOfCards(cards("8O")));
		assertEquals(2, table.countRestCards());
	}

	@Test
	public void cardsEightAndNineAreRefused() {
		Game game = new Game();
		game.createTableWithSpecificBoard(players(2), cards("1O", "2O"));
		// players.get(1) is the seat that playCard(1, …) and getScore(1) use, as the Qinza score
		// test also shows. Putting 8O and 9J straight into that hand shows that the refusal comes
		// from the cards themselves.
		game.table.players.get(1).cardsInHand.add(new Card(8, 'O'));
		game.table.players.get(1).cardsInHand.add(new Card(9, 'J'));
		assertFalse(game.playCard(1, new Card(8, 'O')));
		assertFalse(game.playCard(1, new Card(9, 'J')));
		// isValidCard checks the suit as well: the suit 'X' is refused, while 10 of 'L' is a deck
		// card.
		assertFalse(game.table.isValidCard(new Card(3, 'X')));
		assertTrue(game.table.isValidCard(new Card(10, 'L')));
	}

	@Test
	public void maklaCapturesARunAndTheTurnPasses() {
		// The first four deck cards go to seat 1 and the next four to seat 2. Seat 1 plays 5O,
		// which takes 5D and the run 6O, 7J, 10L (the deck has no 8 or 9), leaving 2O. The score
		// of 5 is those four field cards plus 5O, and these five are the cards in action.
		Makla game = table(new Makla(), 2, new String[] {"5O", "3J", "1D", "4J", "11O", "12J", "2L", "4D"}, "5D", "6O", "7J", "10L", "2O");
		assertTrue(game.playCard(1, new Card(5, 'O')));
		assertEquals("[2O]", names(game.getBattleField()));
		assertEquals(5, game.getScore(1));
		assertEquals(1, game.lastWin);
		assertEquals(5, game.getCardsInAction().size());
		assertEquals(2, game.getPlayerTurn());

		// Seat 2's 4D matches nothing on a field of only 2O, so it is laid down. The cards in
		// action are just 4D, seat 2 scores nothing and the turn goes back to seat 1.
		assertTrue(game.playCard(2, new Card(4, 'D')));
		assertEquals("[2O, 4D]", names(game.getBattleField()));
		assertEquals("[4D]", names(game.getCardsInAction()));
		assertEquals(0, game.getScore(2));
		assertEquals(1, game.getPlayerTurn());
	}

	@Test
	public void bottoPlaysTheCardThatTakesMost() {
		// Botto at seat 2 gets the last four cards. playRobot returns an index into its hand, and
		// index 1 is 3J, the card that takes two field cards.
		Makla game = table(new Makla(), 2, new String[] {"1O", "2O", "5O", "6O", "1J", "3J", "4J", "12D"}, "3O", "4O", "11D", "12O");
		// Botto's hand: 1J takes nothing, 3J takes 3O and 4O, 4J takes 4O, 12D takes 12O
		assertEquals(1, game.playRobot(2));
	}

	@Test
	public void twoPlayersGetFourCardsARoundUntilTheDeckIsOut() {
		// No deck is given, so all 40 cards are used. In each round both seats get four cards and
		// play them out, with the robot choosing the move for both.
		Makla game = new Makla();
		game.createTable(players(2));
		game.startGame();
		int rounds = 0;
		do {
			rounds++;
			assertEquals(4, game.getPlayerCardsInHand(1).size());
			assertEquals(4, game.getPlayerCardsInHand(2).size());
			// The round is played until seat 2's hand is empty. Whoever has the turn plays the
			// card at the index playRobot picks for that seat.
			while (!game.getPlayerCardsInHand(2).isEmpty()) {
				int player = game.getPlayerTurn();
				assertTrue(game.playCard(player, game.getPlayerCardsInHand(player).get(game.playRobot(player))));
			}
		} while (game.nextRound());
		// The field left after the last round goes to the seat that captured last, so every card
		// counts towards a score.
		game.winBattleFieldInFavorOfPlayer(game.lastWin);
		// Five rounds of four cards to each of two seats use up all 40 cards, and the two scores
		// then add up to 40.
		assertEquals(5, rounds);
		assertEquals(40, game.getScore(1) + game.getScore(2));
	}

	@Test
	public void qinzaListsTheWaysToFifteenAndTakesTheChosenOne() {
		// Seat 1 holds 3O, 1J, 1O and 1D. On a field of 5J, 7D and 12L, 3O reaches fifteen as
		// 5+7+3 and as 12+3, so there are two combinations, each ending with the played card. 1O
		// reaches none.
		Qinza15 game = table(new Qinza15(), 2, new String[] {"3O", "1J", "1O", "1D", "7O", "2J", "2D", "2L"}, "5J", "7D", "12L");
		assertEquals("[[5J, 7D, 3O], [12L, 3O]]", game.getCombinations(new Card(3, 'O')).toString());
		assertEquals("[]", game.getCombinations(new Card(1, 'O')).toString());

		// The last argument picks combination index 1, 12L with 3O. Those two cards go to seat 1's
		// won pile, 5J and 7D stay on the field, and the turn passes to seat 2.
		assertTrue(game.playCard(1, new Card(3, 'O'), 1));
		assertEquals("[5J, 7D]", names(game.getBattleField()));
		assertEquals("[12L, 3O]", names(game.getPlayerCardsWon(1)));
		assertEquals(2, game.getPlayerTurn());
	}

	@Test
	public void qinzaScoresCountGoldByNumberAndOneAsTen() {
		// No field is given. Seat 1's won pile is filled directly below.
		Qinza15 game = table(new Qinza15(), 2, new String[] {"1J", "2J", "3J", "4J", "5J", "6J", "7J", "10J"});
		game.table.players.get(1).cardsWon.addAll(cards("1O", "7O", "3J"));
		// Gold ('O') cards count their number, with 1 counted as ten, and the 3J counts one: 10 +
		// 7 + 1 = 18.
		assertEquals(18, game.getScore(1));
		assertEquals(0, game.getScore(2));
	}

	@Test
	public void qinzaRobotPlaysItsBestCombination() {
		Qinza15 game = table(new Qinza15(), 2, new String[] {"1J", "1L", "2D", "2L", "2J", "4D", "5O", "3J"}, "11J", "10O", "1O");
		// Botto: 2J takes nothing, 4D takes 11J (2 points) or 10O and 1O (21 points), 5O takes 10O
		// (15 points), 3J takes 11J and 1O (12 points)
		assertEquals(1, game.playRobot(2));
		// Index 1 of Botto's hand is 4D. Its choice is combination 1, 10O and 1O, worth 10 + 10 +
		// 1 for 4D = 21.
		Card card = game.getPlayerCardsInHand(2).get(1);
		assertEquals(1, game.getRobotChoice(2, card));
		// The turn is set straight to seat 2, so Botto can play without seat 1 moving first.
		game.table.turn = 2;
		assertTrue(game.playCard(2, card, game.getRobotChoice(2, card)));
		assertEquals(21, game.getScore(2));
	}

	@Test
	public void campaignTalliesRoundsAndScoresUntilReset() {
		// The tally may be shared with other tests, so it is reset before the checks. updateRound
		// adds one round, and each updateScore(k) adds one to the count kept for k.
		CompainGame campaign = CompainGame.getInstance();
		campaign.resetCompain();
		campaign.updateRound();
		campaign.updateScore(0);
		campaign.updateScore(3);
		campaign.updateScore(3);
		assertEquals(1, campaign.getRound());
		assertEquals(1, campaign.getScore(0));
		assertEquals(2, campaign.getScore(3));
		// A reset clears both the round and the counts for every key.
		campaign.resetCompain();
		assertEquals(0, campaign.getRound());
		assertEquals(0, campaign.getScore(3));
	}
}
