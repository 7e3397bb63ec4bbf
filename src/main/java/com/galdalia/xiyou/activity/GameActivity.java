/*
 * Launches the 960x540 desktop window, opens the "xiyou" preferences, loads saved data into
 * GameData and shows a fresh PlayScreen. save writes one string setting and flushes it at once.
 */
package com.galdalia.xiyou.activity;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;

// 游戏入口：桌面窗口 960x540
public final class GameActivity extends Game {
    public Preferences preferences;

    public static void main(String[] args) {
        LwjglApplicationConfiguration.disableAudio = true; //游戏没有声音
        new LwjglApplication(new GameActivity(), "Xiyou Runner", 960, 540, true);
    }

    @Override
    public final void create() {
        // Must run before PlayScreen is built, because its constructor wraps these preferences in
        // Prefs.
        preferences = Gdx.app.getPreferences("xiyou");
        GameData.load(preferences);
        setScreen(new PlayScreen(this));
    }

    // 保存字符串设置（如每日任务 DAYMISSION）
    public final void save(String key, String value) {
        preferences.putString(key, value);
        preferences.flush();
    }
}
