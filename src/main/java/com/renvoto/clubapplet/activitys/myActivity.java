/*
 * Shows the member's own info page of the bundled web app in a WebView, keyed by the current
 * user's id. onCreate binds the views, then configures and loads the page. Back, from the icon or
 * the system key, steps through the page history before closing the screen. No script bridge is
 * registered here, so the page cannot call into the app.
 */
package com.renvoto.clubapplet.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

//我的信息
public class myActivity extends AppCompatActivity {
    private WebView web_my;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        initView();
        initCommon();
    }

    private void initView() {
        web_my = findViewById(R.id.web_my);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_my.clearCache(true);
        web_my.getSettings().setJavaScriptEnabled(true);
        web_my.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_my.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //启用DOM存储
        web_my.getSettings().setDomStorageEnabled(true);
        // The user id is read only when the page loads, so a later change of user does not reach
        // an open page.
        web_my.loadUrl("file:///android_asset/index.html#/myInfo?wxuserid=" + MyApp.init().getCurrentUser().getId());
    }

    @Override
    public void onBackPressed() {//重写返回键
        goBack();
    }

    private void goBack() {
        if (web_my.canGoBack()) {
            web_my.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                goBack();
            }
        }
    };
}
