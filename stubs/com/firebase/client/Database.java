package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Part of the Firebase stand-in: the in-memory tree of one backend address and its listeners.
 * A node is a String, Long, Double or Boolean, or a map of children in key order; an empty map is
 * no node. Writes copy the maps along their path, so a snapshot never changes after it is taken.
 */
final class Database {

	/** Keys that are whole numbers first, by value; then the others in text order. */
	static final Comparator<String> KEY_ORDER = new Comparator<String>() {
		@Override
		public int compare(String a, String b) {
			Long x = number(a), y = number(b);
			if (x != null && y != null) {
				return x.compareTo(y);
			}
			if (x != null || y != null) {
				return x != null ? -1 : 1;
			}
			return a.compareTo(b);
		}
	};

	private static final class Registration {
		final List<String> path;
		final Object listener;
		Object told;

		Registration(List<String> path, Object listener, Object told) {
			this.path = path;
			this.listener = listener;
			this.told = told;
		}
	}

	AuthData auth;
	private Object root;
	private long pushes;
	private final List<Registration> registrations = new ArrayList<Registration>();

	static Long number(String key) {
		if (!key.matches("-?[0-9]{1,18}")) {
			return null;
		}
		return Long.valueOf(key);
	}

	static List<String> join(List<String> path, String more) {
		List<String> joined = new ArrayList<String>(path);
		for (String part : more.split("/")) {
			if (!part.isEmpty()) {
				joined.add(part);
			}
		}
		return joined;
	}

	synchronized String pushKey() {
		return String.format("-P%012d", ++pushes);
	}

	synchronized void set(List<String> path, Object value) {
		root = with(root, path, 0, data(value));
		changed();
	}

	synchronized void update(List<String> path, Map<String, Object> children) {
		for (Map.Entry<String, Object> child : children.entrySet()) {
			root = with(root, join(path, child.getKey()), 0, data(child.getValue()));
		}
		changed();
	}

	/** The listener is told the data as it is now, then each change; once: only now. */
	synchronized void listen(List<String> path, Object listener, boolean once) {
		Registration registration = new Registration(path, listener, valueAt(path));
		if (!once) {
			registrations.add(registration);
		}
		tell(registration, null, registration.told, once);
	}

	synchronized void unlisten(Object listener) {
		for (int i = registrations.size() - 1; i >= 0; i--) {
			if (registrations.get(i).listener == listener) {
				registrations.remove(i);
			}
		}
	}

	private synchronized boolean listening(Registration registration) {
		return registrations.contains(registration);
	}

	private void changed() {
		for (Registration registration : registrations) {
			Object now = valueAt(registration.path);
			if (!Objects.equals(now, registration.told)) {
				Object before = registration.told;
				registration.told = now;
				tell(registration, before, now, false);
			}
		}
	}

	/** Posts the events from before to now to the main looper, for as long as it listens. */
	private void tell(final Registration registration, final Object before, final Object now, final boolean once) {
		final String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!once && !listening(registration)) {
					return;
				}
				if (registration.listener instanceof ValueEventListener) {
					((ValueEventListener) registration.listener).onDataChange(new DataSnapshot(key, now));
					return;
				}
				ChildEventListener listener = (ChildEventListener) registration.listener;
				Map<String, Object> old = children(before), children = children(now);
				for (Map.Entry<String, Object> child : old.entrySet()) {
					if (!children.containsKey(child.getKey())) {
						listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
					}
				}
				String previous = null;
				for (Map.Entry<String, Object> child : children.entrySet()) {
					DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
					if (!old.containsKey(child.getKey())) {
						listener.onChildAdded(snapshot, previous);
					} else if (!old.get(child.getKey()).equals(child.getValue())) {
						listener.onChildChanged(snapshot, previous);
					}
					previous = child.getKey();
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> children(Object node) {
		return node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
	}

	private Object valueAt(List<String> path) {
		Object node = root;
		for (String key : path) {
			node = children(node).get(key);
		}
		return node;
	}

	private static Object with(Object node, List<String> path, int depth, Object value) {
		if (depth == path.size()) {
			return value;
		}
		TreeMap<String, Object> copy = new TreeMap<String, Object>(KEY_ORDER);
		copy.putAll(children(node));
		String key = path.get(depth);
		Object child = with(copy.get(key), path, depth + 1, value);
		if (child == null) {
			copy.remove(key);
		} else {
			copy.put(key, child);
		}
		return copy.isEmpty() ? null : copy;
	}

	/**
	 * Keeps a value as the backend keeps it: a map or a list as children, a number as Long, a
	 * char as a one-letter String, another object by its public fields.
	 */
	private static Object data(Object value) {
		if (value == null || value instanceof String || value instanceof Boolean) {
			return value;
		}
		if (value instanceof Character) {
			return value.toString();
		}
		if (value instanceof Double || value instanceof Float) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		TreeMap<String, Object> children = new TreeMap<String, Object>(KEY_ORDER);
		if (value instanceof Map) {
			for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
				put(children, String.valueOf(child.getKey()), child.getValue());
			}
		} else if (value instanceof Iterable) {
			int index = 0;
			for (Object child : (Iterable<?>) value) {
				put(children, String.valueOf(index++), child);
			}
		} else {
			for (Field field : value.getClass().getFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					try {
						put(children, field.getName(), field.get(value));
					} catch (IllegalAccessException e) {
						throw new FirebaseException(e.getMessage());
					}
				}
			}
		}
		return children.isEmpty() ? null : children;
	}

	private static void put(TreeMap<String, Object> children, String key, Object value) {
		Object child = data(value);
		if (child != null) {
			children.put(key, child);
		}
	}
}
