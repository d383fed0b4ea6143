/*
 * Turns touch events into a one-axis scroll offset, with overscroll bounce, inertial flinging and
 * optional snapping to element positions. onTouch maps points to local coordinates, and
 * onModelTouch drives enter, exit and flip. These move _offset through limitTouchMove while
 * dragging and through startStick or a fling on release. A subclass must call updateAnima each
 * frame before drawing; it advances whichever of FlipAnima or BackAnima _rtype selects and writes
 * _offset. initContentSize or changeContent must run before scrolling, because they compute the
 * offset limits and the two balance points where content comes to rest.
 */
package com.norsavio.game.widget;

import android.util.FloatMath;
import android.view.MotionEvent;

import com.norsavio.game.drawable.LayoutSupport;

public abstract class Scrollable extends LayoutSupport {
	/**
	 * 滑动到尽头后的反弹模式:无反弹
	 */
	public static final int RESTRICT_NONE = 0;
	/**
	 * 滑动到尽头后的反弹模式:向前回弹<br>
	 * 当内容高度大于显示高度时，内容开始坐标小于显示区域开始坐标时<br>
	 * 从尽头到回弹位置的距离=布局坐标最大进入距离
	 */
	public static final int RESTRICT_TOP_INNER = 1;
	/**
	 * 滑动到尽头后的反弹模式:向回回弹<br>
	 * 当内容高度大于显示高度时，内容结束坐标大于显示区域结束坐标时<br>
	 * 从尽头到回弹位置的距离=布局坐标最大进入距离
	 */
	public static final int RESTRICT_BOTTOM_INNER = 2;
	/**
	 * 滑动到尽头后的反弹模式:向前回弹<br>
	 * 当内容高度小于显示高度时，内容结束坐标，大于显示区域开始坐标时<br>
	 * 从尽头到回弹位置的距离=布局坐标最大弹出距离
	 */
	public static final int RESTRICT_TOP_OUTER = 3;
	/**
	 * 滑动到尽头后，根据其惯性的弹射结束模式:按匀加速运动，匀减速停止
	 */
	public static final int RESTRICT_FLIP = 6;
	/**
	 * 施加在拖拽上的惯性滑动停止模式:根据速度的大小，滑动到两个平衡点的某个位置
	 */
	public static final int RESTRICT_FLIP_GENTLE = 5;

	/**
	 * 最小滑动过程中，当前滑动平衡点
	 */
	private float _balanceMin;
	/**
	 * 最大滑动过程中，当前滑动平衡点
	 */
	private float _balanceMax;
	/**
	 * 目前内容需要的绘制总长度
	 */
	protected float _contentRange;

	/**
	 * 滑动中是否能够选中子控件
	 */
	protected boolean _countTouch;
	/**
	 * Touch handling, scrollTo and changeContent all hold this lock while they rewrite the drag
	 * and offset state.
	 */
	private Object _lock = new Object();
	protected float _showRange;
	protected float _begin;
	protected float _end;
	protected float _scrollRange;
	/**
	 * 拖拽最大距离
	 */
	private float _offsetMax;
	/**
	 * 拖拽最小距离
	 */
	private float _offsetMin;
	/**
	 * _offset is the current scroll position: 0 when content starts at _begin, and negative once
	 * content is moved toward its end. _offsetSnap is the offset at the start of the current drag,
	 * to which the finger's travel is added.
	 */
	private float _offset;
	private float _offsetSnap;
	/**
	 * 上次抬起点的坐标
	 */
	private float _touchUp;
	/**
	 * 初始按下点的坐标
	 */
	private float _touchDown;
	/**
	 * 根据拖拽距离，施加的最大限制<br>
	 * 例如:{@link #RESTRICT_BOTTOM_INNER}、{@link #RESTRICT_TOP_INNER} 等等
	 */
	private int _maxRestrict;
	/**
	 * 根据拖拽距离，施加的最小限制<br>
	 * 例如:{@link #RESTRICT_BOTTOM_INNER}、{@link #RESTRICT_TOP_INNER} 等等
	 */
	private int _minRestrict;
	/**
	 * 当前内容状态，是否处于拖拽中
	 */
	private boolean _keepTouch;
	/**
	 * 是否启用贴齐模式
	 */
	protected boolean _stickelement;
	private FlipAnima _flipanima;
	private BackAnima _anima;
	private VelocityTracker _tracker;
	protected boolean _horizontal;
	/**
	 * Current motion mode: RESTRICT_NONE at rest or while dragging, RESTRICT_FLIP during a fling
	 * or snap, or the restrict type whose bounce BackAnima is playing.
	 */
	public int _rtype;
	/**
	 * Dead zone, in touch-coordinate units, that a drag must exceed before it scrolls; below it a
	 * press stays a tap.
	 */
	private static final int MIN_TOUCH = 15;
	protected LayoutParam _layoutparam;

