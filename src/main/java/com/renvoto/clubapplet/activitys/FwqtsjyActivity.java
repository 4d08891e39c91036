/*
 * Hosts the "fwqTsjy" page in the shared WebView from WebViewUtil, attaching it to webview_body
 * and sending the current user's id as JSON. It installs its own chrome client for file inputs and
 * a JS callback, so the page can close the activity with the "goBack" action. Picked files travel
 * from onShowFileChooser through a system chooser to onActivityResult, which hands the URIs to the
 * pending callback. Unlike the other screens, back always finishes directly, with no step through
 * the page history and no reload.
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

public class FwqtsjyActivity extends AppCompatActivity {
    private LinearLayout webview_body;
    private WebView webView;
    private ImageView back;

    public static final int REQUEST_SELECT_FILE_CODE = 100;
    private ValueCallback<Uri[]> mUploadMsgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwqtsjy);
        initView();
        initCommon();
    }


    private void initView() {
        webview_body = findViewById(R.id.webview_body);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        WebViewUtil.getInstance().setWebChromeClient(new FwqtsjyActivity.MyWebChromClient());
        // The callback receives an action name and its data. Only "goBack" is acted on, and any
        // other action is ignored here.
        WebViewUtil.getInstance().setJsCallBack((action, data) -> {

            // 返回按钮
            if ("goBack".equals(action)) {
                goBack();
            }

        });
        webView = WebViewUtil.getInstance().getWebView();
        WebViewUtil.getInstance().addToView(webview_body);
        // The id is concatenated without quotes, so user id 7 gives {"wxuserid": 7 }.
        String userJson = "{\"wxuserid\": " + MyApp.init().getCurrentUser().getId() + " }";
        WebViewUtil.getInstance().gotoPage("fwqTsjy", userJson);
    }


    public class MyWebChromClient extends WebChromeClient {
        // For Android 5.0+
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A request that is still pending is answered with null before the new callback
            // replaces it, so no callback is left unanswered.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            openImageChooserActivity(fileChooserParams);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 选择文件
     */
    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // Request code 100 ties the chooser's result back to mUploadMsgs in onActivityResult.
            startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            // If no chooser app exists, the page's request is cancelled and cleared so a later
            // file input can try again.
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // parseResult gives null when the user cancels, or the chosen URIs otherwise. The callback
        // is cleared after this one answer.
        if (requestCode == REQUEST_SELECT_FILE_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (mUploadMsgs == null) {
                return;
            }

            mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMsgs = null;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int i = v.getId();
            if (i == R.id.back) {
                goBack();
            }

        }
    };

    // 物理返回键处理
    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
       // Finishes directly, without stepping back through the shared WebView's history and without
       // reloading it.
       finish();
    }

}
