package carta;

import java.util.ArrayList;

/**
 * A seat at the table: the cards in hand, the cards won, and whether the player is over.
 */
public class Player {

	public String name;
	public boolean over;
	public ArrayList<Card> cardsInHand = new ArrayList<Card>();
	public ArrayList<Card> cardsWon = new ArrayList<Card>();

	public Player(String name) {
		this.name = name;
	}

	public void clearAllCards() {
		cardsInHand.clear();
		cardsWon.clear();
	}
}
