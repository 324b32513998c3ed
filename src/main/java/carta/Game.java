package carta;

import java.util.ArrayList;

/**
 * Player numbers are table seats starting at 1.
 */
public class Game {
	
	public TableManager table;
	public int cardsPerRound;
	public int lastWin;
	
	public Game(){
		
		// Every Game uses the same TableManager instance, so creating a table from any Game resets
		// the state every other Game sees.
		this.table = TableManager.getInstance();
		cardsPerRound = 4;
		lastWin = 0;
	}
	
	/**
	 * This methode change the last player win.
	 * 
	 * @param lastWin : int
	 */
	public void setLastWin(int lastWin) {
		this.lastWin = lastWin;
	}
	
	/**
	 * This method create table with spcific board and add players
	 * 
	 * @param players: ArrayList<String>
	 * @param cards : ArrayList<Card>
	 * @return true if all is valid else false
	 */
	public boolean createTableWithSpecificBoard(ArrayList<String> players,ArrayList<Card> cards){
		
		if(players.size()<2 || players.size()>4){
			System.out.println("Number players must be between 2 and 4 players ..");
			return false;
		}
		// The table is sized before players are added, since addNewPlayer refuses seats beyond
		// that size. The cards are dealt in the order given, without shuffling.
		table.initTableWithCards(players.size(),cards);
		for (String p : players) {
			table.addNewPlayer(p);
		}
		
		return true;
	}
	
	/**
	 * This method create table and add players
	 * 
	 * @param players: ArrayList<String>
	 * @return true if all is valid else false
	 */
	public boolean createTable(ArrayList<String> players){
		
		if(players.size()<2 || players.size()>4){
			System.out.println("Number players must be between 2 and 4 players ..");
			return false;
		}
		
		table.initTable(players.size());
		for (String p : players) {
			table.addNewPlayer(p);
		}
		return true;
	}
	
	/**
	 * Start the game by distributing all cards to the all players
	 */
	public void startGame(){
		
		// Deals the whole deck one card at a time in seat order; the deck must hold at least one
		// card.
		table.distributeAllCards();
		
	}
	
	/**
	 * 
	 * @return ArrayList contain of all active players.
	 */
	public ArrayList<Integer> getActivePlayers(){
		
		return table.getActivePlayers();
		
	}

	/**
	 * <br>
	 * If there are cards that have not yet been distribution.<br>
	 *  
	 * -This method distribute "cardsPerRound" cards to all active players.<br>
	 * <br>
	 * Else.<br>
	 * 
	 * -This method stop the game .<br>
	 * 
	 * @return true if there are cards that hasn't been yet distributed else false.
	 */
	public boolean nextRound(){
		// An empty deck ends the game; otherwise each active player gets up to cardsPerRound
		// cards, and fewer if the deck runs out mid-deal.
		if(table.countRestCards()==0){
			return false;
		}
		else{
			table.distributeCards(cardsPerRound);
			return true;
		}
	}

	/**
	 * @param player : int 
	 * @return ArrayList<Card> of player indicated that represent cards in hand 
	 */
	public ArrayList<Card> getPlayerCardsInHand(int player) {
		return table.getPlayerCardsInHand(player);
	}
	
	/**
	 * @param player : int 
	 * @return ArrayList<Card> of player indicated that represent cards won 
	 */
	public ArrayList<Card> getPlayerCardsWon(int player) {
		return table.getCardsWon(player);
	}
	
	/**
	 * Show cards in hand of player 
	 * 
	 * @param player : int
	 */
	public void showPlayerCardsInHand(int player) {
		for (Card c : table.getPlayerCardsInHand(player)) {
			System.out.print(c + " ");
		}
		System.out.println();
	}

	/**
	 * @return Total number player
	 */
	public int countPlayer() {
		return table.countPlayers();
	}

	/**
	 * @return Total number of active player
	 */
	public int countActivePlayer() {
		return table.countActivePlayers();
	}
	
	/**
	 * @return Total number player over
	 */
	public int countOverPlayer() {
		return table.countOverPlayers();
	}

	/**
	 * Get the player turn .
	 * 
	 * @return player turn
	 */
	public int getPlayerTurn() {
		return table.getTurn();
	}

	/**
	 * @return ArrayList<Card> represent cards in battle field
	 */
	public ArrayList<Card> getBattleField() {
		return table.getBattleField();
	}

	/**
	 * @return string represent player's name
	 */
	public String getPlayersTurnName() {
		return table.getPlayersTurnName();
	}

	/**
	 * @param player: int
	 * @return String represent player's name
	 */
	public String getPlayerName(int player) {
		// Names are listed from index 0 in seat order while seats start at 1, so seat 1 maps to
		// index 0.
		return table.getPlayersNames().get(player-1);
	}
	
	/**
	 * @param player: int
	 * @param card : Card
	 * @return true if player can play card , else false
	 */
	public boolean canPlayCard(int player,Card card){
		
		return table.canPlayCard(player, card);
	}
	
	/**
	 * 
	 * @param player : int
	 * @param card : Card
	 * @return true if this card has been played by the player. else false.
	 */
	public boolean playCard(int player,Card card){
		
		// The turn is checked here, and the put-down then advances it to the next active player.
		if (table.canPlayCard(player, card)){
			
			table.putDownCardToBattleField(player,card);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * @param card: Card
	 * @return ArrayList<Card> that contain all cards won by "card".
	 */
	public ArrayList<Card> getWonCards(Card card) {
		return new ArrayList<Card>();
	}

	/**
	 * @param player: int
	 * @return the integer that represent score of this player.
	 */
	public int getScore(int player) {
		return 0;
	}

	/**
	 * This method collect all cards in battleField and put them in wonCards for player "player".<br>
	 *
	 * The board is empty, and there is no any score computing.
	 * 
	 * @param player : int
	 */
	public void winBattleFieldInFavorOfPlayer(int player) {
		
		// getBattleField returns a copy, so removing cards from the table inside this loop does
		// not disturb the iteration.
		for (Card card : table.getBattleField()) {
			table.winCardFromBattleField(player, card);
		}
		
	}
	
	public int playRobot(int player) {
		return 0;
	}
	
}
