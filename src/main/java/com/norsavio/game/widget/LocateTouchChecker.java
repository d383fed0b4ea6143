/*
 * Button touch checker that converts the touch point through each button's chain of parent
 * drawables before testing the button.
 */
package com.norsavio.game.widget;

import com.norsavio.game.cache.FixArray;
import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.ui.AbstractButton;

public class LocateTouchChecker extends TouchChecker{
	private FixArray<AbstractDrawable> _trace;
	
	public LocateTouchChecker(AbstractButton[] buttons,ClickListener listener) {
		super(buttons,listener);
		_trace = new FixArray<AbstractDrawable>(new AbstractDrawable[8]);
	}
	
	@Override
	protected int updateButtonStat(float x, float y) {
		AbstractButton bt;
		AbstractDrawable parent;
		float rx,ry;
		boolean touch;
		int clickBt = -1;
		int len = _buttons.length;
		for(int i = 0;i < len;i++){
			bt = _buttons[i];
			_trace.clear();
			parent = bt;
			while((parent = parent.getParent()) != null){
				_trace.add(parent);
			}
			if(_trace.size() != 0){
				rx = x;
				ry = y;
				// _trace stores ancestors nearest first, so walking it from the end applies the
				// root's conversion first and the direct parent's last.
				for(int index = _trace.size() - 1;index > -1;index--){
					rx = _trace.get(index).toLocalX(rx);
					ry = _trace.get(index).toLocalY(ry);
				}
				touch = bt.isTouched(rx, ry);
			}else{
				touch = bt.isTouched(x, y);
			}
			// Every button is updated, and the first touched index is returned, or -1 if none is
			// touched.
			if(touch){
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
