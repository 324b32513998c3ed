package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' MapBuilder: builds the parameters of an event for EasyTracker.
 */
public class MapBuilder {

	private final Map<String, String> params = new HashMap<String, String>();

	/**
	 * Plain keys and no hit type here, unlike the library's "&ec"-style event fields.
	 */
	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		MapBuilder builder = new MapBuilder();
		builder.params.put("category", category);
		builder.params.put("action", action);
		builder.params.put("label", label);
		if (value != null) {
			builder.params.put("value", value.toString());
		}
		return builder;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(params);
	}
}
