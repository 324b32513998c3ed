/*
 * Keeps one global score as an int under GLOBAL_SCORE in the private MAKLA_GAME_PREFERENCE
 * preferences, read and written through an Activity. updateScore reads the stored value, adds a
 * score derived from the points difference, floors the result at zero and saves it. The single
 * instance is made on the first getInstance call and holds no state itself.
 */
package managers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ScoreManager {

    private static ScoreManager instance = null;

    private ScoreManager(){}

  public static ScoreManager getInstance(){
      if (instance == null)
          instance = new ScoreManager();
      return instance;
  }

  public int getMyCurrentScore(Activity act){
      SharedPreferences sharedPref = act.getSharedPreferences("MAKLA_GAME_PREFERENCE", Context.MODE_PRIVATE);
      // Returns 0 when nothing has been saved yet.
      int score = sharedPref.getInt("GLOBAL_SCORE",0);
      return score;
  }

  // A win is multiplied by coef, a loss only by a quarter of it.
  private int getWinScoreFor(int bottomPoints,int topPoints,int coef){

        // With coef 2: 30 vs 20 gives 10 * 2 = 20; 20 vs 30 gives -10 * 0.5 = -5; 20 vs 27 gives
        // -3.5, which the int cast truncates to -3. A tie goes to the else branch and stays 0.
        int res =  bottomPoints - topPoints;
        if (res>0)
          res = res * coef;
        else
          res = (int)(res*(coef*1.0/4.0));

        return res;
  }


  private int getCoef(){
      return 2;
  }
public int updateScore(Activity act,int bottomPoints,int topPoints){

    int score = getMyCurrentScore(act);
    int winscore = getWinScoreFor(bottomPoints,topPoints,getCoef());
    score+=winscore;
    // A stored score never goes below zero, however large the loss.
    if (score<0)
        score = 0;
    setGlobalScore(act,score);
    return  score;
}

public void setGlobalScore(Activity act,int glscore){

    SharedPreferences sharedPref = act.getSharedPreferences("MAKLA_GAME_PREFERENCE", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putInt("GLOBAL_SCORE", glscore);
    // commit writes synchronously before returning; its success result is not checked.
    editor.commit();

}
}