	public Scrollable(LayoutParam param) {
		_layoutparam = param;
		_horizontal = param._horizontal;
		_width = param._width;
		_height = param._height;
		if (_horizontal) {
			_showRange = _width;
		} else {
			_showRange = _height;
		}
		// The visible band along the scroll axis. E.g. height 800, prefix 20, suffix 30 gives
		// _begin 20, _end 770 and _scrollRange 750.
		_begin = param._prefix;
		_end = _showRange - param._suffix;
		_scrollRange = _end - _begin;
		_offset = 0;
		_anima = new BackAnima();
		_flipanima = new FlipAnima(_layoutparam._flipacc,
				_layoutparam._flipparam);
		_tracker = VelocityTracker.obtain();
	}

	/**
	 * Builds parameters whose clickable area covers the whole width and height; orientation,
	 * prefix and suffix keep the Java defaults (vertical, 0, 0).
	 */
	public static LayoutParam getLayoutParam(float width, float height,
			float ewidth, float eheight, float margin) {
		LayoutParam l = new LayoutParam();
		l._width = width;
		l._height = height;
		l._ewidth = ewidth;
		l._eheight = eheight;
		l._margin = margin;
		l._clicky = 0;
		l._clickx = 0;
		l._clickendx = width;
		l._clickendy = height;
		return l;
	}

	/**
	 * 获取布局参数
	 * 
	 * @return
	 */
	public LayoutParam getLayoutParam() {
		return _layoutparam;
	}

	/**
	 * 设置当前内容绘制总长度,并初始化滑动范围
	 * 
	 * @param contextlen
	 *            当前内容绘制总长度
	 */
	protected void initContentSize(float contextlen) {
		_contentRange = contextlen;
		initMoveRange();
	}

	/**
	 * 内容改变后，重新初始化拖拽范围
	 * 
	 * @param size
	 *            内容总数
	 * @param content
	 *            内部内容绘制总长度
	 */
	protected void changeContent(int size, float content) {
		synchronized (_lock) {
			initContentSize(content);
			if (_keepTouch) {
				// Mid-drag, the finger's travel is re-applied against the new limits so the
				// content keeps following the finger.
				float dis = _offsetSnap + _touchUp - _touchDown;
				limitTouchMove(dis);
			} else {
				// At rest or animating, any fling or bounce is stopped and the current offset
				// re-checked. This starts a bounce back if the new content length leaves the
				// offset past a balance point.
				_rtype = RESTRICT_NONE;
				_anima.finish();
				startStick(_offset);
			}
		}
	}

