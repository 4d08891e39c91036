/*
 * Shows the user's collection page inside a WebView supplied by WebViewUtil, not one from this
 * layout, and handles file uploads the page requests. initCommon registers this activity's chrome
 * client and a JS callback on WebViewUtil, places that WebView into webview_body, then navigates
 * it to the myCollection page with the user id as JSON. A file-input request from the page goes to
 * MyWebChromClient.onShowFileChooser, which stores the callback and launches the chooser.
 * onActivityResult answers that stored callback and clears it.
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

public class MyCollectionActivity  extends AppCompatActivity {
    private ImageView back;
    private WebView webView;
    private LinearLayout webview_body;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initView();
        initCommon();
    }

    private void initView() {
        webview_body = findViewById(R.id.webview_body);
        back = findViewById(R.id.back);
    }
    private void initCommon() {
        back.setOnClickListener(onClickListener);
        // The chrome client is registered before gotoPage so that file-chooser requests from the
        // new page reach this activity.
        WebViewUtil.getInstance().setWebChromeClient(new MyWebChromClient());
        WebViewUtil.getInstance().setJsCallBack(
                (action, data) ->{
                    // Only the "goBack" action is acted on. Any other action, and its data, is
                    // ignored.
                    if ("goBack".equals(action)){
                        goBack();
                    }
                }
        );
        webView = WebViewUtil.getInstance().getWebView();
        WebViewUtil.getInstance().addToView(webview_body);
        // The page argument is built by concatenation, so id 42 gives {"wxuserid": 42 }.
        String userJson = "{\"wxuserid\": " + MyApp.init().getCurrentUser().getId() + " }";
        WebViewUtil.getInstance().gotoPage("myCollection",userJson);

    }
    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            // If no app can handle the chooser intent, the pending callback is answered with null
            // so the page is not left waiting.
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }
    private ValueCallback<Uri[]> mUploadMsgs;
    public static final int REQUEST_SELECT_FILE_CODE = 100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_FILE_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // There is nothing to answer when no upload is pending.
                if (null == mUploadMsgs) {
                    return;
                }
                // parseResult returns the picked Uris, or null on cancellation. The callback is
                // then cleared so each one is answered only once.
                mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mUploadMsgs = null;
            }
        }
    }
    @Override
    public void onBackPressed() {//重写返回键
        goBack();
    }

    private void goBack(){
        finish();
    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.back){
                goBack();
            }
        }
    };

    public class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // A still-pending earlier callback is answered with null before it is replaced,
            // because the WebView expects every callback to receive a value.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            openImageChooserActivity(fileChooserParams);
            // Returning true tells the WebView that this activity handles the chooser and will
            // call filePathCallback.
            return true;
        }
    }
}
