/*
 * Button fills the three hooks of AbstractButton with drawables: normal when outside, click when
 * in area, disable when disabled. The constructors take the drawables and the button's size from
 * the normal one. The static createButton factories wrap Textures or context texture ids in Frames
 * and fall back to the click or normal image when no disabled image is given.
 */
package com.norsavio.game.ui;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.frame.Frame;
import com.norsavio.game.model.GameContext;
import com.norsavio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

public class Button extends AbstractButton {

	protected AbstractDrawable _normalt;
	protected AbstractDrawable _clickt;
	protected AbstractDrawable _disablet;

	/**
	 * The disabled state reuses the click drawable.
	 */
	public Button(AbstractDrawable normal, AbstractDrawable click, int id) {
		// Width and height come only from the normal drawable; the click and disable drawables do
		// not affect the touch box.
		super(normal.getWidth(), normal.getHeight());
		_normalt = normal;
		_clickt = click;
		_disablet = click;
		_visiable = true;
		_width = _normalt.getWidth();
		_height = _normalt.getHeight();
		_buttonId = id;
	}

	public Button(AbstractDrawable normal, AbstractDrawable click, AbstractDrawable disable, int id) {
		super(normal.getWidth(), normal.getHeight());
		_normalt = normal;
		_clickt = click;
		_disablet = disable;
		_visiable = true;
		_width = _normalt.getWidth();
		_height = _normalt.getHeight();
		_buttonId = id;
	}

	public Button(AbstractDrawable normal, AbstractDrawable click) {
		super(normal.getWidth(), normal.getHeight());
		_normalt = normal;
		_clickt = click;
		_disablet = click;
		_visiable = true;
		_width = _normalt.getWidth();
		_height = _normalt.getHeight();
	}
	
	public Button(AbstractDrawable normal, int id) {
		// One drawable serves all three states.
		this(normal, normal, id);
	}

	public static Button createButton(Texture normal, int id) {
		return createButton(normal, normal, id);
	}
	
	/**
	 * 创建带id的按钮，禁用状态使用click图片
	 */
	public static Button createButton(Texture normal, Texture click, int id) {
		final Frame normalf = new Frame(normal);
		final Frame clickf = new Frame(click);
		return new Button(normalf, clickf, id);
	}
	/**
	 * 通过下标来获取图片
	 * @param picid      图片的起始id,到下一个就会自动递增
	 * @param size  图片总数  1的时候 为 item按钮，2 的时候 为 normal click 按钮, 3 的时候 为normal click disable 按钮
	 */
	public static Button createButton(GameContext context,int picid , int size, int id) {
		// Ids are consecutive from picid: with picid 10 and size 3 the normal, click and disable
		// textures are 10, 11 and 12. With size 2 the disabled state reuses the normal frame,
		// unlike the Texture factories, which reuse click; a size of 1 or less uses the normal
		// frame for every state.
		Frame normalf = new Frame(context.getTexture(picid));
		Frame clickf = normalf;
		Frame disable = normalf;
		if(size > 1 ){
			clickf = new Frame(context.getTexture(picid+1));
		}
		if (size > 2) {
			disable = new Frame(context.getTexture(picid+2));
		}
		return new Button(normalf, clickf, disable, id);
	}

	/**
	 * 有禁用状态的按钮
	 */
	public static Button createButton(Texture normal, Texture click, Texture disable, int id) {
		final Frame normalf = new Frame(normal);
		final Frame clickf = new Frame(click);
		// This constructor sets the disable drawable to the click frame, so it is replaced right
		// after.
		Button bt = new Button(normalf, clickf, id);
		bt._disablet = new Frame(disable);
		return bt;
	}

	/**
	 * 创建时就没有id的按钮
	 */
	public static Button createButton(Texture normal, Texture click) {
		// The id stays -1.
		return createButton(normal, click, -1);
	}
	/**
	 * 创建时就没有id的按钮
	 */
	public static Button createButton(Texture normal, Texture click, Texture disable) {
		return createButton(normal, click, disable, -1);
	}

	@Override
	protected void drawOutArea(GL10 gl) {
		_normalt.drawing(gl);
	}

	@Override
	protected void drawInArea(GL10 gl) {
		_clickt.drawing(gl);
	}

	@Override
	protected void drawDisable(GL10 gl) {
		_disablet.drawing(gl);
	}
	

}
