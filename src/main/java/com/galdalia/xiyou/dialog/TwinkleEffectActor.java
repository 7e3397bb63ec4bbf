/*
 * Actor that draws a texture and a twinkle particle effect over it. act moves the effect to the
 * actor's centre, offset by the parent's position. draw renders the image first and then advances
 * and draws the effect on top.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.xiyou.asset.TextureAsset;
import com.galdalia.xiyou.util.DialogManager;

public final class TwinkleEffectActor extends Actor {
    /**
     * 闪光粒子效果
     */
    private float centerX;
    private float centerY;
    private TextureAsset target;
    private ParticleEffect twinkleEffect;

    public TwinkleEffectActor(DialogManager dialogManager, TextureAsset target) {
        this.target = target;
        twinkleEffect = dialogManager.loadEffect("effect/twinkle.p", "effect/", 6, 6);
    }

    @Override
    public final void act(float delta) {
        // Recomputed on every act, so the sparkle follows if the actor or its parent moves. act
        // must run before draw, or the effect is drawn at a stale position.
        centerX = getParent().getX() + getX() + getWidth()/2;
        centerY = getParent().getY() + getY() + getHeight()/2;
        twinkleEffect.setPosition(centerX, centerY);
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(target, getX(), getY(), getWidth(), getHeight());
        // The effect advances only while it is drawn, using the frame's delta time.
        twinkleEffect.draw(batch, Gdx.graphics.getDeltaTime());
    }
}
