package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK's InterstitialAd: there is no ad server here, so no ad ever loads,
 * isLoaded stays false and the listener is never told of a load.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "no ad server: nothing loads");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
