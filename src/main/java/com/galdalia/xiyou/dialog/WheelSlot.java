/*
 * Draws one 78x78 prize image, loaded as ui/prize<n>.png, tinted yellow while highlighted.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.xiyou.asset.TextureAsset;
import com.galdalia.xiyou.screen.PlayScreen;

// 转盘格子：显示奖品，选中时高亮
public final class WheelSlot extends Actor {
    private TextureAsset image;
    private boolean highlighted;

    public WheelSlot(PlayScreen screen, float x, float y, int prize) {
        // The texture comes from the screen cache, so slots with the same prize share one texture.
        image = screen.loadTexture("ui/prize" + prize + ".png");
        setBounds(x, y, 78, 78);
    }

    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(highlighted ? Color.YELLOW : Color.WHITE);
        batch.draw(image, getX(), getY(), getWidth(), getHeight());
        // Restores the batch tint so later draws in the same batch are not yellow.
        batch.setColor(Color.WHITE);
    }
}
