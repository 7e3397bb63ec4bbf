/*
 * Payment callback that adds 25000 coins on success and saves the balance. The first success while
 * firstTopUp10 is still true also clears that flag and grants one extra unlockCard. Each value is
 * persisted as soon as it changes.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 礼包25000第一次充值
 */
final class CoinReward25000FirstTopUp implements PayCallback {
    private RewardPopup owner;
    CoinReward25000FirstTopUp(RewardPopup popup) {
        owner = popup;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 25000;
            owner.dialog.owner.prefs.put("coinNum", GameData.coinNum);
            // The flag is stored as false before the card is granted, so every later success here
            // only adds coins.
            if (GameData.firstTopUp10) {
                GameData.firstTopUp10 = false;
                owner.dialog.owner.prefs.put("FISRTCZ10", GameData.firstTopUp10);
                //随机卡牌解锁
                GameData.unlockCard++;
                owner.dialog.owner.prefs.put("UnlockCard", GameData.unlockCard);
            }
        }
    }
}
