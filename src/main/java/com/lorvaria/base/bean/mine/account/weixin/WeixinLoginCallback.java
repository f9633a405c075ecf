/*
 * Receives the outcome of a WeChat login as a filled bean, an error message or a cancel.
 */
package com.lorvaria.base.bean.mine.account.weixin;

public interface WeixinLoginCallback {
    void onComplete(WeixinLoginBean bean);

    void onError(String msg);

    void onCancel();
}
