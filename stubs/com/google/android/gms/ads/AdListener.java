package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener. No ad ever loads here, so onAdLoaded is never called.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
