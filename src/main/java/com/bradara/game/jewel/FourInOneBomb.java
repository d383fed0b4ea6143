/*
 * Draws a normal colored jewel with two four-merge overlay frames on top that turn in opposite
 * directions. Each drawing call draws the base jewel and re-lays both overlays at the jewel's
 * cell, shifted by its current offsets. It then draws each overlay and adds one more rotation
 * step, of size given by the degree argument, to that overlay's own TransformMatrix. That matrix
 * is never reset here, so the angle keeps growing with every frame drawn.
 */
package com.bradara.game.jewel;

import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.textures.Texture;
import com.norsavio.game.textures.utils.ITransform;
import com.norsavio.game.textures.utils.TransformMatrix;
import com.bradara.ComponentFactory;
import com.bradara.zombieburst.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class FourInOneBomb extends Jewel{
	private TransformMatrix _tm = new TransformMatrix();
	private FourMergeFrame _fourMerge;
	private TransformMatrix _tm2;
	private FourMergeFrame _fourMerge2;
	
	public FourInOneBomb(GameContext ctx, int row, int column, int color){
		super(ctx, row, column, color);
		_fourMerge = new FourMergeFrame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.FOUR_MERGE));
		
		_tm2 = new TransformMatrix();
		
		_fourMerge2 = new FourMergeFrame(MainActivity._compMgr.getGLTexture(ComponentFactory.game.FOUR_MERGE));

		this.setScale(MainActivity._scaleX);
		// The override only places the two overlays; the jewel's states are placed each frame in
		// Jewel.drawing.
		this.setPosition(ctx);
	}
	
	@Override
	public void drawing(GL10 gl){
		super.drawing(gl);
		setPosition(MainActivity._context);
		singleDrawingAndRotate(_fourMerge, _tm, gl, 1);
		singleDrawingAndRotate(_fourMerge2, _tm2, gl, -1);
	}
	
	private void singleDrawingAndRotate(FourMergeFrame frame, TransformMatrix tm, GL10 gl, int degree){
		frame.drawing(gl);
		// Rotates about (width/16, width/16) instead of the origin; with a 480-wide context that
		// pivot is (30, 30).
		tm.translatef(MainActivity._context.getWidth() / 16.0f, MainActivity._context.getWidth() / 16.0f, 0.0f);
		tm.rotatef(degree ,0.0f, 0.0f, 1.0f);
		tm.translatef(-MainActivity._context.getWidth() / 16.0f, -MainActivity._context.getWidth() / 16.0f, 0.0f);
		frame.bind(0.0f, 0.0f, frame.getWidth(), frame.getHeight(), tm);
	}
	
	@Override
	public void setScale(float scaleX){
		super.setScale(scaleX);
	}
	
	@Override
	public void setPosition(GameContext ctx){
		setSinglePosition(_fourMerge, ctx);
		setSinglePosition(_fourMerge2, ctx);
	}
	
	private void setSinglePosition(Frame frame, GameContext ctx){
		// Centre x is (column - offsetx + 0.5)/8 of the width, and y counts down from the top by
		// the same cell size turned into a height fraction. For example, column 2, row 0, no
		// offset on a 480x800 screen gives x = 0.3125 and y = 1 - 0.0625*0.6 = 0.9625.
		LayoutUtil.layout(frame, 0.5f, 0.5f, ctx, (0.5f/8.0f + (_column-_offsetx)/8.0f), 1.0f - ( (0.5f/8.0f + (_row-_offsety)/8.0f ) * ctx.getWidth()/ctx.getHeight()));
	}
	
	class FourMergeFrame extends Frame{
		
		public FourMergeFrame(Texture texture){
			super(texture);
		}
		@Override
		public void bind(float x1,float y1,float x2,float y2, ITransform trans) {
			super.bind(x1, y1, x2, y2, trans);
		}
	}
}
