package carta;

/**
 * A card of the 40-card deck: a number (1 to 7, 10 to 12) and a suit among 'O', 'J', 'D' and 'L'.
 */
public class Card {

	public int number;
	public char type;

	public Card(int number, char type) {
		this.number = number;
		this.type = type;
	}

	/**
	 * Distinct for every number and suit, e.g. "5O"; CardsViewMgr keys its images on it.
	 */
	@Override
	public String toString() {
		return number + "" + type;
	}
}
