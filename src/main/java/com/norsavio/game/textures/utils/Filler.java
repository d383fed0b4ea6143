/*
 * Collects points into two PointBytes stores, vertices as three floats and texture coordinates as
 * two, then copies chosen points into ByteBuffers or byte arrays in a given order. Each add method
 * calls nextPoint after writing its floats, so vertex and texture adds must be paired for index i
 * to mean one full point in both stores. Byte offsets 0, 4 and 8 place each float within its
 * point.
 */
package com.norsavio.game.textures.utils;

import java.nio.ByteBuffer;

public class Filler {
	protected PointBytes _vbytes;
	protected PointBytes _tbytes;
	protected int _drawtype;
	/**
	 * Scratch array of this Filler, so fillers on different threads do not share it.
	 */
	protected final float[] TEMPVECTOR = new float[4];
	public static final int BYTE_PER_COLOR = 16;
	public static final int FLOAT_PER_VECTOR = 3;
	public static final int FLOAT_PER_TEXTURE = 2;
	
	public Filler() {
		_vbytes = new PointBytes(32, FLOAT_PER_VECTOR);
		_tbytes = new PointBytes(32, FLOAT_PER_TEXTURE);
	}
	
	public void printtest() {
		System.out.println("_vbytes:" + _vbytes.getPoints());
		System.out.println("_tbytes:" + _tbytes.getPoints());
	}
	public void clear() {
		_vbytes.clear();
		_tbytes.clear();
	}

	public void addPoint(float x, float y, float z, float tx, float ty) {
		addVector(x, y, z);
		addTexture(tx, ty);
	}
	
	public void addPoint(float tx, float ty, ITransform trans, ITextureMapper map) {
		addVector(tx, ty, 0, trans);
		addTexture(tx, ty, map);
	}


	public void addPoint(float tx, float ty, ITransform transv, ITransform transt, ITextureMapper map) {
		addVector(tx, ty, 0, transv);
		addTexture(tx, ty, transt, map);
	}
	
	/**
	 * The transformed position also drives the texture lookup, whereas addPoint(tx, ty, trans,
	 * map) transforms only the vertex and looks up the texture at the untransformed point.
	 */
	public void addMapedPoint(float tx, float ty, ITransform trans, ITextureMapper map) {
		TEMPVECTOR[0] = tx;
		TEMPVECTOR[1] = ty;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;
		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2]);
		addTexture(TEMPVECTOR[0], TEMPVECTOR[1], map);
	}
	
	public void addTexture(float x, float y, ITextureMapper map) {
		_tbytes.append(map.getTextureX(x), 0);
		_tbytes.append(map.getTextureY(y), 4);
		_tbytes.nextPoint();
	}
	
	/**
	 * The texture point comes from x and y after the transform.
	 */
	public void addTexture(float x, float y, ITransform trans, ITextureMapper map) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = 0;
		TEMPVECTOR[3] = 1;
		trans.multiplyMV(TEMPVECTOR, 0, 4);
		_tbytes.append(map.getTextureX(TEMPVECTOR[0]), 0);
		_tbytes.append(map.getTextureY(TEMPVECTOR[1]), 4);
		_tbytes.nextPoint();
	}
	
	/**
	 * Takes coordinates that are already normalized and stores them unchanged, without any mapper.
	 */
	public void addTexture(float x, float y) {
		_tbytes.append(x, 0);
		_tbytes.append(y, 4);
		_tbytes.nextPoint();
	}
	
	public void addVector(float x, float y, float z, ITransform trans) {
		TEMPVECTOR[0] = x;
		TEMPVECTOR[1] = y;
		TEMPVECTOR[2] = z;
		TEMPVECTOR[3] = 1;
		trans.multiplyMV(TEMPVECTOR, 0, 4);
		addVector(TEMPVECTOR[0], TEMPVECTOR[1], TEMPVECTOR[2]);
	}
	
	public void addVector(float x, float y, float z) {
		_vbytes.append(x, 0);
		_vbytes.append(y, 4);
		_vbytes.append(z, 8);
		_vbytes.nextPoint();
	}
	
	/**
	 * Point offsets usable as entries of a steps array.
	 */
	public static final int P0 = 0; 
	public static final int P1 = 1;
	public static final int P2 = 2;
	public static final int P3 = 3;
	
	/**
	 * Copies the vertex and texture of each point startpoint + steps[i] in the order of steps, so
	 * points can repeat: with startpoint 4 and steps {0,1,2,0,2,3}, points 4,5,6,4,6,7 are
	 * written, reusing points 4 and 6.
	 */
	protected void append(int startpoint, int[] steps, ByteBuffer vbuf, ByteBuffer tbuf) {
		final int len = steps.length;
 		for(int i = 0; i < len; i++) {
			_vbytes.fill(startpoint + steps[i], vbuf);
			_tbytes.fill(startpoint + steps[i], tbuf);
		}
	}
	
	protected void append(int point, ByteBuffer vbuf, ByteBuffer tbuf) {
		_vbytes.fill(point, vbuf);
		_tbytes.fill(point, tbuf);
	}
	   
	/**
	 * Starts at index 0 of tbuf and does not return the end offset.
	 */
	protected void appendT(int start,  int[] steps, byte[] tbuf) {
		final int len = steps.length;
		int offset = 0;
		for(int i = 0; i < len; i++) {
			// Each point is written after the one before.
			offset = _tbytes.fill(start + steps[i], tbuf, offset);
		}
	}
	
	protected void appendV(int start,  int[] steps, byte[] vbuf) {
		final int len = steps.length;
		int offset = 0;
		for(int i = 0; i < len; i++) {
			offset = _vbytes.fill(start + steps[i], vbuf, offset);
		}
	}
	
	/**
	 * Returns the offset after the written point, so callers can chain writes into one array.
	 */
	protected int appendV(int point, byte[] vbuf,int vstart) {
		return _vbytes.fill(point, vbuf, vstart);
	}
	
	protected int appendT(int point, byte[] tbuf,int tstart) {
		return _tbytes.fill(point, tbuf, tstart);
	}
	
	
	protected void appendV(int point, ByteBuffer vbuf) {
		_vbytes.fill(point, vbuf);
	}
	
	protected void appendT(int point, ByteBuffer tbuf) {
		_tbytes.fill(point, tbuf);
	}
}
