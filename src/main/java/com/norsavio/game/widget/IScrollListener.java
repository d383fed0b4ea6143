/*
 * Callback that receives a distance when a scroll stops.
 */
package com.norsavio.game.widget;

public interface IScrollListener {

	void onStop(float distance);
}
