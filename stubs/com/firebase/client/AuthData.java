package com.firebase.client;

/**
 * Part of the Firebase stand-in: an anonymous sign-in.
 */
public class AuthData {

	private final String uid;

	AuthData(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
