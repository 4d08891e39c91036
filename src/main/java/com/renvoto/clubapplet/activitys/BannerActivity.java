/*
 * Displays a single banner page of the bundled web app, picked by the "id" intent extra. It uses
 * its own WebView with JavaScript and DOM storage enabled and no JavaScript bridge. Back, from
 * either the button or the system, steps through the page history and finishes once none is left.
 */
package com.renvoto.clubapplet.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class BannerActivity extends AppCompatActivity {
    private WebView web_points_shop;
    private ImageView back;

    private int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        // A missing extra gives 0, and that value is still put into the URL, for example
        // index.html#/banner?id=0.
        id = getIntent().getIntExtra("id", 0);
        initView();
        initCommon();
    }

    private void initView() {
        web_points_shop = findViewById(R.id.web_points_shop);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_points_shop.clearCache(true);
        web_points_shop.getSettings().setJavaScriptEnabled(true);// 设置js可以运行
        web_points_shop.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_points_shop.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_points_shop.getSettings().setDomStorageEnabled(true);// 开启localstorage

        web_points_shop.loadUrl("file:///android_asset/index.html#/banner?id=" + id);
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
        if (web_points_shop.canGoBack()) {
            web_points_shop.goBack(); // goBack()表示返回webView的上一页面
        } else {
            // Before finishing, this reloads the shared WebViewUtil view. This activity's own
            // web_points_shop is not reset.
            WebViewUtil.getInstance().reLoad();
            finish();// finish()结束当前activity
        }
    }

}
