/*
 * Shows one notice in a WebView by loading the bundled web app's notice route with the id passed
 * in the "id" extra. The hardware back key steps back through page history before closing, while
 * the back icon closes the screen at once.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class NoticeDetailActivity extends AppCompatActivity {
    private WebView web_notice_content;

    private ImageView back;

    private long noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // The id is read as an int and widened to long. A missing extra gives 0, which loads
        // ...#/notice?id=0.
        noticeId = getIntent().getIntExtra("id",0);
        initView();
        initCommon();
    }
    private void initView() {
        back = findViewById(R.id.back);
        web_notice_content = findViewById(R.id.web_notice_content);
    }
    /**
     * No JavaScript bridge is added here, so the page has no webHost object to call.
     */
    private void initCommon() {
        back.setOnClickListener(onClickListener);
        web_notice_content.clearCache(true);

        web_notice_content.getSettings().setJavaScriptEnabled(true);
        web_notice_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_notice_content.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //启用DOM存储
        web_notice_content.getSettings().setDomStorageEnabled(true);
        web_notice_content.loadUrl("file:///android_asset/index.html#/notice?id=" + noticeId);

    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            if (v.getId() == R.id.back) {
                finish();
            }
        }
    };

    @Override
    public void onBackPressed() {//重写返回键
        goBack();
    }

    /**
     * Only when the page has no history left does it ask WebViewUtil to reload and then finish.
     */
    private void goBack(){
        if (web_notice_content.canGoBack()) {
            web_notice_content.goBack();

        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
}
