/*
 * Stretchable textured frame base: it keeps the texture's original size, a stretch rectangle and a
 * content rectangle, all measured from the texture's lower-left corner. Subclasses rebuild their
 * vertex data in rebind whenever the size changes. The constructor runs init, then bindTexture,
 * then rebind, so buffers exist before geometry is written. setSize and setContentSize never let
 * the frame shrink below the original texture size, and both realign before rebinding. The
 * create9P factories choose the subclass from a stretch mode.
 */
package com.norsavio.game.drawable.frame;

import com.norsavio.game.drawable.CommonDrawable;
import com.norsavio.game.textures.Texture;

/**
 * 9patch强制缩放只在设置Size的时候进行缩放。顶点点序是先x后y。所有存储的信息都是相对于左下角的。也包括_centerx等等
 *
 */
public abstract class NinePatch extends CommonDrawable {

    /**
     * The original size is the reference for the centered and padding setters and the lower bound
     * in setSize.
     */
    protected float _originalw, _originalh;// 贴图原始的宽高，尽量后面不改变。用做size全等的坐标变换
    protected float _stretchx, _stretchy, _stretchwidth, _stretchheight; // 强制缩放范围
    /**
     * Only _contentwidth and _contentheight are read here, by setContentSize.
     */
    private float _contentx, _contenty, _contentwidth, _contentheight;
    public final static int STRETCH_ALL = 0;
    public final static int STRETCH_HEIGHT = 1;
    public final static int STRETCH_WIDTH = 2;

    public NinePatch(Texture texture) {
        super();
        // init runs before any geometry is bound so a subclass can allocate the buffers that
        // rebind fills.
        init();
        bindTexture(texture);
        rebind();
    }

    protected abstract void init();

    /**
     * Stretch and content rectangles are reset to cover the whole texture, so a fresh patch
     * stretches everything until a setter narrows it.
     */
    protected void bindTexture(Texture texture) {
        _originalw = texture._width;
        _originalh = texture._height;
        _width = texture._width;
        _height = texture._height;
        this._texture = texture;
        this._stretchx = 0;
        this._stretchy = 0;
        this._stretchwidth = _width;
        this._stretchheight = _height;

        this._contentx = 0;
        this._contenty = 0;
        this._contentwidth = _width;
        this._contentheight = _height;
    }

    public static NinePatch create9P(Texture t) {
        return new General9patch(t);
    }

    public static NinePatch create9P(Texture t, int type) {
        // Any unknown type falls through to the general patch; STRETCH_HEIGHT gives a sweep patch
        // with horizontal set to false.
        switch (type) {
            case STRETCH_HEIGHT:
                return new Sweep9patch(t, false);
            case STRETCH_WIDTH:
                return new Sweep9patch(t, true);
            case STRETCH_ALL:
            default:
                return new General9patch(t);
        }
    }

    /**
     * Only stores values with no rebind, so the new stretch area takes effect at the next setSize.
     */
    public void setStretch(float x, float y, float stretchwidth, float stretchheight) {
        this._stretchwidth = stretchwidth;
        this._stretchheight = stretchheight;
        _stretchx = x;
        _stretchy = y;
    }

    public void setStretch(float stretchwidth, float stretchheight) {
        this._stretchwidth = stretchwidth;
        this._stretchheight = stretchheight;
        // Centers the stretch area, e.g. original width 100 and stretchwidth 20 give _stretchx 40.
        this._stretchx = (_originalw - stretchwidth) / 2;
        this._stretchy = (_originalh - stretchheight) / 2;
    }

    public void setStretchPadding(float pleft, float ptop, float pright, float pdown) {
        this._stretchx = pleft;
        // The origin is the lower-left corner, so the bottom padding becomes y; e.g. height 64,
        // ptop 10, pdown 6 give y 6 and height 48.
        this._stretchy = pdown;
        this._stretchwidth = _originalw - pleft - pright;
        this._stretchheight = _originalh - pdown - ptop;
    }

    public void setStretchPadding(float px, float py) {
        setStretchPadding(px, py, px, py);
    }

    public void setStretchPadding(float p) {
        setStretchPadding(p, p, p, p);
    }

    public void setContext(float contentx, float contenty, float contentwidth, float contentheight) {
        this._contentx = contentx;
        this._contenty = contenty;
        this._contentwidth = contentwidth;
        this._contentheight = contentheight;
    }

    public void setContext(float contentwidth, float contentheight) {
        // Centers the content area inside the original texture, like setStretch.
        this._contentx = (_originalw - contentwidth) / 2;
        this._contenty = (_originalh - contentheight) / 2;
        this._contentwidth = contentwidth;
        this._contentheight = contentheight;
    }

    public void setContextPadding(float px, float py) {
        setContextPadding(px, py, px, py);
    }

    public void setContextPadding(float p) {
        setContextPadding(p, p, p, p);
    }

    public void setContextPadding(float pleft, float ptop, float pright, float pbottom) {
        this._contentx = pleft;
        // As with the stretch padding, the bottom padding becomes the y origin.
        this._contenty = pbottom;
        this._contentwidth = _originalw - pleft - pright;
        this._contentheight = _originalh - pbottom - ptop;
    }

    @Override
    public void refresh() {
        aline(_alinex, _aliney);
    }

    public void setContentSize(float width, float height) {
        // Adds the border outside the content area to the requested size, e.g. original 100,
        // content width 60 and requested 150 give a frame 190 wide.
        width = (_originalw + width - _contentwidth);
        if (width < _originalw) {
            width = _originalw;
        }
        height = (_originalh + height - _contentheight);
        if (height < _originalh) {
            height = _originalh;
        }
        setSize(width, height);
    }

    public void setSize(float width, float height) {
        if (width < _originalw) {
            width = _originalw;
        }
        if (height < _originalh) {
            height = _originalh;
        }
        _width = width;
        _height = height;
        // Alignment is recomputed from the new size before the vertex data is rebuilt.
        aline(_alinex, _aliney);
        rebind();
    }

    protected abstract void rebind();

}
