/*
 * Generic envelope for every server reply: status, msg and a data payload whose type T MainClient
 * resolves from the callback at runtime.
 */
package com.renvoto.clubapplet.network;

/**
 * 接口返回: {status, msg, data}
 */
public class HttpResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
