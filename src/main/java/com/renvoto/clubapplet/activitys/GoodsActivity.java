/*
 * Shows one goods item from the bundled web page inside a WebView, passing the current user id and
 * the "speksid" and "id" extras from the launching Intent into the page's URL. The page calls back
 * into native code through the object registered as "webHost" to open the cart screen of
 * MainActivity, the settlement screen or a shop. Both the back icon and the system back key go
 * through goBack, which first steps back through the WebView's history. Only when no history is
 * left does it call reLoad on the shared WebViewUtil instance and finish.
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

public class GoodsActivity extends AppCompatActivity {
    private ImageView back;
    private WebView web_goods;
    private int id = 0;
    private int speksid = 0;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.back) {
                goBack();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods);

        Intent intent = getIntent();
        // Both extras default to 0 when the launcher omits them, so the page then receives
        // speksid=0 and id=0.
        speksid = intent.getIntExtra("speksid",0);
        id = intent.getIntExtra("id",0);

        // initView must run first, since initCommon dereferences the views it looks up.
        initView();
        initCommon();
    }

    private void initView() {
        web_goods = findViewById(R.id.web_goods);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        web_goods.clearCache(true);//清除缓存
        web_goods.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        web_goods.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_goods.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_goods.getSettings().setDomStorageEnabled(true);
        // Page scripts reach this object as window.webHost, and only methods annotated
        // @JavascriptInterface are callable from there.
        web_goods.addJavascriptInterface(new AndroidToJs(), "webHost");


        // The route and query follow '#', so the page's own router reads them. For example, user 7
        // with speksid 3 and id 12 gives index.html#/Goods?wxuserid=7&speksid=3&id=12.
        web_goods.loadUrl("file:///android_asset/index.html#/Goods?wxuserid=" + MyApp.init().getCurrentUser().getId() + "&speksid=" + speksid + "&id=" + id);
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoShoppingCar() {
            Intent intent = new Intent();
            intent.setClass(GoodsActivity.this, MainActivity.class);
            // Starts MainActivity with fragid 2 for that screen to read; HomeFragment uses the
            // same extra with the value 1.
            intent.putExtra("fragid",2);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoSettlement(int goodsid, int speksid) {
            Intent intent = new Intent();
            intent.setClass(GoodsActivity.this, SettlementActivity.class);
            intent.putExtra("goodsid",goodsid);
            intent.putExtra("speksid",speksid);
            // The settlement screen receives the item and spec ids from the page together with
            // type 1.
            intent.putExtra("type",1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoShop(int sellerId) {
            Intent intent = new Intent();
            intent.setClass(GoodsActivity.this, ShopActivity.class);
            intent.putExtra("sellerid",sellerId);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Page-level history is consumed first, so one back press can stay within the web app.
        if (web_goods.canGoBack()) {
            web_goods.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
}
