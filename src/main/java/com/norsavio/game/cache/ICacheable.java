/*
 * Marks objects that can be recycled, as required by reusable caches.
 */
package com.norsavio.game.cache;

public interface ICacheable {
	
	public void recycle();
}