	/**
	 * 子类需要在更新内容之前，更新滑动动画
	 */
	protected void updateAnima() {
		// A fling ends either when its time runs out or when limitTouchMove clamps it at a limit.
		// Either way startStick then bounces back if the offset lies past a balance point, and
		// only when no bounce starts does scrolling come to rest through onStop.
		if (_rtype == RESTRICT_FLIP) {
			if (_flipanima.isFinished()) {
				int stat = startStick(_flipanima.getOffset());
				if (stat == RESTRICT_NONE) {
					_rtype = RESTRICT_NONE;
					_offset = onStop(_offset);
				}
			} else {
				float offset = _flipanima.getOffset();
				boolean invalide = limitTouchMove(offset);
				if (invalide) {
					int stat = startStick(_flipanima.getOffset());
					if (stat == RESTRICT_NONE) {
						_rtype = RESTRICT_NONE;
						_offset = onStop(_offset);
					}
				}
			}
		} else if (_rtype != RESTRICT_NONE) {
			if (!_anima.isFinished()) {
				float offset = _anima.getDistance();
				// BackAnima's distance decays to 0, so each case lands on a balance point.
				// TOP_INNER comes down to _balanceMax (0) and TOP_OUTER up to _balanceMin (0).
				// BOTTOM_INNER lands on _end - _begin - _contentRange, which equals _balanceMin;
				// e.g. scroll range 750 and content 1000 give -250 - distance.
				switch (_rtype) {
				case RESTRICT_TOP_INNER:
					_offset = offset;
					break;
				case RESTRICT_TOP_OUTER:
					_offset = -offset;
					break;
				case RESTRICT_BOTTOM_INNER:
					_offset = _end - offset - _contentRange - _begin;
					break;
				}
			} else {
				_rtype = RESTRICT_NONE;
				_offset = onStop(_offset);
			}
		}
	}

	/**
	 * 完成此次滑动后，根据拖拽显示，计算最终需要的滑动位置。
	 * 例如: 距离其中一个边界,还有更符合要求的大小等等
	 * 不管什么都不做的话，直接返回传入的offset即可
	 * 
	 * @param offset
	 *            拖拽结束的拖拽坐标
	 * @return 拖拽显示最终的结束位置
	 */
	protected float onStop(float offset) {
		return offset;
	}

	/**
	 * 获得当前滑动位置
	 * 
	 * @return 滑动位置
	 */
	public float getScroll() {
		return _offset;
	}

	/**
	 * 滑动到指定位置
	 * 
	 * @param offset
	 */
	public void scrollTo(float offset) {
		// The target is clamped to the limits, then startStick applies it. A target in the
		// overscroll margin beyond a balance point bounces back, so only targets between the
		// balance points stay put.
		if (offset < _offsetMin)
			offset = _offsetMin;
		else if (offset > _offsetMax)
			offset = _offsetMax;
		synchronized (_lock) {
			_rtype = RESTRICT_NONE;
			_anima.finish();
			startStick(offset);
		}
	}

	/**
	 * 判断列表是否正在滑动
	 */
	public boolean isScroll() {
		return _rtype != RESTRICT_NONE;
	}

	/**
	 * 判断列表是否被拖拽
	 */
	public boolean isTouched() {
		return _keepTouch;
	}

	private boolean isListTouched(float relx, float rely) {
		// Bounds are exclusive, so a point exactly on an edge counts as outside and ends a drag.
		return relx > 0 && relx < _width && rely > 0 && rely < _height;
	}

	private void enter(float touch) {
		if (_keepTouch) {
			_touchUp = touch;
			float dis = _touchUp - _touchDown;
			// Until the finger passes the MIN_TOUCH dead zone the offset is held. Once it does,
			// _touchDown shifts 15 toward the finger so scrolling starts from zero travel instead
			// of jumping. E.g. down at 100 and move to 120: dis 20 becomes 5 and _touchDown
			// becomes 115.
			if (!_countTouch) {
				if (Math.abs(dis) > MIN_TOUCH) {
					if (dis > MIN_TOUCH) {
						dis -= MIN_TOUCH;
						_touchDown += MIN_TOUCH;
						_countTouch = true;
					} else if (dis < -MIN_TOUCH) {
						dis += MIN_TOUCH;
						_touchDown -= MIN_TOUCH;
						_countTouch = true;
					}
				} else {
					dis = 0;
				}
			}
			float offset = _offsetSnap + dis;
			limitTouchMove(offset);
		} else {
			// First contact stops any fling or bounce where it is, lets onStop settle the offset,
			// and snapshots that offset as the base for later moves.
			_rtype = RESTRICT_NONE;
			_touchDown = touch;
			_touchUp = touch;
			_offset = onStop(_offset);
			_offsetSnap = _offset;
			_anima.finish();
			_countTouch = false;
			_keepTouch = true;
		}
	}

