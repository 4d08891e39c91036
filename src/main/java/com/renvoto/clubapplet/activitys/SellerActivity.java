/*
 * Hosts a seller page from the asset web app, passing the current user's id as wxuserid, and lets
 * the page pick files for upload. initView binds the views, and initCommon then sets up the
 * WebView, the webHost bridge and the chrome client before loading the page. When the page opens a
 * file input, MyWebChromClient stores the callback in mUploadMsgs and starts a chooser.
 * onActivityResult then delivers the chosen URIs and clears the callback. The back key, the back
 * button and the page's goBack all just finish the activity, without stepping through WebView
 * history.
 */
package com.renvoto.clubapplet.activitys;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;

public class SellerActivity extends AppCompatActivity {

    public static final int REQUEST_SELECT_FILE_CODE = 100;
    private WebView web_seller;
    private ImageView back;

    /**
     * Pending file-chooser callback from the page. At most one is held, and it is answered once,
     * with URIs or with null to cancel.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller);
        initView();
        initCommon();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        back = findViewById(R.id.back);
        web_seller = findViewById(R.id.webview);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initCommon() {

        back.setOnClickListener(onClickListener);

        web_seller.clearCache(true);

        //进行web的一些个性化设置和关闭事件的处理
        //支持js脚本
        web_seller.getSettings().setJavaScriptEnabled(true);
        web_seller.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        web_seller.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_seller.getSettings().setDomStorageEnabled(true);

        //js接口，主要用于关闭网页
        web_seller.addJavascriptInterface(new AndroidToJs(), "webHost");

        web_seller.setWebChromeClient(new MyWebChromClient());
        /* 加载html文件 */
        web_seller.loadUrl("file:///android_asset/index.html#/Sellers?wxuserid=" + MyApp.init().getCurrentUser().getId());
    }

    View.OnClickListener onClickListener = (View view) -> {

        switch (view.getId()) {

            /* 返回上级界面 */
            case R.id.back:
                gotoBack();
                break;

        }

    };

    public class AndroidToJs {

        /**
         * 关闭网页函数
         */
        @JavascriptInterface
        public void goBack() {
            gotoBack();
        }

    }

    @Override
    public void onBackPressed() {
        gotoBack();

    }

    private void gotoBack() {
        finish();
    }

    public class MyWebChromClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // An earlier request that is still unanswered is cancelled with null before the new
            // callback replaces it.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            openImageChooserActivity(fileChooserParams);
            // Returning true tells the WebView that this client will answer the callback itself.
            return true;
        }

    }

    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // createIntent builds the chooser from the input's parameters. If no app can handle
            // it, the pending callback is cancelled and cleared.
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);

        } catch (ActivityNotFoundException e) {
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_SELECT_FILE_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == mUploadMsgs) {
                return;
            }
            // parseResult yields null when the chooser is cancelled, which is passed on as a
            // cancel. The callback is then cleared so the next request starts clean.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mUploadMsgs.onReceiveValue(results);
            mUploadMsgs = null;
        }
    }

}
