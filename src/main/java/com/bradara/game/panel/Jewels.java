/*
 * Runs the 8x8 match board. onTouch turns screen points into cells and queues them in a small slot
 * list. update, called once per frame, takes the earliest queued touch, selects a jewel or swaps
 * it with a neighbour, and then runs swap completion, combo scoring, column refills and the
 * no-move check in a fixed order before advancing each jewel. Removed jewels go to
 * MatchCalc.recycleJewel along with three caches (plain, four-in-one bombs, five-in-one bombs),
 * and refills draw from those caches. The board, the score and several phase flags are static, so
 * other classes and every instance share them.
 */
package com.bradara.game.panel;

import android.view.MotionEvent;

import com.norsavio.game.model.GameContext;
import com.bradara.game.constant.DirectionConstant;
import com.bradara.game.constant.JewelStatusConstant;
import com.bradara.game.controller.Controller;
import com.bradara.game.jewel.FiveInOneBomb;
import com.bradara.game.jewel.Jewel;
import com.bradara.game.jewel.JewelFactory;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.scene.Game;
import com.bradara.game.util.MatchCalc;
import com.bradara.game.util.SoundManager;
import com.bradara.zombieburst.MainActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Jewels {
	/**
	 * Shared by all instances and created only by the first initPara call.
	 */
	public static Random _r;
	/**
	 * Set once the board settles, so that the next eligible update runs the no-move check once.
	 */
	private boolean _judgeNoMove = false;
	/**
	 * True from the start of a swap animation until dealMovingFinish ends the move, and blocks new
	 * swaps meanwhile.
	 */
	private boolean _isMoving = false;
	/**
	 * Holds the selected jewel (_one), the neighbour it swaps with (_two), and whether the pair is
	 * animating back after a failed swap.
	 */
	private MovePair _movePair = new MovePair();
	private ArrayList<Jewel> _jewelCache = new ArrayList<Jewel>();
	private ArrayList<Jewel> _fourInOneBombCache = new ArrayList<Jewel>();
	private ArrayList<Jewel> _fiveInOneBombCache = new ArrayList<Jewel>();
	/**
	 * Ten slots that onTouch fills and dealTouch drains; a slot whose row is -1 is free.
	 */
	private Vector<TouchElement> _touchElement = new Vector<TouchElement>();
	private float _screenW;
	private float _screenH;
	/**
	 * Indexed [row][column]. Because it is static, the restoring constructor replaces it for
	 * everyone who reads it.
	 */
	public static Jewel _jewels[][] = new Jewel[8][8];
	public static boolean _isExplosion = false;
	public static boolean _isLevelBeginReset = false;
	public static boolean _isDisappearReset = false;
	public static boolean _playJewelDownSound = false;
	/**
	 * Set back to 30 whenever a combo chain breaks or a level begins.
	 */
	public static int _score = 30;
	
	/**
	 * The new-game path fills the plain cache with 72 jewels, which covers the 64 cells plus
	 * spares, and then builds a starting board.
	 */
	public Jewels(GameContext context) {
		initPara(context);
		initCache(context, "newgame");
		initJewels();
		MatchCalc.isNoMove(_jewels);
	}
	
	/**
	 * The restore path adopts the saved board as the shared array, so it pre-fills only 8 plain
	 * jewels for refills.
	 */
	public Jewels(GameContext context , Jewel[][] jewels) {
		initPara(context);
		initCache(context, "restore");
		_jewels = jewels;
		MatchCalc.isNoMove(_jewels);
	}
	
	private void initPara(GameContext context) {
		if(_r == null) {
			_r = new Random();
		}
		for(int i=0; i<10; i++) {
			_touchElement.add(new TouchElement());
		}
		_isExplosion = false;
		_isLevelBeginReset = false;
		_judgeNoMove = false;
		_isDisappearReset = false;
		_screenW = context.getWidth();
		_screenH = context.getHeight();
	}
	
	private void initJewels() {
		// Rebuilds the whole board until it has at least one move and no ready-made match, so play
		// starts from a stable position.
		do {
			for(int i=0; i<8; ++i) {
				for(int j=0; j<8; ++j) {
					MatchCalc.recycleJewel(_jewels[i][j], _jewelCache, _fourInOneBombCache, _fiveInOneBombCache);
					MatchCalc.getJewelFromCache(_jewels,_jewelCache, i, j);
					MatchCalc.resetJewel(_jewels,i,j);
				}
			}
		} while(MatchCalc.isNoMove(_jewels) || MatchCalc.hasMatch(_jewels));
	}
	
	/**
	 * Clears and recreates all three caches; nextInt(7) gives plain jewels and four-in-one bombs a
	 * type from 0 to 6.
	 */
	private void initCache(GameContext context, String type) {
		_jewelCache.clear();
		_fourInOneBombCache.clear();
		_fiveInOneBombCache.clear();
		int num = 72;
		if(type.equals("restore")) {
			num = 8;
		}
		for(int i=0; i<num; ++i) {
			_jewelCache.add(JewelFactory.createJewel(context, -1, -1, _r.nextInt(7)));
		}
		for(int i=0; i<64; ++i) {
			_fourInOneBombCache.add(JewelFactory.createFourInOneBomb(context, -1, -1, _r.nextInt(7)));
		}
		for(int i=0; i<64; ++i) {
			_fiveInOneBombCache.add(JewelFactory.createFiveInOneBomb(context, -1, -1));
		}
	}
	
	/**
	 * Sets Game._isNoMove only when the board is stuck, but clears _judgeNoMove either way, so the
	 * check runs once per settle.
	 */
	private void judgeNoMove() {
		if(MatchCalc.isNoMove(_jewels)) {
			Game._isNoMove = true;
		}
		_judgeNoMove = false;
	}
	
	/**
	 * Drops any selection or swap in progress and clears the queued touches. Setting _judgeNoMove
	 * makes the next idle frame check for a stuck board.
	 */
	public void levelBeginReset() {
		Controller.resetJewels(_jewels,_movePair); 
		for(int i=0; i<_touchElement.size(); ++i) {
			_touchElement.get(i).reset();
		}
		_isLevelBeginReset = false;
		Game._isUpdateJewels = false;
		_isMoving = false;
		_judgeNoMove = true;
		_score = 30;
	}
	
	private void updateEachJewel(GameContext context) {
		for(int i=0; i<8; ++i) {
			for(int j=0; j<8; ++j) {
				_jewels[i][j].update(context);
			}
		}
	}
	
	/**
	 * Passes the jewel the player moved when a pair exists, and null for cascades. A true result
	 * counts as one combo step: the second step plays goodjob, the third excellent, and the fourth
	 * and later perfect. A false result ends the chain.
	 */
	private void judgeCombo(GameContext context) {
		boolean isMovePair = false;
		if(_movePair._two != null) {
			isMovePair = MatchCalc.JudgeAndSetAllJewels(_jewelCache, _fourInOneBombCache ,_fiveInOneBombCache, _jewels, _movePair._one);
		} else {
			isMovePair = MatchCalc.JudgeAndSetAllJewels(_jewelCache, _fourInOneBombCache ,_fiveInOneBombCache, _jewels, null);
		}
		if(isMovePair) {
			Combo.increaseCombo();
			switch(Combo.get_comboCount()) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				MainActivity._soundManager.playPool(SoundManager.goodjob);
				break;
			case 3:
				MainActivity._soundManager.playPool(SoundManager.excellent);
				break;
			default:
				MainActivity._soundManager.playPool(SoundManager.perfect);
				break;
			}
		} else {
			_score = 30;
			Combo.resetCombo();
		}
	}
	
	/**
	 * Acts only after both jewels report that their exchange animation is done, and then commits
	 * the swap in the grid. A five-in-one bomb in the pair triggers the big explosion and ends the
	 * move at once. A forward swap with no match restarts both jewels with _isReturn set;
	 * JudgeAndSetAllJewels runs only when JudgeMovePair passes. When that reverse animation
	 * finishes, _isReturn routes the pair to the last branch, which clears it.
	 */
	private void dealMovingFinish(GameContext context) {
		if(_movePair._one != null && _movePair._two != null) {
			if(_movePair._one.isExchange() && _movePair._two.isExchange()) {
				exchangeTwoJewels(_movePair._one, _movePair._two, context);
				_movePair._one.setIsExchange(false);
				_movePair._two.setIsExchange(false);
				if((_movePair._one instanceof FiveInOneBomb) || (_movePair._two instanceof FiveInOneBomb)) {
					MatchCalc.setJewelsBigExplosion(_jewels, _movePair._one, _movePair._two);
					_movePair.reset();
					_isMoving = false;
				} else if(!_movePair._isReturn && (!MatchCalc.JudgeMovePair(_jewels, _movePair._one, _movePair._two) || 
						!MatchCalc.JudgeAndSetAllJewels(_jewelCache, _fourInOneBombCache ,_fiveInOneBombCache, _jewels, _movePair._one))) {
					// no match: swap the pair back
					_movePair._one.setIsMoving(true);
					_movePair._two.setIsMoving(true);
					_movePair._isReturn = true;
				} else {
					_movePair.reset();
					_isMoving = false;
				}
			}
		}
	}
	
	/**
	 * For each column, scans rows from 7 down to 0 and collapses each invisible cell by shifting
	 * survivors to row i + disapearCount. It then refills rows 0 to disapearCount-1, drawing from
	 * the plain cache first, then four-in-one, then five-in-one bombs. For example, a column that
	 * loses 2 jewels with offsetyBase 0 gives the new jewels in rows 1 and 0 offsets of 2.8 and
	 * 3.6.
	 */
	private void disappearReset(GameContext context) {
		int disapearCount = 0;
		float offsety = 0;
		float offsetyBase = 0;
		float offsetyReset = 0;
		float v0 = 0;
		float v0Increment = 0;
		boolean v0Flag = true;
		for(int j=0; j<8; ++j) {
			disapearCount = 0;
			offsety = 0;
			v0Flag = true;
			boolean growExplision = false;
			for(int i=7; i>=0; --i) {
				if(_jewels[i][j].getCurrentStatus() instanceof Invisible) {
					++disapearCount;
					offsety +=1;
					// v0 is not reset between columns. On explosions it therefore alternates
					// -0.19, -0.38, -0.19 across the columns that lose jewels, because -0.57 falls
					// below -0.38 and wraps. v0Increment lowers it by 0.02 for each further jewel
					// in the same column.
					if(v0Flag) {
						v0Increment = 0;
						v0 -=0.19f;
						if(v0 < -0.38f) {
							v0 = -0.19f;
						}
						v0Flag = false;
					}
			    	MatchCalc.recycleJewel(_jewels[i][j], _jewelCache, _fourInOneBombCache, _fiveInOneBombCache);
				} else if(disapearCount > 0) {
			    	_jewels[i+disapearCount][j] = _jewels[i][j];
			    	// A survivor that is still offset keeps its motion and just gains the extra
			    	// rows. growExplision then makes the new jewels in this column copy its
			    	// motion.
			    	if(_jewels[i][j].getOffsety()>0.01f) {
			    		_jewels[i+disapearCount][j].setRow(i+disapearCount);
			    		_jewels[i+disapearCount][j].setOffsety(_jewels[i+disapearCount][j].getOffsety() + disapearCount);
			    		growExplision = true;
			    	}
			    	else {
				    	// A resting survivor is reset at its new cell and offset by offsety, the
				    	// count of empty cells found so far at higher rows, which is exactly the
				    	// number of rows it moved.
				    	MatchCalc.resetJewel(_jewels, i+disapearCount, j);
				    	_jewels[i+disapearCount][j].setIsLock(true);
				    	_jewels[i+disapearCount][j].setOffsety(offsety);
				    	if(_isExplosion) {
				    		_jewels[i+disapearCount][j].setV0(v0+v0Increment);
				    		v0Increment -=0.02f;
				    	} else {
				    		_jewels[i+disapearCount][j].setV0(0);
				    	} 
			    	}
				}
			}
			// offsetyBase adds 0.8 for each earlier column that lost jewels, so refills are
			// staggered from column to column.
			offsetyReset = offsety + offsetyBase;
			for(int i=disapearCount-1; i>=0; --i) {
				offsetyReset += 0.8f;
				if(_jewelCache.size() > 0)
			    	MatchCalc.getJewelFromCache(_jewels, _jewelCache, i, j);
			    else if(_fourInOneBombCache.size() > 0) {
			    	MatchCalc.getJewelFromCache(_jewels, _fourInOneBombCache, i, j);
			    } else {
			    	MatchCalc.getJewelFromCache(_jewels, _fiveInOneBombCache, i, j);
			    }
				MatchCalc.resetJewel(_jewels, i, j);
				_jewels[i][j].setIsLock(true);
				_jewels[i][j].setOffsety(offsetyReset);
				if(_isExplosion) {
		    		_jewels[i][j].setV0(v0+v0Increment);
		    		v0Increment -=0.02f;
		    	} else if(growExplision){
		    		// Row i+1 was filled just before this row, so each new jewel trails that one
		    		// by 0.8 with a v0 smaller by 0.01.
		    		_jewels[i][j].setV0(_jewels[i+1][j].getV0() - 0.01f);
		    		_jewels[i][j].setCount(_jewels[i+1][j].getCount() );
		    		_jewels[i][j].setOffsety(_jewels[i+1][j].getOffsety() + 0.8f );
		    	}												
		    	else {
		    		_jewels[i][j].setV0(0);
		    	}
			}
			if(disapearCount > 0) {
				offsetyBase += 0.8f;
			}
		}
		// Both flags are consumed here, so the refill runs once per clearing.
		_isExplosion = false;
		_isDisappearReset = false;
	}
	
	/**
	 * Ends the refill phase once every offset is within 0.01 of rest. It then stops the update
	 * phase, schedules the no-move check and unlocks all jewels.
	 */
	private void judgeUpdateJewelsFinish(GameContext context) {
		boolean isOffset0 = true;
		for(int i=0; i<8; ++i) {
			for(int j=0; j<8; ++j) {
				if(_jewels[i][j].getOffsety() > 0.01) {
					isOffset0 = false;
				}
			}
		}
		if(isOffset0) {
			Game._isUpdateJewels = false;
			_judgeNoMove = true;
			for(int i=0; i<8; ++i) {
				for(int j=0; j<8; ++j) {
					_jewels[i][j].setIsLock(false);
				}
			}
		}
	}
	
	/**
	 * Classifies the drag by the diagonals disx = ±disy, where disx counts rows and disy counts
	 * columns. For example, going from (3,3) to (4,6) gives disx 1 and disy 3, which is RIGHT. A
	 * point on a diagonal takes the first branch that matches, and no movement gives -1.
	 */
	private int getNowDirecOfLast(Jewel last, int x, int y) {
		int lastX = last.getRow();
		int lastY = last.getColumn();
		int disx = x-lastX;
		int disy = y-lastY;
		int direc = -1;
		// On this board, RIGHT means column+1, LEFT column-1, UP row-1 and DOWN row+1, as dealTouch
		// maps them.
		if(disx >= -disy && disx <= disy) {
			direc = DirectionConstant.RIGHT;
		} else if(disx>=-disy && disx>=disy) {
			direc = DirectionConstant.DOWN;
		} else if(disx<=-disy && disx>=disy) {
			direc = DirectionConstant.LEFT;
		} else if(disx<=-disy && disx<=disy) {
			direc = DirectionConstant.UP;
		}
		if(disx == 0 && disy ==0) {
			direc = -1;
		}
		return direc;
	}
	
	/**
	 * Skips recording while the board refills, settles or animates a swap, which leaves _two null.
	 * Callers test the same flags before they start a swap.
	 */
	private void setNearJewel(int lastDirection, int currentDirection, int x, int y) {
		if(Game._isUpdateJewels || _isDisappearReset || _isMoving) 
			return;
		_movePair._one.setMoveDirection(lastDirection);
		_movePair._two = _jewels[x][y];
		_movePair._two.setMoveDirection(currentDirection);
		_movePair._two.setCurrentStatus(JewelStatusConstant.SELECTED); 
	}
	
	/**
	 * Returns true for any of the four orthogonal neighbours and records that neighbour as _two,
	 * giving the two jewels opposite move directions. It still returns true when setNearJewel
	 * skipped the recording.
	 */
	private boolean isNear(int lastX, int lastY, int currentX, int currentY) {
		boolean near = true;
		if(currentX==lastX && lastY==currentY-1) {
			setNearJewel(DirectionConstant.RIGHT,DirectionConstant.LEFT,currentX,currentY); //右
		} else if(currentX==lastX && lastY==currentY+1) {
			setNearJewel(DirectionConstant.LEFT,DirectionConstant.RIGHT,currentX,currentY);//左
		} else if(lastY==currentY && lastX==currentX-1) {
			setNearJewel(DirectionConstant.DOWN,DirectionConstant.UP,currentX,currentY);//下
		} else if(lastY==currentY && lastX==currentX+1) { 
			setNearJewel(DirectionConstant.UP,DirectionConstant.DOWN,currentX,currentY);//上
		} else {
			near = false;
		}
		return near;
	}
	
	/**
	 * Swaps rows, columns and move directions, zeroes both offsets and recomputes positions before
	 * writing each jewel into the other's cell, so grid indices and jewel coordinates stay in
	 * agreement.
	 */
	private void exchangeTwoJewels(Jewel last, Jewel current, GameContext context) {
		int lastX = last.getRow();
		int lastY = last.getColumn();
		int lastDirection = last.getMoveDirection();
		int currentX = current.getRow();
		int currentY = current.getColumn();
		int currentDirection = current.getMoveDirection();
		last.setRow(currentX);
		last.setColumn(currentY);
		last.setMoveDirection(currentDirection);
		last.setOffsetx(0);
		last.setOffsety(0);
		current.setRow(lastX);
		current.setColumn(lastY);
		current.setMoveDirection(lastDirection);
		current.setOffsetx(0);
		current.setOffsety(0);
		last.setPosition(context);
		current.setPosition(context);
		setJewels(lastX,lastY,current);
		setJewels(currentX,currentY,last);
	}
	
	/**
	 * Handles only slot 0, the earliest touch queued since the last frame, and then frees every
	 * slot, so any further touches in the same frame are dropped. Type 0 (press) selects or
	 * reselects a jewel, or starts a swap with an adjacent cell. Type 2 (drag) turns the drag
	 * direction into the neighbouring cell and starts a swap with it. onTouch never queues type 1.
	 */
	private void dealTouch() {
		TouchElement touchElement = _touchElement.get(0);
		if(touchElement._row != -1)
			switch(touchElement._type) {
			case 0:
				if(_movePair._one != null && _movePair._two == null) {
					// Pressing the jewel that is already selected does nothing.
					if(_movePair._one.getRow()==touchElement._row && _movePair._one.getColumn()==touchElement._column) {
					} else {
						if(isNear(_movePair._one.getRow(), _movePair._one.getColumn(), touchElement._row, touchElement._column)) {
							if(!Game._isUpdateJewels && !_isDisappearReset && !_isMoving) { 
								_movePair._one.setIsMoving(true);
								_movePair._one.setCount(0);
								_movePair._one.setCurrentStatus(JewelStatusConstant.STANDBY);
								_movePair._two.setIsMoving(true);
								_movePair._two.setCount(0);
								_movePair._two.setCurrentStatus(JewelStatusConstant.STANDBY);
								_isMoving = true;
							}
						} else {
							_movePair._one.setCurrentStatus(JewelStatusConstant.STANDBY);
							_movePair._one = _jewels[touchElement._row][touchElement._column];
							_movePair._one.setCurrentStatus(JewelStatusConstant.SELECTED);
							MainActivity._soundManager.playPool(SoundManager.select);
						}
					}
				} else if(_movePair._one == null && _movePair._two == null) {
					_movePair._one = _jewels[touchElement._row][touchElement._column];
					_movePair._one.setCurrentStatus(JewelStatusConstant.SELECTED); 
					MainActivity._soundManager.playPool(SoundManager.select);
				}
				break;
			case 1:
				break;
			case 2:
				if(_movePair._one != null && _movePair._two == null && !Game._isUpdateJewels && !_isDisappearReset && !_isMoving) {
					int nowDirecOfLast = getNowDirecOfLast(_movePair._one, touchElement._row, touchElement._column);
					if(nowDirecOfLast == DirectionConstant.RIGHT) {
						touchElement._row = _movePair._one.getRow();
						touchElement._column = _movePair._one.getColumn() + 1;
					} else if(nowDirecOfLast == DirectionConstant.LEFT) {
						touchElement._row = _movePair._one.getRow();
						touchElement._column = _movePair._one.getColumn() - 1;
					} else if(nowDirecOfLast == DirectionConstant.UP) {
						touchElement._row = _movePair._one.getRow() - 1;
						touchElement._column = _movePair._one.getColumn();
					} else if(nowDirecOfLast == DirectionConstant.DOWN) {
						touchElement._row = _movePair._one.getRow() + 1;
						touchElement._column = _movePair._one.getColumn();
					} else {
						touchElement._row = _movePair._one.getRow();
						touchElement._column = _movePair._one.getColumn();		 		
					}
					if(touchElement._row<8 && touchElement._column<8 && MatchCalc.canJewelTouch(_jewels[touchElement._row][touchElement._column])) { 
						if(_movePair._one.getRow()==touchElement._row && _movePair._one.getColumn()==touchElement._column) {
						} else {
							if(isNear(_movePair._one.getRow(), _movePair._one.getColumn(), touchElement._row, touchElement._column)) { 
								_movePair._one.setIsMoving(true);
								_movePair._one.setCount(0);
								_movePair._one.setCurrentStatus(JewelStatusConstant.STANDBY);
								_movePair._two.setIsMoving(true);
								_movePair._two.setCount(0);
								_movePair._two.setCurrentStatus(JewelStatusConstant.STANDBY);
								_isMoving = true;
							}
						}
					}
				}
				break;
			}
		for(int i=0; i<_touchElement.size(); ++i) {
			_touchElement.get(i).reset();
		}
	}
	
	/**
	 * The big-explosion test is repeated after dealMovingFinish, because a bomb swap handled there
	 * can start one, and the rest of the frame must then wait.
	 */
	public void update(GameContext context) {
		if(JewelExplosion._isBigExplosion) return;
		dealTouch();
		if(_isLevelBeginReset) {
			levelBeginReset();
		} 
		dealMovingFinish(context);
		if(JewelExplosion._isBigExplosion) return;
		if(Game._isUpdateJewels && !_isDisappearReset) {
			judgeUpdateJewelsFinish(context);
		}
		if(!Game._isUpdateJewels && !Game._isLevelBegin && !_isDisappearReset && !Game._endlessReset) {
			judgeCombo(context);
		}
		if(_isDisappearReset) {
		  disappearReset(context);
		   }
		// The no-move check waits until the displayed score has caught up with the real score and
		// the board is idle.
		if(Game.isJewelsResponseTouch() && _judgeNoMove && Game._scoreForDisplay == Game._scoreNum && !Game._isUpdateJewels && !_isDisappearReset) {
			judgeNoMove();
		}
		updateEachJewel(context);
	}

	/**
	 * Maps the point to a cell using square cells of width/8 and counts rows up from the bottom
	 * edge. For example, on a 720x1280 screen, y 1200 gives (80/90) = row 0. Points beyond row or
	 * column 7, or on untouchable jewels, are ignored. Each press or move goes into the first free
	 * of the ten slots and is dropped if all of them are full.
	 */
	public void onTouch(float x, float y, MotionEvent event) {
		int column = x2column(x);
		int row = y2row(y);
		if(row>7 || column>7 || !MatchCalc.canJewelTouch(_jewels[row][column])) {
			return;
		}
		if(Game._isHint) {
			Game._isHint = false;
		}
		switch (event.getAction()) { 
            case MotionEvent.ACTION_DOWN: 
            {
            	for(int i=0; i<_touchElement.size(); ++i) {
            		if(_touchElement.get(i)._row==-1) {
            			_touchElement.get(i)._row = row;
            			_touchElement.get(i)._column = column;
            			_touchElement.get(i)._type = 0;
            			break;
            		}
            	}
                break; 
            }
            case MotionEvent.ACTION_MOVE: 
            {
            	for(int i=0; i<_touchElement.size(); ++i) {
            		if(_touchElement.get(i)._row==-1) {
            			_touchElement.get(i)._row = row;
            			_touchElement.get(i)._column = column;
            			_touchElement.get(i)._type = 2;
            			break;
            		}
            	}
                break; 
            }
        }
	}
	
	public void drawing(GL10 gl) {
		 for(int i=0; i<8; ++i) {
         	for(int j=0; j<8; ++j) {
         		_jewels[i][j].drawing(gl);
         	}
         }
	}
	
	/**
	 * Also scales every cached jewel, so jewels drawn from the caches later match the board.
	 */
	public void setScale(float scale) {
		for(int i=0; i<8; ++i) {
			for(int j=0; j<8; ++j) {
				_jewels[i][j].setScale(scale);
			}
		}
		for(int i=0; i<_jewelCache.size(); ++i) {
			_jewelCache.get(i).setScale(scale);
		}
		for(int i=0; i<_fourInOneBombCache.size(); ++i) {
			_fourInOneBombCache.get(i).setScale(scale);
		}
		for(int i=0; i<_fiveInOneBombCache.size(); ++i) {
			_fiveInOneBombCache.get(i).setScale(scale);
		}
	}
	
	public void setPosition(GameContext context) {
		for(int i=0; i<8; ++i) {
			for(int j=0; j<8; ++j) {
				_jewels[i][j].setPosition(context);
			}
		}
	}
	
	public Jewel[][] getJewels() {
		return _jewels;
	}
	
	private int x2column(float x) {
		return (int)(x/(_screenW / 8f)); 
	}
	
	private int y2row(float y) {
		// Also divides by width/8, because cells are square.
		return (int)((_screenH-y)/(_screenW / 8f));
	}
	
	private void setJewels(int row, int column, Jewel jewel) {
		_jewels[row][column] = jewel;
	}
	
	/**
	 * A queued touch. -1 in every field marks a free slot; type 0 is a press and type 2 is a drag.
	 */
	class TouchElement {
		int _row;
		int _column;
		int _type;
		
		TouchElement() {
			reset();
		}
		
		void reset() {
			_row = -1;
			_column = -1;
			_type = -1;
		}
	}
	
	/**
	 * Cleared after a committed swap, a bomb swap, a finished swap-back or a level reset.
	 */
	public class MovePair {
		Jewel _one;
		Jewel _two;
		boolean _isReturn;
		
		public MovePair() {
			_one = null;
			_two = null;
			_isReturn = false;
		}
		
		public void reset() {
			_one = null;
			_two = null;
			_isReturn = false;
		}
	}
}
