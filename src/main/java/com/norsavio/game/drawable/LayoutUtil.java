/*
 * Positions one layout box against another by matching anchor points in world units. Each method
 * first finds a target point, given as a fraction, an AlineType, a local coordinate or absolute
 * numbers. It then subtracts the view's own anchor offset from getWorldRelX_p/getWorldRelY_p, adds
 * any extra offset, and calls setPosition. Both boxes need their size, scale and offset set
 * beforehand.
 */
package com.norsavio.game.drawable;

public class LayoutUtil {
	/**
	 * Shared result array for getPoint and getPoint_p. Every call overwrites it and returns the
	 * same instance, so copy the values before the next call.
	 */
	final static float[] _tempPoint = new float[2];

	/**
	 * Example: a target at _x 200 with width 100 and offset -50 gives 250 for destx 1. A view with
	 * offset 0 and fromx 0 then gets _x 250, which puts its left edge on the target's right edge.
	 */
	public static void layout(ILayoutSupport view, float fromx, float fromy,
			ILayoutSupport target, float destx, float desty, float offsetx,
			float offsety) {
		view.setPosition(
				target.toWorldX_p(destx) - view.getWorldRelX_p(fromx) + offsetx,
				target.toWorldY_p(desty) - view.getWorldRelY_p(fromy) + offsety);
	}
	public static void layout(ILayoutSupport view, float fromx, float fromy,
			ILayoutSupport target, float destx, float desty) {
		view.setPosition(
				target.toWorldX_p(destx) - view.getWorldRelX_p(fromx),
				target.toWorldY_p(desty) - view.getWorldRelY_p(fromy));
	}
	/**
	 * Uses the parent's getWorldRel offsets but not its position, so the child's new position is
	 * relative to the parent's _x and _y rather than in world units.
	 */
	public static void layoutIn(ILayoutSupport child,float fromx, float fromy,
			ILayoutSupport parent,float destx,float desty){
		child.setPosition(
				parent.getWorldRelX_p(destx)-child.getWorldRelX_p(fromx),
				parent.getWorldRelY_p(desty)-child.getWorldRelY_p(fromy));
		
	}
	public static void layoutIn(ILayoutSupport child,float fromx, float fromy,
			ILayoutSupport parent,float destx,float desty,float offsetx,float offsety){
		child.setPosition(
				parent.getWorldRelX_p(destx)-child.getWorldRelX_p(fromx)+offsetx,
				parent.getWorldRelY_p(desty)-child.getWorldRelY_p(fromy)+offsety);
		
	}
	public static void layout(ILayoutSupport view, AlineType from,
			ILayoutSupport target, AlineType to) {
		view.setPosition(
				target.toWorldX_p(to._paramx)
						- view.getWorldRelX_p(from._paramx),
				target.toWorldY_p(to._paramy)
						- view.getWorldRelY_p(from._paramy));
		
	}

	public static void layout(ILayoutSupport view, AlineType from,
			ILayoutSupport target, AlineType to, float offsetx, float offsety) {
		view.setPosition(
				target.toWorldX_p(to._paramx)
						- view.getWorldRelX_p(from._paramx) + offsetx,
				target.toWorldY_p(to._paramy)
						- view.getWorldRelY_p(from._paramy) + offsety);
	}

	/**
	 * The target point is given in the target's local units through toWorldX, instead of as a
	 * fraction.
	 */
	public static void layoutTo(ILayoutSupport view, float fromx, float fromy,
			ILayoutSupport target, float x, float y, float offsetx, float offsety) {
		view.setPosition(
				target.toWorldX(x) - view.getWorldRelX_p(fromx) + offsetx,
				target.toWorldY(y) - view.getWorldRelY_p(fromy) + offsety);
	}
	public static void layoutTo(ILayoutSupport view, float fromx, float fromy,
			ILayoutSupport target, float x, float y) {
		view.setPosition(
				target.toWorldX(x) - view.getWorldRelX_p(fromx),
				target.toWorldY(y) - view.getWorldRelY_p(fromy));
	}
	/**
	 * Puts the view's fractional anchor at the absolute point x,y.
	 */
	public static void layoutTo(ILayoutSupport view, float fromx, float fromy,
			float x, float y) {
		view.setPosition(
				x - view.getWorldRelX_p(fromx),
				y - view.getWorldRelY_p(fromy));
	}

	public static float[] getPoint_p(ILayoutSupport view, float paramx,
			float paramy) {
		_tempPoint[0] = view.toWorldX_p(paramx);
		_tempPoint[1] = view.toWorldY_p(paramy);
		return _tempPoint;
	}

	public static float[] getPoint(ILayoutSupport view, float x, float y) {
		_tempPoint[0] = view.toWorldX(x);
		_tempPoint[1] = view.toWorldY(y);
		return _tempPoint;

	}

	/**
	 * Uses the same anchor on both boxes, so CENTER or 0.5,0.5 centres src on target.
	 */
	public static void layoutConcerted(ILayoutSupport src,
			ILayoutSupport target, float paramx, float paramy) {
		layout(src, paramx, paramy, target, paramx, paramy);
	}

	public static void layoutConcerted(ILayoutSupport src,
			ILayoutSupport target, AlineType aline) {
		layout(src, aline, target, aline);
	}

	public static void layoutConcerted(ILayoutSupport src,
			ILayoutSupport target, float paramx, float paramy, float offsetx,
			float offsety) {
		layout(src, paramx, paramy, target, paramx, paramy, offsetx, offsety);
	}

	public static void layoutConcerted(ILayoutSupport src,
			ILayoutSupport target, AlineType aline, float offsetx, float offsety) {
		layout(src, aline, target, aline, offsetx, offsety);
	}

}
