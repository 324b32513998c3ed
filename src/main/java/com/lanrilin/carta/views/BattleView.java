package com.lanrilin.carta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The board: a row of the field cards and, when more than one card is in action (a capture or the
 * last sweep), a row of those cards moving off towards the side that won them.
 */
public class BattleView extends LinearLayout {

	public BattleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * @param direction 1 when the player at the bottom won the cards in action, 2 when the
	 *                  opponent at the top did
	 */
	public void addViews(List<MImageView> field, List<MImageView> inAction, int direction) {
		addView(row(field));
		if (inAction.size() > 1) {
			LinearLayout won = row(inAction);
			TranslateAnimation away = new TranslateAnimation(
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, direction == 2 ? -1 : 1);
			away.setStartOffset(500);
			away.setDuration(1000);
			away.setFillAfter(true);
			won.startAnimation(away);
			addView(won);
		}
	}

	private LinearLayout row(List<MImageView> cards) {
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER);
		for (MImageView card : cards) {
			row.addView(card);
		}
		return row;
	}
}
