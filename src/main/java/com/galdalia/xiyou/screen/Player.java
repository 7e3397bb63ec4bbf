/*
 * Gives the player's hitbox and sprite. The player stands at x 120, drops to a lower box while
 * DOWN is held, and is lifted to y 300 while the bonus is active. PlayScreen sets frozen and
 * collidable directly and reads the rest through accessors.
 */
package com.galdalia.xiyou.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.galdalia.xiyou.asset.TextureAsset;

// 玩家：站立、下滑（按住 DOWN）、奖励时飞行
public final class Player {
    private PlayScreen screen;
    private TextureAsset image;
    /**
     * One rectangle is reused by every getBounds call, so callers must copy it to keep a value.
     */
    private Rectangle bounds = new Rectangle();
    private boolean shielded;
    boolean frozen;
    boolean collidable = true;

    Player(PlayScreen screen) {
        this.screen = screen;
        image = screen.loadTexture("item/player.png");
    }

    public final Rectangle getBounds() {
        if (isFlying()) {
            return bounds.set(120, 300, 60, 110);
        }
        // Standing spans y 80 to 190; sliding lowers the top to y 130.
        return bounds.set(120, 80, 60, isSliding() ? 50 : 110);
    }

    public final boolean isSliding() {
        // Read live from the keyboard on each call, with no state kept.
        return Gdx.input.isKeyPressed(Keys.DOWN);
    }

    public final boolean isFlying() {
        return screen.bonus.isActive();
    }

    public final boolean isInvincible() {
        return screen.bonus.isActive();
    }

    public final boolean isFrozen() {
        return frozen;
    }

    public final boolean isShielded() {
        return shielded;
    }

    public final void setShielded(boolean shielded) {
        this.shielded = shielded;
    }

    public final void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    final void draw(SpriteBatch batch) {
        Rectangle b = getBounds();
        // A cyan tint marks a shield.
        batch.setColor(shielded ? Color.CYAN : Color.WHITE);
        batch.draw(image, b.x, b.y, b.width, b.height);
    }
}
