/*
 * Shows the "treeplant" page inside the single WebView held by WebViewUtil, instead of a WebView
 * of its own. initCommon installs this activity's chrome client and JS callback on that singleton,
 * attaches its WebView to webview_body and opens the page with the user id. File inputs on the
 * page go through onShowFileChooser, then the system chooser, then onActivityResult, which hands
 * the chosen Uris back through the stored mUploadMsgs. onDestroy calls reLoad on the singleton and
 * detaches the WebView so that another screen can use it.
 */
package com.renvoto.clubapplet.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class TreeplantActivity extends AppCompatActivity {
    private WebView webView;
    private LinearLayout webview_body;
    private ImageView back;

    /**
     * The callback of the file request that is still open, or null when none is open; it must be
     * answered once and then cleared.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    /**
     * Request code that ties the chooser's result in onActivityResult back to mUploadMsgs.
     */
    public static final int REQUEST_SELECT_FILE_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treeplant);

        initView();
        initCommon();
    }

    private void initView() {
        webview_body = findViewById(R.id.webview_body);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        //设置自定义的WebChromeClient
        WebViewUtil.getInstance().setWebChromeClient(new MyWebChromClient());
        //设置js调用的回调
        WebViewUtil.getInstance().setJsCallBack((action, data) -> {
            // Only the "goBack" action from the page is handled, and it closes this activity;
            // other actions are ignored.
            if("goBack".equals(action)){
                goBack();
            }
        });
        // Kept so that onDestroy can remove exactly this view from the container.
        webView = WebViewUtil.getInstance().getWebView();
        //把webview添加到webview容器中
        WebViewUtil.getInstance().addToView(webview_body);
        // Example: user 7 gives {"wxuserid": 7 }.
        String param = "{\"wxuserid\": " + MyApp.init().getCurrentUser().getId() + " }";
        WebViewUtil.getInstance().gotoPage("treeplant", param);
    }

    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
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
            // parseResult returns null when the chooser was cancelled, which tells the page that
            // no file was picked.
            results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            mUploadMsgs.onReceiveValue(results);
            // Cleared so that the next onShowFileChooser does not answer a callback that has
            // already been answered.
            mUploadMsgs = null;
        }
    }

    @Override
    protected void onDestroy() {
        // 释放单例中本页的客户端和回调，并把WebView从本页布局中移出
        WebViewUtil.getInstance().reLoad();
        // A View can have only one parent, so the shared WebView is detached here before it can be
        // added to another layout.
        webview_body.removeView(webView);
        super.onDestroy();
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
        // Does not check the page's history: the back button and the back key always close the
        // screen, and onDestroy does the cleanup.
        finish();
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
            // Any earlier request that was never answered is cancelled with null before it is
            // replaced.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            //启动系统的文件选择器
            openImageChooserActivity(fileChooserParams);
            // Returning true tells the WebView that the app will answer filePathCallback.
            return true;
        }
    }
}
