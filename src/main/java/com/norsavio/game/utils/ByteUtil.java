package com.norsavio.game.utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Packs floats into bytes in the platform's native order, the order GL reads from the direct
 * buffers made by byteBuffer.
 */
public class ByteUtil {
	/**
	 * Checked once, when the class loads.
	 */
	private static final boolean LITTLE = ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;

	public static ByteBuffer byteBuffer(int size) {
		// Direct and in native order, so GL can read the bytes as floats.
		return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}

	public static void toBytes(float f, byte[] dest, int start) {
		int bits = Float.floatToIntBits(f);
		for (int i = 0; i < 4; i++) {
			// Byte i of the bits, lowest first, goes to slot i on little-endian hosts and to slot
			// 3 - i on big-endian ones.
			dest[start + (LITTLE ? i : 3 - i)] = (byte) (bits >> (i << 3));
		}
	}

	/**
	 * Writes count floats from src[start] one after another.
	 */
	public static void toBytes(float[] src, int start, int count, byte[] dest, int dstart) {
		for (int i = 0; i < count; i++) {
			// i << 2 is the byte offset of float i.
			toBytes(src[start + i], dest, dstart + (i << 2));
		}
	}

	/**
	 * Writes cells groups of width floats, skipping skip floats in src after each group and
	 * starting each group stride floats after the last one in dest.
	 */
	public static void toBytes(float[] src, int start, int cells, int width, int skip, int stride,
			byte[] dest, int dstart) {
		for (int i = 0; i < cells; i++) {
			// Stride counts floats, so it is shifted into bytes; e.g. width 2, skip 1 and stride 3
			// copy src floats 0, 1, 3, 4 to dest floats 0, 1, 3, 4.
			toBytes(src, start + i * (width + skip), width, dest, dstart + ((i * stride) << 2));
		}
	}

	public static void writeFloat(OutputStream out, float f) throws IOException {
		int bits = Float.floatToIntBits(f);
		// Streams are big-endian whatever the host, unlike toBytes; readFloat reads the same
		// order.
		out.write(bits >>> 24);
		out.write(bits >>> 16);
		out.write(bits >>> 8);
		out.write(bits);
	}

	public static float readFloat(InputStream in) throws IOException {
		int bits = 0;
		for (int i = 0; i < 4; i++) {
			int b = in.read();
			// Fewer than four bytes left throw EOFException instead of giving a partial float.
			if (b < 0) {
				throw new EOFException();
			}
			bits = (bits << 8) | b;
		}
		return Float.intBitsToFloat(bits);
	}
}
