package com.firebase.client;

/**
 * Part of the Firebase stand-in: the error a failed sign-in or a cancelled listener is told. The
 * in-memory backend never fails, so none is made.
 */
public class FirebaseError {
}
