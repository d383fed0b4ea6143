/*
 * Source that adds particles into a container for a given elapsed stride and reports when it has
 * no more to add.
 */
package com.norsavio.game.particle;

public interface IParticleGenerater<E extends Particle>{
	public boolean isFinished();
	public int gen(ParticleContainer<E> container,float stride);
}
