/*
 * Fixed-size circular FIFO over a caller-supplied array: put writes at _next, get reads at
 * _oldest, and both indexes wrap modulo the array length. One slot always stays unused so that
 * equal indexes mean empty, so an array of length n holds at most n-1 elements.
 */
package com.norsavio.game.cache;

public class ArrayQueue<E> {
	protected E[] _array; 
	protected int _oldest;
	protected int _next;
	protected int _capacity;
	
	public ArrayQueue(E[] wrapped){
		this(wrapped, false);
	}
	
	public ArrayQueue(E[] wrapped, boolean full){
		_array = wrapped;
		_capacity = wrapped.length;
		// A full queue keeps _oldest at 0 and puts _next at length-1, e.g. 7 for 8 slots, so get
		// returns the existing contents.
		if(full) _next = (_oldest - 1 + _capacity) % _capacity;
	}
	
	protected boolean empty(){
		return _next == _oldest;
	}
	
	protected boolean full(){
		return (_next + 1) % _capacity == _oldest;
	}

	/**
	 * 1. check validable of queue.
	 */
	public boolean put(E ele){
		if(full()) {
			return false;
		}
		
		_array[_next] = ele;
		_next = (_next + 1)%_capacity;
		
		return true;
	}
	
	/**
	 * Advances _next without writing and returns the object already in that slot, so the caller
	 * can reuse it in place.
	 */
	public E fill(){
		if(full()) {
			return null;
		}

		E ele = _array[_next];
		_next = (_next + 1)%_capacity;
		return ele;
	}
	
	public E get(){
		if(empty()){
			return null;
		}
		
		E retn = _array[_oldest];
		_oldest = (_oldest + 1) % _capacity;
		return retn;
	}

	public E peek() {
		return empty() ? null : _array[_oldest];
	}

	public void clear() {
		_oldest = 0;
		_next = 0;
	}

	public int size() {
		int s = _next - _oldest;
		return s < 0 ? s + _capacity : s;
	}

}
