package com.lanrilin.carta.views;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.List;

/**
 * The card views of one hand: 0 the player's, at the bottom; 1 Botto's, at the top. animateZoom
 * enlarges them to mark the hand whose turn it is, animateZoomOut sets them back.
 */
public class CardsHand {

	private List<MImageView> cards;
	private int hand;

	public CardsHand(List<MImageView> cards, int hand) {
		this.cards = cards;
		this.hand = hand;
	}

	public void animateZoom() {
		zoom(1.0f, 1.2f);
	}

	public void animateZoomOut() {
		zoom(1.2f, 1.0f);
	}

	/**
	 * Scales every card from its edge away from the board, so that it grows towards the board:
	 * the bottom hand grows upwards, the top hand downwards.
	 */
	private void zoom(float from, float to) {
		float pivotY = hand == 0 ? 1.0f : 0.0f;
		for (MImageView card : cards) {
			ScaleAnimation zoom = new ScaleAnimation(from, to, from, to,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, pivotY);
			zoom.setDuration(300);
			zoom.setFillAfter(true);
			card.startAnimation(zoom);
		}
	}
}
