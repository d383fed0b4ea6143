/*
 * Shows a list of adapter elements that scrolls vertically or horizontally, drawn with OpenGL ES,
 * and maps touches in content coordinates to element indices. The touch handler drives select,
 * unselect and click callbacks through `changeSelectElement`, and it records the pressed index in
 * `_lastselect`, which `notifyChange` also clears. On each frame, `drawing` advances the scroll
 * animation and tells the listener when scrolling stops. It then draws the background and only the
 * visible elements, clipped by `_mask`. When the offset changes, it refreshes the progress
 * drawable with the new offset.
 */
package com.norsavio.game.widget;

import android.util.FloatMath;

import com.norsavio.game.drawable.IDrawAble;
import com.norsavio.game.drawable.frame.ColorFrame;
import com.norsavio.game.utils.GLUtilities;

import javax.microedition.khronos.opengles.GL10;

/**
 * 滚动框
 * 
 * @param <E>
 */
public class ScrollList<E extends IListElement> extends Scrollable implements IDrawAble {
	private static final int ON_SELECT = 0;

	private static final int ON_UNSELECT = 1;

	private static final int ON_CLICK = 2;

	private float _margin;

	private int _size;

	private IDrawAble _background;

	/*上次更新进度时的滚动偏移，设为Float.MIN_VALUE以强制刷新*/
	private float _lastOffset;

	/**
	 * `_eleRangeY` is the element's extent along the scroll axis and `_eleRangeX` its extent
	 * across it; the horizontal case swaps width and height so the rest of the code works in
	 * scroll-axis terms.
	 */
	private float _eleRangeX, _eleRangeY;

	/**
	 * Offset of the element column across the scroll axis, computed as the free space times
	 * `_aline`; for example, width 300, element width 200 and `_aline` 0.5 give 50, which centres
	 * the column.
	 */
	private float _padding;

	private ColorFrame _mask;

	private ListAdapter<E> _adapter;

	private ListMsg _msgDrawable;

	private IScrollListener _listener = new EmptyScrollListener();

	/**
	 * Index of the element currently pressed, or -1 when nothing is pressed.
	 */
	private int _lastselect;

	public ScrollList(ListAdapter<E> adapter, ListMsg msgDrawable, LayoutParam param) {
		super(param);
		_adapter = adapter;
		_margin = param._margin;
		_size = adapter.getSize();
		_lastOffset = -1;
		if (_horizontal) {
			_eleRangeY = param._ewidth;
			_eleRangeX = param._eheight;
			_padding = (_height - param._eheight) * param._aline;
		} else {
			_eleRangeY = param._eheight;
			_eleRangeX = param._ewidth;
			_padding = (_width - param._ewidth) * param._aline;
		}
		initContentSize(getContentLength(_size));
		_mask = ColorFrame.createMask(_width, _height);
		_lastselect = -1;

		_msgDrawable = msgDrawable;
	}

	public ScrollList(ListAdapter<E> adapter, LayoutParam param) {
		super(param);
		_adapter = adapter;
		_margin = param._margin;
		_size = adapter.getSize();
		_lastOffset = -1;
		if (_horizontal) {
			_eleRangeY = param._ewidth;
			_eleRangeX = param._eheight;
			_padding = (_height - param._eheight) * param._aline;
		} else {
			_eleRangeY = param._eheight;
			_eleRangeX = param._ewidth;
			_padding = (_width - param._ewidth) * param._aline;
		}
		initContentSize(getContentLength(_size));
		_mask = ColorFrame.createMask(_width, _height);
		_lastselect = -1;

		_msgDrawable = new ListMsg(param);
	}

	public void setBackground(IDrawAble bg) {
		_background = bg;
	}

	/**
	 * 列表内容长度
	 * 
	 * @return
	 */
	private float getContentLength(int size) {
		// There is no margin after the last element; for example, 3 elements of height 40 with
		// margin 10 give 3*50-10 = 140.
		return size * (_eleRangeY + _margin) - _margin;
	}

