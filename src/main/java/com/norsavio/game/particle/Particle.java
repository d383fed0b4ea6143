/*
 * Base particle: a positioned, sized sprite that writes its own geometry into a GL buffer through
 * fillBuffer. Subclasses set _finish to report it is done, and recycle is an empty hook for reuse.
 */
package com.norsavio.game.particle;

import com.norsavio.game.drawable.LayoutSupport;
import com.norsavio.game.model.ISprite;

import java.nio.ByteBuffer;

public abstract class Particle extends LayoutSupport implements ISprite{
	protected boolean _finish;
	
	public Particle(){
		
	}
	
	public boolean isFinished(){
		return _finish;	
	}
	
	public abstract void fillBuffer(ByteBuffer glbuffer);
	
	public void recycle(){
		
	}
}
