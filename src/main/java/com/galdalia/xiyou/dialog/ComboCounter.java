/*
 * Actor that tracks the player's hit combo. Callers raise the count through setComboCount and keep
 * it alive with resetTimer. act banks the combo into totalScore once a full second passes without
 * a reset, or starts the stage bonus when the combo grows by more than ten while no special player
 * or bonus state is active. draw shows the combo image and number only while the count is
 * positive.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.xiyou.asset.TextureAsset;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;

public final class ComboCounter extends Actor {
    private TextureAsset comboImage;
    private int comboCount;
    private BitmapFont comboFont;
    private PlayScreen stage;
    private float timer;
    private int totalScore;
    private int lastCount; //上次记录的连击数

    public ComboCounter(PlayScreen gameStage) {
        stage = gameStage;
        totalScore = 0;
        comboImage = gameStage.loadTexture("item/combo.bin");
        comboFont = gameStage.loadFont("font/comboFont.fnt");
    }

    public final int getComboCount() {
        return comboCount;
    }

    /**
     * Restarts the one-second combo window by zeroing the timer, whatever value is passed in.
     */
    public final void resetTimer(float timer) {
        this.timer = 0;
    }

    public final void setComboCount(int count) {
        this.comboCount = count;
    }

    @Override
    public final void act(float delta) {
        timer += delta;
        // More than one second without a reset ends the combo: its count is added to totalScore
        // and every counter is cleared.
        if (timer > 1) {
            totalScore += comboCount;
            comboCount = 0;
            timer = 0;
            lastCount = 0;
        }

        // During sliding, flying, an active bonus or a blocked bonus, lastCount keeps pace with
        // comboCount, so hits made in those states never count toward the trigger.
        if (stage.player.isSliding() || stage.player.isFlying() || stage.bonus.isActive() || GameData.bonusBlocked) {
            lastCount = comboCount;
        } else {  //连击增长超过10次时触发奖励
            // Example: lastCount 5 and comboCount 16 give a gain of 11, which is over 10, so the
            // bonus starts and the combo is banked.
            if (comboCount - lastCount > 10) {
                stage.bonus.setActive(true);
                totalScore += comboCount;
                comboCount = 0;
                timer = 0;
                lastCount = 0;
            }
        }
    }

    public final int getTotalScore() {
        return totalScore;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(Color.WHITE);
        if (comboCount > 0) {
            batch.draw(comboImage, 750, 400, 164, 50);
            // The number is centred on x 838, the midpoint of the 164-wide image that starts at x
            // 750.
            comboFont.draw(batch, comboCount + "", 838 - comboFont.getBounds(comboCount + "").width / 2, 400);
        }

    }
}
