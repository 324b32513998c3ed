/*
 * Plays a capture game on the shared TableManager in which a played card takes one or two field
 * cards whose numbers add up to 15 with its own. getCombinations lists each such set, and playCard
 * takes the one picked by choice into the player's won pile. Scoring gives an 'O' card its number,
 * with the 'O' 1 worth 10, and any other card 1.
 */
package carta;

import java.util.ArrayList;
import java.util.List;

public class Qinza15 extends Game {

	private List<Card> cardsInAction;
	
	public Qinza15(){
		
		cardsInAction = new ArrayList<Card>();
	}

	@Override
	public void startGame(){
		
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
	
	/**
	 * choice matters only when several combinations exist. The turn moves once, after the captures
	 * are recorded.
	 */
	public boolean playCard(int player,Card card, int choice){
		
		boolean result = false;
		
		if (table.canPlayCard(player, card)) {
			
			cardsInAction.clear();
			ArrayList<Card> won = getWonCards(card,choice);

			if(won.size()!=0){
		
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
	public void winBattleFieldInFavorOfPlayer(int player) {
		cardsInAction  = getBattleField();
		super.winBattleFieldInFavorOfPlayer(player);
	}
	
	@Override
	public int playRobot(int player){
		
		int rangMax = 0;
		ArrayList<ArrayList<Card>> cards;
		int[] scores = new int[table.getPlayerCardsInHand(player).size()];
		
		int max,count;
		
		for (int i = 0; i < table.getPlayerCardsInHand(player).size(); i++) {
			
			cards = getCombinations(table.getPlayerCardsInHand(player).get(i));
			max = 0;
			
			for(ArrayList<Card> c : cards ){
				
				count = getScoreFor(c);
				
				if(max < count){
					max = count;
				}
			}
			
			// Every capture set holds at least two cards worth 1 or more, so max stays 0 only when
			// nothing can be taken.
			if(max == 0){
				
				// A non-capturing card scores -2, plus one for a field card with its number, plus
				// one for a suit other than 'O', plus one for a number of 1, 2, 6 or 7. Example: a
				// 'J' 7 with no 7 on the field scores 0. Any capture scores higher.
				scores[i] = -2;
				
				Card card = table.getPlayerCardsInHand(player).get(i);
				
				if(cardInbattleField(card)){
					scores[i] = scores[i]+1;
				}
				
				if(card.type != 'O'){
					scores[i] = scores[i]+1;
				}
				
				if(card.number == 1 || card.number == 2 || card.number == 6 || card.number == 7 ){
					scores[i] = scores[i]+1;
				}
			}
			else{
				scores[i] =  max;	
			}	
		}
		
		max = scores[0];
		
		// The highest score wins, and ties keep the earliest index.
		for(int j=1;j<scores.length;j++){
			
			if(scores[j]>max){
				rangMax = j;
				max = scores[j];
			}
		}
		
		return rangMax;
	}
	
	private boolean cardInbattleField(Card card){
		
		// Matches by number only and ignores the suit.
		for(Card c : table.getBattleField()){
			if(c.number == card.number){
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 * @param card: Card
	 * @param choice: int
	 * @return ArrayList<Card> that contain all cards won by "card".
	 */
	public ArrayList<Card> getWonCards(Card card,int choice) {
		
		ArrayList<Card> cards = new ArrayList<Card>();
		
		ArrayList<ArrayList<Card>> wins = getCombinations(card);
		
		if(wins.size() !=0 ){

			if(wins.size() == 1){
				cards.addAll(wins.get(0));
			}
			else{
				// A choice outside the list throws IndexOutOfBoundsException.
				cards.addAll(wins.get(choice));
			}	
		}
		
		return cards;
	}
	
	public int getRobotChoice(int player,Card card) {
		ArrayList<ArrayList<Card>> combinaisons;
		int max = 0;
		int choice = 0;
		// Scans the whole hand and returns the position, within that card's own list, of the
		// highest-scoring combination. Returns 0 when none scores above 0.
		for (int i = 0; i < table.getPlayerCardsInHand(player).size(); i++) {
			combinaisons = getCombinations(table.getPlayerCardsInHand(player).get(i));
			int t = 0;
			for(ArrayList<Card> c : combinaisons ){
				int score = getScoreFor(c);
				
				if(max < score){
					max = score;
					choice = t;
				}
				t += 1;
			}
		}
		return choice;
	}
	
	public ArrayList<ArrayList<Card>> getCombinations(Card card) {
		int sum = card.number;
		
		ArrayList<ArrayList<Card>> wins = new ArrayList<ArrayList<Card>>();
		
		ArrayList<Card> battleField = table.getBattleField();
		
		// sum starts at the played number and is restored after each try. Example: playing 5 on a
		// field of 10, 3 and 7 finds 5+10 as a single and 5+3+7 as a pair.
		for (int i = 0; i < battleField.size(); i++) {  
		     
			ArrayList<Card> win = new ArrayList<Card>();
			
			sum += battleField.get(i).number;
			
			if(sum!=15){
				for (int j = i + 1; j < battleField.size(); j++) {
					
					sum += battleField.get(j).number;
					
					if (sum == 15) {
						
						win.add(battleField.get(i));
						win.add(battleField.get(j));
						
						if(!alreadyExist(win,wins)){
							wins.add(win);
						}
						
						// Returns sum to the played card plus field card i, so that later partners
						// of i are still tried.
						sum = card.number + battleField.get(i).number;
						win = new ArrayList<Card>();
					} else {
						sum -= battleField.get(j).number;
					}
				}
				
				sum -= battleField.get(i).number;
			}
			
			else{
				win.add(battleField.get(i));
				
				if(!alreadyExist(win,wins)){
					wins.add(win);
				}
				
				sum = card.number; 
			}

		}
		
		// The played card is appended last, so alreadyExist compares field cards only.
		for(ArrayList<Card> win : wins){
			
			win.add(card);
		}
		
		return wins;
	}
	
	private boolean alreadyExist(ArrayList<Card> win , ArrayList<ArrayList<Card>> wins){
		boolean listExist;
		boolean cardExist;
		for(ArrayList<Card> arrayList : wins){
			
			// Sets match when each number in the stored set appears in the new one. On a match the
			// higher-scoring set is kept, and true stops the caller from adding it.
			if(win.size()  == arrayList.size()){ 

				listExist = true;
				
				for(Card card : arrayList){
					
					cardExist = false;
					
					for(Card c : win){
						if(card.number == c.number ){
							
							cardExist = true;
							break;
						}
					}
					
					if(cardExist == false){
						listExist = false;
					}
				}
				
				if(listExist == true){

					if(getScoreFor(win) > getScoreFor(arrayList)){
						wins.remove(arrayList);
						wins.add(win);
					}
					return true;
				}
			}
		}
		return false;
	}
	
	@Override
	public int getScore(int player) {
		
		ArrayList<Card> cards = table.getCardsWon(player);
		int cpt = 0;
		
		for (Card card :cards) {
			// Example: 'O' 1, 'O' 7 and 'J' 12 score 10 + 7 + 1 = 18.
			cpt+=	card.type =='O'? (card.number==1? 10 : card.number ):1; 
		}
		return cpt;
	}
	
	public int getScoreFor(ArrayList<Card> cards) 
	{	
		int cpt = 0;
		for (Card card :cards) {
			cpt+=	card.type =='O'? (card.number==1? 10 : card.number):1; 
		}
		return cpt;
	}
	
	public List<Card> getCardsInAction() {
		return cardsInAction;
	}

	public void setCardsInAction(List<Card> cardsInAction) {
		this.cardsInAction = cardsInAction;
	}
}
