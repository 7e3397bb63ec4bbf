/*
 * Names the particle effects; PlayScreen spawns COIN where a coin is collected.
 */
package com.galdalia.xiyou.dialog;

// 粒子效果类型
public enum ParticleType {
    COIN, BLOCK
}
