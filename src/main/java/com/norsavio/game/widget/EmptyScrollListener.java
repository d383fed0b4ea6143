/*
 * IScrollListener whose onStop ignores the distance and does nothing.
 */
package com.norsavio.game.widget;

public class EmptyScrollListener implements IScrollListener {

	@Override
	public void onStop(float distance) {
		
	}
}
