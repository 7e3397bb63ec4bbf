/*
 * Opens dialogs for PlayScreen, keeping at most one in dialogWindow, and passes particle requests
 * on to the screen's pools.
 */
package com.galdalia.xiyou.util;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.galdalia.xiyou.data.DialogType;
import com.galdalia.xiyou.dialog.PopupDialog;
import com.galdalia.xiyou.screen.PlayScreen;

// 弹窗管理：同一时间只开一个弹窗，弹窗打开时玩家冻结
public final class DialogManager {
    private PlayScreen owner;

    public DialogManager(PlayScreen owner) {
        this.owner = owner;
    }

    public final void show(DialogType type, int giftIndex) {
        if (owner.dialogWindow != null) {
            // Closing the old dialog first unfreezes the player, so the freeze is applied again
            // below once the new dialog is in place.
            owner.removeDialog(owner.dialogWindow);
        }
        owner.dialogWindow = new PopupDialog(owner, type, giftIndex);
        owner.dialogLayer.addActor(owner.dialogWindow);
        // The shield state is carried over unchanged.
        owner.enterState(true, owner.player.isShielded());
    }

    public final ParticleEffect loadEffect(String file, String imagesDir, int initialCapacity, int max) {
        return owner.loadParticle(file, imagesDir, initialCapacity, max);
    }
}
