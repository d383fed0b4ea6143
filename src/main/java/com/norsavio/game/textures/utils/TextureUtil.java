/*
 * Holds byte sizes for vertex, texture and color points, packs float colors into ByteBuffers or
 * byte arrays, and builds texture-coordinate tables for textures cut into a grid. split takes the
 * FrameFiller from a FillBuffers obtained through FILLERS, fills it with one cell's corners at a
 * time, and writes six texture points per cell. initThreadLocal swaps in a new FILLERS holder and
 * resets FillBuffers._id; later getFillBuffer and split calls draw from that new holder.
 */
package com.norsavio.game.textures.utils;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

/**
 * 三角形材质绘制使用的工具类，此处所有int单位为字节
 * 
 * @see Filler
 * @see FillBuffers
 * @see FrameFiller
 * 
 */
public class TextureUtil {

	/**
	 * 顶点坐标点字节
	 */
	public static final int VECTOR_POINT_BYTE = 3 << 2;
	/**
	 * 材质坐标点字节
	 */
	public static final int TEXTURE_POINT_BYTE = 2 << 2;
	/**
	 * 颜色坐标点字节
	 */
	public static final int COLOR_POINT_BYTE = 4 << 2;
	/**
	 * Four corners for a strip, against six indices for two separate triangles as in
	 * FrameFiller.TRIANGLES.
	 */
	public static final int FRAME_STRIP_POINTS = 4;
	public static final int FRAME_TRI_POINTS = 6;
	/**
	 * 带状绘制需要顶点字节数
	 */
	public static final int FRAME_STRIP_VECTOR_BYTES = FRAME_STRIP_POINTS * VECTOR_POINT_BYTE;
	/**
	 * 带状绘制需要材质字节数
	 */
	public static final int FRAME_STRIP_TEXTURE_BYTES = FRAME_STRIP_POINTS * TEXTURE_POINT_BYTE;
	public static final int FRAME_STRIP_COLOR_BYTES = FRAME_STRIP_POINTS * COLOR_POINT_BYTE;
	/**
	 * 三角形绘制需要顶点字节数
	 */
	public static final int FRAME_TRI_VECTOR_BYTES = FRAME_TRI_POINTS * VECTOR_POINT_BYTE;// 72
	/**
	 * 三角形绘制需要材质字节数
	 */
	public static final int FRAME_TRI_TEXTURE_BYTES = FRAME_TRI_POINTS * TEXTURE_POINT_BYTE;// 48
	private static FillerLocal FILLERS = new FillerLocal();

	/**
	 * 分割TEXTURE表
	 * 
	 * @return
	 */
	public static byte[] split(Texture texture) {
		int row = texture._row;
		int col = texture._col;
		return split(texture, row, col);
	}

	/**
	 * 按照row 和col 分割材质图片成字节流
	 * 
	 * @return
	 */
	public static byte[] split(Texture texture, int row, int col) {
		// Six texture points of 8 bytes each make 48 bytes per cell, so a 2-by-4 grid needs 384.
		byte[] data = new byte[row * col * FRAME_TRI_TEXTURE_BYTES];
		float unity = texture._height / row;
		float unitx = texture._width / col;
		float y = 0;
		int index = 0;
		float nexty;
		float x;
		FillBuffers fillBuffers = FILLERS.get();
		FrameFiller frameFiller = fillBuffers._fFiller;
		float x1;
		float x2;
		float y1;
		float y2;
		for (int i = 0; i < row; i++) {
			x = 0;
			nexty = y + unity;//y往上偏移一个单位
			for (int j = 0; j < col; j++) {
				x1 = texture.getPicX(x);
				x += unitx;
				x2 = texture.getPicX(x);
				y1 = texture.getPicY(nexty);
				y2 = texture.getPicY(y);
				// appendTrianglesT reads stored points 0 to 3, so the filler is cleared before
				// each cell's corners are added.
				frameFiller.clear();
				frameFiller.addTexturePoints(x1, y1, x2, y2);
				index = frameFiller.appendTrianglesT(data, index);
			}
			y = nexty;
		}
		return data;
	}

	public static void appendColor(float r, float g, float b, float a, ByteBuffer colorBuffer) {
		colorBuffer.putFloat(r);
		colorBuffer.putFloat(g);
		colorBuffer.putFloat(b);
		colorBuffer.putFloat(a);
	}

	public static void appendColor(int argb, ByteBuffer colorBuffer) {
		// Masking after each shift keeps one 8-bit channel, including the alpha byte, where >>
		// sign-extends. For example, 0x80FF0000 gives r 1.0, g 0, b 0 and a 128/255, about 0.5.
		float r = ((argb >> 16) & 0xFF) / 255.0F;
		float g = ((argb >> 8) & 0xFF) / 255.0F;
		float b = ((argb) & 0xFF) / 255.0F;
		float a = ((argb >> 24) & 0xFF) / 255.0F;
		colorBuffer.putFloat(r);
		colorBuffer.putFloat(g);
		colorBuffer.putFloat(b);
		colorBuffer.putFloat(a);
	}

	public static void appendColor(float[] c, int start, ByteBuffer colorBuffer) {
		colorBuffer.putFloat(c[start++]);
		colorBuffer.putFloat(c[start++]);
		colorBuffer.putFloat(c[start++]);
		colorBuffer.putFloat(c[start]);
	}

	public static void appendColor(int argb, byte[] colorBuffer) {
		float r = ((argb >> 16) & 0xFF) / 255.0F;
		float g = ((argb >> 8) & 0xFF) / 255.0F;
		float b = ((argb) & 0xFF) / 255.0F;
		float a = ((argb >> 24) & 0xFF) / 255.0F;
		// Always writes at bytes 0 to 15 of the array, four bytes per channel in r, g, b, a order.
		ByteUtil.toBytes(r, colorBuffer, 0);
		ByteUtil.toBytes(g, colorBuffer, 4);
		ByteUtil.toBytes(b, colorBuffer, 8);
		ByteUtil.toBytes(a, colorBuffer, 12);
	}

	public static void appendColor(float r, float g, float b, float a, byte[] colorBuffer) {
		ByteUtil.toBytes(r, colorBuffer, 0);
		ByteUtil.toBytes(g, colorBuffer, 4);
		ByteUtil.toBytes(b, colorBuffer, 8);
		ByteUtil.toBytes(a, colorBuffer, 12);
	}

	public static void appendColor(float r, float g, float b, float a, byte[] colorBuffer, int offset) {
		ByteUtil.toBytes(r, colorBuffer, offset);
		ByteUtil.toBytes(g, colorBuffer, offset + 4);
		ByteUtil.toBytes(b, colorBuffer, offset + 8);
		ByteUtil.toBytes(a, colorBuffer, offset + 12);
	}

	public static FillBuffers getFillBuffer() {
		return FILLERS.get();
	}

	public static void initThreadLocal() {
		FillBuffers._id = 0;
		FILLERS = new FillerLocal();
	}
}
