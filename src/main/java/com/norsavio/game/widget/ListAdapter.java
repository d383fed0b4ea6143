/*
 * Indexed source of list elements: gives the element count and the element at a position.
 */
package com.norsavio.game.widget;

public interface ListAdapter<E extends IListElement> {
	
	E getElement(int pos);

	int getSize();

}
