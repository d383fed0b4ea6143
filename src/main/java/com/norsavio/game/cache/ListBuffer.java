/*
 * Bounded list backed by an ArrayList. Add calls refuse and log any element once size reaches
 * capacity, returning -1 instead of growing. One shared iterator is reset on each iterator call,
 * so only one iteration per buffer can be in progress at a time. Static helpers move every element
 * from one buffer to another and copy a buffer into an array under a lock.
 */
package com.norsavio.game.cache;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ListBuffer<E> implements IBuffer<E> {
	
	/**
	 * Iterator instance reused by every call to iterator().
	 */
	protected BufferIterator<E> it = null;

	protected int capacity = 0;
	protected ArrayList<E> innerlist = null;

	public ListBuffer(int capacity) {
		this.capacity = capacity;
		this.innerlist = new ArrayList<E>(capacity);
		this.it = new BufferIterator<E>(this);
	}

	/**
	 * Moves every element of source into dest.
	 * 
	 * @param <T>
	 * @param source
	 * @param dest
	 */
	public static <T> void release(ListBuffer<T> source, ListBuffer<T> dest) {
		// Removing through the iterator after each add steps the cursor back, so every element is
		// visited; an element that dest refuses when full is still removed from source.
		Iterator<T> eitor = source.iterator();
		while (eitor.hasNext()) {
			T next = eitor.next();
			dest.add(next);
			eitor.remove();
		}
	}

	public static <T> int takeSnap(ListBuffer<T> target, T[] snap) {
		return takeSnap(target, snap, target);
	}

	/**
	 * Returns the size read under the lock; snap must hold at least that many slots, since
	 * ArrayList.toArray fills the given array only when it is large enough.
	 */
	public static <T> int takeSnap(ListBuffer<T> target, T[] snap, Object lock) {
		synchronized (lock) {
			int size = target.size();
			if (size <= 0)
				return size;
			target.toArray(snap);
			return size;
		}
	}

	@Override
	public int size() {
		return this.innerlist.size();
	}

	@Override
	public E get(int index) {
		return this.innerlist.get(index);
	}

	@Override
	public int add(int index, E wrapped) {
		// Refuses an index beyond capacity, and any insert once the buffer is full.
		if (index > this.capacity - 1 || isFull()) {
			Log.d("ICacheableQueue.append", "memory leak[" + wrapped + "]");
			return -1;
		} else {
			this.innerlist.add(index, wrapped);
		}

		return index;
	}

	public boolean isFull() {
		return (size() >= this.capacity);
	}

	@Override
	public int add(E wrapped) {
		// Same limit as isFull: with capacity 4, a fifth add returns -1; otherwise the new last
		// index is returned.
		if (this.innerlist.size() > this.capacity - 1) {
			Log.d("ICacheableQueue.append", "memory leak[" + wrapped + "]");
			return -1;
		} else {
			this.innerlist.add(wrapped);
		}

		return this.innerlist.size() - 1;
	}

	@Override
	public E remove(int index) {
		return this.innerlist.size() == 0 ? null : this.innerlist.remove(index);
	}

	@Override
	public Iterator<E> iterator() {
		it.reset();
		return it;
	}

	public Iterator<E> iterator(int begin) {
		it.reset(begin);
		return it;
	}

	public void swap(int i, int j) {
		Collections.swap(innerlist, i, j);
	}

	public void clear() {
		this.innerlist.clear();
	}

	public void toArray(E[] snap) {
		this.innerlist.toArray(snap);
	}

	public void addAll(ListBuffer<E> tempRequest) {
		int s = tempRequest.size();
		// Copies in order and stops once capacity is reached; tempRequest itself is left
		// unchanged.
		for (int i = 0; i < s && this.innerlist.size() < this.capacity; i++) {
			this.innerlist.add(tempRequest.get(i));
		}
	}
}
