/*
 * Contract for drawable game components: per-frame update with the game context, GL rendering,
 * invalidation, layout changes with model-space coordinates, and touch handling returning a
 * boolean.
 */
package com.norsavio.game;

import android.view.MotionEvent;

import com.norsavio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public interface IVisiableComp {
	
	public void update(GameContext context);

	/**
	 * x,y坐标存在不可用，直接映射model坐标系下~~
	 * @param context
	 */
	public void onChange(GameContext context, float x, float y);

	public void render(GL10 gl);

	public void invalid();

	public boolean onTouch(float x, float y, MotionEvent event);
}
