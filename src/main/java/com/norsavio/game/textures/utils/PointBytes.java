/*
 * Keeps points as packed floats in one byte array, cellfs floats of 4 bytes each per point, with
 * _index the byte offset where the next point goes. A point is added whole with append(float[],
 * int), or float by float with append(float, int) followed by nextPoint. fill copies one point out
 * by its number.
 */
package com.norsavio.game.textures.utils;

import com.norsavio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

public class PointBytes {
	private byte[] _bytes;
	private int _index;
	private int _cellfs;
	private int _capacity;

	/**
	 * 
	 * @param points
	 *            最大绘制点数
	 * @param cellfs
	 *            每个绘制点包含几个数据
	 */
	public PointBytes(int points, int cellfs) {
		_cellfs = cellfs;
		// Counted in bytes, not floats: 4 points of 3 floats give 48.
		_capacity = (points * cellfs) << 2;
		_bytes = new byte[_capacity];
	}

	/**
	 * 添加一个点
	 * 
	 * @param fs
	 *            数据
	 * @param start
	 *            数据起点
	 * @return
	 */
	public int append(float[] fs, int start) {
		ByteUtil.toBytes(fs, start, _cellfs, _bytes, _index);
		_index += _cellfs << 2;
		return _cellfs + start;
	}

	/**
	 * Writes one float at a byte offset within the point being built; _index stays put until
	 * nextPoint.
	 */
	public void append(float f, int offset) {
		ByteUtil.toBytes(f, _bytes, _index + offset);
	}

	/**
	 * 当append数据够一个点长度后必须用此方法认定当前点结束
	 */
	public void nextPoint() {
		_index += (_cellfs << 2);
	}

	public int fill(int point, byte[] dest, int dstart) {
		int unit = _cellfs << 2;
		System.arraycopy(_bytes, (point) * unit, dest, dstart, unit);
		return dstart + unit;
	}

	public int fill(byte[] dest, int dstart) {
		// The point at _index, the one being written.
		return fill(getPoints(), dest, dstart);
	}

	public void fill(int point, ByteBuffer buf) {
		int unit = _cellfs << 2;
		buf.put(_bytes, point * unit, unit);
	}

	public void fill(ByteBuffer buf) {
		fill(getPoints(), buf);
	}

	/**
	 * 删除中间的点
	 * 
	 * @param start
	 * @param len
	 */
	public void delete(int start, int len) {
		// Example: with cellfs 2, five points stored (_index 40) and delete(1, 2), startB is 8 and
		// tailB 24. The 16 bytes after the gap move down, and _index drops to 24, which is three
		// points. If the range reaches the end, the store is cut at startB.
		int startB = (_cellfs * start) << 2;
		int tailB = startB + ((_cellfs * len) << 2);
		if (tailB < _index) {
			System.arraycopy(_bytes, tailB, _bytes, startB, _index - tailB);
			_index -= (tailB - startB);
		} else {
			_index = startB;
		}
	}

	public void clear() {
		_index = 0;
	}

	public static void main(String[] args) {
		int c = 20 << 2;
		System.out.println(c);
	}

	public int getPoints() {
		return _index / (_cellfs << 2);
	}
}
