/*
 * Top-up window opened from the shop as a child of that dialog, offering four coin amounts, each
 * paid through Billing.pay with its own reward object. Its close button removes only this popup,
 * so the shop stays open and the player stays frozen.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.xiyou.billing.Billing;
import com.galdalia.xiyou.screen.PlayScreen;

// 充值弹窗（从商店打开）
public final class RewardPopup extends Group {
    PopupDialog dialog;

    RewardPopup(PopupDialog dialog) {
        this.dialog = dialog;
        PlayScreen screen = dialog.owner;
        Image background = new Image(screen.loadTexture("ui/dialog.png"));
        background.setBounds(170, 70, 620, 400);
        addActor(background);
        addActor(screen.button("ui/close.png", 680, 390, this::remove));
        addActor(screen.button("ui/coin7000.png", 260, 330, () -> Billing.pay("coin7000", new CoinReward7000(this))));
        addActor(screen.button("ui/coin12000.png", 260, 260, () -> Billing.pay("coin12000", new CoinReward12000(this))));
        // Unlike the shop, these two buttons pass the first-top-up reward types on every click.
        addActor(screen.button("ui/coin25000.png", 260, 190, () -> Billing.pay("coin25000", new CoinReward25000FirstTopUp(this))));
        addActor(screen.button("ui/coin39000.png", 260, 120, () -> Billing.pay("coin39000", new CoinReward39000FirstTopUp(this))));
    }
}
