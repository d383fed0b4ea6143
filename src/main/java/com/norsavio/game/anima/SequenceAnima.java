/*
 * Plays ITimeLine children one after another. start starts the first child. Each update advances
 * only the current child; once that child reports finished, update ends it and starts the next.
 * The sequence is finished when the index passes the last child. reset rewinds every child and the
 * index but does not call start.
 */
package com.norsavio.game.anima;

import java.util.ArrayList;

public class SequenceAnima implements ITimeLine {
	
	/**
	 * Step by which the child array grows when addAnima finds it full.
	 */
	protected static final int INCREASE = 8;

	protected ITimeLine[] _childs;
	protected int _count;
	protected int _capacity;
	
	protected int  _index;
	
	private boolean _finish;
	
	public SequenceAnima(ITimeLine[] childs){
		this._capacity = this._count = childs.length;
		this._childs = new ITimeLine[this._count];
		System.arraycopy(childs, 0, this._childs, 0, this._count);
	}
	
	public SequenceAnima(ArrayList<ITimeLine> animas) {
		this._capacity = this._count = animas.size();
		this._childs = new ITimeLine[this._capacity];
		animas.toArray(this._childs);
	}

	public SequenceAnima() {
		this._capacity = SequenceAnima.INCREASE;
		this._childs = new ITimeLine[this._capacity];
		this._count = 0;
	}
	
	public void addAnima(ITimeLine anima){
		if(this._count >= this._capacity){
			this._capacity = this._capacity + SequenceAnima.INCREASE;
			// Capacity has already been raised by INCREASE and this array adds INCREASE again, and
			// capacity is then set to its length: a full array of 8 grows to 24 slots.
			ITimeLine[] newchilds = new ITimeLine[this._capacity + SequenceAnima.INCREASE];
			System.arraycopy(this._childs, 0, newchilds, 0, this._count);
			this._childs = newchilds;
			this._capacity = newchilds.length;
		}
		
		this._childs[this._count ++] = anima;
	}
	
	@Override
	public void reset() {
		for(int i = 0 ; i< this._count ; i++){
			this._childs[i].reset();
		}
		this._index = 0;
		
		this._finish = false;
	}

	/**
	 * Advances only the current child; when it finishes, it is ended and the next child is started
	 * and becomes current, but leftover time is returned rather than given to the next child in
	 * this call.
	 */
	@Override
	public float update(float percent) {
		float left = percent;
		
		if(!this._finish){
			left = this._childs[this._index].update(percent);
			
			if(this._childs[this._index].isFinish()){
				this._childs[this._index].end();
				// The index moves past the finished child, and start is called on the next one
				// only if it exists; an index equal to count marks the whole sequence finished
				// just below.
				if(++this._index < this._count){
					this._childs[this._index].start();
				}
			}
			
			if(this._index == this._count){
				this._finish = true;
			}
		}
		
		return left;
	}

	@Override
	public boolean isFinish() {
		return this._finish;
	}

	@Override
	public void start() {
		if(this._count > 0){
			this._childs[0].start();
		}else {
			// An empty sequence is finished as soon as it starts, so update then returns the given
			// time unchanged.
			this._finish = true;
		}
	}

	@Override
	public void end() {
		// Do nothing;
	}

}
