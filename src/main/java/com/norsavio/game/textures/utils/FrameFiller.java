/*
 * Builds quads for triangle drawing. Each add call stores four corner points in the inherited
 * Filler stores: vertex positions with z fixed at 0, texture coordinates, or both. The append
 * methods later copy stored points, picked by index, into ByteBuffers or byte arrays. The
 * two-corner overloads expand a rectangle into the zigzag order (x1,y2),(x1,y1),(x2,y2),(x2,y1),
 * and TRIANGLES (0,1,2,1,3,2) and the strip methods read points back in that order. Points must be
 * added before they are appended, because every append reads positions already stored.
 */
package com.norsavio.game.textures.utils;

import java.nio.ByteBuffer;

/**
 * 用静态矩阵填充材质和顶点,这些点将用三角形组行绘制
 * 
 */
public class FrameFiller extends Filler {
	/**
	 * 两个三角形拼成一个矩形的点序
	 */
	public static final int[] TRIANGLES = { 0, 1, 2, 1, 3, 2 };

	/**
	 * Stored order 0 to 3, as appendFan emits it; for a rectangle added by the two-corner methods
	 * this is the same zigzag sequence a four-point strip reads.
	 */
	public static final int[] TRIANGLE_FAN = { 0, 1, 2, 3 };

	/**
	 * 这里要注意如果要顺时针绘制，材质上的坐标必须是
	 * (x1,y2)(x1,y1)(x2,y2)(x2,y1)这样的顺序
	 * 
	 * @param x1
	 *            x1
	 * @param y1
	 *            y1
	 * @param x2
	 *            x2
	 * @param y2
	 *            y2
	 * @param map
	 *            要映射的材质
	 */
	public void addTexturePoints(float x1, float y1, float x2, float y2, ITextureMapper map) {
		// Texture corners go in as (x1,y2)(x1,y1)(x2,y2)(x2,y1); TRIANGLES and TRIANGLE_FAN assume
		// this order, so changing it flips or twists the quad.
		addTexture(x1, y2, map);
		addTexture(x1, y1, map);
		addTexture(x2, y2, map);
		addTexture(x2, y1, map);
	}

