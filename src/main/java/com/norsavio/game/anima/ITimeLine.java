package com.norsavio.game.anima;

/**
 * A step of animation time; update returns the time it could not use so a parent can pass it on.
 */
public interface ITimeLine {
	
	/**
	 * Advances by the given time.
	 * @param percent
	 * @return the time left over after update
	 */
	float update(float percent);
	boolean isFinish();
	
	void reset();
	void start();
	void end();
}
