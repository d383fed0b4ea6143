/*
 * Holds one source image for GL textures: where to read it, its pixel size used to normalize
 * coordinates, and a one-slot texture id array. perseBitmap reads the bitmap through the ResPath
 * and catches any exception, logging it and returning null instead of throwing.
 */
package com.norsavio.game.textures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class OpenGLImage {
	public int[] _textureid;
	public float _imgwidth;
	public float _imgheight;
	public int _index;
	public boolean _loaded;
	
	public ResPath _path;
	public TextureParameters _param;
	
	public OpenGLImage(ResPath path, float width, float height) {
		_path = path;
		_imgwidth = width;
		_imgheight = height;
		_textureid = new int[1];
	}
	
	/**
	 * Maps a pixel x to texture space, e.g. 64 on a 256-wide image gives 0.25.
	 */
	public float getTextureX(float x) {
		return x/_imgwidth;
	}
	
	public float getTextureY(float y) {
		return y/_imgheight;
	}
	
	public Bitmap perseBitmap(Context context) throws IOException {
		Bitmap bitmap = null;
		try {
			InputStream is = _path.decode(context);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			Log.e("perseBitmap","file not found:" + _path);
		}
		return bitmap;
	}
}