	/**
	 * Clamps a proposed offset to [_offsetMin, _offsetMax] and returns true if it had to. On
	 * clamping, the drag is rebased onto the balance point and _touchDown is moved so that
	 * _offsetSnap + _touchUp - _touchDown equals the limit. E.g. _balanceMax 0 and inner margin 50
	 * give _touchDown = _touchUp - 50, so moving the finger back scrolls at once.
	 */
	private boolean limitTouchMove(float offset) {
		boolean invalide = false;
		if (offset < _offsetMin) {
			invalide = true;
			_offset = _offsetMin;
			float tmpdis = 0;
			switch (_minRestrict) {
			case RESTRICT_BOTTOM_INNER:
				tmpdis = _layoutparam.getMaxInOffset();
				_touchDown = _touchUp + tmpdis;
				break;
			case RESTRICT_TOP_OUTER:
				tmpdis = _layoutparam.getMaxOutOffset();
				_touchDown = _touchUp + tmpdis;
				break;
			}
			_offsetSnap = _balanceMin;
		} else if (offset > _offsetMax) {
			invalide = true;
			_offset = _offsetMax;
			float tmpdis = 0;
			switch (_maxRestrict) {
			case RESTRICT_TOP_INNER:
				tmpdis = _layoutparam.getMaxInOffset();
				_touchDown = _touchUp - tmpdis;
				break;
			}
			_offsetSnap = _balanceMax;
		} else {
			_offset = offset;
		}
		return invalide;
	}

	private void exit(float touch) {
		if (_keepTouch) {
			_touchUp = touch;
			// Movement inside the dead zone is ignored here too, as in enter.
			float dis = _countTouch ? _touchUp - _touchDown : 0;
			float offset = _offsetSnap + dis;
			// startStick settles the release position and may start a bounce; flip, which runs
			// after this, only flings when no bounce started.
			startStick(offset);
			_keepTouch = false;
		}
	}

	/**
	 * Ends a drag without settling the offset; used when the finger leaves the list bounds.
	 */
	private void exitList() {
		_keepTouch = false;
		_countTouch = false;
	}

	/**
	 * Sets _offset from a resting position and picks a bounce. At or beyond a limit it clamps and
	 * replays the full margin distance. Between a limit and a balance point it replays the gap to
	 * that balance point, and between the two balance points it does nothing. A result of
	 * RESTRICT_NONE means no animation started and _rtype is unchanged.
	 */
	private int startStick(float offset) {
		int restrictType = RESTRICT_NONE;
		float revert = 0;
		if (offset <= _offsetMin) {
			restrictType = _minRestrict;
			_offset = _offsetMin;
			switch (_minRestrict) {
			case RESTRICT_BOTTOM_INNER:
				revert = _layoutparam.getMaxInOffset();
				break;
			case RESTRICT_TOP_OUTER:
				revert = _layoutparam.getMaxOutOffset();
				break;
			}
		} else if (offset >= _offsetMax) {
			restrictType = _maxRestrict;
			_offset = _offsetMax;
			switch (_maxRestrict) {
			case RESTRICT_TOP_INNER:
				revert = _layoutparam.getMaxInOffset();
				break;
			}
		} else {
			if (offset < _balanceMin) {
				revert = _balanceMin - offset;
				restrictType = _minRestrict;
			} else if (offset > _balanceMax) {
				revert = offset - _balanceMax;
				restrictType = _maxRestrict;
			}
			_offset = offset;
		}
		if (restrictType != RESTRICT_NONE) {
			switch (restrictType) {
			case RESTRICT_TOP_INNER:
			case RESTRICT_BOTTOM_INNER:
				// The margin sets the bounce curve's full height, and BackAnima starts partway
				// along it so that its first distance equals revert.
				_anima.start(revert, _layoutparam.getMaxInOffset(),
						_layoutparam._backinner);
				break;
			case RESTRICT_TOP_OUTER:
				_anima.start(revert, _layoutparam.getMaxOutOffset(),
						_layoutparam._backouter);
				break;
			}
			_rtype = restrictType;
		}
		return restrictType;
	}

