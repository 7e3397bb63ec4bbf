/*
 * Payment callback for the random resource pack. On success, it clears GameData.randomPack, closes
 * the dialog layer and window, and then grants the bundle chosen by the dialog's giftIndex. Each
 * bundle is two items at +3 each plus 1000 coins, and every value is saved as soon as it changes.
 * A failed payment leaves the pack and the dialog as they were.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.util.PayCallback;

/**
 * 购买随机资源回调
 */
final class RandomPackReward implements PayCallback {
    private PopupDialog owner;

    RandomPackReward(PopupDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            // The pack and the dialog are cleared before the grant, so they close even when
            // giftIndex matches no bundle.
            GameData.randomPack = null;
            owner.owner.dialogLayer.clear();
            owner.owner.removeDialog(owner.owner.dialogWindow);

            switch (owner.giftIndex) {
                // Bundle 0 gives DeadSpeed5 and jjzCount.
                case 0 -> {
                    GameData.deadSpeed5 = GameData.deadSpeed5 + 3;
                    owner.owner.prefs.put("DeadSpeed5", GameData.deadSpeed5);
                    GameData.jjzCount = GameData.jjzCount + 3;
                    owner.owner.prefs.put("jjzCount", GameData.jjzCount);
                    GameData.coinNum += 1000;
                    owner.owner.prefs.put("coinNum", GameData.coinNum);
                }
                // Bundle 1 gives TSCount and speed200.
                case 1 -> {
                    GameData.tsCount = GameData.tsCount + 3;
                    owner.owner.prefs.put("TSCount", GameData.tsCount);
                    GameData.speed200 = GameData.speed200 + 3;
                    owner.owner.prefs.put("speed200", GameData.speed200);
                    GameData.coinNum += 1000;
                    owner.owner.prefs.put("coinNum", GameData.coinNum);
                }
                // Bundle 2 gives DeadSpeed5 and TSCount.
                case 2 -> {
                    GameData.deadSpeed5 = GameData.deadSpeed5 + 3;
                    owner.owner.prefs.put("DeadSpeed5", GameData.deadSpeed5);
                    GameData.tsCount = GameData.tsCount + 3;
                    owner.owner.prefs.put("TSCount", GameData.tsCount);
                    GameData.coinNum += 1000;
                    owner.owner.prefs.put("coinNum", GameData.coinNum);
                }
                // Bundle 3 gives jjzCount and speed200.
                case 3 -> {
                    GameData.jjzCount = GameData.jjzCount + 3;
                    owner.owner.prefs.put("jjzCount", GameData.jjzCount);
                    GameData.speed200 = GameData.speed200 + 3;
                    owner.owner.prefs.put("speed200", GameData.speed200);
                    GameData.coinNum += 1000;
                    owner.owner.prefs.put("coinNum", GameData.coinNum);
                }
                // A giftIndex outside 0 to 3 grants nothing, although the pack is already
                // consumed.
                default -> {
                }
            }
        }
    }
}
