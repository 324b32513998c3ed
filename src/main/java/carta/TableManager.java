package carta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Seats are keyed from 1 in a TreeMap, which iterates in seat order; turn holds the seat whose
 * move it is.
 */
public class TableManager {

	public static TableManager instance;

    /**
     * All players in the game in one place and as a list of Player.
     */
    public int numberPlayer;
    public TreeMap<Integer ,Player> players = new TreeMap<Integer ,Player>(); 
    
    /**
     * All cards in battle field.
     */
    public ArrayList<Card> battleField = new ArrayList<Card>();  
    
    /**
     * Cards that remaining for distributed if there players who need cards.
     */
    public ArrayList<Card> cards = new ArrayList<Card>();
    
    /**
     * store the player who can play
     */
    public int turn;

    /**
     * Created on first call; every caller gets the same table.
     */
    public static TableManager getInstance() {
    	
    	if (instance == null) {
    		synchronized(TableManager.class) {
    			if (instance == null) {
    				instance = new TableManager();
    			}
    		}
    	}
        return instance;
    }
    
    /**
     * initialize table
     * set turn to the player 1
     * 
     * @param numberPlayer: int
     */
    public void initTable(int numberPlayer){

        // Replaces players, field and deck, so players must be added after this call.
        this.numberPlayer = numberPlayer;
        
        players = new TreeMap<Integer ,Player>();
        battleField = new ArrayList<Card>();
        cards = new ArrayList<Card>();
        // initCards appends to cards, which has just been emptied, so the deck holds exactly those
        // 40 cards.
        initCards();
        shuffleCards();
        
        turn = 1;
    }



	/**
	 * @return Total number player
	 */
	public int countPlayers(){
		
		return players.size();
	}
	
	/**
	 * @return Total number of active player
	 */
	public int countActivePlayers(){
		
		int cpt = 0;
		
		for(Player player : players.values()){
			if(!player.over){
				cpt+=1;
			}
		}
		return cpt;
	}
	
	/**
	 * @return Total number player over
	 */
	public int countOverPlayers(){
		
		int cpt = 0;
		
		for(Player player : players.values()){
			if(player.over == true){
				cpt+=1;
			}
		}
		return cpt;
	}
	
	/**
	 * Get the list of active players.
	 *  
	 * -We go through all the players and save their position if they are not yet over.<br>
	 * <br>
	 * -The index of the first player is 1.
	 * 
	 * @return List of active players.
	 */
	public ArrayList<Integer> getActivePlayers(){
		
		ArrayList<Integer> seats = new ArrayList<Integer>();
		
		// Seats come out in ascending order because players is a TreeMap.
		for(Map.Entry<Integer, Player> entry : players.entrySet()){
			
			if(entry.getValue().over==false){
				seats.add(entry.getKey());
			}
		}
		return seats;
	}
	
	/**
	 * Get the list of over players.
	 *  
	 * -We go through all the players and save their position if them were over.<br>
	 * <br>
	 * -The index of the first player is 1.
	 * 
	 * @return List of over players.
	 */
	public ArrayList<Integer> getOverPlayers(){
		
		ArrayList<Integer> seats = new ArrayList<Integer>();
		
		for(Map.Entry<Integer, Player> entry : players.entrySet()){
			if(entry.getValue().over==true){
				seats.add(entry.getKey());
			}
		}
		return seats;
	}
	
	/**
	 * Distribute cards between the player.<br>
	 * 
	 * -It goes back and checks one by one the player over.<br>
	 * -If he's not over, we give him "numberCards" cards. <br> 
	 * -Stopped if there is no card to give.
	 *
	 * @param numberCards : int number of cards given to each player.  
	 */
	public void distributeCards(int numberCards){

		for (Player player : players.values()) {
			
			if(!player.over){
				
				for(int i=0;i<numberCards;i++){
					
					// Dealing stops as soon as the deck is empty, so later seats can get fewer
					// cards than earlier ones.
					if(cards.isEmpty()){
						
						return;
					}
					else{
						player.cardsInHand.add(cards.remove(0));
					}
				}
			}
		}
	}
	
	/**
	 * Distribute all cards between the player.<br>
	 * 
	 * -If all player over before, we stop the method and return false.
	 *
	 * @return true if the cards have been distributed. else false
	 */
	public boolean distributeAllCards(){
		
		if(areAllPlayersOver()){
			return false;
		}
		
		// Deals one card per active player in seat order until the deck empties. The deck must
		// hold at least one card on entry, since remove(0) on an empty list throws.
		while(true){

			for (Player player : players.values()) {
				
				if(!player.over){
					player.cardsInHand.add(cards.remove(0));
					
					if(cards.isEmpty()){
						return true;
					}
				}
			}
		}
	}
	
