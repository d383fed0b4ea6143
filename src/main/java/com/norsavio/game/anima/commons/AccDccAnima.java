/*
 * Moves an offset between 0 and -maxoffset under constant acceleration. hide starts at 0 with
 * speed -initspeed and runs until the offset reaches -maxoffset. show starts at -maxoffset with
 * the speed that lets it coast back to 0. update steps whichever motion the state selects, using
 * the trapezoid rule: it averages the old and new speed over each step.
 */
package com.norsavio.game.anima.commons;

import android.util.FloatMath;

public class AccDccAnima {
	public static final int STATUS_NORMAL = 0;
	public static final int STATUS_HIDDEN = 1;
	public static final int STATUS_HIDDEN_FINISH = 2;
	public static final int STATUS_SHOW = 3;
	
	protected float _maxoffset;
	protected float _initspeed;
	protected float _acc;
	
	protected float _offset;
	protected float _speed;
	
	public int _state = STATUS_NORMAL;
	
	public AccDccAnima(float acc, float max, float initspeed){
		this._acc = acc;
		this._maxoffset = max;
		this._initspeed = initspeed;
	}
	
	public void update(float timepass){
		switch (_state) {
		case STATUS_HIDDEN:
			updateHidden(timepass);
			break;
		case STATUS_SHOW:
			updateShow(timepass);
		default:
			break;
		}
	}
	
	public float getOffset(){
		return this._offset;
	}
	
	protected void updateShow(float timepass){
		float speednow = this._speed - this._acc * timepass;
		float offsetnow = this._offset + (this._speed + speednow) * 0.5f * timepass;
		
		this._speed = speednow;
		
		// Stops when the speed has fallen back to initspeed, which with the start speed from show
		// happens as the offset returns to 0, or when the offset passes 0; either way it snaps to
		// 0.
		if( (this._speed <= this._initspeed)
				|| (offsetnow >= 0)){
			offsetnow = 0;
			this._state = STATUS_NORMAL;
		}
		
		_offset = offsetnow;
	}
	
	protected void updateHidden(float timepass){
		float speednow = this._speed - this._acc * timepass;
		float offsetnow = this._offset + (this._speed + speednow) * 0.5f * timepass;
		
		this._speed = speednow;
		
		if(offsetnow <= -this._maxoffset){

			// Magnitude of the speed reached after moving maxoffset from initspeed under acc, from
			// v² = v0² + 2·a·d.
			this._speed = FloatMath.sqrt((2 * this._acc * this._maxoffset + this._initspeed * this._initspeed));
			offsetnow = -this._maxoffset;
			this._state = STATUS_HIDDEN_FINISH;
		}
		
		this._offset = offsetnow;
	}
	
	public boolean avaiable() {
		return this._state == STATUS_NORMAL;
	}

	public void hide() {
		this._speed = -this._initspeed;
		this._offset = 0;
		this._state = STATUS_HIDDEN;
	}

	public void show() {	
		this._offset = -this._maxoffset;
		// Chosen so that decelerating by acc over maxoffset ends at initspeed: acc 2, maxoffset 4
		// and initspeed 1 give sqrt(17), about 4.12.
		this._speed = FloatMath.sqrt((2 * this._acc * this._maxoffset + this._initspeed * this._initspeed));
		
		this._state = STATUS_SHOW;
	}
	
	public boolean isHidden() {
		return this._state == STATUS_HIDDEN_FINISH;
	}

	public boolean isShow() {
		return this._state == STATUS_NORMAL;
	}
}
