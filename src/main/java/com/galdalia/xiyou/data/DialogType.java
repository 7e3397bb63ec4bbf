/*
 * Selects what PopupDialog builds: the shop, the gift pack, the lucky wheel or the wheel result.
 */
package com.galdalia.xiyou.data;

// 弹窗类型
public enum DialogType {
    SHOP, GIFT, WHEEL, RESULT
}
