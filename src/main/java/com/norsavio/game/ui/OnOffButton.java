/*
 * A toggle button: each onClick flips a boolean state, and drawing shows the on image when the
 * state is set and the off image otherwise, ignoring the disabled and in-area flags.
 */
package com.norsavio.game.ui;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class OnOffButton extends Button {

	public OnOffButton(AbstractDrawable on, AbstractDrawable off, boolean init, int id) {
		// The off drawable goes into the normal slot and the on drawable into the click slot,
		// which drawComponent reads by state.
		super(off, on, id);
		_on = init;
	}

	public static OnOffButton createButtom(Texture on, Texture off, boolean init, int id) {
		final Frame onf = new Frame(on);
		final Frame offf = new Frame(off);
		return new OnOffButton(onf, offf, init, id);
	}

	private boolean _on;

	@Override
	public void onClick() {
		super.onClick();
		_on = !_on;
	}

	@Override
	protected void drawComponent(GL10 gl) {
		if (_visiable) {
			if (_on) {
				_clickt.drawing(gl);
			} else {
				_normalt.drawing(gl);
			}
		}
	}

	public boolean isOn() {
		return _on;
	}

	public void setOn(boolean _on) {
		this._on = _on;
	}

}
