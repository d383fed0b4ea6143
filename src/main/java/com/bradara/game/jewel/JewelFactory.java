/*
 * Creates jewels for a cell, either with a random or given color, or by copying the kind and color
 * of an existing jewel.
 */
package com.bradara.game.jewel;

import com.norsavio.game.model.GameContext;

public class JewelFactory {
	
	/**
	 * Copies only kind and color: the result starts at the new cell with fresh states, zero
	 * offsets and no movement flags. j must not be null.
	 */
	public static Jewel createJewel(GameContext ctx, int row, int column, Jewel j){
		if(j instanceof FiveInOneBomb){
			return new FiveInOneBomb(ctx, row, column);
		} else if(j instanceof FourInOneBomb){
			return new FourInOneBomb(ctx, row, column, j.getColor());
		} else{
			//正常宝石
			return new Jewel(ctx, row, column, j.getColor());
		}
	}
	
	public static Jewel createJewel(GameContext ctx, int row, int column, int color){
		return new Jewel(ctx, row, column, color);
	}
	
	public static Jewel createJewel(GameContext ctx, int row, int column){
		return new Jewel(ctx, row, column);
	}
	
	//四方连接产生的四方宝石
	public static Jewel createFourInOneBomb(GameContext ctx, int row, int column, int color){
		return new FourInOneBomb(ctx, row, column, color);
	}
	
	//五个连接消项时产生的超级宝石
	public static Jewel createFiveInOneBomb(GameContext ctx, int row, int column){
		return new FiveInOneBomb(ctx, row, column);
	}
}
