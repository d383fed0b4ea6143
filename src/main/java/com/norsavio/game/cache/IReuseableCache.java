package com.norsavio.game.cache;

/**
 * Pool of reusable ICacheable objects: findInst obtains one, releaseInst returns it.
 */
public interface IReuseableCache<E extends ICacheable> {

	/**
	 * find an instance for recycled cache. 
	 */
	public E findInst();
	
	/**
	 * release the instance for recycled cache
	 * 
	 * @param ele
	 */
	public void releaseInst(final E ele);
}
