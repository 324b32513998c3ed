package com.google.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Tag Manager's DataLayer: logs to Logcat what it is pushed.
 */
public class DataLayer {

	public void push(Map<String, Object> update) {
		Log.i("DataLayer", "push " + update);
	}

	/** Keys and values in turn: mapOf("event", "closeScreen", ...). */
	public static Map<String, Object> mapOf(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
		}
		return map;
	}
}
