/*
 * Saves a Bitmap as a PNG file and reports each failure as an IOException.
 */
package com.norsavio.game.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SnapUtil {
	/**
	 * Writes the bitmap to file as a PNG, making its folder first.
	 */
	public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
		File dir = file.getParentFile();
		// A file without a parent folder skips this step; a folder that mkdirs cannot make fails
		// before the file opens.
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("can not make " + dir);
		}
		OutputStream out = new FileOutputStream(file);
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("can not write " + file);
			}
		} finally {
			out.close();
		}
	}
}
