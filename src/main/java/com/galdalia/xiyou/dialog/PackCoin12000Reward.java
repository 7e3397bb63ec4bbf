/*
 * Payment callback that, on success, adds 12000 coins to GameData.coinNum and saves the total
 * through the owning dialog's preferences. It grants no first-purchase bonus.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 充值12000金币回调
 */
final class PackCoin12000Reward implements PayCallback {
    private PopupDialog owner;
    PackCoin12000Reward(PopupDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 12000;
            owner.owner.prefs.put("coinNum", GameData.coinNum);
        }
    }
}
