/*
 * Tracks progress through a fixed duration. update adds elapsed time and sets the percent to
 * passed over lasting. On overshoot it clamps the percent to 1, marks the timeline finished and
 * returns the excess time; once finished, all time passes straight through.
 */
package com.norsavio.game.anima;

public class TimeLine implements ITimeLine {	
	protected float _lasting;
	protected float _passed;
	protected float _percent;
	protected boolean _finish;
	
	public TimeLine(float lasting){
		this.reset(lasting);
	}
	
	public TimeLine() {
		reset();
	}

	@Override
	public float update(float percentnow){
		if(!this._finish){
			this._passed += percentnow;
			
			// Strictly greater, so passed equal to lasting gives percent 1 but not finished; with
			// lasting 2 and passed 2.5 it returns 0.5.
			if(this._passed > this._lasting){
				this._percent = 1;
				this._finish = true;
				this.end();
				
				return this._passed - this._lasting;
			}else 
			{
				this._percent = this._passed / this._lasting;
				return 0;
			}
		}
		
		return percentnow;
	}
	
	@Override
	public void reset() {
		this._passed = 0;
		this._percent = 0;
		this._finish = false;
	}
	
	public void reset(float time){
		this._lasting = time;
		reset();
	}
	
	public float getPercent() {
		return this._percent;
	}


	@Override
	public boolean isFinish() {
		return this._finish;
	}

	@Override
	public void start() {
		// Do nothing;
	}

	@Override
	public void end() {
		// Do nothing;
	}

}
