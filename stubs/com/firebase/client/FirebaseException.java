package com.firebase.client;

/**
 * Part of the Firebase stand-in: thrown where a stored value is not of the kind asked for.
 */
public class FirebaseException extends RuntimeException {

	public FirebaseException(String message) {
		super(message);
	}
}
