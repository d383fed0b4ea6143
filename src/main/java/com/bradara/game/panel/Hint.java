/*
 * Two prompt markers over the hinted jewel and its swap target, with cell positions kept in static
 * fields that set_hintJewel fills. update bobs both markers vertically by 0.02 rows per call.
 * drawing re-lays them out from the current positions before drawing.
 */
package com.bradara.game.panel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.bradara.ComponentFactory;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Hint {
	private Frame _hint1;
	private Frame _hint2;
	private static float _hint1Row = 0;
	private static float _hint1Column = 0;
	private static float _hint2Row = 0;
	private static float _hint2Column = 0;
	private int _count = 0;

	public Hint(GameContext context) {
		_hint1 = context.createFrame(ComponentFactory.game.PROMPT);
		_hint2 = context.createFrame(ComponentFactory.game.PROMPT);
	}

	public void drawing(GL10 gl) {
		setPosition(MainActivity._context);
		_hint1.drawing(gl);
		_hint2.drawing(gl);
	}

	public void setScale(float scale) {
		_hint1.setScale(scale);
		_hint2.setScale(scale);
	}

	public void setPosition(GameContext context) {
		LayoutUtil.layout(_hint1, 0.5f, 1.5f, context, 0.0625f + _hint1Column / 8f,
				1.0f - (_hint1Row / 8f) * context.getWidth() / context.getHeight());
		LayoutUtil.layout(_hint2, 0.5f, 1.5f, context, 0.0625f + _hint2Column / 8f,
				1.0f - (_hint2Row / 8f) * context.getWidth() / context.getHeight());
	}

	public static void set_hintJewel(int hintJewelRow, int hintJewelColumn, int targetJewelRow,
			int targetJewelColumn) {
		_hint1Row = hintJewelRow;
		_hint1Column = hintJewelColumn;
		_hint2Row = targetJewelRow;
		_hint2Column = targetJewelColumn;
	}

	public void update(GameContext context) {
		// Calls 0 to 9 of each 20 subtract 0.02 and calls 10 to 19 add it back, so the rows return
		// to about their start every 20 calls.
		if (_count % 20 > 9) {
			_hint1Row += 0.02f;
			_hint2Row += 0.02f;
		} else {
			_hint1Row -= 0.02f;
			_hint2Row -= 0.02f;
		}
		setPosition(context);
		_count++;
		if (_count > Integer.MAX_VALUE - 1) {
			_count = 0;
		}
	}

}
