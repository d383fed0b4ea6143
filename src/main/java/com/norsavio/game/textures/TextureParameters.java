/*
 * Groups the filter and wrap settings for a GL texture and offers two shared presets, both
 * repeating on S and T, one with nearest and one with linear filtering for magnification and
 * minification.
 */
package com.norsavio.game.textures;

import javax.microedition.khronos.opengles.GL10;

public class TextureParameters {
	public int textureMagFilter;
	public int textureMinFilter;
	public int textureWrapS;
	public int textureWrapT;
	
	public static TextureParameters nearestRepeat;
	public static TextureParameters linerRepeat;
	
	static {
		nearestRepeat = new TextureParameters();
		linerRepeat = new TextureParameters();
		
		linerRepeat.textureMagFilter = GL10.GL_LINEAR;
		linerRepeat.textureMinFilter = GL10.GL_LINEAR;
		linerRepeat.textureWrapS = GL10.GL_REPEAT;
		linerRepeat.textureWrapT = GL10.GL_REPEAT;
		
		nearestRepeat.textureMagFilter = GL10.GL_NEAREST;
		nearestRepeat.textureMinFilter = GL10.GL_NEAREST;
		nearestRepeat.textureWrapS = GL10.GL_REPEAT;
		nearestRepeat.textureWrapT = GL10.GL_REPEAT;
	} 
}
