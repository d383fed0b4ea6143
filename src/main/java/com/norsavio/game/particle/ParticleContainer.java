/*
 * Holds particles in a fixed-capacity array and draws them all as one MixDrawable. update calls
 * beginUpdate, then onEachUpdate for each particle, removing through the iterator and recycling
 * any particle it returns true for, then endUpdate.
 */
package com.norsavio.game.particle;

import com.norsavio.game.cache.FixArray;
import com.norsavio.game.model.ISprite;
import com.norsavio.game.textures.Texture;

import java.util.Iterator;

public abstract class ParticleContainer<E extends Particle>extends MixDrawable implements ISprite{
	protected FixArray<E> _particles;
	
	public ParticleContainer(Texture t,int cap){
		_texture=t;
		_particles=createParticleArray(cap);
	}
	
	protected abstract FixArray<E> createParticleArray(int capacity);

	protected void recycle(E particle){
		
	}
	
	protected void beginUpdate(float stride){
		
	}
	
	protected abstract boolean onEachUpdate(E particle,float stride);
	
	protected void endUpdate(float stride){
		
	}
	
	public void update(float stride) {
		beginUpdate(stride);
		Iterator<E> eitor=_particles.iterator();
		while(eitor.hasNext()){
			E e=eitor.next();
			boolean remove=onEachUpdate(e,stride);
			if(remove){
				eitor.remove();
				recycle(e);
			}
		}
		endUpdate(stride);
	}
	
	public void clear(){ 
		_points=0;
		Particle[] earr=_particles.getInnerArray();
		int size=_particles.size();
		for(int i=0;i<size;i++){
			// The inner array is typed Particle[], so each entry is cast back to E.
			E e=(E)earr[i];
			if(e!=null){
				recycle(e);
			}
		}
		// Entries are recycled first and the size is reset afterwards, so the walk covers every
		// slot that was in use.
		_particles.setSize(0);
	}
	
	public int add(E p){
		return _particles.add(p);
	}
	
	public boolean isEmpty(){
		return _particles.size()==0;
	}
	
	public boolean isFull(){
		return _particles.isFull();
	}
}
