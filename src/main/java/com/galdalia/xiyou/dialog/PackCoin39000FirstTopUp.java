/*
 * Payment callback that adds and saves 39000 coins on success. While firstTopUp15 is still true,
 * it also clears and stores that flag, then calls enterState(false, true) and sets and persists
 * buyBJ.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 充值39000金币回调（首次充值另有奖励）
 */
final class PackCoin39000FirstTopUp implements PayCallback {
    private PopupDialog owner;
    PackCoin39000FirstTopUp(PopupDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            GameData.coinNum = GameData.coinNum + 39000;
            owner.owner.prefs.put("coinNum", GameData.coinNum);
            if (GameData.firstTopUp15) {
                GameData.firstTopUp15 = false;
                owner.owner.prefs.put("FISRTCZ15", GameData.firstTopUp15);

                // The flag is already stored as false at this point, so this state change and the
                // buyBJ grant happen only on the first qualifying purchase.
                owner.owner.enterState(false, true);
                GameData.buyBJ = true;
                owner.owner.prefs.put("buyBJ", GameData.buyBJ);
            }
        }
    }
}
