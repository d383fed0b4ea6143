/*
 * Particle with an eight-float corner array (four x,y pairs, the layout transVertex writes) and a
 * byte array sized by TextureUtil.FRAME_TRI_VECTOR_BYTES for its vertex bytes. The width and
 * height constructor sets the size; the no-argument one leaves the inherited values.
 */
package com.norsavio.game.particle;

import com.norsavio.game.textures.utils.TextureUtil;

public abstract class TileParticle extends Particle{
	protected byte[] _pointsbytes;
	protected float[] _points;

	public TileParticle(float width,float height,float paramx,float paramy){
		this(width,height);
		// setAline runs only after width and height are stored.
		setAline(paramx,paramy);
	}
	
	public TileParticle(float width,float height){
		_width=width;
		_height=height;
		_points=new float[8];
		_pointsbytes=new byte[TextureUtil.FRAME_TRI_VECTOR_BYTES];
	}
	
	public TileParticle(){
		_points=new float[8];
		_pointsbytes=new byte[TextureUtil.FRAME_TRI_VECTOR_BYTES];
	}
}
