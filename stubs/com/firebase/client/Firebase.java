package com.firebase.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Firebase client (com.firebase:firebase-client-android), which only talks to the
 * hosted backend and its sign-in service: neither can be had here. Each backend address keeps its
 * data in memory in this process, one tree per address, and listeners get their events on the
 * main looper, as an app sees them.
 */
public class Firebase {

	public interface AuthResultHandler {
		void onAuthenticated(AuthData authData);

		void onAuthenticationError(FirebaseError error);
	}

	private static final Map<String, Database> DATABASES = new HashMap<String, Database>();

	private final Database database;
	private final List<String> path;

	public Firebase(String url) {
		this(database(url), Collections.<String>emptyList());
	}

	private Firebase(Database database, List<String> path) {
		this.database = database;
		this.path = path;
	}

	private static synchronized Database database(String url) {
		String address = url.replaceAll("/+$", "");
		Database database = DATABASES.get(address);
		if (database == null) {
			database = new Database();
			DATABASES.put(address, database);
		}
		return database;
	}

	/** Nothing to set up: the data lives in this process. */
	public static void setAndroidContext(Context context) {
	}

	public Firebase child(String pathString) {
		return new Firebase(database, Database.join(path, pathString));
	}

	/** A new child whose key sorts after the keys of the earlier pushes. */
	public Firebase push() {
		return child(database.pushKey());
	}

	public String getKey() {
		return path.isEmpty() ? null : path.get(path.size() - 1);
	}

	public void setValue(Object value) {
		database.set(path, value);
	}

	public void updateChildren(Map<String, Object> children) {
		database.update(path, children);
	}

	public void removeValue() {
		setValue(null);
	}

	public ValueEventListener addValueEventListener(ValueEventListener listener) {
		database.listen(path, listener, false);
		return listener;
	}

	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		database.listen(path, listener, true);
	}

	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(path, listener, false);
		return listener;
	}

	public void removeEventListener(ValueEventListener listener) {
		database.unlisten(listener);
	}

	public void removeEventListener(ChildEventListener listener) {
		database.unlisten(listener);
	}

	/** Signs in with a new random uid and answers on the main looper. */
	public void authAnonymously(final AuthResultHandler handler) {
		final AuthData auth = new AuthData(UUID.randomUUID().toString());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				database.auth = auth;
				handler.onAuthenticated(auth);
			}
		});
	}

	public AuthData getAuth() {
		return database.auth;
	}
}
