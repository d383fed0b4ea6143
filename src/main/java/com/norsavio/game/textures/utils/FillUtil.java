/*
 * Static helpers that write vertex floats (x, y, z) and texture floats (u, v) straight into
 * ByteBuffers at their current positions, optionally passing a point through an ITransform first.
 * The variants differ in which of the two outputs is transformed. Each transforming helper fills
 * the shared TEMPVECTOR array and reads it back within the same call.
 */
package com.norsavio.game.textures.utils;

import com.norsavio.game.textures.Texture;

import java.nio.ByteBuffer;

public class FillUtil {
	protected static final float[] TEMPVECTOR = new float[4];
	public static void addPoint(float x, float y, ITransform transv, ITransform transt, Texture texture, ByteBuffer vbuf, ByteBuffer tbuf) {
		addVector(x, y, 0, transv, vbuf);
		addTexture(x, y, transt, texture, tbuf);
	}
	
	public static void addPointTransV(float x, float y, ITransform trans, Texture texture, ByteBuffer vbuf, ByteBuffer tbuf) {
		addVector(x, y, 0, trans, vbuf);
		addTexture(x, y, texture, tbuf);
	}
	
	public static void addPointTransT(float tx, float ty, ITransform trans, Texture texture, ByteBuffer vbuf, ByteBuffer tbuf) {
		addVector(tx, ty, 0, vbuf);
		addTexture(tx, ty, trans, texture, tbuf);
	}
	
	/**
	 * Transforms the point once and uses the result for both the vertex and the texture lookup, so
	 * the texture coordinates follow the moved position.
	 */
	public static void addPoint(float tx, float ty, ITransform trans, Texture map, ByteBuffer vbuf, ByteBuffer tbuf) {
		TEMPVECTOR[0] = tx;
		TEMPVECTOR[1] = ty;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;
		// The point is passed as (x, y, 0, 1), the usual homogeneous form for a matrix multiply.
		trans.multiplyMV(TEMPVECTOR, 0, 4);
		//向量可以这样转是不变的
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2], vbuf);
		addTexture(TEMPVECTOR[0], TEMPVECTOR[1], map, tbuf);
	}
	
	public static void addVector(float x, float y, float z, ITransform trans, ByteBuffer vbuf) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = z;
		TEMPVECTOR[3] = 1;
		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2], vbuf);
	}
	
	/**
	 * Writes 12 bytes at the buffer position and advances it; past the limit, putFloat throws
	 * BufferOverflowException.
	 */
	public static void addVector(float x, float y, float z, ByteBuffer vbuf) {
		vbuf.putFloat(x);
		vbuf.putFloat(y);
		vbuf.putFloat(z);
	}
	
	/**
	 * Writes 8 bytes: the texture's normalized u and v for local x and y.
	 */
	public static void addTexture(float x, float y, Texture map, ByteBuffer tbuf) {
		tbuf.putFloat(map.getTextureX(x));
		tbuf.putFloat(map.getTextureY(y));
	}
	
	public static void addTexture(float x, float y, ITransform trans, Texture map, ByteBuffer tbuf) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;
		trans.multiplyMV(TEMPVECTOR, 0, 4);
		tbuf.putFloat(map.getTextureX(TEMPVECTOR[0]));
		tbuf.putFloat(map.getTextureY(TEMPVECTOR[1]));
	}
}
