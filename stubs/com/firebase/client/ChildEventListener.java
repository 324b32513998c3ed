package com.firebase.client;

/**
 * Part of the Firebase stand-in: told each child at a place as added, then each child added,
 * changed or removed; previousChildName is the key before it in key order.
 */
public interface ChildEventListener {

	void onChildAdded(DataSnapshot snapshot, String previousChildName);

	void onChildChanged(DataSnapshot snapshot, String previousChildName);

	void onChildRemoved(DataSnapshot snapshot);

	void onChildMoved(DataSnapshot snapshot, String previousChildName);

	void onCancelled(FirebaseError error);
}
