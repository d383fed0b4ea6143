/*
 * Touch buttons for the game screen: pause and hint while playing, resume and exit while paused.
 * All four go to one TouchChecker, which calls buttonClick with the pressed button's id.
 * Visibility follows the static Game._isPause flag and is reapplied on each draw and after each
 * click, so a pause set elsewhere also swaps the buttons. Exit only raises Game._isNeedSave, and
 * hint delegates to Controller.
 */
package com.bradara.game.panel;

import android.view.MotionEvent;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.ui.AbstractButton;
import com.norsavio.game.ui.Button;
import com.norsavio.game.widget.TouchChecker;
import com.bradara.ComponentFactory;
import com.bradara.game.controller.Controller;
import com.bradara.game.scene.Game;

import javax.microedition.khronos.opengles.GL10;

public class Buttons implements TouchChecker.ClickListener {
	public static final int BT_PAUSE = 0;
	public static final int BT_HINT = 1;
	public static final int BT_EXIT = 2;
	public static final int BT_RESUME = 3;

	private Button _pause;
	private Button _hint;
	private Button _resume;
	private Button _exit;
	private TouchChecker _defaultChecker;

	public Buttons(GameContext context) {
		_pause = new Button(context.createFrame(ComponentFactory.game.PAUSE_1), context.createFrame(ComponentFactory.game.PAUSE_2),
				BT_PAUSE);
		_hint = new Button(context.createFrame(ComponentFactory.game.HINT_1), context.createFrame(ComponentFactory.game.HINT_2), BT_HINT);
		_resume = new Button(context.createFrame(ComponentFactory.game.RESUME_1), context.createFrame(ComponentFactory.game.RESUME_2),
				BT_RESUME);
		_exit = new Button(context.createFrame(ComponentFactory.game.EXIT_1), context.createFrame(ComponentFactory.game.EXIT_2), BT_EXIT);
		_defaultChecker = new TouchChecker(new Button[] { _pause, _hint, _resume, _exit }, this);
		// The game starts unpaused, so only pause and hint are shown at first.
		_resume.invisiable();
		_exit.invisiable();
	}

	public void onTouch(float x, float y, MotionEvent event) {
		_defaultChecker.onTouch(x, y, event);
	}

	public void drawing(GL10 gl) {
		setButtons();
		_resume.drawing(gl);
		_exit.drawing(gl);
		_pause.drawing(gl);
		_hint.drawing(gl);
	}

	public void setButtons() {
		if (Game._isPause) {
			_pause.invisiable();
			_hint.invisiable();
			_resume.visiable();
			_exit.visiable();
		} else {

			_resume.invisiable();
			_exit.invisiable();
			_pause.visiable();
			_hint.visiable();
		}
	}

	public void setPosition(GameContext context) {
		// Uses the part of the height not taken by a width-sized square: height 1280 and width 720
		// give 560/1280*0.52 = 0.2275.
		float positonY = (context.getHeight() - context.getWidth()) / context.getHeight() * 0.52f;
		LayoutUtil.layout(_pause, 0.0f, 0.0f, context, 0.45f, positonY);
		// Hint and exit share the right-edge slot, and pause and resume nearly share the middle
		// one; setButtons shows only one pair at a time.
		LayoutUtil.layout(_hint, 1.0f, 0f, context, 0.98f, positonY);
		LayoutUtil.layout(_resume, 0f, 0.0f, context, 0.4f, positonY);
		LayoutUtil.layout(_exit, 1.0f, 0f, context, 0.98f, positonY);
	}

	@Override
	public void buttonClick(AbstractButton b) {
		switch (b.getId()) {
		case BT_PAUSE:
			Game._isPause = true;
			setButtons();
			break;
		case BT_RESUME:
			Game._isPause = false;
			setButtons();
			break;
		case BT_EXIT:
			Game._isNeedSave = true;
			break;
		case BT_HINT:
			Controller.dealHint();
			break;
		default:
			break;
		}
	}

}
