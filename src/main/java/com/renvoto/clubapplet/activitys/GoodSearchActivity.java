/*
 * Shows the in-shop search page of the bundled web app in a WebView and lets that page open a
 * product screen. onCreate reads the seller id from the launching intent before initCommon builds
 * the page URL, so that order must stay. Back, from the toolbar icon or the system key, first
 * steps through the page's own history. The screen only closes once no history is left.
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

//店铺内的搜索页
public class GoodSearchActivity extends AppCompatActivity {
    /**
     * Stays 0 when the launching intent has no sellerid extra, and that 0 is sent to the page
     * unchanged.
     */
    private int sellerid = 0;

    private WebView web_good_search;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_search);

        sellerid = getIntent().getIntExtra("sellerid", 0);

        initView();
        initCommon();
    }

    private void initView() {
        web_good_search = findViewById(R.id.web_good_search);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_good_search.clearCache(true);
        WebSettings settings = web_good_search.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // Page script reaches gotoGoods through the global object named webHost, so this name must
        // match what the page calls.
        web_good_search.addJavascriptInterface(new AndroidToJs(), "webHost");
        // The route and its query sit after the hash. For user id 7 and sellerid 3 this loads
        // index.html#/GoodSearch?wxuserid=7&sellerid=3. A null user id is written as the text
        // null.
        web_good_search.loadUrl("file:///android_asset/index.html#/GoodSearch?wxuserid=" + MyApp.init().getCurrentUser().getId() + "&sellerid=" + sellerid);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                goBack();
            }
        }
    };

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        if (web_good_search.canGoBack()) {
            web_good_search.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoGoods(int speksid, int id) {
            Intent intent = new Intent();
            intent.setClass(GoodSearchActivity.this, GoodsActivity.class);
            intent.putExtra("speksid", speksid);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }
}
