package com.galdalia.xiyou.billing;

import com.galdalia.xiyou.util.PayCallback;

/**
 * Stand-in for the outside pay SDK (计费 SDK 的替身)：不连任何支付服务，总是回答未支付。
 * 只有测试自己的调用可以把 paid 设为 true。
 */
public final class Billing {
    public static boolean paid;

    public static void pay(String item, PayCallback callback) {
        callback.onResult(paid);
    }
}
