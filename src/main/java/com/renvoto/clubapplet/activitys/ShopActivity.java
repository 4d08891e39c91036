/*
 * Shows a seller's shop page from the bundled web app, using the current user id and the seller id
 * from the intent. The page reaches native code through webHost, either to open a goods detail
 * screen or to open the in-shop search screen. The back button and the back key share one path:
 * they step back through the page's history, and when there is none they call reLoad on the shared
 * WebViewUtil and close the activity.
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

public class ShopActivity extends AppCompatActivity {
    /**
     * Read from the "sellerid" extra, and 0 when that extra is missing.
     */
    private int sellerid = 0;

    private WebView web_shop;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        Intent intent = getIntent();
        sellerid = intent.getIntExtra("sellerid", 0);

        // initView must run before initCommon, which uses back and web_shop.
        initView();
        initCommon();
    }

    private void initView() {
        web_shop = findViewById(R.id.web_shop);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_shop.clearCache(true);
        WebSettings settings = web_shop.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        web_shop.addJavascriptInterface(new AndroidToJs(), "webHost");
        // Example: user 7 viewing seller 12 loads index.html#/Shop?wxuserid=7&sellerid=12.
        web_shop.loadUrl("file:///android_asset/index.html#/Shop?wxuserid=" + MyApp.init().getCurrentUser().getId() + "&sellerid=" + sellerid);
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
        if (web_shop.canGoBack()) {
            web_shop.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoGoods(int speksid, int id){
            Intent intent = new Intent();
            intent.setClass(ShopActivity.this, GoodsActivity.class);
            intent.putExtra("speksid", speksid);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoGoodSearch(int sellerid){
            //店铺内的搜索页
            Intent intent = new Intent();
            intent.setClass(ShopActivity.this, GoodSearchActivity.class);
            intent.putExtra("sellerid", sellerid);
            startActivity(intent);
        }
    }
}
