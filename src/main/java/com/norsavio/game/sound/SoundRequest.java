/*
 * Reusable queue slot holding the sound to play next.
 */
package com.norsavio.game.sound;

public class SoundRequest {
	public Sound _sound;
}
