package com.lanrilin.carta.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView that keeps the name of the card it shows.
 */
public class MImageView extends ImageView {

	private String card;

	public MImageView(Context context) {
		super(context);
	}

	public void setCard(String card) {
		this.card = card;
	}
}
