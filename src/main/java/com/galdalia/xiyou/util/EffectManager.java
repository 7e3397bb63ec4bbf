/*
 * Keeps one static instance and replaces it whenever a different PlayScreen asks, so each screen
 * gets its own; a hit vibrates the device for 300 ms.
 */
package com.galdalia.xiyou.util;

import com.badlogic.gdx.Gdx;
import com.galdalia.xiyou.screen.PlayScreen;

// 受击反馈（每个画面一个）
public final class EffectManager {
    private static EffectManager instance;
    private PlayScreen screen;

    private EffectManager(PlayScreen screen) {
        this.screen = screen;
    }

    public static EffectManager getInstance(PlayScreen screen) {
        if (instance == null || instance.screen != screen) {
            instance = new EffectManager(screen);
        }
        return instance;
    }

    public final void onPlayerHit() {
        Gdx.input.vibrate(300);
    }
}
