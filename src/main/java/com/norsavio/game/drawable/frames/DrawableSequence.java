/*
 * Keeps time for a looping sequence of frames, each with its own duration, and tracks which frame
 * index is current; subclasses draw the frame at _index. update adds elapsed time and steps the
 * index forward around the loop, while reset jumps to a frame and clears the time spent in it.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.drawable.container.CombineDrawable;
import com.norsavio.game.model.ISprite;

/**
 * 一个帧序列封装
 *  
 * 
 */
public abstract class DrawableSequence extends CombineDrawable implements ISprite{
	/**
	 * 每一帧的时间长短
	 */
	private float[] _ftimes;
	/**
	 * 已经累计时间
	 */
	private float _time;
	/**
	 * 当前执行的帧索引
	 */
	protected int _index;
	/**
	 * Sum of all frame durations, which update uses to fold a large step into less than one loop.
	 */
	private float _total;
	/**
	 * 帧的长度
	 */
	protected int _size;

	public DrawableSequence(int size , float time){
		this._index = 0;
		this._size = size;
		this._ftimes = new float[_size];
		for(int i = 0 ; i < _size ; i++){
			_ftimes[i] = time;
		}
		_total = size*time;
	}
	public DrawableSequence(float[] times){
		this._size = times.length;
		this._index = 0;
		this._ftimes = times;
		this._total = 0;
		for(int i = 0 ; i < this._size ; i++){
			this._total+=times[i];
		}
	}
	
	public void setSize(float w , float h , float centerx , float centery){
		this._width =w;
		this._height =h;
		this._centerx =centerx;
		this._centery =centery;
	}
	
	/**
	 * 序列长度
	 */
	public int size(){
		return this._size;
	}
	public void reset(){
		reset(0);
	}

	public void reset(int index){
		this._time = 0;
		int i =  index%_size;
		// Java's % keeps the dividend's sign, so negatives are wrapped: with 4 frames, reset(-1)
		// gives -1, then 3.
		this._index = i<0?i+_size:i;
	}
	
	@Override
	public void update(float stride) {
		stride = stride>_total?stride%_total:stride;
		float leave = _time+stride;
		int i = this._index;
		while(true){
			// With durations of 0.1, _time 0.05 and stride 0.2, leave runs 0.25, 0.15, 0.05,
			// -0.05, so the index moves two frames and 0.05 is restored as time spent in the new
			// frame.
			leave = leave - this._ftimes[i];
			if(leave >=0){
				i = (i+1)%_size;
			}else{
				leave = leave+this._ftimes[i];
				break;
			}
		}
		this._time = leave;
		this._index = i;
	}
	
	public int getIndex(){
		return this._index;
	}
}
