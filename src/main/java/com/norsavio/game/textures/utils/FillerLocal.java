/*
 * Gives each thread its own FillBuffers, created on that thread's first get.
 */
package com.norsavio.game.textures.utils;

public class FillerLocal extends ThreadLocal<FillBuffers>{
	@Override
	protected FillBuffers initialValue() {
		return new FillBuffers();
	}
}
