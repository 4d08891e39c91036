/*
 * Keeps one app-wide WebView, configured by init, that loads a bundled local page and is then
 * steered by calling the page's RouterTool.gotoPage script. Native code moves the view between
 * layouts with addToView, may supply a WebChromeClient to handle file choosing, and registers a
 * callback that receives actions the page raises through the webHost bridge. init must run before
 * any other method, since they all use the webView field. reLoad drops the callback and chooser
 * client and routes the page back to its root.
 */
package com.renvoto.clubapplet.utils;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebViewUtil {

    private WebViewUtil() {
    }

    /**
     * Eagerly created single instance, so all state below is shared app-wide through it.
     */
    private static final WebViewUtil mInstance = new WebViewUtil();

    public static WebViewUtil getInstance() {
        return mInstance;
    }

    private WebView webView;
    /**
     * Optional client that file chooser requests are forwarded to; while null they are answered
     * with no files.
     */
    private WebChromeClient webChromeClient = null;

    public void init(Context context) {
        webView = new WebView(new MutableContextWrapper(context));
        webView.clearCache(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // 不允许https页面加载http内容
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(cacheDirPath);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposes an AndroidToJs instance to page scripts under the name webHost.
        webView.addJavascriptInterface(new AndroidToJs(), "webHost");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs once, after the first page finishes: history is cleared so back navigation
                // cannot return to the initial load, the router is sent to root, and the page
                // reloads.
                if (firstLoad) {
                    firstLoad = false;
                    Log.e("MyApplication", "onPageFinished  " + url);
                    view.clearHistory();
                    gotoPage("/");
                    webView.reload();
                }
                super.onPageFinished(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            //扩展浏览器上Console.log
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                Log.d("MyApplication", cmsg.message() + " -- From line " +
                        cmsg.lineNumber() + " of " +
                        cmsg.sourceId());
                return true;
            }

            //扩展浏览器上传文件
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true claims the request, so the callback must be settled here; without
                // a client it receives null, meaning no files were chosen.
                if (webChromeClient != null) {
                    webChromeClient.onShowFileChooser(view, filePathCallback, fileChooserParams);
                } else {
                    filePathCallback.onReceiveValue(null);
                }

                return true;
            }
        });
        webView.loadUrl("file:///android_asset/index.html");
    }

    public WebView getWebView() {
        return webView;
    }

    public void addToView(LinearLayout parent) {
        ViewGroup webParent = (ViewGroup) webView.getParent();
        // getParent is null when the view is not attached, and instanceof is false for null, so
        // removal is skipped then; a view may have only one parent.
        if (webParent instanceof ViewGroup) {
            webParent.removeView(webView);
        }
        parent.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }
    public interface AndroidToJsCallBack {
        void notice(String action, String[] args);
    }

    AndroidToJsCallBack callBack = null;

    public void setJsCallBack(AndroidToJsCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only routes within the already loaded page, with no network reload; clearCache(false) keeps
     * the disk cache files.
     */
    public void reLoad() {
        callBack = null;
        webView.clearCache(false);
        webChromeClient = null;
        webView.clearHistory();
        gotoPage("/");
    }

    private boolean firstLoad = true;

    public void gotoPage(String page) {
        // For example, page a'b is sent as RouterTool.gotoPage('a\'b').
        webView.evaluateJavascript("RouterTool.gotoPage('" + escapeJs(page) + "')", null);
    }
    public void gotoPage(String page, String param) {
        webView.evaluateJavascript("RouterTool.gotoPage('" + escapeJs(page) + "','" + escapeJs(param) + "')", null);
    }

    // 转义后放入单引号JS字符串中
    private static String escapeJs(String value) {
        // A null value yields the text null inside the quotes, so the script receives the string
        // 'null'.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the ones added by later replacements are not doubled
        // again; x\y'z becomes x\\y\'z.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Each bridge method runs on a WebView background thread and forwards its action name and
     * arguments to callBack, or does nothing when none is set.
     */
    public class AndroidToJs {

        @JavascriptInterface
        public void goBack() {
            if (callBack != null) {
                callBack.notice("goBack", new String[0]);
            }
        }

        @JavascriptInterface
        public void gotoRefund(String id) {
            if (callBack != null) {
                callBack.notice("gotoRefund", new String[]{id});
            }
        }

        @JavascriptInterface
        public void openPage(String action) {
            if (callBack != null) {
                callBack.notice("openPage", new String[]{action});
            }
        }

        @JavascriptInterface
        public void getLatLng(String search) {
            if (callBack != null) {
                callBack.notice("getLatLng", new String[]{search});
            }
        }

        @JavascriptInterface
        public void navToAMap(String lat, String lng) {
            if (callBack != null) {
                callBack.notice("navToAMap", new String[]{lat, lng});
            }
        }

        @JavascriptInterface
        public void navToBaiDuMap(String lat, String lng) {
            if (callBack != null) {
                callBack.notice("navToBaiDuMap", new String[]{lat, lng});
            }
        }

    }
}
