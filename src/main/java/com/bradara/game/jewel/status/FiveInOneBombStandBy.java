/*
 * Jewel state that plays the shared fireball sequence, stepped by the draw count divided by ten
 * and reset after every draw because the sequence object comes from Resources; colour is ignored.
 */
package com.bradara.game.jewel.status;

import com.norsavio.game.model.GameContext;
import com.bradara.game.jewel.Resources;

import javax.microedition.khronos.opengles.GL10;

public class FiveInOneBombStandBy extends AbstractAni
{

	public FiveInOneBombStandBy(GameContext context)
	{
		_ani=Resources._fireball;
	}

	@Override
	public void drawing(GL10 gl)
	{
		_ani.update(_count/10f);
		super.drawing(gl);
		_ani.reset();
		
	}

	@Override
	public void setColor(int color)
	{
		
	}

}
