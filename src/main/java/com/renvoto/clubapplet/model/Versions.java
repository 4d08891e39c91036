/*
 * Carries the server's latest version code and the path of its package, both read-only once
 * parsed.
 */
package com.renvoto.clubapplet.model;

/**
 * 服务器上的最新版本
 */
public class Versions {
    private String code;
    private String path;

    public String getCode() {
        return code;
    }

    public String getPath() {
        return path;
    }
}
