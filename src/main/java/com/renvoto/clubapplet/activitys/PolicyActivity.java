/*
 * Shows the privacy-policy web page in a plain WebView with no script bridge. The on-screen back
 * arrow walks page history, and once that history is empty it clears the in-memory cache and the
 * history before closing.
 */
package com.renvoto.clubapplet.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.R;

public class PolicyActivity extends AppCompatActivity {
    private ImageView back;
    private WebView webView;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    goBack();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        initView();

        initCommon();
    }

    private void initView() {
        webView=findViewById(R.id.webview_body);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);// 设置支持js交互
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDomStorageEnabled(true);

        webView.loadUrl("https://club.example/yszc.html");
    }

    /**
     * Only the toolbar button calls this method. Because onBackPressed is not overridden, the
     * system back key keeps its default behaviour and closes the screen without walking history.
     */
    private void goBack(){
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // false clears only the in-memory cache, while the clearCache(true) in initCommon also
            // removed disk files.
            webView.clearCache(false);
            webView.clearHistory();
            finish();
        }
    }
}
