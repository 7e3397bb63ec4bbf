/*
 * Image that spins about its centre by one degree per frame, tinted with a fixed alpha, for
 * decoration.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.xiyou.asset.TextureAsset;

// 可旋转的图片控件（用于装饰性旋转效果）
final class RotatingImage extends Image {
    private float angle;
    public RotatingImage(PopupDialog dialog, TextureAsset textureAsset, float x, float y, float width, float height, float alpha) {
        super(textureAsset);
        setBounds(x, y, width, height);
        // The origin is set to the centre so the rotation turns the image in place instead of
        // around its corner.
        setOrigin(width / 2, height / 2);
        setColor(1, 1, 1, alpha);
    }
    @Override
    public final void act(float delta) {
        // Each act step turns the image by one degree whatever the delta, so the spin speed
        // follows the frame rate. The angle wraps to 360 once it drops below 0.
        angle -= 1;
        if (angle < 0) {
            angle = 360;
        }
        setRotation(angle);
    }
}