	/**
	 * Stores the four points exactly in the order given, so to use TRIANGLES the caller must pass
	 * them in the same zigzag order the two-corner overload produces.
	 */
	public void addTexturePoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			ITextureMapper map) {
		addTexture(x1, y1, map);
		addTexture(x2, y2, map);
		addTexture(x3, y3, map);
		addTexture(x4, y4, map);
	}

	/**
	 * 直接添加相应的材质坐标如果材质反向还是要改
	 */
	public void addTexturePoints(float x1, float y1, float x2, float y2) {
		addTexture(x1, y2);
		addTexture(x1, y1);
		addTexture(x2, y2);
		addTexture(x2, y1);
	}

	public void addTexturePoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		addTexture(x1, y1);
		addTexture(x2, y2);
		addTexture(x3, y3);
		addTexture(x4, y4);
	}

	/**
	 * Vertex counterpart of the texture corners: the same zigzag order, with z fixed at 0 and each
	 * point passed along with trans.
	 */
	public void addVectorPoints(float x1, float y1, float x2, float y2, ITransform trans) {
		addVector(x1, y2, 0, trans);
		addVector(x1, y1, 0, trans);
		addVector(x2, y2, 0, trans);
		addVector(x2, y1, 0, trans);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			ITransform trans) {
		addVector(x1, y1, 0, trans);
		addVector(x2, y2, 0, trans);
		addVector(x3, y3, 0, trans);
		addVector(x4, y4, 0, trans);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2) {
		addVector(x1, y2, 0);
		addVector(x1, y1, 0);
		addVector(x2, y2, 0);
		addVector(x2, y1, 0);
	}

	public void addVectorPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
		addVector(x1, y1, 0);
		addVector(x2, y2, 0);
		addVector(x3, y3, 0);
		addVector(x4, y4, 0);
	}

	/**
	 * 添加顶点和材质坐标
	 * 
	 * @param x1
	 *            x1
	 * @param y1
	 *            y1
	 * @param x2
	 *            x2
	 * @param y2
	 *            y2
	 * @param trans
	 *            顶点映射
	 * @param map
	 *            材质映射
	 */
	public void addPoints(float x1, float y1, float x2, float y2, ITransform trans, ITextureMapper map) {
		// Corners go in the same zigzag order as addTexturePoints and addVectorPoints, so the
		// TRIANGLES indices also fit points added here.
		addPoint(x1, y2, trans, map);
		addPoint(x1, y1, trans, map);
		addPoint(x2, y2, trans, map);
		addPoint(x2, y1, trans, map);
	}

	public void addPoints(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
			ITransform trans, ITextureMapper map) {
		addPoint(x1, y1, trans, map);
		addPoint(x2, y2, trans, map);
		addPoint(x3, y3, trans, map);
		addPoint(x4, y4, trans, map);
	}

	/**
	 * 追加成扇形绘制
	 */
	public void appendFan(ByteBuffer vbuf, ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLE_FAN.length; i++) {
			append(TRIANGLE_FAN[i], vbuf, tbuf);
		}
	}

	/**
	 * 按带状顺序追加点
	 */
	public void appendStrip(int start, int length, ByteBuffer vbuf, ByteBuffer tbuf) {
		// Appends points start through start+length-1 in stored order; with start 4 and length 4
		// that is points 4, 5, 6 and 7, the second quad.
		int end = start + length;
		for (int i = start; i < end; i++) {
			append(i, vbuf, tbuf);
		}
	}

	/**
	 * Copies one stored point's bytes from the given store into buf, which advances buf's
	 * position.
	 */
	private void append(PointBytes pb, int p, ByteBuffer buf) {
		pb.fill(p, buf);
	}

	/**
	 * Takes its count from the vertex store alone, so the texture store must hold at least as many
	 * points.
	 */
	public void appendStrip(ByteBuffer vbuf, ByteBuffer tbuf) {
		appendStrip(0, _vbytes.getPoints(), vbuf, tbuf);
	}

	public void appendStripT(int start, int length, ByteBuffer tbuf) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			append(_tbytes, i, tbuf);
		}
	}

	public void appendStripT(ByteBuffer tbuf) {
		appendStripT(0, _tbytes.getPoints(), tbuf);
	}

	public void appendStripV(int start, int length, ByteBuffer vbuf) {
		int end = start + length;
		for (int i = start; i < end; i++) {
			append(_vbytes, i, vbuf);
		}
	}

	public void appendStripV(ByteBuffer vbuf) {
		appendStripV(0, _vbytes.getPoints(), vbuf);
	}

	public void appendTriangles(ByteBuffer vbuf, ByteBuffer tbuf) {
		appendTriangles(0, vbuf, tbuf);
	}

	public void appendTriangles(int start, ByteBuffer vbuf, ByteBuffer tbuf) {
		append(start, TRIANGLES, vbuf, tbuf);
	}

	/**
	 * 三角形绘制要求提供绘制点位置，然后根据点偏移自动加载点
	 * 
	 * @param offsetup
	 *            三角形坐标向上偏移
	 * @param offsetdown
	 *            三角形坐标向下偏移
	 * @param vbuf
	 *            顶点缓存对象
	 * @param tbuf
	 *            材质缓存对象
	 */
	public void appendTriangles(int offsetup, int offsetdown, ByteBuffer vbuf, ByteBuffer tbuf) {
		// Even corners (0 and 2, the y2 side of a rectangle) are shifted by offsetup, and odd
		// corners (1 and 3, the y1 side) by offsetdown. With offsetup 4 and offsetdown 8, the six
		// indices become 4, 9, 6, 9, 11, 6.
		for (int i = 0; i < TRIANGLES.length; i++) {
			int point = TRIANGLES[i];
			append(((point & 1) == 0 ? offsetup : offsetdown) + point, vbuf, tbuf);
		}
	}

	/**
	 * Same even/odd index shift as appendTriangles(int, int, ...), but only vertex points are
	 * written.
	 */
	public void appendTrianglesV(int offsetup, int offsetdown, ByteBuffer vbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			int point = TRIANGLES[i] + (((TRIANGLES[i] & 1) == 0) ? offsetup : offsetdown);
			appendV(point, vbuf);
		}
	}

	public void appendTrianglesT(int offsetup, int offsetdown, ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			int point = TRIANGLES[i] + ((TRIANGLES[i] & 1) == 0 ? offsetup : offsetdown);
			appendT(point, tbuf);
		}
	}

	public void appendTrianglesV(ByteBuffer vbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			appendV(TRIANGLES[i], vbuf);
		}
	}

	public void appendTrianglesT(ByteBuffer tbuf) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			appendT(TRIANGLES[i], tbuf);
		}
	}

	/**
	 * Writes texture points 0,1,2,1,3,2 into barr from start and returns the updated write
	 * position, so calls can be chained, as TextureUtil.split does.
	 */
	public int appendTrianglesT(byte[] barr, int start) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			start = appendT(TRIANGLES[i], barr, start);
		}
		return start;
	}

	/**
	 * Vertex counterpart; the returned position feeds the next call.
	 */
	public int appendTrianglesV(byte[] barr, int start) {
		for (int i = 0; i < TRIANGLES.length; i++) {
			start = appendV(TRIANGLES[i], barr, start);
		}
		return start;
	}

}
