/*
 * Reaches the Firebase data at Params.GAME_LOCATION the way the app does. at() gives a child
 * reference. read() registers a single-value listener and runs the Robolectric main looper until
 * the snapshot arrives. idle() runs whatever is due on that looper.
 */
package com.lanrilin.carta.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import parameters.Params;

/**
 * The tests' view of the backend stand-in at Params.GAME_LOCATION, read as an app reads it.
 */
class Backend {

	static Firebase at(String path) {
		return new Firebase(Params.GAME_LOCATION).child(path);
	}

	static DataSnapshot read(String path) {
		final DataSnapshot[] read = new DataSnapshot[1];
		at(path).addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot snapshot) {
				read[0] = snapshot;
			}

			@Override
			public void onCancelled(FirebaseError error) {
			}
		});
		// The listener is delivered on the main looper. If the value has not arrived after idling,
		// read returns null.
		idle();
		return read[0];
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
