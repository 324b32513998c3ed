/*
 * Plays a capture game on the shared TableManager in which a played card takes a run of field
 * cards with consecutive numbers starting at its own, where 10 follows 7. playCard asks
 * getWonCards for the run before the card reaches the field, moves the captures to the player's
 * won pile, and records them in cardsInAction. getScore counts won cards.
 */
package carta;

import java.util.ArrayList;
import java.util.List;

public class Makla extends Game {

	public List<Card> cardsInAction;
	
	public Makla(){
		cardsInAction = new ArrayList<Card>();
	}
	@Override
	public void startGame() {
		// Deals four cards to each active player. With three players, one more card goes face up
		// to the field. Other player counts deal nothing.
		int cptPlayers = table.countActivePlayers();
		switch (cptPlayers) {
		case 2:
			table.distributeCards(4);
			cardsPerRound = 4;
			break;
		case 3:
			table.distributeCards(4);
			cardsPerRound = 3;
			table.putCardsInBattleField(1);
			break;
		case 4:
			table.distributeCards(4);
			cardsPerRound = 3;
			break;

		default:
			break;
		}
	}

	
	@Override
	public boolean playCard(int player,Card card){
		
		boolean result = false;
		
		if (table.canPlayCard(player, card)) {
			
			cardsInAction.clear();
			ArrayList<Card> won = getWonCards(card);

			if(won.size()!=0){
		
				// The turn is held here and advanced once below, after the captures and lastWin
				// are recorded.
				table.putDownCardToBattleField(player, card,false);
				
				for (Card c : won) {
					table.winCardFromBattleField(player, c);
				}
				table.winCardFromBattleField(player, card);

				lastWin = player;
				table.updateToNextTurn();
				cardsInAction.addAll(won);
			}
			else { 
				table.putDownCardToBattleField(player, card);
				cardsInAction.add(card);
			}
			result = true;
		}
		
		return result;
	}

	@Override
	public ArrayList<Card> getWonCards(Card card) {
		
		ArrayList<Card> cards = new ArrayList<Card>();
		
		ArrayList<Card> battleField = table.getBattleField();
		
		int i = card.number;

		int tmp;
		
		// Works on a copy of the field, so a removal only stops a card from matching twice.
		// Example: playing 6 on a field of 6, 7, 10 and 3 takes 6, then 7, then 10, and stops
		// because there is no 11. The result is 6, 7, 10 and the played 6.
		do {
			tmp = i;
        	for (int k = 0; k < battleField.size(); k++) {
        		
                if (battleField.get(k).number == i) {
                	
                    i = tmp + 1;
                    
                    if(i == 8){   
                    	i = 10; 
                    }
                    
                    cards.add(battleField.remove(k));
                    break;
                }
            }
		} 
		while ((tmp != i) && (i != 13));
		if (cards.isEmpty()) {
			return cards;
		}else{
			cards.add(card);
			return cards;
		}
	}

	@Override
	public int playRobot(int player){
		
		int rangMax = 0;
		
		// Needs a non-empty hand, and ties keep the earliest index.
		int max = getWonCards(table.getPlayerCardsInHand(player).get(0)).size();
		int count;
		
		for(int i=1;i<table.getPlayerCardsInHand(player).size();i++){
			count = getWonCards(table.getPlayerCardsInHand(player).get(i)).size();
			
			if(max < count){
				
				rangMax = i;
				max = count;
			}
		}
		
		return rangMax;
		
	}
	
	@Override
	public void winBattleFieldInFavorOfPlayer(int player) {
		// The snapshot is taken before the parent call empties the field.
		cardsInAction  = getBattleField();
		super.winBattleFieldInFavorOfPlayer(player);
	}
	
	@Override
	public int getScore(int player) {
		
		return table.countCardsWon(player);
	}
	
	public List<Card> getCardsInAction() {
		return cardsInAction;
	}

	public void setCardsInAction(List<Card> cardsInAction) {
		this.cardsInAction = cardsInAction;
	}
}
