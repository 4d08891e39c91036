/*
 * Shows the bundled page's weekMe route for the current user and lets that page choose files. A
 * custom WebChromeClient sends the page's file-input requests to a system chooser and hands the
 * chosen URIs back to the page. mUploadMsgs holds the single pending callback from
 * onShowFileChooser until onActivityResult or a chooser launch failure answers it. Back navigation
 * steps through WebView history first, then calls reLoad on the shared WebViewUtil instance and
 * finishes.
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

public class HomeInvoiceActivity extends AppCompatActivity {
    /**
     * Request code that lets onActivityResult recognise results from the chooser started here.
     */
    public static final int REQUEST_SELECT_FILE_CODE= 100;
    private ImageView back;
    private WebView web_home_invoice;
    /**
     * At most one file request is pending; the field is null when none is outstanding.
     */
    private ValueCallback<Uri[]> mUploadMsgs;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                goBack();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_invoice);
        initView();
        initCommon();
    }

    private void initView() {
        web_home_invoice = findViewById(R.id.web_home_invoice);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        web_home_invoice.clearCache(true);//清除缓存
        web_home_invoice.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        web_home_invoice.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_home_invoice.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_home_invoice.getSettings().setDomStorageEnabled(true);
        web_home_invoice.addJavascriptInterface(new AndroidToJs(), "webHost");
        // Without this client, the page's file inputs would not be routed to onShowFileChooser
        // below.
        web_home_invoice.setWebChromeClient(new MyWebChromClient());

        web_home_invoice.loadUrl("file:///android_asset/index.html#/weekMe?userId=" + MyApp.init().getCurrentUser().getId());
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoSettlement(String qrcode) {
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        if (web_home_invoice.canGoBack()) {
            web_home_invoice.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams){
        try {
            // createIntent builds the chooser Intent from the page's input attributes, such as the
            // accepted MIME types.
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the Intent, the page gets null so its file input is not left
            // waiting.
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // FileChooserParams exists only from Lollipop on, which is why the version check is
        // needed.
        if (requestCode == REQUEST_SELECT_FILE_CODE  && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mUploadMsgs == null){
                return;
            }
            // parseResult turns the result code and data into a URI array, or null if the user
            // cancelled.
            mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            // Clearing the field marks the request as answered, so a later onShowFileChooser does
            // not answer it again.
            mUploadMsgs = null;
        }
    }

    public class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier unanswered request is cancelled with null before the new callback
            // replaces it.
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = uploadMsg;
            openImageChooserActivity(fileChooserParams);
            // Returning true tells the WebView that this code will call uploadMsg itself.
            return true;
        }
    }
}
