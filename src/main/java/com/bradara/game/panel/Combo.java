/*
 * Praise banner keyed to a static combo counter that other code raises with increaseCombo and
 * clears with resetCombo. Counts 0 and 1 show nothing, 2 shows goodjob, 3 excellent and 4 or more
 * perfect. All three banners are centred at the same spot.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;

import javax.microedition.khronos.opengles.GL10;

public class Combo {
	private Frame _goodjob;
	private Frame _excellent;
	private Frame _perfect;
	private static int _comboCount;

	public Combo(GameContext context) {
		_goodjob = context.createFrame(ComponentFactory.game.GOODJOB);
		_excellent = context.createFrame(ComponentFactory.game.EXCELLENT);
		_perfect = context.createFrame(ComponentFactory.game.PEFECT);
		// Creating a Combo also clears the static count, so a new instance starts with no banner.
		Combo._comboCount = 0;
	}

	public void drawing(GL10 gl) {
		switch (_comboCount) {
		case 0:
		case 1:
			break;
		case 2:
			_goodjob.drawing(gl);
			break;
		case 3:
			_excellent.drawing(gl);
			break;
		default:
			_perfect.drawing(gl);
			break;
		}

	}

	public void setPosition(GameContext context) {
		LayoutUtil.layout(this._goodjob, 0.5f, 0.0f, context, 0.5f, 0.7f);
		LayoutUtil.layout(this._excellent, 0.5f, 0.0f, context, 0.5f, 0.7f);
		LayoutUtil.layout(this._perfect, 0.5f, 0.0f, context, 0.5f, 0.7f);
	}

	public static void resetCombo() {
		Combo._comboCount = 0;
	}

	public static void increaseCombo() {
		Combo._comboCount++;
	}

	public static int get_comboCount() {
		return Combo._comboCount;
	}

}
