/*
 * 3x4 grid of wheel slots whose highlight steps through the slots in array order while a spin
 * runs. A spin speeds up to a 0.1-second step, holds that pace for 31 more steps, then draws a
 * weighted reward into GameData.wheelResult. It then slows back to 0.5 seconds and stops on the
 * first slot whose reward matches the result, opening the RESULT dialog.
 */
package com.galdalia.xiyou.dialog;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.xiyou.data.DialogType;
import com.galdalia.xiyou.data.GameData;

// 幸运抽奖轮盘（大转盘）
final class LuckyWheel extends Group {
    private PopupDialog owner;
    /**
     * Maps each grid position to its reward id. Each id from 1 to 12 appears exactly once, so a
     * spin always finds a slot matching the drawn result.
     */
    private int[] order = {3, 2, 9, 4, 5, 10, 11, 6, 8, 12, 1, 7};
    private float interval = 0.5f;
    private float elapsed;
    private WheelSlot[] slots;
    private int index;
    private boolean slowing;
    boolean spinning;
    private int stopCount;

    public LuckyWheel(PopupDialog popupDialog) {
        owner = popupDialog;
        slots = new WheelSlot[12];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 4; j++) {
                // Example: row i = 0, column j = 1 gives x = 191 + 4 + 80 = 275 and y = 361 - 80 =
                // 281, so each row sits 80 units below the last.
                slots[i * 4 + j] = new WheelSlot(popupDialog.owner, 191 + (j + 1) * 2 + j * 80, 361 - (i + 1) * 80, order[i * 4 + j]);
                addActor(slots[i * 4 + j]);
            }
        }
    }

    public final void startSpin(boolean bl) {
        slowing = false;
        interval = 0.5f;
        // Resets the speed phases. index and elapsed carry over, so a new spin starts from the
        // slot where the last one stopped.
        stopCount = 0;
        spinning = true;
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (spinning) {
            elapsed += delta;
            slots[index].setHighlighted(true);
            if (elapsed > interval) {
                elapsed = 0;
                slots[index].setHighlighted(false);
                if (slowing) {
                    interval += 0.1f;
                    // The stop test runs only once the step has slowed back to 0.5 seconds. Until
                    // a matching slot comes up, the highlight keeps moving at that pace.
                    if (interval > 0.5f) {
                        interval = 0.5f;
                        if (order[index] == GameData.wheelResult) {
                            spinning = false;
                            owner.owner.dialogs.show(DialogType.RESULT, 17);
                        }
                    }
                } else {
                    interval -= 0.15f;
                    if (interval < 0.1f) {
                        interval = 0.1f;
                        // stopCount counts steps taken at the 0.1-second floor. The result is
                        // drawn on the 31st.
                        stopCount++;
                        if (stopCount > 30) {
                            slowing = true;

                            //按概率决定抽奖结果
                            int ran = MathUtils.random(99999);

                            // ran is in 0 to 99999. Above 99990 gives reward 11 (9 in 100000).
                            // Above 99900 gives 12 (90 in 100000). Above 96000 gives a uniform 7
                            // to 10 (3900 in 100000). Everything else gives a uniform 1 to 6.
                            GameData.wheelResult = ran > 99990 ? 11 : (ran > 99900 ? 12 : (ran > 96000 ? MathUtils.random(7, 10) : MathUtils.random(1, 6)));
                        }
                    }
                }
                // Wraps around after the twelfth slot, so the highlight cycles through the grid.
                if (++index > 11) {
                    index = 0;
                }
            }
        }
    }
}
