/*
 * Ring queue of reused SoundRequest objects; fill stores a sound in the next free slot instead of
 * allocating.
 */
package com.norsavio.game.sound;

import com.norsavio.game.cache.ArrayQueue;

public class SoundQueue extends ArrayQueue<SoundRequest> {
	public SoundQueue(SoundRequest[] wrapped,boolean full) {
		super(wrapped, full);
	}

	public SoundQueue(SoundRequest[] wrapped) {
		super(wrapped);
	}
	
	public boolean fill(Sound sound){
		if(!full()){
			SoundRequest req = _array[_next];
			req._sound = sound;
			// Wraps the write position back to 0 after the last slot.
			_next = ((_next+1) % _capacity);
			return true;
		}
		return false;
	}
}
