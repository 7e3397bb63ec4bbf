/*
 * Payment callback that, only on success, adds 12000 coins to the shared GameData balance and
 * saves the new total under "coinNum" through the owning dialog's preferences; a failed payment
 * changes nothing.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 充值12000金币回调
 */
final class CoinReward12000 implements PayCallback {
    private RewardPopup owner;
    CoinReward12000(RewardPopup popup) {
        owner = popup;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 12000;
            owner.dialog.owner.prefs.put("coinNum", GameData.coinNum);
        }
    }
}
