/*
 * Hosts the car plate binding page inside the shared WebView owned by WebViewUtil instead of a
 * WebView of its own. It installs a chrome client, takes that WebView, attaches it to ll_car_plate
 * and navigates to "bindCarPlate" with the user id as JSON. The chrome client sends web file
 * inputs to a system chooser. The pending callback waits in mUploadMsgs until onActivityResult
 * hands it the picked URIs. Back steps through the WebView history and finishes when none is left.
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

public class BindCarPlateActivity extends AppCompatActivity {
    private WebView web_car_plate;
    private ImageView back;
    private LinearLayout ll_car_plate;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private static final int FILE_CHOOSER_RESULT_CODE = 12;
    public static final int REQUEST_SELECT_FILE_CODE = 100;
    /**
     * Holds the callback of the file request that is currently open, and is null when none is
     * waiting. WebView expects exactly one onReceiveValue call per callback, so every path below
     * answers it once and then clears it.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_car_plate);
        initView();
        initCommon();
    }

    private void initView() {
        back = findViewById(R.id.back);
        ll_car_plate = findViewById(R.id.ll_car_plate);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        // The client is installed on the shared WebView so that file inputs on the loaded page
        // reach this activity's chooser.
        WebViewUtil.getInstance().setWebChromeClient(new MyWebChromClient());
        web_car_plate = WebViewUtil.getInstance().getWebView();
        WebViewUtil.getInstance().addToView(ll_car_plate);

        // The id is concatenated without quotes, so user id 7 gives {"userId": 7 }.
        String userJson = "{\"userId\": " + MyApp.init().getCurrentUser().getId() + " }";
        WebViewUtil.getInstance().gotoPage("bindCarPlate", userJson);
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

    public class MyWebChromClient extends WebChromeClient {
        //For Android 5.0+
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A request that is still pending is answered with null first, so the earlier callback
            // is not left unanswered before the new one replaces it.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            openImageChooserActivity(fileChooserParams);
            // Returning true tells WebView the chooser is handled and that filePathCallback will
            // be called later.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    // 物理返回键处理
    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // 如果可以后退，webview页面后退
        if (web_car_plate.canGoBack()) {
            web_car_plate.goBack(); // goBack()表示返回webView的上一页面
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();// finish()结束当前activity
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择文件
     */
    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // createIntent builds the chooser intent from the page's file input settings. The
            // result comes back to onActivityResult under code 100.
            startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the intent, the request is cancelled with null and cleared so
            // the page can ask again.
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // parseResult yields null when the user cancels, or the picked URIs otherwise. The
        // callback is then cleared so the next request starts fresh.
        if (requestCode == REQUEST_SELECT_FILE_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (mUploadMsgs == null) {
                return;
            }

            mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMsgs = null;
        }
    }

}
