/*
 * Shows a road-condition query page from the bundled asset web app in the layout's WebView, and
 * gives the page a JavaScript bridge named webHost. onCreate binds the views in initView before
 * initCommon configures and loads the WebView, so the order of those two calls matters. The back
 * button and the system back key share goBack, which steps back through WebView history and leaves
 * the activity only when no history is left.
 */
package com.renvoto.clubapplet.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class RoadConditionQueryActivity extends AppCompatActivity {
    private ImageView back;
    private WebView web_road_condition_query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_condition_query);
        initView();
        initCommon();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        back = findViewById(R.id.back);
        web_road_condition_query = findViewById(R.id.web_road_condition_query);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initCommon() {

        back.setOnClickListener(onClickListener);

        // Passing true also clears disk files, so each opening loads the page fresh from the
        // assets.
        web_road_condition_query.clearCache(true);
        web_road_condition_query.getSettings().setJavaScriptEnabled(true);
        web_road_condition_query.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_road_condition_query.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_road_condition_query.getSettings().setDomStorageEnabled(true);

        // The page reaches this object as window.webHost, and its methods run on a WebView
        // background thread, not the UI thread.
        web_road_condition_query.addJavascriptInterface(new AndroidToJs(), "webHost");

        /* 加载html文件 */
        web_road_condition_query.loadUrl("file:///android_asset/index.html#/roadCondition?");
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Intent intent = new Intent();
            switch (view.getId()) {

                /* 返回上级界面*/
                case R.id.back:
                    goBack();
                    break;
            }

        }
    };

    /**
     * gotoSettlement ignores its argument and always starts ChangePhoneActivity, keeping this
     * activity on the back stack.
     */
    public class AndroidToJs {

        @JavascriptInterface
        public void gotoSettlement(String arg) {
            Intent i = new Intent();
            i.setClass(RoadConditionQueryActivity.this, ChangePhoneActivity.class);
            startActivity(i);
        }

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        if (web_road_condition_query.canGoBack()) {
            web_road_condition_query.goBack();//返回上一页面
        } else {
            // reLoad goes to the WebViewUtil singleton that other screens use for their WebView,
            // and it runs before finish.
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
}
