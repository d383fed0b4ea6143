package com.norsavio.game.utils;

/**
 * Writes the decimal digits of a number into an int array, one digit per slot, most significant
 * first; 0 gives a single 0.
 */
public class DigitUtil {

	public static int intToDigits(int number, int[] digits) {
		return intToDigits(number, digits, digits.length);
	}

	/**
	 * Fills the slots just before end and returns the index of the first digit, e.g. 407 with end
	 * 5 fills slots 2 to 4 and returns 2.
	 */
	public static int intToDigits(int number, int[] digits, int end) {
		// do-while, so 0 still writes one digit; end must leave room for every digit.
		do {
			digits[--end] = number % 10;
			number /= 10;
		} while (number > 0);
		return end;
	}

	public static int intToDigitsL(long number, int[] digits, int end) {
		do {
			digits[--end] = (int) (number % 10);
			number /= 10;
		} while (number > 0);
		return end;
	}

	/**
	 * Fills the slots from start on and returns the index after the last digit, e.g. 407 with
	 * start 1 fills slots 1 to 3 and returns 4.
	 */
	public static int intToDigitsHead(int number, int[] digits, int start) {
		int count = 1;
		// Counts the digits first, e.g. 407 gives 3.
		for (int n = number / 10; n > 0; n /= 10) {
			count++;
		}
		// Writing back from start + count lands the first digit at start.
		intToDigits(number, digits, start + count);
		return start + count;
	}
}
