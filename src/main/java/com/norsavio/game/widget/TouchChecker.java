/*
 * Tracks which button a press lands on and clicks it only if the release lands on the same button.
 * On each event, updateButtonStat sets every button's in- or out-of-area state and yields the
 * first one hit. onTouch compares that index with _downbutton, stored at press time. A click calls
 * the button's onClick and then the listener through buttonClicked, and any release or cancel
 * resets all buttons with leaveAll.
 */
package com.norsavio.game.widget;

import android.view.MotionEvent;

import com.norsavio.game.ui.AbstractButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的若干按钮按下，抬起切换功能
 * 
 */
public class TouchChecker {
	protected ClickListener _listener;
	protected AbstractButton[] _buttons;
	protected int _downbutton;

	public TouchChecker(AbstractButton button, ClickListener listener) {
		this(new AbstractButton[] { button }, listener);
	}

	public TouchChecker(AbstractButton[] buttons, ClickListener listener) {
		_buttons = buttons;
		_listener = listener;
	}

	public TouchChecker(AbstractButton[] buttons, int start, int length,
			ClickListener listener) {
		AbstractButton[] bs = new AbstractButton[length];
		// Copies the slice, so later changes to the caller's array do not reach this checker; a
		// slice running past the array's end throws.
		System.arraycopy(buttons, start, bs, 0, length);
		_buttons = bs;
		_listener = listener;
	}

	/**
	 * 创建一个可以寻找按钮状态的选择器
	 * 
	 * @param buttons
	 * @param listener
	 * @return
	 */
	public static TouchChecker createLocateChecker(AbstractButton[] buttons,
			ClickListener listener) {
		return new LocateTouchChecker(buttons, listener);
	}

	/**
	 * 创建一个可以寻找按钮状态的选择器
	 * 
	 * @param buttons
	 * @param listener
	 * @param filter
	 *            响应触摸点的过滤器
	 * @return
	 */
	public static TouchChecker createFilterChecker(
			ArrayList<AbstractButton> buttons, ClickListener listener,
			TouchFilter filter) {
		return new FilterTouchChecker(buttons, listener, filter);
	}

	public static TouchChecker getEmptyChecker() {
		return new TouchChecker();
	}

	/**
	 * Holds no buttons, so the empty checker takes no touch.
	 */
	private TouchChecker() {
		_buttons = new AbstractButton[0];
	}

	public TouchChecker(List<AbstractButton> buttons, ClickListener listener) {
		_buttons = new AbstractButton[buttons.size()];
		buttons.toArray(_buttons);
		_listener = listener;
	}

	/**
	 * 按钮被按下一次后触发
	 */
	protected void buttonClicked(AbstractButton button) {
		_listener.buttonClick(button);
	}

	public boolean onTouch(float x, float y, MotionEvent event) {
		int clickBt = -1;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			_downbutton = updateButtonStat(x, y);
			return _downbutton != -1;
		// A move returns true while over any button, even one other than the pressed one, provided
		// the press hit a button.
		case MotionEvent.ACTION_MOVE:
			clickBt = updateButtonStat(x, y);
			if (clickBt == -1 || _downbutton == -1)
				return false;
			break;
		case MotionEvent.ACTION_CANCEL:
		// Cancel is handled like a release, so it clicks if it ends over the pressed button.
		case MotionEvent.ACTION_UP:
			clickBt = updateButtonStat(x, y);
			if (clickBt != _downbutton || clickBt == -1) {
				leaveAll();
				return false;
			}
			_buttons[clickBt].onClick();
			buttonClicked(_buttons[clickBt]);
			leaveAll();
			return true;
		default:
			return false;
		}
		return true;
	}

	/**
	 * 释放所有按钮的点击状态
	 */
	protected void leaveAll() {
		for (int i = 0, len = _buttons.length; i < len; i++) {
			_buttons[i].leaveArea();
		}
	}

	/**
	 * 更新所有按钮的状态
	 * 
	 * @param x
	 * @param y
	 */
	protected int updateButtonStat(float x, float y) {
		int clickBt = -1;
		// Every button is updated, so overlapping buttons all show as touched, but the lowest
		// index wins the click.
		for (int i = 0, len = _buttons.length; i < len; i++) {
			AbstractButton bt = _buttons[i];
			if (bt.isTouched(x, y)) {
				if (clickBt == -1) {
					clickBt = i;
				}
				bt.inArea();
			} else {
				bt.outOfArea();
			}
		}
		return clickBt;
	}

	public void set(TouchChecker checker) {
		// Takes over the other checker's button array and listener by reference, along with its
		// pending press.
		_buttons = checker._buttons;
		_downbutton = checker._downbutton;
		_listener = checker._listener;
	}

	public ClickListener getTouchListener() {
		return _listener;
	}

	public void setTouchListener(ClickListener listener) {
		this._listener = listener;
	}

	/**
	 * 按钮点击事件
	 */
	public interface ClickListener {
		/**
		 * 一个按钮被点击
		 * 
		 * @param button
		 *            触发该事件的按钮
		 */
		public void buttonClick(AbstractButton button);
	}

	/**
	 * 按钮点击响应检查器
	 */
	public interface TouchFilter {
		/**
		 * 判断该点能否触发按钮
		 * 
		 * @param x
		 * @param y
		 * @param button
		 * @return
		 */
		public boolean isTouched(float x, float y, AbstractButton button);
	}
}
