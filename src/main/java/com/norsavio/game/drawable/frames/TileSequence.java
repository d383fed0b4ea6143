/*
 * Base for tile rows driven by one int input: setInput calls the subclass update only when the
 * input differs from the last one applied.
 */
package com.norsavio.game.drawable.frames;

import com.norsavio.game.textures.Texture;

/**
 * 序列帧动画播放
 * 
 * 
 */
public abstract class TileSequence extends TileFrames {
	protected int _lastinput;
	protected int[] _data;

	public TileSequence(Texture texture, float margin, int maxchars) {
		super(texture, margin, maxchars);
	}
	
	public TileSequence(Texture texture, float charwidth,
			float charheight, float margin,int maxchars) {
		super(texture, charwidth, charheight, margin,maxchars);
	}

	public void setInput(int input) {
		// _lastinput starts at 0, so a first setInput(0) does not call update.
		if (input != _lastinput) {
			update(input);
			// Stored only after update returns, so if update throws, the same input is tried again
			// next time.
			_lastinput = input;
		}
	}

	/** update 中更新数据 */
	protected abstract void update(int input);
}
