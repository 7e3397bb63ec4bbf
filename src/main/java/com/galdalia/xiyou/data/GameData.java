/*
 * Holds saved and per-run game state as static fields that all screens and dialogs share. load
 * fills only the saved fields from preferences, so fields such as flyersPassed and randomPack keep
 * whatever value they had.
 */
package com.galdalia.xiyou.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import org.json.JSONArray;

// 游戏数据（全局静态）
public final class GameData {
    public static int coinNum, unlockCard, deadSpeed5, jjzCount, tsCount, speed200;
    public static int flyersPassed, wheelResult, missionMode;
    public static int mission101Count, mission103Count, mission104Count, mission201State, mission202State;
    public static int mission203Count, mission204Count, mission205State, mission304Count;
    public static boolean firstTopUp10 = true, firstTopUp15 = true;
    public static boolean buyBJ, bonusBlocked, mission301Done, mission302Done, mission303Done, mission305Done;
    public static JSONArray dayMissions;
    public static Integer randomPack; //礼包编号 0-3，购买前保持不变

    // 读取存档，键名与各回调写入的一致
    public static void load(Preferences prefs) {
        coinNum = prefs.getInteger("coinNum");
        // Missing keys read as 0 or false, except these two first-top-up flags, which default to
        // true so a new save still offers the bonus.
        firstTopUp10 = prefs.getBoolean("FISRTCZ10", true);
        firstTopUp15 = prefs.getBoolean("FISRTCZ15", true);
        unlockCard = prefs.getInteger("UnlockCard");
        buyBJ = prefs.getBoolean("buyBJ");
        deadSpeed5 = prefs.getInteger("DeadSpeed5");
        jjzCount = prefs.getInteger("jjzCount");
        tsCount = prefs.getInteger("TSCount");
        speed200 = prefs.getInteger("speed200");
        String missions = prefs.getString("DAYMISSION", null);
        dayMissions = new JSONArray(missions != null ? missions : Gdx.files.internal("data/daymission.json").readString("UTF-8"));
    }
}
