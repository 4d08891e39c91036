/*
 * Shows an explanatory page of the bundled web app, chosen by the "id" extra, and sets the header
 * title for ids 2, 4 and 6. Any other id keeps the layout's default title. The page can open
 * ChangePhoneActivity through gotoSettlement on the "webHost" bridge. Back steps through the page
 * history and finishes when none remains.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class ExplainActivity extends AppCompatActivity {
    private WebView web_explain;
    private ImageView back;
    private int id;
    private TextView top_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        // Defaults to 0 when the extra is missing. The value picks both the header title and the
        // page loaded below.
        id = getIntent().getIntExtra("id", 0);
        initView();
        initCommon();
    }

    private void initView() {
        web_explain = findViewById(R.id.web_explain);
        back = findViewById(R.id.back);
        top_text = findViewById(R.id.top_text);
    }

    private void initCommon() {
        // Since id holds a single value, at most one of these three checks sets the title. For
        // example, id 4 sets "招商合作" and loads index.html#/explain?id=4.
        if (id == 2) {
            top_text.setText("俱乐部简介");
        }
        if (id == 4) {
            top_text.setText("招商合作");
        }
        if (id == 6) {
            top_text.setText("客服中心");
        }
        back.setOnClickListener(onClickListener);
        web_explain.clearCache(true);
        web_explain.getSettings().setJavaScriptEnabled(true);// 设置js可以运行
        web_explain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_explain.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_explain.getSettings().setDomStorageEnabled(true);// 开启localstorage
        web_explain.addJavascriptInterface(new AndroidToJs(), "webHost");// 传递接口给js
        web_explain.loadUrl("file:///android_asset/index.html#/explain?id=" + id);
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
        if (web_explain.canGoBack()) {
            web_explain.goBack(); // goBack()表示返回webView的上一页面
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();// finish()结束当前activity
        }
    }

    /**
     * Js调Android类
     */
    public class AndroidToJs {
        /**
         * The phone argument is not forwarded. ChangePhoneActivity builds its URL from the current
         * user in MyApp instead.
         */
        @JavascriptInterface
        public void gotoSettlement(String phone) {

            // 打开修改手机号
            Intent intent = new Intent();
            intent.setClass(ExplainActivity.this, ChangePhoneActivity.class);
            startActivity(intent);
        }
    }
}
