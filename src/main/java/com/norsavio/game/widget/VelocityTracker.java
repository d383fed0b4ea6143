package com.norsavio.game.widget;

/**
 * Works out the speed of a drag from its recent touch points, as the speed over the last
 * WINDOW ms before the newest point.
 */
public class VelocityTracker {
	private static final int SIZE = 16;
	private static final long WINDOW = 100;
	private final float[] _xs = new float[SIZE];
	private final float[] _ys = new float[SIZE];
	private final long[] _times = new long[SIZE];
	private int _count;
	private int _next;
	private float _xv;
	private float _yv;

	/**
	 * Each call gives a new tracker.
	 */
	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addPoint(float x, float y, long time) {
		_xs[_next] = x;
		_ys[_next] = y;
		_times[_next] = time;
		// A ring of SIZE points; after 16 the oldest is overwritten.
		_next = (_next + 1) % SIZE;
		if (_count < SIZE) {
			_count++;
		}
	}

	public void clear() {
		_count = 0;
		_next = 0;
		_xv = _yv = 0;
	}

	/**
	 * units is the time unit of the result in ms, e.g. 1000 gives pixels per second.
	 */
	public void computeCurrentVelocity(int units) {
		_xv = _yv = 0;
		if (_count < 2) {
			return;
		}
		// The newest point sits just before _next.
		int last = (_next + SIZE - 1) % SIZE;
		int first = last;
		for (int i = 1; i < _count; i++) {
			int p = (last + SIZE - i) % SIZE;
			// Walks back from the newest point and stops at the first one more than WINDOW ms
			// older.
			if (_times[last] - _times[p] > WINDOW) {
				break;
			}
			first = p;
		}
		long dt = _times[last] - _times[first];
		// Points all in one millisecond leave the speed at zero.
		if (dt > 0) {
			// E.g. 30 px in 50 ms with units 1000 gives 600 per second.
			_xv = (_xs[last] - _xs[first]) * units / dt;
			_yv = (_ys[last] - _ys[first]) * units / dt;
		}
	}

	public float getXVelocity() {
		return _xv;
	}

	public float getYVelocity() {
		return _yv;
	}
}
