/*
 * Wraps a path inside the app's packaged assets as a ResPath, opening it through the Context's
 * AssetManager and labelling it with an "asset:" prefix.
 */
package com.norsavio.game.textures;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetPath extends ResPath {
	private String path;
	public AssetPath(String string) {
		this.path = string;
	}

	@Override
	public InputStream decode(Context context) throws IOException {
		AssetManager am = context.getAssets();
		return am.open(path);
	}
	
	@Override
	public String toString() {
		return "asset:" + path;
	}
}
