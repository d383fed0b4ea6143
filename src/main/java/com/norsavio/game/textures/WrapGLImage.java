/*
 * Loads an image like OpenGLImage, then draws it at its original scale onto a new bitmap of _width
 * by _height, so the result has those dimensions with the source in the top-left corner. Anything
 * beyond that size is cropped, and the decoded source is recycled.
 */
package com.norsavio.game.textures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 加载的图片原大小按要求转换
 *
 */
public class WrapGLImage extends OpenGLImage {
	public int _width;
	public int _height;
	private static final Bitmap smallBitmap = Bitmap.createBitmap(1, 1,Bitmap.Config.ARGB_4444);
	private static final Canvas canvas = new Canvas();
	public WrapGLImage(ResPath path, float width, float height) {
		super(path, width, height);
	}
	
	@Override
	public Bitmap perseBitmap(Context context) throws IOException {
		Bitmap bitmap = null;
		try {
			InputStream is = _path.decode(context);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// Wraps only when decoding produced a bitmap; a failed decode returns null.
			if(bitmap != null) {
				bitmap = wrapBitmap(bitmap, _width, _height);
			}
		} catch (Exception e) {
			Log.e("perseBitmap","file not found:" + _path);
			bitmap = null;
		}
		return bitmap;
	}
	
	
	
	/**
	 * Keeps alpha when the source has it, using its config or ARGB_4444 if that is unknown; opaque
	 * sources become RGB_565. The one static canvas is used under a lock and is pointed back at
	 * the 1x1 bitmap afterwards, so it no longer targets the returned bitmap.
	 */
	private static Bitmap wrapBitmap(final Bitmap oldBitmap, final int width, final int height) {
        Bitmap.Config config = null;
        if (oldBitmap.hasAlpha()) {
            if (oldBitmap.getConfig() == null) {
                config = Bitmap.Config.ARGB_4444;
            } else {
                config = oldBitmap.getConfig();
            }
        } else {
            config = Bitmap.Config.RGB_565;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        synchronized (canvas) {
        	canvas.setBitmap(bitmap);
        	canvas.drawBitmap(oldBitmap, 0,0, null);
        	canvas.setBitmap(smallBitmap);
        }
        oldBitmap.recycle();
        return bitmap;
    }
}