	private void flip() {
		// A fling only starts when the release left no bounce running; otherwise the tracked
		// samples are discarded.
		if (_rtype == RESTRICT_NONE) {
			_tracker.computeCurrentVelocity(1000);
			// Vertical velocity is negated because contentPos runs opposite to screen y. The sign
			// picks which limit the fling heads for. In stick mode the resting point is computed
			// up front and snapped; otherwise FlipAnima runs freely and is clamped at that limit.
			float flipspeed = 0;
			if (_horizontal)
				flipspeed = _tracker.getXVelocity();
			else
				flipspeed = -_tracker.getYVelocity();
			float flipend = 0;
			if (flipspeed < 0)
				flipend = _offsetMin;
			else
				flipend = _offsetMax;

			if (_stickelement)
				doStick(_flipanima.getFlipEnd(_offset, flipend, flipspeed));
			else {
				_flipanima.start(_offset, flipend, flipspeed);
				_tracker.clear();
				_rtype = RESTRICT_FLIP;
			}
		} else
			_tracker.clear();
	}

	/**
	 * 根据拖拽惯性计算的结束位置，启动贴齐动画
	 * 
	 * @param end
	 */
	protected void doStick(float end) {
		// With _flipmin > 0, a fling shorter than _flipmin is lengthened by _flipmin in its own
		// direction. E.g. offset -100, end -120 and _flipmin 50 give -170.
		float minsitck = _layoutparam._flipmin;
		if (minsitck > 0) {// 最小拖拽距离限制
			if (end < _offset) {
				if (end > _offset - minsitck)
					end -= minsitck;
			} else {
				if (end < _offset + minsitck)
					end += minsitck;
			}
		}
		end = calcStick(end);

		// After snapping, the end is clamped to the offset limits before the snap fling starts.
		if (end < _offsetMin)
			end = _offsetMin;
		if (end <= _offsetMin)
			end = _offsetMin;
		else if (end >= _offsetMax)
			end = _offsetMax;

		startFlip(_offset, end);
	}

	/**
	 * 计算贴齐后的结束位置
	 * 
	 * @param end
	 *            惯性计算后的结束位置
	 * @return
	 */
	protected float calcStick(float end) {
		// Only a non-positive end is snapped. Snap points are end = margin - k × (element size +
		// margin), and the end moves to the nearest one. E.g. element 100 and margin 10 give a
		// step of 110; end -250 gives elef 2.36, which rounds to 2, so end becomes -250 + 0.36 ×
		// 110 = -210.
		float erange;
		if (!(end > 0)) {
			if (_horizontal)
				erange = _layoutparam._ewidth;
			else
				erange = _layoutparam._eheight;
			erange += _layoutparam._margin;
			float elef = (-end + _layoutparam._margin) / erange;
			end += (elef - FloatMath.floor(elef + 0.5f)) * erange;
		}
		return end;
	}

	/**
	 * 开始贴齐动画
	 * 
	 * @param offset
	 *            开始位置
	 * @param flipend
	 *            结束位置
	 */
	protected void startFlip(float offset, float flipend) {
		// getStartSpeed gives the speed whose deceleration covers exactly flipend - offset, so
		// FlipAnima stops at flipend.
		_flipanima.start(offset, flipend, _flipanima.getStartSpeed(flipend
				- offset));
		_tracker.clear();
		_rtype = RESTRICT_FLIP;
	}

	/**
	 * 以当前位置为起始位置，开始贴齐动画
	 * 
	 * @param flipend
	 *            贴齐结束位置
	 */
	protected void startFlip(float flipend) {
		startFlip(_offset, flipend);
	}

	public boolean onTouch(float x, float y, MotionEvent event) {
		return onModelTouch(toLocalX(x), toLocalY(y), event);
	}

