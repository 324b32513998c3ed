/*
 * Shows the stored global score in one centred TextView built in code, with no layout file: the
 * globalScore label, a line break, then the score ScoreManager gives for this context.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.lanrilin.carta.makla.R;

import managers.ScoreManager;

/**
 * Best records: the global score that ScoreManager stores.
 */
public class BestRecordsActivity extends Activity {

	TextView globalScore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		globalScore = new TextView(this);
		globalScore.setGravity(Gravity.CENTER);
		globalScore.setTextSize(30);
		globalScore.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bubblegum_sans.ttf"));
		// The score is read once, when the screen is created, so it does not change while the
		// screen stays open.
		globalScore.setText(getString(R.string.globalScore) + "\n" + ScoreManager.getInstance().getMyCurrentScore(this));
		setContentView(globalScore);
	}
}
