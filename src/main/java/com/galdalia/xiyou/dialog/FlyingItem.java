/*
 * Obstacle that flies in from the right edge and is checked against the player on every update. It
 * moves left at a speed fixed when it is created, and faster while the player flies. On contact, a
 * protected player blocks it, which also uses up a shield. An unprotected player dies instead. The
 * caller polls isCollected to know when to discard the item, whether it was blocked, hit the
 * player or left the screen.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.galdalia.xiyou.asset.TextureAsset;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;
import com.galdalia.xiyou.util.EffectManager;

public final class FlyingItem {
    // 动画资源
    private TextureRegion[] frames;
    private TextureRegion[][] frames2D;
    private Animation animation;

    // 状态变量
    private float elapsed;
    private boolean collected;

    // 位置与运动
    private float x;
    private float y;
    private float speed;

    // 碰撞检测
    private Rectangle bounds;
    private PlayScreen game;

    public FlyingItem(PlayScreen game, float x, float y, float speedMultiplier) {
        this.game = game;
        // The item always spawns at x 960, whatever x argument is passed.
        this.x = 960.0f;
        this.y = y;

        // 加载资源
        TextureAsset sheet = game.loadTexture("item/feixing.bin");

        // 处理帧动画
        frames2D = TextureRegion.split(sheet, 240, 90);
        // Only the first row of the sheet is used, cut into 240x90 frames that loop every 0.075
        // seconds.
        frames = frames2D[0];
        animation = new Animation(0.075f, frames);
        animation.setPlayMode(Animation.LOOP);

        // 设置运动参数
        speed = game.scrollSpeed.getSpeed() * speedMultiplier;

        // 初始化碰撞区域
        bounds = new Rectangle();
    }

    public final void update(float delta) {
        elapsed += delta;

        // 更新位置
        if (game.player.isFlying()) {
            // Movement is per update, not scaled by delta; a flying player adds 16 units per
            // update to the base speed.
            x -= speed + 16;
        } else {
            x -= speed;
        }

        // 更新碰撞区域
        bounds.set(x + 10, y + 25, 90, 35);

        // 碰撞检测逻辑
        if (game.player.getBounds().overlaps(bounds)) {
            // Any of these four player states counts as protection. Only a shield is used up by
            // the block.
            if (game.player.isInvincible() || game.player.isFlying() ||
                game.player.isFrozen() || game.player.isShielded()) {
                
                if (game.player.isShielded()) {
                    game.player.setShielded(false);
                }
                game.particles.spawn(ParticleType.BLOCK, x + 120, y + 10);
                collected = true;
                // Blocked items count as passed, the same as items that leave the screen.
                // MissionChecker reads this counter for mission 102.
                GameData.flyersPassed++;
            } else {
                // Without protection the hit is fatal: the death effect plays, the screen switches
                // to its dead state, and the player stops colliding.
                EffectManager.getInstance(game).onPlayerHit();
                game.setState(PlayScreen.STATE_DEAD);
                game.player.setCollidable(false);
                collected = true;
            }
        } else if (x < -300) {
            collected = true;
            GameData.flyersPassed++;
        }
    }

    public final void render(SpriteBatch batch) {
        batch.setColor(Color.WHITE);
        TextureRegion currentFrame = animation.getKeyFrame(elapsed);
        batch.draw(currentFrame, x, y);
    }

    public final boolean isCollected() {
        return collected;
    }
}
