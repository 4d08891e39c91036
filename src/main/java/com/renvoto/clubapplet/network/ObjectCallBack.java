/*
 * Receives the three outcomes of a MainClient request: loading, a parsed result or an error
 * message.
 */
package com.renvoto.clubapplet.network;

/**
 * MainClient的回调, 在主线程执行; T为data的类型
 */
public interface ObjectCallBack<T> {
    void onLoading();

    void onSuccess(HttpResult<T> data);

    void onError(String msg);
}
