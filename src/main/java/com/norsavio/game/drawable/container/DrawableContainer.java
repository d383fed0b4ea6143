package com.norsavio.game.drawable.container;

import com.norsavio.game.drawable.AbstractDrawable;
import com.norsavio.game.drawable.LayoutUtil;
import com.norsavio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * Children are kept in a growable array; only the first _count slots are live and drawn.
 */
public class DrawableContainer extends CombineDrawable {
	
	protected int _count;
	protected int _capacity;
	protected AbstractDrawable[] _children;
	
	public DrawableContainer(float width, float height) {
		_width = width;
		_height = height;
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}
	
	/**
	 * Copies only the size of orig; orig itself is not added as a child.
	 */
	public DrawableContainer(AbstractDrawable orig){
		_width = orig.getWidth();
		_height = orig.getHeight();
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}
	
	protected DrawableContainer(){
		_capacity = 8;
		_children = new AbstractDrawable[_capacity];
	}
	
	/**
	 * Sizes the container to the full context and lays it out at the origin.
	 */
	public static DrawableContainer fullscreenContainer(GameContext context){
		float w = context.getWidth();
		float h = context.getHeight();
		DrawableContainer container = new DrawableContainer(w, h);
		LayoutUtil.layout(container, 0, 0, context, 0, 0);
		return container;
	}
	
	/**
	 * 添加一个child
	 * @param child
	 * @param x 此容器的坐标系里child的x，child应该通过这个坐标定位
	 * @param y 此容器的坐标系里child的y，child应该通过这个坐标定位
	 * @return
	 */
	public int addChild(AbstractDrawable child, float x, float y){
		child.setPosition(x, y);
		return addChild(child);
	}
	
    /**
     * 添加一个child，和上面一样，只是使用坐标系的参数不同。
     * @param child
     * @param paramx 此容器的坐标系里，定位coorx, coory点的child的x坐标
     * @param paramy 此容器的坐标系里，定位coorx, coory点的child的y坐标
     * @param coorx 此容器的坐标系里l的定位点x
     * @param coory 此容器的坐标系里l的定位点y
     * @return
     */
	public int addChild(AbstractDrawable child, float paramx, float paramy, float coorx, float coory){
		child.layoutTo(paramx, paramy, coorx, coory);
		return addChild(child);
	}
	
    /**
     * 添加一个child，和上面一样，只是使用坐标系的参数不同。
     * @param child
     * @param paramx 此容器的坐标系里，定位coorx, coory点的child的x坐标，这里使用百分比（0-1.0）
     * @param paramy 此容器的坐标系里，定位coorx, coory点的child的y坐标，这里使用百分比（0-1.0）
     * @param coorx 此容器的坐标系里l的定位点x，这里使用百分比（0-1.0）
     * @param coory 此容器的坐标系里l的定位点y，这里使用百分比（0-1.0）
     * @return
     */
	public int addChildRel(AbstractDrawable child, float paramx, float paramy, float coorx, float coory){
		child.layoutTo(paramx, paramy, getLocalX_p(coorx), getLocalY_p(coory));
		return addChild(child);
	}
	
    /**
     * 添加一个child，和上面一样，只是使用坐标系的参数不同。
     * @param child
     * @param paramx 此容器的坐标系里，定位coorx, coory点的child的x坐标，这里使用百分比（0-1.0）
     * @param paramy 此容器的坐标系里，定位coorx, coory点的child的y坐标，这里使用百分比（0-1.0）
     * @param coorx 此容器的坐标系里l的定位点x，这里使用百分比（0-1.0）
     * @param coory 此容器的坐标系里l的定位点y，这里使用百分比（0-1.0）
     * @param offsetx 定位偏移，这里child直接出现在定位的坐标系的像素坐标
     * @param offsety 定位偏移，这里child直接出现在定位的坐标系的像素坐标
     * @return
     */
	public int addChildRel(AbstractDrawable child, float paramx, float paramy, float coorx, float coory, 
			float offsetx, float offsety){
		child.layoutTo(paramx, paramy, getLocalX_p(coorx) + offsetx,
				getLocalY_p(coory) + offsety);
		return addChild(child);
	}
	
	/**
	 * 把child放在相对于本容器的drawable中的某个位置，使用相对位置
	 * @param child
	 * @param coorx 相对于本容器，放置coorx, coory这个点x， 这里使用百分比(0-1.0)
	 * @param coory 相对于本容器，放置coorx, coory这个点y， 这里使用百分比(0-1.0)
	 * @return
	 */
	public int addChildRel(AbstractDrawable child, float coorx, float coory){
		child.setPosition(getLocalX_p(coorx),
				getLocalY_p(coory));
		return addChild(child);
	}
	
    /**
     * 添加一个child在本容器的某个drawable上
     * @param child
     * @param paramx 本drawble的坐标系里，定位coorx, coory点的child的x坐标
     * @param paramy 本drawble的坐标系里，定位coorx, coory点的child的y坐标
     * @param cIndex 一个存在本容器中的AbstractDrawbale的序号
     * @param coorx  定位的drawable的坐标系里的定位点x
     * @param coory  定位的drawable的坐标系里的定位点y
     * @param offsetx 定位偏移，这里child直接出现在定位的坐标系的像素坐标
     * @param offsety 定位偏移，这里child直接出现在定位的坐标系的像素坐标

     * @return
     */
	public int addChild(AbstractDrawable child, float paramx, float paramy,
			int cIndex, float coorx, float coory, float offsetx, float offsety){
		// cIndex must name an existing child; a slot at or past _count may be null or stale.
		// offsetx and offsety are not used here.
		LayoutUtil.layout(child, paramx, paramy, _children[cIndex], coorx, coory);
		return addChild(child);
	}
	
	/**
	 * Returns the child's index, usable later as cIndex; a child added twice is stored twice.
	 */
	public int addChild(AbstractDrawable child){
		child.setParent(this);
		ensureCapacity();
		_children[_count] = child;
		return _count++;
	}
	
	/**
	 * Grows by 8 slots when full, e.g. 8 to 16 on the ninth child; existing order is kept.
	 */
	protected void ensureCapacity(){
		if(_count == _capacity){
			AbstractDrawable[] cs = new AbstractDrawable[_capacity + 8];
			System.arraycopy(_children, 0, cs, 0, _capacity);
			_capacity += 8;
			_children = cs;
		}
		
	}
	
	/**
	 * Children draw in insertion order, so later ones cover earlier ones.
	 */
	protected void drawComponent(GL10 gl){
		for(int i = 0; i < _count;i++){
			_children[i].drawing(gl);
		}
	}
	
	@Override
	public void refresh() {
		for(int i = 0; i < _count;i++){
			_children[i].refresh();
		}
	}
	
	/**
	 * Only resets the count; old references stay in the array until overwritten and get no clear
	 * of parent.
	 */
	public void clear(){
		_count = 0;
	}

}
