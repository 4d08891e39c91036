/*
 * Shows the membership equity page for the current user in this activity's own WebView. The page
 * can open a product detail screen through gotoGoods on the "webHost" bridge. Back steps through
 * the page history. With none left, it clears this WebView's history and in-memory cache and
 * finishes, without touching the shared WebViewUtil view.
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

public class EquityActivity extends AppCompatActivity {
    private WebView webView;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity);
        initView();
        initCommon();
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);


        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);// 设置js可以运行
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);// 开启localstorage
        webView.addJavascriptInterface(new AndroidToJs(), "webHost");// 传递接口给js

        // This needs a current user set in MyApp. For user id 7, the URL ends in #/qy?userId=7.
        webView.loadUrl("file:///android_asset/index.html#/qy?userId=" + MyApp.init().getCurrentUser().getId());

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
        // 如果可以后退，webview页面后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // clearCache(false) drops only the in-memory cache and keeps the disk files.
            webView.clearCache(false);
            webView.clearHistory();
            finish();
        }
    }

    /**
     * Js调Android类
     */
    public class AndroidToJs {
        /**
         * GoodsActivity is started on top of this screen, so leaving it returns here with the
         * equity page still loaded.
         */
        @JavascriptInterface
        public void gotoGoods(int specsId, int goodsId) {
            // 跳转到商品详情页
            Intent intent = new Intent();
            intent.setClass(EquityActivity.this, GoodsActivity.class);
            intent.putExtra("speksid", specsId);
            intent.putExtra("id", goodsId);
            startActivity(intent);
        }
    }
}
