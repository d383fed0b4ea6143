/*
 * Static helpers that draw floats, ints and booleans from one shared java.util.Random, which
 * getRandom creates on first use.
 */
package com.norsavio.game.utils;

import java.util.Random;

public class RandomUtil {
	private static Random _random;
	public static float nextFloat(){
		return getRandom().nextFloat();
	}
	
	public static final float nextFloat(float f) {
		return getRandom().nextFloat() * f;
	}
	
	public static int nextInt(int length){
		return getRandom().nextInt(length);
	}

	public static boolean alternative() {
		return getRandom().nextFloat() > 0.5f;
	}
	
	public static boolean randomRate(float rate){
		return getRandom().nextFloat() < rate;
	}
	
	
	public static float randomRange(float start,float end){
		return getRandom().nextFloat() * (end - start) + start;
	}
	
	public static int randomRangeI(int start,int end){
		// End is exclusive and must exceed start, or nextInt throws; randomRangeI(3, 7) yields 3
		// to 6.
		return getRandom().nextInt(end - start) + start;
	}
	
	public static float randomRound(float target,float range){
		return getRandom().nextFloat() * 2 * range + target - range;
	}
	
	public static int randomRoundI(int target,int range){
		// Yields target-range up to target+range-1; randomRoundI(10, 2) is nextInt(4)+8, so 8 to
		// 11.
		return getRandom().nextInt(range << 1) + target - range;
	}
	
	public static Random getRandom() {
		Random r = _random;
		if(r == null){
			_random = r = new Random();
		}
		return r;
	}
}
