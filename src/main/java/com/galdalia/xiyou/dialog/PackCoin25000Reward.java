/*
 * Payment callback that adds and saves 25000 coins on success. The first success while
 * firstTopUp10 is true also clears that flag and grants one unlockCard, both persisted.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 充值25000金币回调
 */
final class PackCoin25000Reward implements PayCallback {
    private PopupDialog owner;
    PackCoin25000Reward(PopupDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 25000;
            owner.owner.prefs.put("coinNum", GameData.coinNum);
            // Because the flag is saved as false first, the card bonus is granted only once across
            // sessions.
            if (GameData.firstTopUp10) { //第一次充值
                GameData.firstTopUp10 = false;
                owner.owner.prefs.put("FISRTCZ10", GameData.firstTopUp10);

                //随机卡牌解锁
                GameData.unlockCard++;
                owner.owner.prefs.put("UnlockCard", GameData.unlockCard);
            }
        }
    }
}
