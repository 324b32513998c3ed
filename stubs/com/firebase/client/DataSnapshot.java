package com.firebase.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the Firebase stand-in: the data at one place of the tree, as it was when the event was
 * made.
 */
public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public DataSnapshot child(String path) {
		DataSnapshot snapshot = this;
		for (String part : Database.join(new ArrayList<String>(), path)) {
			snapshot = new DataSnapshot(part, Database.children(snapshot.value).get(part));
		}
		return snapshot;
	}

	/** The children in key order; each call of iterator() starts a new pass from the first. */
	public Iterable<DataSnapshot> getChildren() {
		List<DataSnapshot> children = new ArrayList<DataSnapshot>();
		for (Map.Entry<String, Object> child : Database.children(value).entrySet()) {
			children.add(new DataSnapshot(child.getKey(), child.getValue()));
		}
		return children;
	}

	public String getKey() {
		return key;
	}

	public boolean exists() {
		return value != null;
	}

	/** Null where nothing is stored; a FirebaseException where the stored value is of another kind. */
	public <T> T getValue(Class<T> type) {
		if (value == null) {
			return null;
		}
		if (!type.isInstance(value)) {
			throw new FirebaseException("Failed to convert " + value.getClass().getSimpleName() + " to " + type.getSimpleName());
		}
		return type.cast(value);
	}
}
