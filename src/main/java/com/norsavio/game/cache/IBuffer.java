/*
 * Index-addressed buffer API implemented by the fixed-array and list-backed buffers.
 */
package com.norsavio.game.cache;

import java.util.Iterator;

public interface IBuffer<E> { 

	E get(int index);
	
	E remove(int index);
	int add(E e);
	int add(int index, E e);
	
	int size();
	
	Iterator<E> iterator();
}
