/*
 * Draws the level label followed by Game._levelNum as digit images. The digit list is rebuilt from
 * that static number on every update.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.game.scene.Game;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Level {
	private Frame _level;
	private Frame[] _nums;
	private ArrayList<Frame> _levelNum;
	private int[] _resId;
	
	public Level(GameContext context) {
		_levelNum = new ArrayList<Frame>();
		_nums = new Frame[10];
		_resId = new int[]{
			ComponentFactory.game.LEVEL0,
			ComponentFactory.game.LEVEL1,
			ComponentFactory.game.LEVEL2,
			ComponentFactory.game.LEVEL3,
			ComponentFactory.game.LEVEL4,
			ComponentFactory.game.LEVEL5,
			ComponentFactory.game.LEVEL6,
			ComponentFactory.game.LEVEL7,
			ComponentFactory.game.LEVEL8,
			ComponentFactory.game.LEVEL9
		};
		_level = context.createFrame(ComponentFactory.game.LEVEL);
		for(int i=0; i<10; ++i) {
			_nums[i] = context.createFrame(_resId[i]);
		}
		setNumFrames(context);
	}
	
	/**
	 * Finds wei, the largest power of ten not above the number, and then takes digits from the
	 * most significant down. For example, 123 gives wei 100 and the digits 1, 2, 3, while 0 gives
	 * the single digit 0.
	 */
	public void setNumFrames(GameContext context) {
		_levelNum.clear();
		int number = Game._levelNum;
		int wei = 1;
		for(int i=wei; ; i=i*10) {
			if(number/i >= 10){
				continue;
			} else {
				wei = i;
				break;
			}
		}
		while(wei>0) {
			_levelNum.add(_nums[number/wei]);
			number = number%wei;
			wei = wei/10;
		}
	}
	
	public void update(GameContext context) {
		setNumFrames(context);
	}
	
	/**
	 * Chains the layout: the first digit sits beside the label, and each later digit sits beside
	 * the one before it.
	 */
	public void drawing(GL10 gl) {
		_level.drawing(gl);
		for(int i=0; i<_levelNum.size(); ++i) {
			if(i==0) {
				LayoutUtil.layout(_levelNum.get(i), 0, 0, _level, 1, 0);
				_levelNum.get(i).drawing(gl);
			} else {
				LayoutUtil.layout(_levelNum.get(i), 0, 0, _levelNum.get(i-1), 1, 0);
				_levelNum.get(i).drawing(gl);
			}
		}
	}
	
	public void setPosition(GameContext context) {
		LayoutUtil.layout(_level, 0, 1, context, 0, (context.getHeight()-context.getWidth())/context.getHeight());
	}
}
