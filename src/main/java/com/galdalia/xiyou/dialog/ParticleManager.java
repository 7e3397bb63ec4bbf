/*
 * Actor that owns the short particle bursts for coin pickups and blocked obstacles. spawn loads an
 * effect and places it at a point. draw both advances and renders the effects, using the frame's
 * delta time. It drops finished effects and keeps only the newest few alive, so the list never
 * grows without bound.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.xiyou.screen.PlayScreen;

import java.util.LinkedList;
import java.util.List;

public final class ParticleManager extends Actor {
    private PlayScreen host;
    private List<ParticleEffect> effects;

    public ParticleManager(PlayScreen game) {
        host = game;
        effects = new LinkedList<>(); // 初始化
    }

    public final void clearEffects() {
        if (effects != null) {
            effects.clear();
        }
    }

    /**
     * Only COIN and BLOCK create an effect. Any other type leaves particleEffect null, so nothing
     * is added.
     */
    public final void spawn(ParticleType type, float x, float y) {
        // 根据类型加载粒子效果
        ParticleEffect particleEffect = null;
        switch (type) {
            case COIN -> {
                particleEffect = host.loadParticle("effect/star.p", "effect", 10, 20);
            }
            case BLOCK -> {
                particleEffect = host.loadParticle("effect/bang.p", "effect", 3, 6);
            }
            default -> {
            }
        }

        if (particleEffect != null) {
            particleEffect.setPosition(x, y);
            effects.add(particleEffect);
        }
    }

    /**
     * Left empty on purpose: effects advance inside draw, so they do not move while the actor is
     * not drawn.
     */
    @Override
    public final void act(float delta) {
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        float deltaTime = Gdx.graphics.getDeltaTime();
        // Walks backwards so that removing an entry never shifts the ones still to be visited.
        for (int i = effects.size() - 1; i >= 0; --i) {
            ParticleEffect effect = effects.get(i);
            if (effect.isComplete()) {
                // Example: with 20 live effects, indices 19 down to 6 pass this test and are
                // drawn. Index 5 fails and is removed, and so is every older one after it. At most
                // 14 live effects survive a frame.
                effects.remove(i);
            } else if (i > effects.size() - 15) {
                // 只绘制最新的一批效果，其余的移除
                effect.draw(batch, deltaTime);
            } else {
                effects.remove(i);
            }
        }
    }
}
