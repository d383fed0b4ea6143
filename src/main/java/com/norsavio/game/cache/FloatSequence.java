/*
 * Cycles endlessly over a fixed float array: nextFloat returns the next slot and wraps to the
 * first after the last, so length 3 yields slots 0, 1, 2, 0.
 */
package com.norsavio.game.cache;

public class FloatSequence {

	private float[] array = null;
	private int index = -1;
	private int indexMax = 0;

	public FloatSequence(int len) {
		array = new float[len];
		indexMax = len;
	}

	public FloatSequence(int len, float unit) {
		array = new float[len];
		for(int i = 0 ; i < len; i++){
			array[i] = unit;
		}
		indexMax = len;
		index = -1;
	}

	public void put(int index, float v) {
		array[index] = v;
	}

	public boolean isRecycled() {
		return index == 0;
	}

	public float nextFloat() {
		if (index >= indexMax - 1)
			index = -1;
		return array[++index];
	}
}
