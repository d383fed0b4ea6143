/*
 * Helpers that turn a particle's layout into corner coordinates and copy byte blocks into GL
 * buffers at chosen offsets.
 */
package com.norsavio.game.particle;

import android.util.FloatMath;

import com.norsavio.game.utils.ByteUtil;
import com.norsavio.game.utils.MathUtil;

import java.nio.ByteBuffer;

public class ParticleUtil{
	
	/**
	 * Writes four x,y corners: [2,3] the anchor (position plus rotated, scaled offset), [0,1]
	 * anchor plus rotated height, [6,7] anchor plus rotated width, [4,5] both. At 0 degrees,
	 * position (10,20), no offset, width 4, height 2, scale 1: (10,22), (10,20), (14,22), (14,20).
	 */
	public static void transVertex(Particle p,float[] varr){
		float radius=MathUtil.toRadians(p._degree);
		float cos=FloatMath.cos(radius),sin=FloatMath.sin(radius);
		float _x=p._x,_y=p._y;
		float x=p.getOffsetx()*p.getScalex(),y=p.getOffsety()*p.getScaley();
		varr[2]=x*cos-y*sin+_x;
		varr[3]=x*sin+y*cos+_y;
		y=p.getHeight()*p.getScaley();
		varr[0]=-y*sin;
		varr[1]=y*cos;
		x=p.getWidth()*p.getScalex();
		varr[6]=x*cos;
		varr[7]=x*sin;
		varr[4]=varr[2]+varr[0]+varr[6];
		varr[5]=varr[3]+varr[1]+varr[7];
		varr[0]+=varr[2];
		varr[1]+=varr[3];
		varr[6]+=varr[2];
		varr[7]+=varr[3];
	}
	
	/**
	 * Works in 12-byte slots, the size of VERTEX_BYTES: slot 1 is copied into slot 3 and slot 2
	 * into slot 5, and slot 4 at byte 48 comes from points index 6, so two triangles share two
	 * corners.
	 */
	public static void toVectorTri(float[] points,byte[] vbuffer){
		ByteUtil.toBytes(points,0,3,2,0,3,vbuffer,0);
		System.arraycopy(vbuffer, 12,vbuffer, 36, 12);
		ByteUtil.toBytes(points,6,2,vbuffer,48);
		System.arraycopy(vbuffer, 24,vbuffer, 60, 12);
	}
	
	/**
	 * Writes lbt tiles times back to back from startpos.
	 */
	public static void fillBuffer(byte[] lbt,int tiles,ByteBuffer target,int startpos){
		target.position(startpos);
		for(int i=0;i<tiles;i++)
			target.put(lbt);
	}
	
	/**
	 * Writes the whole of lbt tiles times, each copy jump bytes after the previous one, to fill
	 * one field of a strided buffer.
	 */
	public static void fillBuffer(byte[] lbt,int tiles,ByteBuffer target,int startpos,int jump){
		for(int i=0;i<tiles;i++){
			target.position(startpos);
			target.put(lbt);
			startpos+=jump;
		}
	}
	
	/**
	 * Writes successive step-byte slices of lbt, one per target slot jump bytes apart.
	 */
	public static void fillBuffer(byte[] lbt,int start,int step,int tiles,ByteBuffer target,int startpos,int jump){
		for(int i=0;i<tiles;i++){
			target.position(startpos);
			target.put(lbt,start,step);
			start+=step;
			startpos+=jump;
		}
	}
	
	/**
	 * Like the previous variant, but the source advances by jump and the target by jump2, so
	 * source and target strides can differ.
	 */
	public static void fillBuffer(byte[] lbt,int start,int step,int jump,int tiles,ByteBuffer target,int startpos,int jump2){
		for(int i=0;i<tiles;i++){
			target.position(startpos);
			target.put(lbt,start,step);
			start+=jump;
			startpos+=jump2;
		}
	}
}
