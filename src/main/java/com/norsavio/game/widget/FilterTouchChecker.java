/*
 * Button touch checker that hands each hit test to a TouchFilter instead of the button's own
 * check.
 */
package com.norsavio.game.widget;

import com.norsavio.game.ui.AbstractButton;

import java.util.List;

public class FilterTouchChecker extends TouchChecker{

	private TouchFilter _callback;
	
	public FilterTouchChecker(List<AbstractButton> buttons,ClickListener listener,TouchFilter callback) {
		super(buttons,listener);
		_callback = callback;
	}
	
	/**
	 * Marks every button as in or out of the touch area. Returns the lowest touched index, or -1
	 * if no button is touched.
	 */
	@Override
	protected int updateButtonStat(float x, float y) {
		AbstractButton bt;
		int clickBt = -1;
		int len = _buttons.length;
		for(int i = 0;i < len;i++){
			bt = _buttons[i];
			if(_callback.isTouched(x, y, bt)){
				if(clickBt == -1){
					clickBt = i;
				}
				bt.inArea();
			}else{
				bt.outOfArea();
			}
		}
		return clickBt;
	}

}