	/**
	 * 执行触摸更新逻辑
	 * 
	 * @param x
	 *            触摸点，X坐标,本地坐标
	 * @param y
	 *            触摸点，Y坐标,本地坐标
	 * @param event
	 *            触摸事件
	 * @return
	 */
	protected boolean onModelTouch(float x, float y, MotionEvent event) {

		// contentPos is the touch position along the scroll axis, measured from _begin; vertically
		// it is measured up from the bottom edge as _height - y.
		float contentPos = 0;
		if (_horizontal) {
			contentPos = x - _begin;
		} else {
			contentPos = _height - y - _begin;
		}
		boolean touched = false;
		synchronized (_lock) {
			if (isListTouched(x, y)) {
				touched = true;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					_tracker.clear();
					_tracker.addPoint(x, y, System.currentTimeMillis());
					// On press, a touch-down (type 0) is reported at the content position under
					// the finger, contentPos minus the scroll offset, if the point is inside the
					// click area.
					if (_layoutparam.couldClick(x, y))
						if (_horizontal)
							onContentTouch(y, contentPos - _offset, 0);
						else
							onContentTouch(x, contentPos - _offset, 0);
					enter(contentPos);
					break;
				case MotionEvent.ACTION_MOVE:
					_tracker.addPoint(x, y, System.currentTimeMillis());
					// Drag updates (type 2) are only reported once the dead zone is passed.
					if (_countTouch)
						if (_horizontal)
							onContentTouch(y, contentPos - _offset, 2);
						else
							onContentTouch(x, contentPos - _offset, 2);
					enter(contentPos);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					_tracker.addPoint(x, y, System.currentTimeMillis());
					exit(contentPos);
					// A release reports type 1 only for a tap that never left the dead zone and
					// lies in the click area.
					if (!_countTouch && _layoutparam.couldClick(x, y))
						if (_horizontal)
							onContentTouch(y, contentPos - _offset, 1);
						else
							onContentTouch(x, contentPos - _offset, 1);
					flip();
					break;
				}
			} else {
				// Leaving the bounds mid-drag ends the drag like a release, but the offset is not
				// settled. Type 1 is reported whatever the click area, and the tracker is cleared
				// before flip reads it.
				if (isTouched()) {
					_tracker.clear();
					exitList();
					if (_horizontal)
						onContentTouch(y, contentPos - _offset, 1);
					else
						onContentTouch(x, contentPos - _offset, 1);
					flip();
				}
			}
		}
		return touched;
	}

	/**
	 * 当初始绘制总长度和显示坐标位置固定的时候，需要对滑动范围进一步初始化，用于初次初始化
	 * 调用该方法，并更新listRange
	 */
	private void initMoveRange() {
		// Content longer than the scroll range plus the margin difference rests at _balanceMin,
		// with its end on _end, and can overshoot by the inner margin. Shorter content rests at 0
		// and can be pulled forward by the outer margin. E.g. range 750, inner 50, outer 70:
		// content 1000 gives _offsetMin -300 and _balanceMin -250; content 600 gives -70 and 0.
		float off_out = _layoutparam.getMaxOutOffset();
		float off_in = _layoutparam.getMaxInOffset();

		if (_contentRange > _scrollRange - off_in + off_out) {
			_offsetMin = _scrollRange - off_in - _contentRange;
			_balanceMin = _offsetMin + off_in;
			_minRestrict = RESTRICT_BOTTOM_INNER;
		} else {
			_offsetMin = -off_out;
			_balanceMin = _offsetMin + off_out;
			_minRestrict = RESTRICT_TOP_OUTER;
		}

		// The start side always rests at 0, with the inner margin as its overshoot.
		_offsetMax = off_in;
		_balanceMax = _offsetMax - off_in;
		_maxRestrict = RESTRICT_TOP_INNER;
	}

	/**
	 * 临时调试用，输出列表运动状态
	 */
	public void printTest() {
		System.out.println("-------------------------------------");
		System.out.println("_begin:" + _begin);
		System.out.println("_end:" + _end);
		System.out.println("_showRange:" + _showRange);
		System.out.println("_contentRange:" + _contentRange);
		System.out.println();
		System.out.println("_touchDown:" + _touchDown);
		System.out.println("_touchUp:" + _touchUp);
		System.out.println("_touchMin:" + _offsetMin);
		System.out.println("_touchMax:" + _offsetMax);
		System.out.println("_minRestrict:" + getRestrict(_minRestrict));
		System.out.println("_maxRestrict:" + getRestrict(_maxRestrict));
		System.out.println("_rtype:" + _rtype);
		System.out.println();
		System.out.println("_keepTouch:" + _keepTouch);
		System.out.println("_offset:" + _offset);
		System.out.println("_offsetSnap:" + _offsetSnap);
		System.out.println();
	}

	/**
	 * Names only the four base restrict types; any other value maps to null.
	 */
	private String getRestrict(int type) {
		String s = null;
		switch (type) {
		case RESTRICT_NONE:
			s = "NONE";
			break;
		case RESTRICT_TOP_INNER:
			s = "TOP_INNER";
			break;
		case RESTRICT_BOTTOM_INNER:
			s = "BOTTOM_INNER";
			break;
		case RESTRICT_TOP_OUTER:
			s = "TOP_OUTER";
			break;
		}
		return s;
	}

	/**
	 * 是否启用贴齐模式
	 */
	public boolean isStickelement() {
		return _stickelement;
	}

	public void setStickelement(boolean stickelement) {
		this._stickelement = stickelement;
	}

	/**
	 * 内容区域触摸回调
	 * 
	 * @param coord
	 *            垂直于滑动方向的本地坐标
	 * @param localPos
	 *            沿滑动方向的内容坐标
	 * @param restype
	 *            触摸类型: 0 按下, 1 抬起或离开列表, 2 拖拽中
	 */
	protected abstract void onContentTouch(float coord, float localPos,
			int restype);

	/**
	 * Plays a constant-deceleration motion: from speed v it travels v²/(2·_acc) over v/_acc
	 * seconds, with positions taken from wall-clock time.
	 */
	private class FlipAnima {
		private float _flipparam = 1;
		private float _acc = 300;
		private float _dccEnd;
		private float _end;
		private long _dccEndTime;
		private boolean _finish;
		private long _stoptime;
		private boolean _tomin;

		public FlipAnima(float acc, float speedparam) {
			_acc = acc;
			_flipparam = speedparam;
		}

		/**
		 * The motion is timed backward from where speed would reach zero, _dccEnd at _dccEndTime,
		 * and is cut short when it crosses end. E.g. _acc 300, speed -600, current 0, end -300:
		 * the natural stop is -600 after 2 s. The last 300 takes √(2·300·300)/300 ≈ 1.41 s, so the
		 * motion stops at -300 after about 0.59 s.
		 */
		public void start(float current, float end, float speed) {
			float speed1 = speed < 0 ? -speed : speed;
			speed1 *= _flipparam;
			float time = speed1 / _acc;
			float maxdis = speed1 * time / 2;

			_tomin = current > end;
			float dis = Math.abs(current - end);
			long currentime = System.currentTimeMillis();
			_dccEndTime = currentime + (long) (time * 1000);
			_dccEnd = _tomin ? current - maxdis : current + maxdis;
			if (maxdis > dis) {
				float t1 = FloatMath.sqrt((maxdis - dis) * 2 * _acc) / _acc;
				_stoptime = _dccEndTime - (long) (t1 * 1000);
				_end = end;
			} else {
				_stoptime = _dccEndTime;
				_end = _tomin ? current - maxdis : current + maxdis;
			}
			_finish = false;
		}

		/**
		 * Same math as start, without timing: returns end if the fling would overrun it, else the
		 * natural stopping point.
		 */
		public float getFlipEnd(float current, float end, float speed) {
			float speed1 = speed < 0 ? -speed : speed;
			speed1 *= _flipparam;
			float time = speed1 / _acc;
			float maxdis = speed1 * time / 2;
			float dis = Math.abs(current - end);
			float flipend;
			if (maxdis > dis)
				flipend = end;
			else {
				if (current > end)
					flipend = current - maxdis;
				else
					flipend = current + maxdis;
			}
			return flipend;
		}

		/**
		 * Inverse of the stopping distance: √(2·_acc·|offset|)/_flipparam, signed like offset.
		 * E.g. _acc 300 and offset 600 give 600 when _flipparam is 1.
		 */
		public float getStartSpeed(float offset) {
			return offset < 0 ? -FloatMath.sqrt(-offset * 2 * _acc)
					/ _flipparam : FloatMath.sqrt(2 * offset * _acc)
					/ _flipparam;
		}

		public float getOffset() {
			long current = System.currentTimeMillis();
			float offset;
			// Position is the stopping point minus _acc·t²/2, with t the time left, so speed falls
			// linearly to zero. Past _stoptime it returns _end and marks the animation finished.
			if (current > _stoptime || current > _dccEndTime) {
				offset = _end;
				_finish = true;
			} else {
				float t = (_dccEndTime - current) / 1000f;
				float dis = _acc * t * t / 2;
				offset = _tomin ? _dccEnd + dis : _dccEnd - dis;
			}
			return offset;
		}

		public boolean isFinished() {
			return _finish;
		}
	}

	/**
	 * Eases a bounce distance down to 0 as (time left / _animatime)² × _distance.
	 */
	private class BackAnima {
		public float _animatime;
		public float _distance;

		public long _endtime;
		public boolean _finish;

		public float getDistance() {
			long current = System.currentTimeMillis();
			float offset;
			if (_endtime <= current) {
				offset = 0;
				_finish = true;
			} else {
				long timeremain = _endtime - current;
				float offset2 = timeremain / _animatime;
				offset = offset2 * offset2 * _distance;
			}
			return offset;
		}

		public void finish() {
			_finish = true;
		}

		public void start(float revert, float distance, long time) {
			_finish = false;
			_animatime = time;
			_distance = distance;
			// Starts partway so the first value equals revert. E.g. revert 12.5, distance 50, time
			// 500 ends in √0.25 × 500 = 250 ms, and (250/500)² × 50 = 12.5. A revert above
			// distance starts at the full distance.
			if (revert > distance)
				_endtime = System.currentTimeMillis() + time;
			else
				_endtime = System.currentTimeMillis()
						+ (long) FloatMath.floor(FloatMath.sqrt(revert / distance)
								* time);
		}

		public boolean isFinished() {
			return _finish;
		}
	}

	/**
	 * The in and out margins bound overscroll, _backinner and _backouter are bounce durations in
	 * milliseconds, _flipacc and _flipparam shape flings, and _flipmin is the shortest snap
	 * travel.
	 */
	public static class LayoutParam {
		public boolean _horizontal;
		public float _width;
		public float _height;
		/**
		 * 正向显示偏移
		 */
		public float _prefix;
		/**
		 * 反向显示偏移
		 */
		public float _suffix;
		/**
		 * 对齐指针，用于指定超出边界的绘制
		 */
		public float _aline = 0.5f;
		/**
		 * 选中子控件的坐标X和Y
		 */
		public float _clickx;
		public float _clicky;
		/**
		 * 选中子控件的显示区域的底边距离
		 */
		public float _clickendx;
		public float _clickendy;
		/**
		 * item的显示间隔
		 */
		public float _margin;
		/**
		 * element 的尺寸
		 */
		public float _ewidth;
		public float _eheight;
		/**
		 * 反弹内距离
		 */
		public float _maxInner = 50;
		/**
		 * 反弹外距离
		 */
		public float _maxOuter = 70;

		public long _backinner = 500L;
		public long _backouter = 400L;

		public float _flipacc = 300;
		public float _flipparam = 1;
		
		public float _flipmin = 0;

		public float getMaxInOffset() {
			return _maxInner;
		}

		public float getMaxOutOffset() {
			return _maxOuter;
		}

		/**
		 * 检查是否在可点击区域内
		 */
		public boolean couldClick(float x, float y) {
			return x > _clickx && x < _clickendx && y > _clicky
					&& y < _clickendy;
		}

		public void setClickArea(float x, float y, float endx, float endy) {
			_clickx = x;
			_clicky = y;
			_clickendx = endx;
			_clickendy = endy;
		}
	}
}