	public float getListRange(int size) {
		// Uses the same formula as `getContentLength`, but reads the margin from `_layoutparam`
		// and takes the count from the caller.
		return size * (_layoutparam._margin + _eleRangeY) - _layoutparam._margin;
	}

	public float getElementSpace() {
		return _eleRangeY + _margin;
	}

	/**
	 * 获取选择元素序号
	 * @param contextx
	 * @param contenty
	 * - 为区域内坐标
	 * @return 相反为-1
	 */
	private int getSelected(float contextx, float contenty) {
		if (contenty < 0 ||
			contenty > _contentRange) {
			return -1;
		} else {
			// Flooring the position divided by the pitch gives the row, and a remainder past
			// `_eleRangeY` lands in the margin gap. For example, with pitch 50 and height 40, y=95
			// gives row 1 with remainder 45, so the result is -1.
			float eleTouch = (contenty / getElementSpace());
			int element = (int)FloatMath.floor(eleTouch);
			float offset = contenty - element * getElementSpace();
			if (offset < _eleRangeY) {
				return element;
			} else {
				return -1;
			}
		}
	}

	@Override
	protected void onContentTouch(float x, float y, int action) {
		// A touch outside the element column drops any current selection, whatever the action.
		if (x < _padding || x > _padding + _eleRangeX) {
			//若当前选中则则取消之
			if (_lastselect != -1) {
				changeSelectElement(x, y, _lastselect, ON_UNSELECT);
				_lastselect = -1;
			}
			return;
		} else {
			switch (action) {
				case 0:
					int current = getSelected(x, y);
					//若当前选中不为空则将之取消
					if (_lastselect != -1) {
						changeSelectElement(x, y, _lastselect, ON_UNSELECT);
					}
					//若当前选择不为空则选中之
					if (current != -1) {
						changeSelectElement(x, y, current, ON_SELECT);
					}
					_lastselect = current;
					break;
				case 2:
					//若存在当前选中项则将之取消
					if (_lastselect != -1) {
						changeSelectElement(x, y, _lastselect, ON_UNSELECT);
						_lastselect = -1;
					}
					break;
				case 1:
					// A click fires only when action 1 lands on the same element that was pressed;
					// action 2 in between clears `_lastselect`, so no click follows.
					current = getSelected(x, y);
					if (_lastselect != -1) {
						if (current == _lastselect) {
							changeSelectElement(x, y, _lastselect, ON_CLICK);
						}
						changeSelectElement(x, y, _lastselect, ON_UNSELECT);
					}
					_lastselect = -1;
					break;
			}
		}
	}

	private void changeSelectElement(float x, float y, int ele, int id) {
		// Converts the touch into element-local coordinates. In the vertical case y is flipped so
		// it is measured from the element's bottom edge; for example, element 1, pitch 50 and y=60
		// give offset 10 and localy 30.
		float offset = y - ele * getElementSpace();
		final float localx, localy;
		if (_horizontal) {
			localx = offset;
			localy = x - _padding;
		} else {
			localx = x - _padding;
			localy = _eleRangeY - offset;
		}
		E e = _adapter.getElement(ele);
		if (e != null) {
			switch (id) {
				case ON_SELECT:
					e.onSelect(localx, localy);
					break;
				case ON_UNSELECT:
					e.onUnSelect(localx, localy);
					break;
				case ON_CLICK:
					e.onClick(localx, localy);
					break;
			}
		}
	}

	/**
	 * 当数据发生改变时调用
	 * - 重新计算可容内容大小
	 */
	public void notifyChange() {
		// Content size is recomputed only when the count changes. The selection is cleared because
		// the old index may now name a different element, and since there is no touch point, (0,0)
		// is passed.
		int size = _adapter.getSize();
		if (size != _size) {
			float content = getContentLength(size);
			changeContent(size, content);
		}
		_size = size;
		// Forces the progress drawable to refresh on the next frame.
		_lastOffset = Float.MIN_VALUE;
		//重置选中项
		if (_lastselect != -1) {
			E e = _adapter.getElement(_lastselect);
			if (e != null) {
				e.onUnSelect(0, 0);
			}
			_lastselect = -1;
		}
		_mask.setSize(_width, _height);
	}

