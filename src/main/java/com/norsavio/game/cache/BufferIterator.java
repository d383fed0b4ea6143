/*
 * Index-based iterator over any IBuffer, reused through reset rather than reallocated. remove
 * deletes the element last returned by next and steps the cursor back, so the following element is
 * not skipped.
 */
package com.norsavio.game.cache;

import java.util.Iterator;

public class BufferIterator<E> implements Iterator<E> {
	protected int cursor = 0;
	protected int lastRet = -1;
	protected IBuffer<E> buffer = null;

	public BufferIterator(IBuffer<E> buffer) {
		this.buffer = buffer;
	}
	
	public void reset(int begin){
		this.cursor = begin;
		this.lastRet = -1;
	}
	
	public void reset(){
		this.reset(0);
	}

	@Override
	public boolean hasNext() {
		return this.cursor < this.buffer.size();
	}

	@Override
	public E next() {
		E next = this.buffer.get(this.cursor);
		this.lastRet = this.cursor++;
		return next;
	}

	@Override
	public void remove() {
		if (lastRet == -1) {
 			throw new IllegalStateException();
		}
		this.buffer.remove(this.lastRet);
		if (this.lastRet < cursor) {
			cursor-- ;
		}
		this.lastRet = -1;
	}
}
