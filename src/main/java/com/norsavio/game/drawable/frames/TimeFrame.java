/*
 * Shows a seconds count as minutes, a colon tile and two-digit seconds. The tiles are rebuilt
 * while drawing, and only when seconds changed since the last render.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.textures.Texture;
import com.norsavio.game.utils.DigitUtil;

import javax.microedition.khronos.opengles.GL10;

/**
 * 倒计时
 * 
 * 
 */
public class TimeFrame extends NumberFrames {
	protected int colon;
	protected int seconds = 0;

	public TimeFrame(Texture texture, float margin, int maxchars) {
		super(texture, margin, maxchars);
	}

	@Override
	public void drawing(GL10 gl) {
		if (seconds != _previous) {
			_previous = seconds;
			int mins = seconds/60;
			int scends = seconds%60;
			int start = DigitUtil.intToDigits(scends, _digits);
			// Counts the digits the seconds produced; 5 seconds gives one digit, so the loop pads
			// one 0 in front.
			int secondDigit = maxchars - start;
			
			//秒数 00:10 这样固定的 如果没划满两格 前面要填入0
			for(int i=secondDigit; i<2; i++){
				_digits[--start] = 0;
			}
			
			// 125 seconds gives 2, colon, 0, 5; under a minute, 45 gives 0, colon, 4, 5.
			if(mins>0){
				_digits[--start] = colon;
				start = DigitUtil.intToDigits(mins, _digits,start);
			}else{
				// Writes the colon and then 0 before it, giving "0" followed by the colon.
				_digits[--start] = colon;
				_digits[--start] = 0;
			}
			update(_digits,start,maxchars - start);
		}
		super.drawing(gl);
	}

	public void setSeconds(int seconds){
		this.seconds = seconds<0?0:seconds;
	}
	
	public void setColon(int colon){
		this.colon = colon;
	}
}
