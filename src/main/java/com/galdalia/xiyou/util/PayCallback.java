/*
 * Reports to the caller whether a payment succeeded.
 */
package com.galdalia.xiyou.util;

// 支付结果回调
public interface PayCallback {
    void onResult(boolean success);
}
