/*
 * Plays an animation by drawing one whole drawable per frame, taking the array entry at the index
 * that DrawableSequence advances. The factory methods wrap textures in Frame objects, taking all
 * of them, the first times.length of them, or length of them from start. Each factory passes
 * either one shared duration or a per-frame duration array.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.drawable.IDrawAble;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.ISprite;
import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * 动画播放 由多张图片png 生成 这种方式是一种图片一张图这种方式
 * 
 * 
 */
public class FrameSequence extends DrawableSequence implements ISprite{
	private IDrawAble[] _framearr;

	public FrameSequence(IDrawAble[] framearr, float time) {
		super(framearr.length,time);
		this._framearr = framearr;
	}
	
	public FrameSequence(IDrawAble[] framearr,float[] times){
		super(times);
		// Checked after super has stored times, so frames and durations must pair one to one.
		if(framearr.length!=times.length){
			throw new IllegalArgumentException("frame length not equal times length:"+framearr.length+","+times.length);
		}
		this._framearr = framearr;
	}
	
	/** 从0索引到最后一张图*/
	public static FrameSequence createSequence(Texture[] ts,float time){
		Frame[] fs = new Frame[ts.length];
		for(int i=0; i<fs.length; i++){
			fs[i] = new Frame(ts[i]);
		}
		return new FrameSequence(fs,time);
	}
	
	/** 从0索引开始 按times的长度取图*/
	public static FrameSequence createSequence(Texture[] ts,float[] times){
		// The frame count follows times, not ts, so ts needs at least times.length textures.
		Frame[] fs = new Frame[times.length];
		for(int i=0; i<times.length; i++){
			fs[i] = new Frame(ts[i]);
		}
		return new FrameSequence(fs,times);
	}
	
	/** 从start索引开始取length张图*/
	public static FrameSequence createSequence(Texture[] ts,int start,int length,float time){
		Frame[] fs = new Frame[length];
		for(int i=0; i<fs.length; i++){
			// start advances per frame, so ts needs at least start + length textures.
			fs[i] = new Frame(ts[start++]);
		}
		return new FrameSequence(fs,time);
	}
	
	/** 从start索引开始取length张图*/
	public static FrameSequence createSequence(Texture[] ts,int start,int length,float[] times){
		Frame[] fs = new Frame[length];
		for(int i=0; i<fs.length; i++){
			fs[i] = new Frame(ts[start++]);
		}
		return new FrameSequence(fs,times);
	}

	@Override
	protected void drawComponent(GL10 gl) {
		// DrawableSequence keeps _index between 0 and size-1, and size equals this array's length.
		_framearr[_index].drawing(gl);
	}
}
