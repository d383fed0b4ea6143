/*
 * Renderer that counts frames and prints the count to standard output roughly once a second, then
 * delegates drawing to GLRender.
 */
package com.norsavio.game;

import com.norsavio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public class FpsRender extends GLRender {
	private int _fps;
	private long _lastoutput;

	public FpsRender(GameContext context, Camera camera) {
		super(context,camera);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		_fps++;
		long current = System.currentTimeMillis();
		if (current - _lastoutput > 1000) {
			// Steps forward by whole seconds so the remainder carries over: 2300 ms elapsed
			// advances _lastoutput by 2000.
			_lastoutput = current - ((current - _lastoutput) % 1000);
			System.out.println("fps:" + _fps);
			_fps = 0;
		}
		super.onDrawFrame(gl);
	}
}
