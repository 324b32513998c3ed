/*
 * Only inflates the more_game layout, which holds the whole screen.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.os.Bundle;

import com.lanrilin.carta.makla.R;

/**
 * More games: the more_game screen.
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_game);
	}
}
