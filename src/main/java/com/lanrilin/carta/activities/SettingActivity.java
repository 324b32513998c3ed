/*
 * How-to-play screen that steps through four help texts with a Next button and closes itself after
 * the last one, reporting its opening and closing to analytics under the name HowToPlay.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanrilin.carta.makla.R;

import parameters.Utils;

public class SettingActivity extends Activity{
	
	int slide; //Slide's number
	
	Button nextBtn; //Next button
	TextView helpTxt; //Help text of the current slide
	ImageView image;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);
		
		// Starts at 1, so the first Next tap shows how_to_1; anything helpTxt shows before that
		// comes from the layout.
		this.slide = 1;
		this.nextBtn = (Button) findViewById(R.id.nextBtn);
		this.nextBtn.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
				nextSlide();
	        }
	    });
		
		this.helpTxt = (TextView) findViewById(R.id.helpTxt);
		//Set text font
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");
		this.helpTxt.setTypeface(tf);
		this.image = (ImageView) findViewById(R.id.image);
		// GONE hides the image and frees its layout space; nothing on this screen shows it again.
		this.image.setVisibility(View.GONE);
	}
	
	@Override
	  public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop so analytics covers just the time the screen is
	    // visible.
	    EasyTracker.getInstance(this).activityStart(this);
	    Utils.pushOpenScreenEvent(this, "HowToPlay");
	  }

	  @Override
	  public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	    Utils.pushCloseScreenEvent(this, "HowToPlay");
	  }
	  
	/**
	 * Each tap shows the text for the current number and then advances it. Taps one to four show
	 * how_to_1 to how_to_4 and leave slide at 5, so the fifth tap falls to default and closes the
	 * screen.
	 */
	private void nextSlide(){
		switch (this.slide) {
		case 1:
			this.helpTxt.setText(this.getResources().getString(R.string.how_to_1));
			slide++;
			break;
		case 2:
			this.helpTxt.setText(this.getResources().getString(R.string.how_to_2));
			slide++;
			break;
		case 3:
			this.helpTxt.setText(this.getResources().getString(R.string.how_to_3));
			slide++;
			break;
		case  4:
			this.helpTxt.setText(this.getResources().getString(R.string.how_to_4));
			slide++;
			break;
		default:
			this.finish();
			break;
		}
	}
}
