/*
 * Measures elapsed time against an ITimerLine clock, taking the start reading at construction or
 * recount. getTimeLeft subtracts the elapsed time from _total, so it turns negative once the total
 * is passed.
 */
package com.norsavio.game.model;

public class Timer{
	private long _start=0,_total;
	private ITimerLine _context;
	
	public Timer(ITimerLine context){
		_context=context;
		_start=_context.getTime();
	}
	
	public Timer(ITimerLine context,long total){
		this(context);
		setTotal(total);
	}
	
	public void recount(){
		_start=_context.getTime();
	}
	
	public long getTimePass(){
		long nano=_context.getTime();
		return nano-_start;
	}
	
	public long getTimeLeft(){
		return _total-getTimePass();
	}
	
	/**
	 * Moves the start back so the elapsed time equals timepass now: clock 500, timepass 200 gives
	 * start 300 and elapsed 200.
	 */
	public void setTimePass(long timepass){
		_start=_context.getTime()-timepass;
	}
	
	public long getTotal() {
		return _total;
	}

	public void setTotal(long total) {
		this._total = total;
	}
	
	public void setTotalInSecond(int total){
		// Multiplies in int before widening to long, so totals above about 2.1 million seconds
		// overflow.
		this._total=total*1000;
	}
}
