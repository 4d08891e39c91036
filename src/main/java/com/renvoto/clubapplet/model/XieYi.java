/*
 * Wraps the user agreement text returned by the server as one string.
 */
package com.renvoto.clubapplet.model;

/**
 * 用户协议
 */
public class XieYi {
    private String content;

    public String getContent() {
        return content;
    }
}
