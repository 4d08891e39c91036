/*
 * Holds the mutable static base strings for API requests, resource files, the websocket and the
 * embedded shop page, plus the fixed WeChat app id.
 */
package com.renvoto.clubapplet.utils;

public class Config {

    public static String SERVER_ADDRESS = "http://192.168.0.16:8805/club/";  // 接口
    public static String SERVER_RESOURCE = "http://192.168.101.123:8805/club/";  // 资源
    public static String SERVER_WEBSOCKET = "ws://club-portal.example:9090";
    public static String SERVER_WEBURL = "http://club-portal.example/education/shop/index";

    //微信
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";   //appID

}
