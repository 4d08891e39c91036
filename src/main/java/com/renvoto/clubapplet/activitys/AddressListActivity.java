/*
 * Shows the address list page of the bundled web app in this activity's own WebView, putting the
 * current user's id and the addr_type extra into the URL fragment. The page calls gotoBack on the
 * "webHost" bridge to hand a chosen address back to the caller as RESULT_OK extras, and the
 * activity then finishes. A back press first steps back through the WebView history. It finishes
 * only when no history is left, and reloads the shared WebViewUtil view on the way out. A result
 * for request code 1 is passed on to this activity's own caller.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class AddressListActivity extends AppCompatActivity {
    private WebView web_address_list;
    private ImageView back;

    private int addr_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // When the starter sends no addr_type, it defaults to 0 and that value is still forwarded
        // to the page.
        addr_type = getIntent().getIntExtra("addr_type", 0);
        initView();
        initCommon();
    }

    private void initView() {
        web_address_list = findViewById(R.id.web_address_list);
        back = findViewById(R.id.back);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        web_address_list.clearCache(true);
        web_address_list.getSettings().setJavaScriptEnabled(true);// 设置js可以运行
        web_address_list.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_address_list.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_address_list.getSettings().setDomStorageEnabled(true);// 开启localstorage
        web_address_list.addJavascriptInterface(new AndroidToJs(), "webHost");// 传递接口给js
        // A user must already be set in MyApp, otherwise getId() throws here. Example: user id 7
        // with addr_type 2 loads index.html#/MyAddress?wxuserid=7&addr_type=2.
        web_address_list.loadUrl("file:///android_asset/index.html#/MyAddress?wxuserid=" + MyApp.init().getCurrentUser().getId()
        + "&addr_type=" + addr_type);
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
        if (web_address_list.canGoBack()) {
            web_address_list.goBack(); // goBack()表示返回webView的上一页面
        } else {
            // This reloads the shared WebView held by WebViewUtil, not web_address_list, before
            // the activity finishes.
            WebViewUtil.getInstance().reLoad();
            finish();// finish()结束当前activity
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An empty RESULT_OK is set as soon as the back key goes down, so the caller gets OK even
        // when no address was picked. A later gotoBack call replaces it with the address data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here. Its result code is passed on together with this
        // activity's own starting intent, not with the returned data.
        switch (requestCode) {
            case 1:
                // 地址回传数据
                setResult(resultCode, getIntent());
                finish();
                break;
            default:
                return;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key release also calls goBack. Returning false leaves the key event unconsumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:    //监控/拦截/屏蔽返回键
                goBack();
                break;
        }
        return false;
    }


    /**
     * Js调Android类
     */
    public class AndroidToJs {
        /**
         * Called from page JavaScript with the chosen address. Each field goes into the result
         * extras under a lowercase key, plus pagestype 1, and finish() then delivers them to the
         * caller's onActivityResult.
         */
        @JavascriptInterface
        public void gotoBack(int addressId, String address, String name, String phone, String city, String area, String province) {

            // 地址回传
            Intent intent = new Intent();
            intent.putExtra("addressid", addressId);
            intent.putExtra("address", address);
            intent.putExtra("name", name);
            intent.putExtra("phone", phone);
            intent.putExtra("city", city);
            intent.putExtra("area", area);
            intent.putExtra("province", province);
            intent.putExtra("pagestype", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