	/**
	 * Distribute cards in table, this method add "num" cards in battle field.
	 *
	 * @param num : int
	 */
	public void putCardsInBattleField(int num){
		
		for(int i=0;i<num;i++){
			
			// Stops early if the deck runs out.
			if(cards.isEmpty()){
				return;
			}
			
			battleField.add(cards.remove(0));
		}
	}
	
	/**
	 * set player over to true
	 * 
	 * @param player: int
	 */
	public void setPlayerOver(int player){
		
		// Throws NullPointerException for an unknown seat.
		players.get(player).over = true;
	}

	/**
	 * This method check players if all of them are over
	 * 
	 * @return true if all player over else false.
	 */
	private boolean areAllPlayersOver(){
		
		boolean over = true;
		
		for (Player player : players.values()) {
			
			if(!player.over){
				over = false;
				break;
			}
		}
		return over;
	}

	/**
	 * this method distribute "numberCards" cards for plyer "p" if it's possible  for add card in hand.
	 * 
	 * @param player : int 
	 * @param numberCards : int
	 * @return true if player p is in game else false.
	 */
	public boolean givePlayerCards(int player, int numberCards){
		
		// Returns true for any existing seat, even when the deck ran out before numberCards were
		// given.
		if(players.containsKey(player)){
			
			for(int i=0;i<numberCards;i++){
				
				if(cards.isEmpty()){
					return true;
				}
				else{
					players.get(player).cardsInHand.add(cards.remove(0));
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * add one player in the list players of player in the game.
	 * 
	 * @param name: name of the player
	 * @return id of the player. -1 if that was not possible.
	 */
	public int addNewPlayer(String name){

		// Seats are numbered size + 1, so ids run from 1 to numberPlayer with no gaps; -1 once the
		// table is full.
		if(players.size()<numberPlayer){
			
			Player player = new Player(name);
			player.over = false;
			
			players.put(players.size()+1, player);
			return players.size();
		}
		return -1;
	}

	/**
	 * initialize the player 's card and create the new cards to be distributed.
	 */
	public void initCards(){

		for(Player player : players.values()){
			
			player.clearAllCards();
		}

		battleField.clear();
		
		// Builds 40 cards: numbers 1 to 7 and 10 to 12 in each of the four suits, with 8 jumping
		// to 10.
		for(int i = 1 ; i <= 12 ; i++ ){
			
			if(i == 8){   // create 4 card from 1 to 7 and from 10 to 12
				i = 10; 
			}
			
			cards.add(new Card(i, 'O'));
			cards.add(new Card(i, 'J'));
			cards.add(new Card(i, 'D'));
			cards.add(new Card(i, 'L'));
		}
	}

	/**
	 * 
	 * @param p : player 
	 * @return ArrayList<Card> of player indicated that represent cards in hand 
	 */
	public ArrayList<Card> getPlayerCardsInHand(int p){
		
		// Returns a shallow copy, or null for an unknown seat. Editing the list leaves the hand
		// unchanged, though the Card objects are shared.
		return players.containsKey(p) ? (ArrayList<Card>)players.get(p).cardsInHand.clone(): null;
	}
	
	/**
	 * 
	 * @return ArrayList<Card> of battle field 
	 */
	public ArrayList<Card> getBattleField(){
		
		return (ArrayList<Card>) battleField.clone();
		
	}

	/**
	 * This method check if this player can remove this card from battle field.<br>
	 * 
	 * If player is used and "cardRang" is within the interval of battle field.<br>
	 *  
	 * <br>
	 * we take this card from battle field and we give it to this player.<br>
	 * 
	 * @param player: int
	 * @param cardRang: int
	 * @return true if this card has been removed from battle field and has been won by player. else false.
	 */
	public boolean winCardFromBattleField(int player, int cardRang) {
		
		boolean result = false;
		
		// Unlike the Card overload, this one requires the player's turn.
		if(turn == player && (cardRang >= 0 && cardRang < battleField.size()) ){
			
			Card card = battleField.remove(cardRang);
			
			players.get(player).cardsWon.add(card);
			result = true;
		}
		
		return result;
	}
	
	/**
	 * @param player: int
	 * @param card : Card
	 * @return true if player can play card , else false
	 */
	public boolean canPlayCard(int player, Card card){
		
		if(turn != player || !this.isValidCard(card)){
			return false;
		}
		
		// Matches by number and suit, so an equal Card need not be the same instance.
		for (Card c : getPlayerCardsInHand(player)) {
			if(c.number == card.number && c.type == card.type ){
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * This method check if "card" is within the battle field.<br>
	 *  
	 * <br>
	 * we take this card from battle field and we give it to this player.<br>
	 * 
	 * @param player: int
	 * @param card : Card
	 * @return true if this card has been removed from battle field and has been won by player. else false.
	 */
	public boolean winCardFromBattleField(int player, Card card) {
		
		// Returning right after the remove keeps the loop from continuing over the modified list.
		// The turn is not checked, and the card passed in, not the field instance, goes to
		// cardsWon.
		for (Card c : battleField) {
			if(c.number == card.number && c.type == card.type ){
				
				battleField.remove(c);
				
				players.get(player).cardsWon.add(card);
				
				return true;
			}
		} 
		return false;	
	}
	
	/**
	 * This method check if this player can put down this card in battle field.<br>
	 * 
	 * If player is used and "cardRang" is within the interval of player's hand.<br>
	 *  
	 * <br>
	 * we take this card from player's hand and we put it in battle field .<br>
	 * 
	 * @param player: int
	 * @param cardRang: int
	 * @return true if this card has been put down in battle field. else false.
	 */
	public boolean putDownCardToBattleField(int player, int cardRang) {
		boolean result =false;
		
		if(turn == player){
			
			// An index outside the hand returns false without changing anything.
			if(cardRang >= 0 && cardRang < players.get(player).cardsInHand.size()){
				
				Card card = players.get(player).cardsInHand.remove(cardRang);
				
				battleField.add(card);
				
				updateToNextTurn();
				
				result = true;
			}
		}
		return result;
	}

	/**
	 * This method check if this player can put down this card in battle field.<br>
	 * 
	 * If player is used and "card" is in player's hand.<br>
	 *  
	 * <br>
	 * we take this card from player's hand and we put it in battle field .<br>
	 * 
	 * @param player: int
	 * @param card : Card
	 * @return true if this card has been put down in battle field. else false.
	 */
	public boolean putDownCardToBattleField(int player, Card card){
		
		if(turn != player || !this.isValidCard(card)){
			return false;
		}
		
		for (Card c : players.get(player).cardsInHand) {
			if(c.number == card.number && c.type == card.type ){

				// The hand's own instance is removed while the argument instance goes on the
				// field; the return stops iteration over the modified hand.
				players.get(player).cardsInHand.remove(c);
				battleField.add(card);
				updateToNextTurn();
				
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * This method check if this player can put down this card in battle field.<br>
	 * 
	 * If player is used and "cardRang" is within the interval of player's hand.<br>
	 *  
	 * <br>
	 * we take this card from player's hand and we put it in battle field .<br>
	 * And we update turn to next player if "updateToNextTurn" is true <br>
	 * 
	 * @param player: int
	 * @param cardRang: int
	 * @param updateToNextTurn bool
	 * @return true if this card has been put down in battle field. else false.
	 */
	public boolean putDownCardToBattleField(int player, int cardRang, boolean updateToNextTurn) {
		
		boolean result =false;
		
		if(turn == player){
			
			if(cardRang >= 0 && cardRang < players.get(player).cardsInHand.size()){
				
				Card card = players.get(player).cardsInHand.remove(cardRang);
				
				battleField.add(card);
				
				// With false the same player keeps the turn, so a capture can finish before the
				// caller advances it.
				if(updateToNextTurn){
					updateToNextTurn();
				}

				result = true;
			}
		}
		return result;
	}
	
	/**
	 * This method check if this player can put down this card in battle field.<br>
	 * 
	 * If player is used and "card" is in player's hand.<br>
	 *  
	 * <br>
	 * we take this card from player's hand and we put it in battle field .<br>
	 * And we update turn to next player if "updateToNextTurn" is true <br>
	 * 
	 * @param player: int
	 * @param card : Card
	 * @param updateToNextTurn bool
	 * @return true if this card has been put down in battle field. else false.
	 */
	public boolean putDownCardToBattleField(int player, Card card, boolean updateToNextTurn){
		
		if(turn != player || !this.isValidCard(card) ){
			return false;
		}
		
		for (Card c : players.get(player).cardsInHand) {
			if(c.number == card.number && c.type == card.type ){

				players.get(player).cardsInHand.remove(c);
				battleField.add(card);
				
				if(updateToNextTurn){
					updateToNextTurn();
				}
				return true;
			}
		} 
		return false;
	}
	
	/**
	 * 
	 * @param player
	 * @return the size of the won hand by a player
	 */
	public int countCardsWon(int player){

		return players.get(player).cardsWon.size();
	}

	/**
	 * 
	 * @param player
	 * @return ArrayList<Card>  of the won hand by a player
	 */
	public ArrayList<Card> getCardsWon(int player){

		return (ArrayList<Card>) players.get(player).cardsWon.clone();
	}


	/**
	 * @return number of cards not yet distributed
	 */
	public int countRestCards(){
		
		return cards.size();
	}

	/**
	 * Change the turn of play for the next player
	 */
	public void updateToNextTurn(){
		
		// Without this check the loop below would never end when every player is over; it also
		// covers an empty table.
		if(areAllPlayersOver()){
			
			return;
		}
		
		// Moves cyclically past players who are over. Example: with 3 seats and seat 1 over, turn
		// 3 goes to 2.
		do{
			turn +=1;

			if(turn == players.size()+1){
				turn = 1;
			}
		} 
		while(players.get(turn).over != false);
	}
	
	/**
	 * @param Card card
	 * @return true if card is valid we must add all validate to this method
	 */
	public boolean isValidCard(Card card){
		
		// Numbers 8 and 9 are rejected, and the suit must be one of the four used in initCards.
		return card != null &&
				(card.number >= 1 && card.number <= 13) && (card.number != 8 && card.number != 9 ) && 
				(card.type == 'O' || card.type == 'J' || card.type == 'D' || card.type == 'L');
	}
	
	/**
	 * Use cards to play with, in case of incomplete book
	 *
	 * @param cards the cards to play with
	 */
	public boolean usePartOfCards(ArrayList<Card> cards){

    	boolean result = false;

    	HashSet<String> deckKeys = new HashSet<String>();
    	
    	for(int i = 1 ; i <= 12 ; i++ ){
			
			if(i == 8){   // create 4 card from 1 to 7 and from 10 to 12
				i = 10; 
			}
			
			deckKeys.add(i+" "+'O');
			deckKeys.add(i+" "+'J');
			deckKeys.add(i+" "+'D');
			deckKeys.add(i+" "+'L');
		}
		
    	// Accepts at most 40 cards, each a distinct deck card. A card seen twice fails because its
    	// key is removed on first use.
    	if(cards.size() <= 40) {
	    	for (Card c : cards) {
	            if (deckKeys.contains(c.number+" "+c.type)) { 
	            	deckKeys.remove(c.number+" "+c.type);
	            } else {
	                // Rejection happens before the deck is touched, so on false the deck is
	                // unchanged.
	                return result;
	            }
	    	}
			// The accepted cards replace the deck in the given order, without shuffling.
			this.cards.clear();
			this.cards.addAll(cards);
            return true;
    	}
        
        
        return result;
    }
	
	/**
	 * Shuffle the cards by swapping 100 random pairs
	 */
	public void shuffleCards(){

        Random rnd = new Random();

        // Each pass swaps two random positions, possibly the same one. The deck must not be empty,
        // since nextInt(0) throws IllegalArgumentException.
        for (int k = 0; k < 100; k++) {
            int i = rnd.nextInt(this.cards.size());
            int j = rnd.nextInt(this.cards.size());
            Card tmp = this.cards.get(i);
            this.cards.set(i, this.cards.get(j));
            this.cards.set(j, tmp);
        }
    }

	/**
	 * This method shows the cards that are in battlefield only for test or bug console
	 */
	public void showBattleField() {
		System.out.print("|| ");
		for (Card card : battleField) {
			System.out.print(card + " ");
		}
		System.out.println("||");
	}
	
	private TableManager(){}
    
    public int getTurn(){ 
    	return turn;
    }

    /**
     * Throws NullPointerException when no player sits at the current turn.
     */
    public String getPlayersTurnName(){
    	return players.get(getTurn()).name;
    }
    
    /**
     * Index 0 is seat 1, since values iterate in key order.
     */
    public ArrayList<String> getPlayersNames(){
    	
    	ArrayList<String> names = new ArrayList<String>();
    	
    	for (Player player : players.values()) {	
    		names.add(player.name);
		}
    	
    	return names;
    }
    
    /**
     * Remove all cards won by the player
     * 
     * @param player
     */
    public void clearCardsWon(int player){
    	
    	players.get(player).cardsWon.clear();
    }
    
    /**
     * 
     * @param numberPlayer
     */
    public void initTableWithCards(int numberPlayer,ArrayList<Card> initCards){

        this.numberPlayer = numberPlayer;
        
        players = new TreeMap<Integer ,Player>();
        battleField = new ArrayList<Card>();
        cards = new ArrayList<Card>();
        
		for (Player player : players.values()) {
			player.clearAllCards();
		}

		battleField.clear();
		cards.clear(); 
		// The given cards become the deck as listed; no shuffle happens, so the deal follows the
		// list order.
		cards.addAll(initCards);
        
        turn = 1;
    }
}
