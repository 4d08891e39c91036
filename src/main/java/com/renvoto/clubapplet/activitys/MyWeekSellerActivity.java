/*
 * Runs the seller's own web page for the given seller id in a WebView and adds native QR scanning
 * and file picking to it. The page calls webHost.saoyisao to start a zxing scan, and the scanned
 * text comes back in onActivityResult, which passes it to the page's writeOff.getData. File-input
 * requests go through MyWebChromClient, which keeps one pending callback that onActivityResult
 * answers. webHost.exit stores sellerid 0 in the default preferences and closes the screen, so
 * MeFragment sends the next seller tap to the login screen.
 */
package com.renvoto.clubapplet.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;

import org.json.JSONObject;

public class MyWeekSellerActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * Comes from the "sellerid" extra. It is 0 when the extra is absent and is still put into the
     * URL.
     */
    private int sellerid;

    private ImageView back;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    /**
     * Holds the last scanned text, which the Runnable later hands to the page.
     */
    private String result;//扫码返回的结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_week_seller);
        sellerid = getIntent().getIntExtra("sellerid",0);
        initView();
        initCommon();
    }

    private void initView() {
        webView = findViewById(R.id.webview_body);
        back = findViewById(R.id.back);
    }
    private void initCommon() {
        back.setOnClickListener(onClickListener);

        webView.clearCache(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //启用DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new AndroidToJs(),"webHost");
        webView.setWebChromeClient(new MyWebChromClient(){

        });
        // Both ids go into the hash route, so seller 5 and user 42 give
        // ...#/myWeekSeller?sellerid=5&userId=42.
        webView.loadUrl("file:///android_asset/index.html#/myWeekSeller?sellerid=" + sellerid + "&userId=" + MyApp.init().getCurrentUser().getId());
        pref = PreferenceManager.getDefaultSharedPreferences(this);

    }

    public class AndroidToJs {
        //被js调用的方法必须加@JavascriptInterface注解
        @JavascriptInterface
        public void exit(){
            exitFunction();
        }
        @JavascriptInterface
        public void saoyisao(){
            // Sets up a QR-only scan on camera 0, with a beep and barcode image saving. The result
            // is delivered to this activity's onActivityResult under
            // IntentIntegrator.REQUEST_CODE.
            IntentIntegrator intentIntegrator = new IntentIntegrator(MyWeekSellerActivity.this);
            intentIntegrator.setDesiredBarcodeFormats("QR_CODE");
            intentIntegrator.setCaptureActivity(CaptureActivity.class);
            intentIntegrator.setPrompt("请对准二维码");
            intentIntegrator.setCameraId(0);
            intentIntegrator.setBeepEnabled(true);
            intentIntegrator.setBarcodeImageEnabled(true);
            intentIntegrator.initiateScan();
        }
    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.back){
                goBack();
            }
        }
    };

    private void openImageChooserActivity(WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_SELECT_FILE_CODE);
        } catch (ActivityNotFoundException e) {
            mUploadMsgs.onReceiveValue(null);
            mUploadMsgs = null;
        }
    }
    private ValueCallback<Uri[]> mUploadMsgs;
    public static final int REQUEST_SELECT_FILE_CODE = 100;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The file-chooser and scanner checks are separate ifs, so each result is compared against
        // both request codes.
        if (requestCode == REQUEST_SELECT_FILE_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (null == mUploadMsgs) {
                    return;
                }
                mUploadMsgs.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mUploadMsgs = null;
            }
        }
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // parseActivityResult returns null for a request code that is not the scanner's.
            // getContents is null when the scan ended without a code, and in that case nothing is
            // sent to the page.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanResult != null) {
                if (scanResult.getContents()!= null) {
                    result = scanResult.getContents();
                    Log.d("扫码返回: ",result);
                    // runOnUiThread runs the action at once when already on the main thread, which
                    // is where WebView calls must be made.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 扫码内容作为JS字符串字面量传入，避免注入
                            webView.evaluateJavascript("writeOff.getData(" + JSONObject.quote(result) + ")", null);
                        }
                    });
                }
            }
        }
    }
    @Override
    public void onBackPressed() {//重写返回键
        goBack();

    }

    private void goBack(){
        // Walks back through page history first. Only when none is left does it clear the
        // in-memory cache (false keeps disk files) and the history, then close.
        if (webView.canGoBack()) {
            webView.goBack();

        } else {
            webView.clearCache(false);
            webView.clearHistory();
            finish();
        }
    }
    private void exitFunction() {
        // Writing 0 marks the seller as signed out for MeFragment.gotoSellerLogin.
        pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = pref.edit();
        editor.putInt("sellerid",0);
        // commit is synchronous, so the value is stored before finish runs.
        editor.commit();
        finish();
    }
    public class MyWebChromClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
            }
            mUploadMsgs = filePathCallback;
            openImageChooserActivity(fileChooserParams);
            return true;
        }
    }
}
