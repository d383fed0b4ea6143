package com.norsavio.game.utils;

/**
 * A mutable int usable as a HashMap key; set lets one instance serve every lookup without
 * allocating.
 */
public class IntKey {
	private int _value;

	public IntKey() {
	}

	public IntKey(int value) {
		_value = value;
	}

	public IntKey set(int value) {
		_value = value;
		return this;
	}

	@Override
	public int hashCode() {
		// Equal values give equal hashes; a key changed while it is inside a map can't be found
		// again.
		return _value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof IntKey && ((IntKey) o)._value == _value;
	}
}
