/*
 * Wraps a File on disk as a ResPath; decode opens a new FileInputStream on each call, and toString
 * reports the absolute path with a "file:" prefix.
 */
package com.norsavio.game.textures;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FilePath extends ResPath {
	private File file;
	public FilePath(File file) {
		this.file = file;
	}

	@Override
	public InputStream decode(Context context) throws FileNotFoundException {
		return new FileInputStream(file);
	}

	@Override
	public String toString() {
		return "file:" + file.getAbsolutePath();
	}
}
