/*
 * Shows the bundled page's Invoicelist route for the current user in a WebView, using the same
 * settings as the other web screens. It registers a webHost bridge whose gotoSettlement method
 * starts ChangePhoneActivity. Both the back icon and the system back key go through goBack, which
 * steps back in WebView history before calling reLoad on the shared WebViewUtil instance and
 * finishing.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class InvoiceListActivity extends AppCompatActivity {
    private ImageView back;
    private WebView web_invoice_list;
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
        setContentView(R.layout.activity_invoice_list);
        initView();
        initCommon();
    }

    private void initView() {
        web_invoice_list = findViewById(R.id.web_invoice_list);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        web_invoice_list.clearCache(true);//清除缓存
        web_invoice_list.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        web_invoice_list.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_invoice_list.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_invoice_list.getSettings().setDomStorageEnabled(true);
        web_invoice_list.addJavascriptInterface(new AndroidToJs(), "webHost");


        // The user id is appended after '#', so the page's router reads it as a query on the
        // Invoicelist route.
        web_invoice_list.loadUrl("file:///android_asset/index.html#/Invoicelist?wxuserid=" + MyApp.init().getCurrentUser().getId());
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoSettlement(String qrcode) {
            Intent intent = new Intent();
            intent.setClass(InvoiceListActivity.this, ChangePhoneActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // The activity is finished only once the page has no earlier history entry to return to.
        if (web_invoice_list.canGoBack()) {
            web_invoice_list.goBack();
        } else {
            // Calls reLoad on the shared WebViewUtil instance before finish, in the same order as
            // the other web screens.
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
}
