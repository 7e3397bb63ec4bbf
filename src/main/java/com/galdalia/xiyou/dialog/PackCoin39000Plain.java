/*
 * Payment callback that adds 39000 coins on success and saves the total under "coinNum", with no
 * first-purchase extras.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 充值39000金币回调
 */
final class PackCoin39000Plain implements PayCallback {
    private PopupDialog owner;
    PackCoin39000Plain(PopupDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 39000;
            owner.owner.prefs.put("coinNum", GameData.coinNum);
        }
    }
}
