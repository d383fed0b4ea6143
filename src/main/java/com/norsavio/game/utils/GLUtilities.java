package com.norsavio.game.utils;

import com.norsavio.game.drawable.frame.ColorFrame;

import javax.microedition.khronos.opengles.GL10;

/**
 * Clips drawing to a mask through the stencil buffer, which GLConfigChooser asks for.
 */
public class GLUtilities {
	/**
	 * Marks the mask's area in the stencil buffer without drawing it; until disableMask only
	 * pixels inside that area are drawn.
	 */
	public static void enableMask(GL10 gl, ColorFrame mask) {
		// Clears the stencil to 0 so no earlier mask stays marked.
		gl.glClearStencil(0);
		gl.glClear(GL10.GL_STENCIL_BUFFER_BIT);
		gl.glEnable(GL10.GL_STENCIL_TEST);
		gl.glStencilFunc(GL10.GL_ALWAYS, 1, 1);
		gl.glStencilOp(GL10.GL_REPLACE, GL10.GL_REPLACE, GL10.GL_REPLACE);
		// Colour writes are off, so the mask only sets the stencil to 1.
		gl.glColorMask(false, false, false, false);
		mask.drawing(gl);
		gl.glColorMask(true, true, true, true);
		// From here on, draw only where the stencil is 1 and leave it unchanged.
		gl.glStencilFunc(GL10.GL_EQUAL, 1, 1);
		gl.glStencilOp(GL10.GL_KEEP, GL10.GL_KEEP, GL10.GL_KEEP);
	}

	public static void disableMask(GL10 gl) {
		gl.glDisable(GL10.GL_STENCIL_TEST);
	}
}
