package com.norsavio.game.utils;

public class FashMath {
	/**
	 * The smallest power of two not below n, e.g. 300 gives 512 and 256 gives 256.
	 */
	public static int nextPOT(int n) {
		int pot = 1;
		// An n of 1 or less gives 1.
		while (pot < n) {
			pot <<= 1;
		}
		return pot;
	}
}
