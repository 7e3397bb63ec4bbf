/*
 * Starts at 6 and adds 0.05 per second, so it reaches the cap of 12 after 120 seconds.
 */
package com.galdalia.xiyou.screen;

// 卷轴速度（像素/帧）：从基础值慢慢加快，到上限为止
public final class ScrollSpeed {
    private float speed = 6;

    public final float getSpeed() {
        return speed;
    }

    final void update(float delta) {
        speed = Math.min(12, speed + delta * 0.05f);
    }
}
