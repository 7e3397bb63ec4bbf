/*
 * Counts down a five-second timer; setActive(true) restarts it, and the bonus reads as active
 * while time remains.
 */
package com.galdalia.xiyou.screen;

// 连击奖励：开启后持续几秒，自动结束
public final class Bonus {
    private static final float DURATION = 5;
    private float remaining;

    public final boolean isActive() {
        return remaining > 0;
    }

    public final void setActive(boolean active) {
        remaining = active ? DURATION : 0;
    }

    final void update(float delta) {
        // The timer keeps going below zero, because isActive only compares it with zero.
        remaining -= delta;
    }
}
