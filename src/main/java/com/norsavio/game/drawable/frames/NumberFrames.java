/*
 * Shows a non-negative int or long as a row of digit tiles, optionally with one tile index before
 * the digits and one after. setNumber or setNumberL clamps negatives to zero, then the matching
 * update method fills _digits from its end backwards and passes the used tail to
 * TileFrames.update. _previous and _previousL hold the last value rendered, so repeating the same
 * number skips rebuilding the tile buffer.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.utils.DigitUtil;

public class NumberFrames extends TileFrames{
	public int _number;
	/**
	 * A clamped number is never MIN_VALUE, so the first setNumber always renders.
	 */
	public int _previous = Integer.MIN_VALUE;
	public int[] _digits;
	
	public long _numberL;
	public long _previousL = Long.MIN_VALUE;
	
	/** -1表示不开启*/
	public int _prefix = -1;
	
	/** -1表示不开启*/
	public int _suffix = -1;
	
	public NumberFrames(Texture texture, float charwidth,
			float charheight, float margin,int maxchars) {
		super(texture, charwidth, charheight, margin, maxchars);
		_digits = new int[maxchars];
	}
	
	public NumberFrames(Texture texture, float margin,int maxchars) {
		super(texture,margin,maxchars);
		_digits = new int[maxchars];
	}
	
	/**
	 * 获取长数
	 * @param texture
	 * @param margin 这里的margin 缝隙
	 * @return
	 */
	public static NumberFrames getLongNumber(Texture texture, float charwidth,float charheight, float margin){
		return new NumberFrames(texture,charwidth,charheight, margin,25);
	}
	
	/**
	 * 获取长数
	 * @param texture
	 * @param margin 这里的margin 缝隙
	 * @return
	 */
	public static NumberFrames getLongNumber(Texture texture, float margin){
		return new NumberFrames(texture,margin,25);
	}

	public void setNumber(int number){
		this._number = number<0?0:number;
		updateDigit();
	}
	
	public void setNumberL(long number){
		this._numberL = number<0?0:number;
		updateDigitL();
	}

	public static int toDigits(int number,int[] digits){
		return DigitUtil.intToDigits(number, digits, digits.length);
	}
	
	public static int toDigits(int number,int[] digits,int end){
		return DigitUtil.intToDigits(number, digits, end);
	}
	
	/**
	 * The returned index of the first digit written is stepped back one slot for the prefix, and
	 * that slot becomes the new start.
	 */
	public static int toDigits(int number , int prefix,int[] digits , int end){
		int start = DigitUtil.intToDigits(number, digits, end);
		start--;
		digits[start] = prefix;
		return start;
	}
	
	public static int toDigits(int number , int prefix,int[] digits){
		int start = DigitUtil.intToDigits(number, digits, digits.length);
		start--;
		digits[start] = prefix;
		return start;
	}
	
	public void updateDigit(){
		if (_number != _previous) {
			_previous = _number;
			// 转换成数字
			int start = this.maxchars;
			int t;
			if((t = this._suffix)!=-1){
				_digits[--start] = t;
			}
			start = DigitUtil.intToDigits(_number, _digits,start);
			if((t = this._prefix)!=-1){
				_digits[--start] = t;
			}
			// Only the used tail from start to maxchars is drawn, so shorter numbers also shrink
			// the width.
			update(_digits,start,maxchars - start);
		}
	}
	
	public void updateDigitL(){
		if (_numberL != _previousL) {
			_previousL = _numberL;
			// 转换成数字
			int start = this.maxchars;
			int t;
			if((t = this._suffix)!=-1){
				_digits[--start] = t;
			}
			start = DigitUtil.intToDigitsL(_numberL, _digits,start);
			if((t = this._prefix)!=-1){
				_digits[--start] = t;
			}
			update(_digits,start,maxchars - start);
		}
	}
	
	public void setPrefix(int prefix){
		_prefix = prefix;
	}
	
	public void setSuffix(int suffix){
		_suffix = suffix;
	}
}
