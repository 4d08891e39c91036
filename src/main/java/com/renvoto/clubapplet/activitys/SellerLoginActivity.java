/*
 * Opens either the seller's own page or the login page from the asset web app, depending on
 * whether a seller id is saved in the default shared preferences. initView binds the views, and
 * initCommon configures the WebView, registers the webHost bridge and chooses the route. After a
 * login the page calls getSellerId, which saves the id, opens MyWeekSellerActivity with it and
 * closes this screen, so the next visit skips the login page.
 */
package com.renvoto.clubapplet.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class SellerLoginActivity extends AppCompatActivity {

    private WebView web_seller_login;
    private ImageView back;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_login);
        initView();
        initCommon();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        web_seller_login = findViewById(R.id.web_seller_login);
        back = findViewById(R.id.back);

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initCommon() {

        back.setOnClickListener(onClickListener);

        web_seller_login.clearCache(true);
        //进行web的一些个性化设置和关闭事件的处理
        //支持js脚本
        web_seller_login.getSettings().setJavaScriptEnabled(true);
        web_seller_login.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_seller_login.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_seller_login.getSettings().setDomStorageEnabled(true);

        //js接口，主要用于关闭网页
        web_seller_login.addJavascriptInterface(new AndroidToJs(), "webHost");

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key yields 0, and any value not above 0 counts as no saved seller.
        Integer sellerId = pref.getInt("sellerid", 0);

        if (sellerId > 0) {
            /* sellerId存在,跳转到我的商家 */
            web_seller_login.loadUrl("file:///android_asset/index.html#/myWeekSeller?sellerId=" + sellerId);
        } else {
            web_seller_login.loadUrl("file:///android_asset/index.html#/weekLogin?userId=" + MyApp.init().getCurrentUser().getId());
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                /* 返回上级界面*/
                case R.id.back:
                    goBack();
                    break;
            }

        }
    };

    public class AndroidToJs {


        /* 获取sellerId */
        @JavascriptInterface
        public void getSellerId(int sellerId) {
            // commit writes synchronously, so the id is stored before MyWeekSellerActivity starts;
            // the id is also handed over as the sellerid extra.
            pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = pref.edit();

            /* 保存sellerId */
            editor.putInt("sellerid", sellerId);
            editor.commit();

            Intent i = new Intent();
            i.setClass(SellerLoginActivity.this, MyWeekSellerActivity.class);
            i.putExtra("sellerid", sellerId);
            startActivity(i);
            finish();
        }

        /**
         * 关闭网页函数
         */
        @JavascriptInterface
        public void goBack() {
            // WebView methods must run on the UI thread, not the JS bridge thread
            runOnUiThread(SellerLoginActivity.this::goBack);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Steps back through WebView history first; at the first page it calls reLoad on the
     * WebViewUtil singleton and finishes.
     */
    private void goBack() {
        if (web_seller_login.canGoBack()) {
            web_seller_login.goBack();//返回上一页面
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
}
