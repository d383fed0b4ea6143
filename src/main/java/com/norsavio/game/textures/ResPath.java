/*
 * Abstract source of image bytes, with factories for an asset path or a file; the file factories
 * return null when the file does not exist.
 */
package com.norsavio.game.textures;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class ResPath {
	public abstract InputStream decode(Context context) throws IOException;
	public static ResPath asset(String path) {
		return new AssetPath(path);
	}

	public static ResPath file(String path) {
		File f = new File(path);
		return f != null && f.exists() ? new FilePath(f):null; 
	}

	public static ResPath file(File f) {
		return f != null && f.exists() ? new FilePath(f):null; 
	}
}
