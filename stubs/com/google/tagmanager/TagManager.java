package com.google.tagmanager;

import android.content.Context;

/**
 * Stand-in for Google Tag Manager: no tag service can be had here; it holds the one DataLayer,
 * which logs what is pushed.
 */
public class TagManager {

	private static TagManager instance;
	private final DataLayer dataLayer = new DataLayer();

	public static synchronized TagManager getInstance(Context context) {
		if (instance == null) {
			instance = new TagManager();
		}
		return instance;
	}

	public DataLayer getDataLayer() {
		return dataLayer;
	}
}
