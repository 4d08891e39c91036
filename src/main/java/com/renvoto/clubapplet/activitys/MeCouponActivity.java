/*
 * Shows the coupon list page from the bundled web assets in a WebView for the current user, and
 * lets the page open the phone-change screen through a JavaScript bridge. onCreate inflates the
 * layout, initView looks up the WebView and back button, and initCommon must run after it because
 * it configures those views and loads the page. The hardware back key and the back icon both go
 * through goBack, which steps back through the page's history before closing the screen.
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

public class MeCouponActivity  extends AppCompatActivity {
    private WebView web_me_coupon;
    private ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_coupon);
        initView();
        initCommon();
    }

    private void initView() {
        web_me_coupon = findViewById(R.id.web_me_coupon);
        back = findViewById(R.id.back);
    }
    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_me_coupon.clearCache(true);

        web_me_coupon.getSettings().setJavaScriptEnabled(true);
        web_me_coupon.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_me_coupon.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //启用DOM存储
        web_me_coupon.getSettings().setDomStorageEnabled(true);
        // Page scripts reach the bridge object as webHost.
        web_me_coupon.addJavascriptInterface(new AndroidToJs(),"webHost");
        // The user id goes into the hash route, so id 42 gives ...#/myCoupons?userId=42.
        web_me_coupon.loadUrl("file:///android_asset/index.html#/myCoupons?userId=" + MyApp.init().getCurrentUser().getId());
    }

    public class AndroidToJs {//定义js需要调用的方法
        //被js调用的方法必须加@JavascriptInterface注解

        @JavascriptInterface
        public void gotoSettlement(String data){
            Intent intent = new Intent();
            intent.setClass(MeCouponActivity.this,ChangePhoneActivity.class);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {//重写返回键
        goBack();

    }

    /**
     * Pops one entry of in-page history while any exists. Only when the history is empty does it
     * ask WebViewUtil to reload and then close the activity.
     */
    private void goBack(){
        if (web_me_coupon.canGoBack()) {
            web_me_coupon.goBack();

        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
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
}
