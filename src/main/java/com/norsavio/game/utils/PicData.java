/*
 * Holds a width-by-height array of packed int pixels, stored row by row, and builds an Android
 * Bitmap from it. toBitmap first runs format, which rewrites _source, so getBuffer wraps whichever
 * order the array holds at that moment.
 */
package com.norsavio.game.utils;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.IntBuffer;

public class PicData {
	public int _width;
	public int _height;
	
	public int[] _source;
	
	public PicData(int w, int h) {
		_width = w;
		_height = h;
		_source = new int[w*h];
	}

	/**
	 * Reverses the row order and swaps byte 0 with byte 2 of each pixel, the red and blue
	 * positions in Android ARGB ints. Rows k and height-1-k swap from both ends; an odd height
	 * leaves pos1 == pos2 on the middle row, which only has its bytes swapped. Running it twice
	 * restores the data.
	 */
	public void format(){
		int pos1 = 0;
		int pos2 = _source.length - _width;
		
		int[] temp = new int[_width * _height];
		while(pos1 < pos2){
			for(int i = 0;i < _width;i++, pos1++,pos2++){
				int p1 = _source[pos1];
				int b1 = (p1 & 0x00FF0000) >> 16;
				int r1 = (p1 & 0x000000FF) << 16;
				int ga1 = p1 & 0xFF00FF00;
				
				int p2 = _source[pos2];
				int b2 = (p2 & 0x00FF0000) >> 16;
				int r2 = (p2 & 0x000000FF) << 16;
				int ga2 = p2 & 0xFF00FF00;
				
				temp[pos1] = ga2 | r2 | b2;
				temp[pos2] = ga1 | r1 | b1;
			}
			pos2 -= _width << 1;
		}
		if(pos1 == pos2){
			for(int i = 0;i < _width;i++, pos1++){
				int p1 = _source[pos1];
				int b1 = (p1 & 0x00FF0000) >> 16;
				int r1 = (p1 & 0x000000FF) << 16;
				int ga1 = p1 & 0xFF00FF00;
				
				temp[pos1] = ga1 | r1 | b1;
			}
		}
		
		_source = temp;
	}
	
	public Bitmap toBitmap(){
		format();
		return Bitmap.createBitmap(_source,_width,_height, Bitmap.Config.ARGB_8888);
	}
	
	public Buffer getBuffer(){
		return IntBuffer.wrap(_source);
	}
}
