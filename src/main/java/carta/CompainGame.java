/*
 * Keeps one shared campaign record, created on first getInstance call: a round counter and four
 * score counters indexed 0 to 3, each raised by one per call and zeroed together by resetCompain.
 */
package carta;

public class CompainGame {
    
    private static CompainGame instance;

    private int round;
    
    private int[] scores = new int[4];

    public static CompainGame getInstance() {
       
        if (instance == null) {
            instance = new CompainGame();
        }
        return instance;
    }
    
    private CompainGame(){}
    
    public int getScore(int player) {
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return scores[player];
    }
    
    public void updateScore(int player) {
        scores[player] += 1; 
    }
    
    public int getRound() {
        return round;
    }
    
    public void updateRound() {
        round += 1; 
    }
    
    public void resetCompain() {
        round = 0;
        scores = new int[4];
    }
}
