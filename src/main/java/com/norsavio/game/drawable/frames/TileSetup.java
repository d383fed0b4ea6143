/*
 * Collects tile indexes in an int array and pushes them to a TileFrames in one flush. Head methods
 * write forward from the position, and tail methods write backward before it. clear, flip and
 * empty set position and limit as a java.nio buffer would, and flush shows the slice from position
 * to limit.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.utils.DigitUtil;

/**
 * 比较容易放到一起的一张tile做数字和字符串的操作
 * 
 * 
 */
public class TileSetup {
	private int _limit;
	private int _position;
	private int _capacity;
	private int[] _data;
	private TileFrames _tiles;

	public TileSetup(int length, TileFrames tiles) {
		this._capacity = length;
		this._data = new int[length];
		this._tiles = tiles;
	}

	public void flip() {
		// After head appends, this makes 0 to the old position the range that flush shows.
		this._limit = this._position;
		this._position = 0;
	}

	public void clear() {
		this._position = 0;
		this._limit = this._capacity;
	}

	public void appendNumHead(int number) {
		// The returned index becomes the position, so later head appends follow these digits.
		_position = DigitUtil.intToDigitsHead(number, _data, _position);
	}
	
	public void appendNumTail(int number) {
		// Digits end just before the position, and their returned start becomes the new position.
		_position = DigitUtil.intToDigits(number, _data, _position);
	}

	/** 追加数值前位 */
	public void appendHead(int value) {
		_data[_position++] = value;
	}

	/** 追加数值后位 */
	public void appendTail(int value) {
		// Tail writes fill from the end backward, so each value goes before those appended
		// earlier.
		_data[--_position] = value;
	}

	public void appendStringHead(String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		int len = text.length();
		for (int i = 0; i < len; i++) {
			// Each char is stored as its char code.
			_data[_position++] = text.charAt(i);
		}
	}

	public void appendStringTail(String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		int len = text.length();
		// Walking the text backward keeps it reading left to right in the array.
		for (int i = len - 1; i >= 0; i--) {
			_data[--_position] = text.charAt(i);
		}
	}

	public void appendCharHead(char[] chars, int offset) {
		if (chars == null || chars.length == 0) {
			return;
		}
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			// offset moves char codes onto the tile table, so with offset -'0' the chars '0' to
			// '9' become 0 to 9.
			_data[_position++] = chars[i] + offset;
		}
	}

	public void appendCharTail(char[] chars, int offset) {
		if (chars == null || chars.length == 0) {
			return;
		}
		int len = chars.length;
		for (int i = len - 1; i >= 0; i--) {
			_data[--_position] = chars[i] + offset;
		}
	}

	/** 如果不想刷新 直接调用这个 数据就不会刷新 */
	public void empty() {
		// With position and limit at capacity, flush shows nothing; a later appendTail(7) then
		// flush shows just 7.
		_position = _limit = _capacity;
	}

	/** 直接刷新 */
	public void flush() {
		_tiles.update(_data, _position, _limit-_position);
	}
}
