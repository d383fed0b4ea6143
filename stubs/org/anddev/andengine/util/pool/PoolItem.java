// Stand-in for AndEngine's PoolItem, which no registry serves: the superclass of pooled objects;
// this project calls none of its members.
package org.anddev.andengine.util.pool;

public abstract class PoolItem {
}
