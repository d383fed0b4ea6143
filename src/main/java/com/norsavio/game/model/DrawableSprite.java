/*
 * Combines IDrawAble and ISprite into one type with no members of its own, so one reference can
 * serve both roles.
 */
package com.norsavio.game.model;

import com.norsavio.game.drawable.IDrawAble;

public interface DrawableSprite extends IDrawAble,ISprite
{
}
