/*
 * Shows the refund form for one order inside the WebView obtained from WebViewUtil and lets that
 * page pick files. A WebChromeClient installed on WebViewUtil catches file-input requests, keeps
 * the page's callback in mUploadMsgs and starts the system chooser. onActivityResult then hands
 * the chosen Uris back and clears the callback. The page can also close the screen by sending the
 * "goBack" action through the JS callback.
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

public class RefundActivity extends AppCompatActivity {
    private ImageView back;
    private LinearLayout ll_refund;
    /**
     * Holds the pending file-chooser callback. It is non-null only between onShowFileChooser and
     * the delivery of a result or failure, and each callback is answered once, with null on cancel
     * or failure.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    private WebView web_refund;
    /**
     * Comes from the "orderId" intent extra and is 0 when the extra is absent.
     */
    private int orderId=0;

    /**
     * onActivityResult uses this request code to recognise the chooser's result.
     */
    public static final int REQUEST_SELECT_FILE_CODE = 100;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    goBack();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        orderId=getIntent().getIntExtra("orderId",0);
        initView();

        initCommon();
    }

    private void initView() {
        ll_refund=findViewById(R.id.ll_refund);
        back=findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        // The chrome client and JS callback are registered before the page is opened, so a file
        // request or goBack action from the newly loaded page already reaches this activity.
        WebViewUtil.getInstance().setWebChromeClient(new RefundActivity.MyWebChromClient());

        WebViewUtil.getInstance().setJsCallBack((action, data) -> {
            // Any other action string is ignored.
            if ("goBack".equals(action)) {
                goBack();
            }
        });

        web_refund= WebViewUtil.getInstance().getWebView();
        WebViewUtil.getInstance().addToView(ll_refund);
        // For example, user id 7 and order 15 give {"wxuserid": 7,"orderId":15 }.
        String param = "{\"wxuserid\": "+ MyApp.init().getCurrentUser().getId()+",\"orderId\":"+orderId+" }";
        WebViewUtil.getInstance().gotoPage("Refund", param);
    }

    public class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // If another request is still pending, the old callback gets null first, so the older
            // file input is released rather than left waiting.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            openImageChooserActivity(fileChooserParams);
            // Returning true tells the WebView that the chooser is handled here and that a result
            // will come through filePathCallback.
            return true;
        }
    }
    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            // fileChooserParams中有accept数组，筛选可选文件的文件类型
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the page gets null at once and the slot is freed
            // for the next request.
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if ((requestCode == REQUEST_SELECT_FILE_CODE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMsgs == null) {
                return;
            }
            // parseResult turns the result code and intent into the Uri array, or null when the
            // user cancelled. The field is cleared afterwards so the same callback is never
            // answered twice.
            mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMsgs = null;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Leaves directly, without walking WebView history, whether reached from the toolbar button,
     * the system back key or the page's goBack action.
     */
    private void goBack(){
        finish();
    }
}
