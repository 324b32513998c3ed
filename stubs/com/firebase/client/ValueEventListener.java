package com.firebase.client;

/**
 * Part of the Firebase stand-in: told the data at a place, then each change of it.
 */
public interface ValueEventListener {

	void onDataChange(DataSnapshot snapshot);

	void onCancelled(FirebaseError error);
}
