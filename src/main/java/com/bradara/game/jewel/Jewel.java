/*
 * Holds one board piece: its grid cell, color, three display states (standby, selected, invisible)
 * and the fractional offsets that animate it between cells. Each frame, update moves the offsets
 * in one of three exclusive modes, chosen from global flags in Game and Jewels: level-start fall,
 * swap slide or refill fall after matches. drawing then places the current state at row - offsety,
 * column - offsetx. A slide ends by clearing _isMoving and raising _isExchange, which callers read
 * through isExchange.
 */
package com.bradara.game.jewel;

import com.norsavio.game.model.GameContext;
import com.bradara.game.constant.DirectionConstant;
import com.bradara.game.constant.JewelColorConstant;
import com.bradara.game.constant.JewelStatusConstant;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.jewel.status.JewelStatus;
import com.bradara.game.jewel.status.Selected;
import com.bradara.game.jewel.status.StandBy;
import com.bradara.game.panel.Jewels;
import com.bradara.game.scene.Game;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Jewel {
	protected int _row;
	protected int _column;
	protected int _moveDirection;
	protected JewelStatus _currentStatus;
	/**
	 * setScale and setPosition walk every slot, so each index below MAX_STATUS must hold a state.
	 */
	protected JewelStatus[] _status = new JewelStatus[JewelStatusConstant.MAX_STATUS];
	protected float _moveSpeed;
	protected boolean _isMoving = false;
	protected boolean _isExchange = false;
	protected boolean _isLock = false;
	protected int _count = 0;
	protected int _color;
	//下落/移动的位置修正
	protected float _offsetx = 0;
	protected float _offsety = 0;
	/**
	 * _g is the fall acceleration per frame ratio squared, and _v0 is the current fall speed, both
	 * in cells.
	 */
	protected float _g = 0.03f;
	protected float _v0 = 0;
	
	
	public Jewel(){
		
	}
	
	public Jewel(GameContext ctx, int row, int column){
		// genColor runs before init so that both colored states are built with the random color.
		genColor();
		this.init(ctx, row, column);
	}
	
	public Jewel(GameContext ctx, int row, int column, int color){
		this._color = color;
		this.init(ctx, row, column);
	}
	
	private void init(GameContext ctx, int row, int column){
		this._row = row;
		this._column = column;
		this._status[JewelStatusConstant.STANDBY] = new StandBy(ctx, _color);
		this._status[JewelStatusConstant.SELECTED] = new Selected(ctx, _color);
		this._status[JewelStatusConstant.INVISIBLE] = new Invisible();
		
		this._currentStatus = this._status[JewelStatusConstant.STANDBY];

		this._moveSpeed = 0.25f;
	}
	
	public void genColor(){
		Random r = new Random();
		// nextInt(7) yields 0 to 6; a value that no case matches leaves _color unchanged.
		switch(r.nextInt(7)){
			case JewelColorConstant.BLUE:
				_color = JewelColorConstant.BLUE;
				break;
			case JewelColorConstant.GREEN:
				_color = JewelColorConstant.GREEN;
				break;
			case JewelColorConstant.ORANGE:
				_color = JewelColorConstant.ORANGE;
				break;
			case JewelColorConstant.PURPLE:
				_color = JewelColorConstant.PURPLE;
				break;
			case JewelColorConstant.RED:
				_color = JewelColorConstant.RED;
				break;
			case JewelColorConstant.WHITE:
				_color = JewelColorConstant.WHITE;
				break;
			case JewelColorConstant.YELLOW:
				_color = JewelColorConstant.YELLOW;
				break;
		}
	}
	
	public void drawing(GL10 gl){
		_currentStatus.setPosition(MainActivity._context, _row-_offsety, _column-_offsetx);
		_currentStatus.drawing(gl);
	}
	
	//游戏开始时的掉落
	private void levelBeginUpdate(GameContext ctx){
		
		if(_offsety > 0.00001){
			// Constant-acceleration step with t = Game._frameRatio: from rest at t = 1, dy is
			// 0.015 and then 0.045, as _v0 rises by 0.03 each frame.
			float dy = _v0 * Game._frameRatio + _g * Game._frameRatio * Game._frameRatio / 2;
			_v0 += _g * Game._frameRatio;
			
			// A step that would cross 0 snaps to exactly 0 and resets the speed, so the jewel
			// lands on its cell without overshoot.
			if(_offsety - dy > 0f){
				_offsety -= dy;
			}else{
				_offsety = 0f;
				_v0 = 0f;
			}
		}
	}
	
	private void disappearUpdate(GameContext ctx){
		
		if(_offsety > 0.00001){
			float dy = _v0 * Game._frameRatio + _g * Game._frameRatio * Game._frameRatio / 2;
			_v0 += _g * Game._frameRatio;
			
			if(_offsety - dy > 0f){
				_offsety -= dy;
			}else{
				_offsety = 0f;
				_v0 = 0f;
				// The flag is shared by all jewels, so only the first one to land after a refill
				// plays the sound.
				if(Jewels._playJewelDownSound){
					MainActivity._soundManager.playPool(SoundManager.jewel_down);
					Jewels._playJewelDownSound = false;
				}
			}
		}
	}
	
	private void dealMoving(GameContext ctx){
		// LEFT raises _offsetx, which lowers the drawn column; at speed 0.25 and frame ratio 1, a
		// one-cell slide takes 4 frames. Reaching ±1 clamps the offset, ends the move and raises
		// _isExchange; an unknown direction leaves _isMoving true.
		switch(_moveDirection){
			case DirectionConstant.LEFT:
				_offsetx += _moveSpeed * Game._frameRatio;
				if(_offsetx >= 1.0f){
					_offsetx = 1.0f;
					_isMoving = false;
					_isExchange = true;
				}
				break;
			case DirectionConstant.RIGHT:
				_offsetx -= _moveSpeed * Game._frameRatio;
				if(_offsetx <= -1.0f){
					_offsetx = -1.0f;
					_isMoving = false;
					_isExchange = true;
				}
				break;
			case DirectionConstant.UP:
				_offsety += _moveSpeed * Game._frameRatio;
				if(_offsety >= 1.0f){
					_offsety = 1.0f;
					_isMoving = false;
					_isExchange = true;
				}
				break;
			case DirectionConstant.DOWN:
				_offsety -= _moveSpeed * Game._frameRatio;
				if(_offsety <= -1.0f){
					_offsety = -1.0f;
					_isMoving = false;
					_isExchange = true;
				}
				break;
		}
	}
	
	public void update(GameContext ctx){
		//游戏开始时的掉落
		if((Game._isLevelBegin && !Jewels._isLevelBeginReset) || Game._endlessReset){
			levelBeginUpdate(ctx);
		}
		
		//左右交换移动的位置修正
		else if(_isMoving){
			dealMoving(ctx);
		}
		
		//消项掉落
		else if(Game._isUpdateJewels && !Jewels._isDisappearReset){
			disappearUpdate(ctx);
		}
	}
	
	public void setScale(float scale){
		for(int i = 0; i < _status.length; i++){
			_status[i].setScale(scale);
		}
	}
	
	public void setPosition(GameContext ctx){
		for(int i = 0; i < _status.length; i++){
			_status[i].setPosition(ctx, _row-_offsety, _column-_offsetx);
		}
	}
	
	public void setCurrentStatus(int index){
		// An index outside the three known states leaves the current state unchanged.
		switch(index){
			case JewelStatusConstant.STANDBY:
				_currentStatus = _status[JewelStatusConstant.STANDBY];
				break;
			case JewelStatusConstant.SELECTED:
				_currentStatus = _status[JewelStatusConstant.SELECTED];
				break;
			case JewelStatusConstant.INVISIBLE:
				_currentStatus = _status[JewelStatusConstant.INVISIBLE];
				break;
		}
	}
	
	public boolean isMoving(){
		return _isMoving;
	}
	
	public void setIsMoving(boolean isMoving){
		_isMoving = isMoving;
	}
	
	public int getRow(){
		return _row;
	}
	
	public int getColumn(){
		return _column;
	}
	
	public void setRow(int row){
		_row = row;
	}
	
	public void setColumn(int column){
		_column = column;
	}
	
	public float getOffsetx(){
		return _offsetx;
	}
	
	public void setOffsetx(float offsetx){
		_offsetx = offsetx;
	}
	
	public float getOffsety(){
		return _offsety;
	}
	
	public void setOffsety(float offsety){
		_offsety = offsety;
	}
	
	public void setMoveDirection(int d){
		_moveDirection = d;
	}
	
	public int getMoveDirection(){
		return this._moveDirection;
	}
	
	public JewelStatus getCurrentStatus(){
		return _currentStatus;
	}
	
	public void setV0(float v0){
		_v0 = v0;
	}
	
	public float getV0(){
		return _v0;
	}
	
	public void setCount(int count){
		_count = count;
	}
	
	public int getCount(){
		return _count;
	}

	public boolean isExchange() {
		return _isExchange;
	}

	public void setIsExchange(boolean isExchange) {
		this._isExchange = isExchange;
	}

	public boolean isLock() {
		return _isLock;
	}

	public void setIsLock(boolean lock) {
		this._isLock = lock;
	}
	
	public int getColor(){
		return _color;
	}
	
	public void setColor(int color){
		_color = color;
		// Only the colored states are updated; the invisible state takes no color.
		_status[JewelStatusConstant.STANDBY].setColor(_color);
		_status[JewelStatusConstant.SELECTED].setColor(_color);
	}
}
