/*
 * Shows the "weektsjy" page of the bundled web app in its own WebView for the current user, and
 * lets file inputs on that page use the system file chooser. onShowFileChooser stores the page's
 * callback and starts the chooser with request code 100; onActivityResult answers that callback
 * with the parsed Uris and clears it. The page can close the screen through webHost.gotoBack, and
 * the back button and the back key step through page history before calling reLoad on WebViewUtil
 * and closing.
 */
package com.renvoto.clubapplet.activitys;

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
import com.renvoto.clubapplet.utils.WebViewUtil;

//特色交易
public class WeekTsjyActivity extends AppCompatActivity {
    private WebView web_tsjy;
    private ImageView back;

    /**
     * The callback of the file request that is still open, or null when none is open; each one is
     * answered once and then cleared.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    /**
     * Request code that matches the chooser's result in onActivityResult back to mUploadMsgs.
     */
    public static final int REQUEST_SELECT_FILE_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_tsjy);

        initView();
        // initView must run before initCommon, which uses back and web_tsjy.
        initCommon();
    }

    private void initView() {
        web_tsjy = findViewById(R.id.web_tsjy);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        web_tsjy.clearCache(true);
        WebSettings settings = web_tsjy.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        web_tsjy.addJavascriptInterface(new AndroidToJs(), "webHost");
        // An empty anonymous subclass that behaves just like MyWebChromClient; the page's file
        // inputs reach onShowFileChooser through it.
        web_tsjy.setWebChromeClient(new MyWebChromClient(){});
        // Example: user 7 loads index.html#/weektsjy?userId=7.
        web_tsjy.loadUrl("file:///android_asset/index.html#/weektsjy?userId=" + MyApp.init().getCurrentUser().getId());
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back) {
                goBack();
            }
        }
    };

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Page history is used up first, and only after that is the shared WebViewUtil reloaded
        // and the screen closed.
        if (web_tsjy.canGoBack()) {
            web_tsjy.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the chooser intent, the page gets null at once, so that it is
            // not left waiting.
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择回调
        if (requestCode == REQUEST_SELECT_FILE_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A chooser result that arrives with no open request is ignored.
            if (mUploadMsgs == null) {
                return;
            }
            Uri[] results;
            // parseResult returns null on cancel, which tells the page that no file was picked.
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            mUploadMsgs.onReceiveValue(results);
            mUploadMsgs = null;
        }
    }

    //自定义客户端，此处新增了响应上传文件的回调，实现在该方法的时候调用openImageChooserActivity即可获得图片选择后的回调了
    public class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier request that was never answered is cancelled with null before the new one
            // is stored.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            //启动系统的文件选择器
            openImageChooserActivity(fileChooserParams);
            // Returning true tells the WebView that filePathCallback will be answered by this
            // activity.
            return true;
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoBack(){
            // Closes the screen at once, without the history check or the reLoad call that goBack
            // makes.
            finish();
        }
    }
}
