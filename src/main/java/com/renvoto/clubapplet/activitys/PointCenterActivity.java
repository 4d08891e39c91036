/*
 * Hosts the points-centre page, bundled in the app's assets, inside this screen's own WebView and
 * passes the current user's id in the hash route. The page can call back through the webHost
 * bridge to open PointDetailActivity. The system back key first walks the WebView's history and
 * leaves only when that history is empty.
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

public class PointCenterActivity extends AppCompatActivity {
    private WebView web_point_center;
    private ImageView back;


    /**
     * The toolbar back button closes the screen at once, while the system back key goes through
     * goBack() and walks page history first.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_center);

        initView();
        initCommon();
    }

    /*初始化控件*/
    private void initView() {
        web_point_center=findViewById(R.id.web_point_center);
        back=findViewById(R.id.back);
    }

    /*初始化内容*/
    private void initCommon() {
        back.setOnClickListener(onClickListener);

        // Settings and the bridge are applied before loadUrl because an interface added with
        // addJavascriptInterface is visible only to pages loaded after the call.
        web_point_center.clearCache(true);
        web_point_center.getSettings().setJavaScriptEnabled(true);// 设置支持js交互
        web_point_center.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_point_center.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_point_center.getSettings().setDomStorageEnabled(true);
        web_point_center.addJavascriptInterface(new AndroidToJs(), "webHost");
        // intValue() writes the id as a plain integer, e.g. id 42 gives #/jfzx?userId=42, so a
        // logged-in user with an id must exist before this screen opens.
        web_point_center.loadUrl("file:///android_asset/index.html#/jfzx?userId=" + MyApp.init().getCurrentUser().getId().intValue());
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        if (web_point_center.canGoBack()) {
            web_point_center.goBack();
        } else {
            // When history is empty, WebViewUtil's reLoad() runs before finish(), as it does in
            // PointDetailActivity and PointsShopActivity.
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoMx(){
            Intent intent=new Intent();
            // The detail screen opens on top of this one, so finishing it returns to the points
            // centre.
            intent.setClass(PointCenterActivity.this,PointDetailActivity.class);
            startActivity(intent);
        }
    }
}
