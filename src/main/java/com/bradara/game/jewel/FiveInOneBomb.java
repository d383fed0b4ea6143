/*
 * Builds a bomb jewel at a grid cell with its own standby look and color 0.
 */
package com.bradara.game.jewel;

import com.norsavio.game.model.GameContext;
import com.bradara.game.constant.JewelStatusConstant;
import com.bradara.game.jewel.status.FiveInOneBombStandBy;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.jewel.status.Selected;
import com.bradara.zombieburst.MainActivity;

public class FiveInOneBomb extends Jewel {
	
	public FiveInOneBomb(GameContext ctx, int row, int column){
		// The empty Jewel constructor skips init, so cell, states and speed are set here by hand.
		super();
		this._row = row;
		this._column = column;
		this._color = 0;
		this._status[JewelStatusConstant.STANDBY] = new FiveInOneBombStandBy(ctx);
		this._status[JewelStatusConstant.SELECTED] = new Selected(ctx);
		this._status[JewelStatusConstant.INVISIBLE] = new Invisible();
		
		this._currentStatus = this._status[JewelStatusConstant.STANDBY];

		this._moveSpeed = 0.25f;
		this.setScale(MainActivity._scaleX);
	}
	
	/**
	 * Does nothing, so calls through Jewel never recolor this bomb.
	 */
	@Override
	public void setColor(int color){
	}
	
}
