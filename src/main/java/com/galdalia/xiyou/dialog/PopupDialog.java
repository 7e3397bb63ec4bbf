/*
 * Builds one modal window with a shared background and a close button, then adds content chosen by
 * DialogType. That content is the shop's purchase buttons, the gift pack with its turning light
 * and twinkling buy button, the lucky wheel with a spin button, or the highlighted prize slot.
 * Each purchase goes through Billing.pay with a reward object that receives this dialog. Closing
 * goes through PlayScreen.removeDialog, which clears dialogWindow and unfreezes the player.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.xiyou.asset.TextureAsset;
import com.galdalia.xiyou.billing.Billing;
import com.galdalia.xiyou.data.DialogType;
import com.galdalia.xiyou.data.GameData;
import com.galdalia.xiyou.screen.PlayScreen;

// 弹窗：商店、礼包、大转盘、抽奖结果
public final class PopupDialog extends Group {
    PlayScreen owner;
    /**
     * Pack number shown by a GIFT dialog; tests read it to check that the roll is kept.
     */
    int giftIndex;

    public PopupDialog(PlayScreen owner, DialogType type, int giftIndex) {
        this.owner = owner;
        this.giftIndex = giftIndex;
        Image background = new Image(owner.loadTexture("ui/dialog.png"));
        background.setBounds(160, 60, 640, 420);
        addActor(background);
        addActor(owner.button("ui/close.png", 740, 430, () -> owner.removeDialog(this)));
        switch (type) {
            case SHOP -> {
                addActor(owner.button("ui/buy12000.png", 200, 330, () -> Billing.pay("coin12000", new PackCoin12000Reward(this))));
                addActor(owner.button("ui/buy25000.png", 200, 250, () -> Billing.pay("coin25000",
                        GameData.firstTopUp10 ? new PackCoin25000Reward(this) : new PackCoin25000Plain(this))));
                addActor(owner.button("ui/buy39000.png", 200, 170, () -> Billing.pay("coin39000",
                        GameData.firstTopUp15 ? new PackCoin39000FirstTopUp(this) : new PackCoin39000Plain(this))));
                addActor(owner.button("ui/topup.png", 200, 90, () -> addActor(new RewardPopup(this))));
            }
            case GIFT -> {
                addActor(new RotatingImage(this, owner.loadTexture("ui/light.png"), 380, 200, 200, 200, 0.8f));
                Image gift = new Image(owner.loadTexture("ui/gift" + giftIndex + ".png"));
                gift.setPosition(430, 250);
                addActor(gift);
                TextureAsset buy = owner.loadTexture("ui/buygift.png");
                // This is not an Image, so its size is set from the texture by hand to give the
                // click listener an area.
                TwinkleEffectActor buyButton = new TwinkleEffectActor(owner.dialogs, buy);
                buyButton.setSize(buy.getWidth(), buy.getHeight());
                // Named after the texture path so that tests can find it with findActor.
                addActor(owner.clickable(buyButton, "ui/buygift.png", 400, 110, () -> Billing.pay("gift", new RandomPackReward(this))));
            }
            case WHEEL -> {
                LuckyWheel wheel = new LuckyWheel(this);
                addActor(wheel);
                addActor(owner.button("ui/spin.png", 580, 200, () -> {
                    if (!wheel.spinning) {
                        wheel.startSpin(true);
                    }
                }));
            }
            case RESULT -> {
                WheelSlot prize = new WheelSlot(owner, 440, 230, GameData.wheelResult);
                prize.setHighlighted(true);
                addActor(prize);
            }
        }
    }
}
