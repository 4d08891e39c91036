/*
 * Shows the checkout page of the bundled web app in a WebView and connects it to the native
 * address picker. The intent's type chooses between checkout of a cart (carId) and purchase of a
 * single item (goodsid and speksid). The page asks for an address through webHost.gotoMyAddress,
 * which starts AddressListActivity for result code 1. onActivityResult then escapes the chosen
 * fields and passes them back to the page by calling Settlement.setAddress.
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

//结算页
public class SettlementActivity extends AppCompatActivity {
    /**
     * 0 means checkout of a cart using carId, and any other value means buying one item by goodsid
     * and speksid; the value is also sent to the page in the URL.
     */
    private int type;
    private String carId;   //购物车id
    private int goodsid;    //商品下购买
    private int speksid;

    private WebView web_settlement;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Only the extras for the chosen branch are read, so the other fields keep their defaults
        // of null or 0.
        if(type == 0){
            carId = intent.getStringExtra("carId");
        }else {
            goodsid = intent.getIntExtra("goodsid", 0);
            speksid = intent.getIntExtra("speksid", 0);
        }

        // initView must run first, because initCommon uses back and web_settlement at once.
        initView();
        initCommon();
    }

    private void initView() {
        web_settlement = findViewById(R.id.web_settlement);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_settlement.clearCache(true);
        WebSettings settings = web_settlement.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // The page calls gotoMyAddress through the object it sees as window.webHost.
        web_settlement.addJavascriptInterface(new AndroidToJs(), "webHost");
        if(type == 0){
            // Example: user 7 checking out cart "12" loads
            // index.html#/Settlement?wxuserid=7&carId=12&type=0.
            web_settlement.loadUrl("file:///android_asset/index.html#/Settlement?wxuserid=" + MyApp.init().getCurrentUser().getId() + "&carId=" + carId + "&type=" + type);
        }else {
            web_settlement.loadUrl("file:///android_asset/index.html#/Settlement?wxuserid=" + MyApp.init().getCurrentUser().getId() + "&goodsid=" + goodsid + "&speksid=" + speksid + "&type=" + type);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back) {
                goBack();
            }
        }
    };

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Steps back through the page's own history first, and only when none is left does it call
     * reLoad on the shared WebViewUtil and close the activity.
     */
    private void goBack() {
        if (web_settlement.canGoBack()) {
            web_settlement.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one that gotoMyAddress uses, and a result without data leaves the
        // page as it is.
        if(requestCode == 1 && data != null){
            final int addressid = data.getIntExtra("addressid", 0);
            // Each string goes between single quotes in the script below, so it is escaped first;
            // addressid is an int and needs no escaping.
            final String address = escapeJs(data.getStringExtra("address"));
            final String name = escapeJs(data.getStringExtra("name"));
            final String phone = escapeJs(data.getStringExtra("phone"));
            final String city = escapeJs(data.getStringExtra("city"));
            final String area = escapeJs(data.getStringExtra("area"));
            final String province = escapeJs(data.getStringExtra("province"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript has to run on the UI thread, and the script passes seven
                    // quoted arguments, for example Settlement.setAddress('4', 'Main St', ...).
                    web_settlement.evaluateJavascript("Settlement.setAddress('" + addressid + "', '" + address + "', '" + name + "', '" + phone + "', '" + city + "', '" + area + "', '" + province + "')", null);
                }
            });
        }
    }

    //转义后放入单引号的js字符串中
    private static String escapeJs(String value) {
        if (value == null) {
            // A missing extra becomes the text null, so the page receives the quoted string 'null'
            // and not a JS null.
            return "null";
        }
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; for example O'Neil becomes O\'Neil.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoMyAddress(){
            Intent intent = new Intent();
            intent.setClass(SettlementActivity.this, AddressListActivity.class);
            intent.putExtra("addr_type", 1);
            startActivityForResult(intent, 1);
        }
    }
}