	protected void drawContent(GL10 gl, float offset) {
		drawElements(gl, offset);
		if (offset != _lastOffset) {
			_lastOffset = offset;
			_msgDrawable.update(_contentRange, _scrollRange, offset);
		}
		if (_size > 0) {
			_msgDrawable.drawProgress(gl);
		}
	}

	private void drawElements(GL10 gl, float offset) {
		//内容前限
		float cstart = offset + _begin;
		float cend = _showRange - cstart;
		if (cend < 0) {
			return;
		}

		int startE;
		if (cstart < 0) {
			// Skips elements that are wholly hidden; for example, cstart -120, margin 10 and pitch
			// 50 give 130/50 = 2.6, floored to 2, and element 2 spans 100 to 140, so it is partly
			// visible.
			float ele = (-cstart + _margin) / getElementSpace();
			startE = (int)FloatMath.floor(ele);
		} else {
			startE = 0;
		}

		float ele = cend / getElementSpace();
		// Adds one for the partly visible last element, then clamps to `_size` so short lists
		// never read past the adapter.
		int endE = (int)FloatMath.floor(ele) + 1;
		endE = Math.min(endE, _size);

		GLUtilities.enableMask(gl, _mask);
		gl.glPushMatrix();
		{
			float initoffset = cstart + startE * getElementSpace();
			if (_horizontal) {
				gl.glTranslatef(initoffset, _padding, 0);
			} else {
				// GL's y axis points up, so the first element is placed down from the top edge and
				// each later element steps down by one pitch.
				gl.glTranslatef(_padding, _height - initoffset - _eleRangeY, 0);
			}
			for (int i = startE; i < endE; i++) {
				E element = _adapter.getElement(i);
				element.drawing(gl);
				if (_horizontal) {
					gl.glTranslatef(getElementSpace(), 0, 0);
				} else {
					gl.glTranslatef(0, -getElementSpace(), 0);
				}
			}
		}
		gl.glPopMatrix();
		GLUtilities.disableMask(gl);
	}

	@Override
	public void drawing(GL10 gl) {
		// _rtype is read before updateAnima so the change to RESTRICT_NONE is seen once, and onStop
		// fires only on the frame the scroll stops.
		int r = _rtype;
		updateAnima();

		//滚动动画结束时通知监听者
		if (r != RESTRICT_NONE &&
			_rtype == RESTRICT_NONE) {
			_listener.onStop(getScroll());
		}

		drawList(gl);
	}

	private void drawList(GL10 gl) {
		if (_visiable) {
			boolean usealhpa = false;
			// Scales all four colour channels by alpha for drawing, then resets the colour to
			// opaque white afterwards.
			if (_alpha != 1.f) {
				usealhpa = true;
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			}

			gl.glPushMatrix();
			{
				// The position translation comes first, then rotation about z and scaling, then
				// the inner offset; the background and the content share this transform.
				gl.glTranslatef(_x, _y, _z);
				if (_degree != 0) {
					gl.glRotatef(_degree, 0, 0, 1);
				}
				if (_scalex != 1 || _scaley != 1) {
					gl.glScalef(_scalex, _scaley, 1);
				}

				gl.glTranslatef(_offsetx, _offsety, 0);

				IDrawAble bg = _background;
				if (bg != null) {
					bg.drawing(gl);
				}

				drawContent(gl, getScroll());
			}
			gl.glPopMatrix();

			if (usealhpa) {
				gl.glColor4f(1, 1, 1, 1);
			}
		}
	}

	public void setListener(IScrollListener l) {
		_listener = l;
	}
}
