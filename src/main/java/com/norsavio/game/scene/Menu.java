/*
 * A scene that handles only touch input: subclasses register their buttons, and a TouchChecker
 * turns touches into clicks reported back to this scene as its listener.
 */
package com.norsavio.game.scene;

import android.view.MotionEvent;

import com.norsavio.game.model.GameContext;
import com.norsavio.game.ui.AbstractButton;
import com.norsavio.game.widget.TouchChecker;

/**
 * 简单点的场景。
 * 
 * 只处理 onTouch 事件。
 * 
 * TODO 要不要把 绘制部分也去掉
 * 
 */
public abstract class Menu extends AbstractScene implements TouchChecker.ClickListener{

	protected TouchChecker _defaultChecker;

	public Menu(int id, GameContext context) {
		super(id, context);
	}

	protected void registButtons(AbstractButton[] buttonList) {
		_defaultChecker = new TouchChecker(buttonList, this);
	}

	public boolean onTouch(float x, float y, MotionEvent event){
		// Until registButtons runs there is no checker, so every touch is reported as not handled.
		return _defaultChecker != null ? _defaultChecker.onTouch(x, y, event) : false;
	}
}
