/*
 * Holds app-wide state for the process. onCreate stores the application in a static field, sets up
 * the shared WebView through WebViewUtil and keeps a reference to it. The activities then reach
 * the current user and that WebView through init().
 */
package com.renvoto.clubapplet;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.renvoto.clubapplet.model.User;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class MyApp extends Application {
    private static MyApp instance;// 单例模式应用
    public Context appContext;

    private User user;
    private String deviceId;

    private WebView webView;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        appContext = this;
        WebViewUtil.getInstance().init(this);
        webView = WebViewUtil.getInstance().getWebView();
    }

    /**
     * Returns the instance saved in onCreate, so it is null if called before the application has
     * been created.
     */
    public static MyApp init() {
        return instance;
    }


    public User getCurrentUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public WebView getWebView() {
        return webView;
    }
}
