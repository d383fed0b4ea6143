package com.norsavio.game.cache;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Fixed-capacity array; the comparator methods keep it sorted only if every insertion uses them.
 */
public class FixArray<E> implements IBuffer<E> {
	
	protected E[] _array;
	protected int _capacity;
	protected int _count;
	protected BufferIterator<E> _itor;
	
	public FixArray(E[] array){
		_array = array;
		_count = 0;
		_capacity = array.length;
		_itor = new BufferIterator<E>(this);
	}
	
	public boolean isFull(){
		return _count >= _capacity ;
	}
	
	/**
	 * Like add with comparator, but rejects an element equal to an existing one by returning -1.
	 */
	public int optAdd(E ele, Comparator<E> comp){
		int pos = searchNearest(ele, comp);
		
		if (pos == -1) {
			return this.add(ele);
		}
		
		int flag = comp.compare(ele, get(pos));
		return flag == 0 ? -1 : ( flag < 0 ? add(pos, ele) : add(pos + 1, ele));
	}
	
	public int add(E ele, Comparator<E> comp){
		int pos = searchNearest(ele, comp);
		
		if (pos == -1) {
			return this.add(ele);
		}
		
		int flag = comp.compare(ele, get(pos));
		return  ( flag < 0 ? add(pos, ele) : add(pos + 1, ele));
	}
	
	public int search(E ele, Comparator<E> comp){
		int pos = searchNearest(ele, comp);
		
		if(pos == -1 ){
			return -1;
		}
		
		if(comp.compare(ele, get(pos)) != 0){
			return -1;
		}
		
		return pos;
	}
	
	/**
	 * 
	 * I need to traverse the sortedlist and look for where the item is or where it should go. 
	 * Since the list is sorted, I can do a binary search so I don't have to traverse as much.
	 * @param ele 
	 * @param comp
	 * @return The position of given element in array, or the nearest one; if the array is empty, -1 is returned.
	 */
	public int searchNearest(E ele, Comparator<E> comp){
		if(_count == 0){
			return -1;
		}
		
		int low = 0;
		int high = _count - 1;
		
		int compare;
		while(low <= high){
			int middle = (low + high)/2;
			// Which side of the list do I continue in?
			// could end up at middle
			compare = comp.compare(ele, get(middle));
			if(compare < 0){
				high = middle - 1 ;
			}
			else if(compare > 0){
				// Stops at the last index when the element is larger than all, so callers insert
				// after it by comparing again.
				if((low = middle + 1) >= _count){
					low = _count - 1;
					break;
				}
			}
			else{
				low = middle;
				break;
			}
		}
		
		// Returns an index of an equal element or a neighbour, never -1 unless empty; callers
		// compare again to choose the side.
		return low;
	}

	@Override
	public int add(E ele){
		if(_count >= _capacity){
			return -1;
		}
		
		_array[_count] = ele;
		return _count++;
	}
	
	@Override
	public int add(int index, E ele){		
		// Index equal to _count appends; returns -1 when full or out of range.
		if(index > _count 
				|| _count >= _capacity) return -1;
		
		System.arraycopy(_array, index, _array, index + 1, _count - index);
		_array[index] = ele;
		_count++;
		
		return index;
	}
	
	/**
	 * Sets count without checking it against capacity; count above the array length throws from
	 * arraycopy.
	 */
	public boolean init(E[] range, int count){
		E[] array = _array;
		this._count = count;
		System.arraycopy(range, 0, array, 0, count);
		return true;
	}
	
	@Override
	public E remove(int index) {
		if (index < _count) {
			E old = this._array[index];
			int fragcount = _capacity -index -1;
			if(fragcount > 0){
				// Shifts the whole tail up to capacity, not just up to _count, so stale slots move
				// too.
				System.arraycopy(_array, index + 1, _array, index, _capacity -index -1);
			}
			_count -- ;
			return old;
		}
		
		return null;
	}

	public void clear() {
		_count = 0;
	}

	@Override
	public int size() {
		return _count;
	}
	
	public boolean setSize(int count){
		// Growing exposes whatever stale objects are still in the array, and returns false.
		if(count > _count) {
			_count = count;
			return false;
		}
		
		_count = count;
		return true ;
	}

	public E[] getInnerArray(){
		return _array;
	}
	
	public void cloneTo(FixArray<E> destnet){
		System.arraycopy(_array, 0, destnet._array, 0, this._count);
		destnet._count = this._count;
	}

	@Override
	public Iterator<E> iterator() {
		_itor.reset();
		return _itor;
	}
	
	public Iterator<E> iterator(int begin) {
		_itor.reset(begin);
		return _itor;
	}

	@Override
	public E get(int index) {
		return _array[index];
	}
}
