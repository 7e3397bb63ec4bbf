/*
 * Payment callback that adds 39000 coins on success and saves them. While firstTopUp15 is still
 * true, it also clears and saves that flag, calls enterState(false, true) on the owning screen,
 * and sets and saves buyBJ.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 礼包39000第一次充值
 */
final class CoinReward39000FirstTopUp implements PayCallback {
    private RewardPopup owner;
    CoinReward39000FirstTopUp(RewardPopup popup) {
        owner = popup;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 39000;
            owner.dialog.owner.prefs.put("coinNum", GameData.coinNum);
            // This runs once: the saved false flag makes every later purchase grant coins only.
            if (GameData.firstTopUp15) {
                GameData.firstTopUp15 = false;
                owner.dialog.owner.prefs.put("FISRTCZ15", GameData.firstTopUp15);
                owner.dialog.owner.enterState(false, true);
                GameData.buyBJ = true;
                owner.dialog.owner.prefs.put("buyBJ", GameData.buyBJ);
            }
        }
    }
}
