package com.bradara.game.jewel;

import com.norsavio.game.model.GameContext;
import com.bradara.game.jewel.status.FiveInOneBombStandBy;
import com.bradara.game.jewel.status.Invisible;
import com.bradara.game.jewel.status.Selected;
import com.bradara.zombieburst.MainActivity;

/**
 * Bomb with no color of its own; it keeps the three-slot status layout of Jewel so index-based
 * status switching still works.
 */
public class FiveInOneBomb extends Jewel {
	
	public FiveInOneBomb(GameContext ctx, int row, int column){
		super();
		this._row = row;
		this._column = column;
		this._color = 0;
		this._status[0] = new FiveInOneBombStandBy(ctx);
		this._status[1] = new Selected(ctx);
		this._status[2] = new Invisible();
		
		this._currentStatus = this._status[0];

		this._moveSpeed = 0.25f;
		this.setScale(MainActivity._scaleX);
	}
	
	/**
	 * Left empty so a color change never reaches this bomb's status objects; its color stays 0.
	 */
	@Override
	public void setColor(int color){
	}
	
}
