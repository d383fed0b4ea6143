/*
 * A manual clock that moves only when timepass adds a cost, so timers built on it count in
 * whatever unit callers pass. resetTime returns it to zero without touching the timers' start
 * readings.
 */
package com.norsavio.game.model;

public class TimerContext implements ITimerLine{
	protected long _totaltime;
	
	public TimerContext(){
		
	}
	
	public Timer createTimer(){
		return new Timer(this);
	}
	
	public Timer createTimer(long total){
		return new Timer(this,total);
	}
	
	public long getTime() {
		return _totaltime;
	}

	public void resetTime() {
		_totaltime=0;
	}
	
	public void timepass(long cost){
		_totaltime+=cost;
	}
}
