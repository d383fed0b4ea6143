/*
 * Contract for objects advanced by one update(float) call.
 */
package com.norsavio.game.model;

public interface ISprite {
    void update(float offset);
}
