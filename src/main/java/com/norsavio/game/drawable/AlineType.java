/*
 * Nine anchor points as size fractions: x runs from 0 at left to 1 at right, y from 0 at bottom to
 * 1 at top.
 */
package com.norsavio.game.drawable;

public enum AlineType {
	LEFT_TOP(0,1),
	LEFT_CENTER(0,0.5f),
	LEFT_BOTTON(0,0),
	TOP_CENTER(0.5f,1f),
	CENTER(0.5f,0.5f),
	BOTTON_CENTER(0.5f,0),
	RIGHT_TOP(1f,1f),
	RIGHT_CENTER(1f,0.5f),
	RIGHT_BOTTON(1f,0f);
	public float _paramx;
	public float _paramy;
	private AlineType(float param1,float param2){
		_paramx=param1;
		_paramy=param2;
	}
	
}
