/*
 * Wraps the game preferences for int and boolean writes; each put flushes at once, so tests can
 * reload the values from disk right after a purchase.
 */
package com.galdalia.xiyou.util;

import com.badlogic.gdx.Preferences;

// 存档：每次写入后立即保存
public final class Prefs {
    private Preferences preferences;

    public Prefs(Preferences preferences) {
        this.preferences = preferences;
    }

    public final void put(String key, int value) {
        preferences.putInteger(key, value);
        preferences.flush();
    }

    public final void put(String key, boolean value) {
        preferences.putBoolean(key, value);
        preferences.flush();
    }
}
