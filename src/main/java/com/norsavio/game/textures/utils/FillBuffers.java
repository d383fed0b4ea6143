/*
 * Bundles one frame filler and four matrices as a scratch set that FillerLocal hands out per
 * thread; _id is a static field shared by every instance.
 */
package com.norsavio.game.textures.utils;

public class FillBuffers {
	public static int _id = 0;
	public FrameFiller _fFiller;
	public TranslateMatrix _simpleTm;
	public TranslateMatrix _simpleTm1;
	public TransformMatrix _tm;
	public TranslateMatrix _tm1;
	 
	public FillBuffers() {
		_fFiller = new FrameFiller(); 
		_simpleTm = new TranslateMatrix();
		_simpleTm1 = new TranslateMatrix();
		_tm = new TransformMatrix();
		_tm1 = new TranslateMatrix();
	}
}
