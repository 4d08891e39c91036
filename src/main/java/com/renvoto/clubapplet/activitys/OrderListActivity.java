/*
 * Shows the user's order list from the bundled web app, filtered by the state number passed from
 * MeFragment.gotoOrderList, and lets the page open a refund screen. initCommon configures the
 * WebView after initView has found it, then loads the route with both the user id and the state.
 * The back key and back icon share goBack, which steps through page history before closing.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class OrderListActivity  extends AppCompatActivity {
    private WebView web_order_list;
    private ImageView back;

    private int state;
    private LinearLayout ll_order_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Defaults to 0 when the caller passes no "state" extra.
        state = getIntent().getIntExtra("state",0);
        initView();
        initCommon();
    }

    private void initView() {
        web_order_list = findViewById(R.id.web_order_list);
        back = findViewById(R.id.back);
    }
    private void initCommon() {
        back.setOnClickListener(onClickListener);

        web_order_list.clearCache(true);

        web_order_list.getSettings().setJavaScriptEnabled(true);
        web_order_list.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_order_list.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //启用DOM存储
        web_order_list.getSettings().setDomStorageEnabled(true);
        web_order_list.addJavascriptInterface(new AndroidToJs(),"webHost");
        // For example, user 42 and state 2 load ...#/OrderList?wxuserid=42&state=2.
        web_order_list.loadUrl("file:///android_asset/index.html#/OrderList?wxuserid=" + MyApp.init().getCurrentUser().getId() + "&state=" + state);

    }

    public class AndroidToJs {//定义js需要调用的方法
        //被js调用的方法必须加@JavascriptInterface注解

        @JavascriptInterface
        public void gotoRefund(int orderId) {
            Intent intent = new Intent();
            intent.setClass(OrderListActivity.this,RefundActivity.class);
            intent.putExtra("orderId",orderId);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {//重写返回键
        goBack();
    }

    private void goBack(){
        // Only when no page history is left does it call WebViewUtil.reLoad and finish.
        if (web_order_list.canGoBack()) {
            web_order_list.goBack();

        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.back){
                goBack();
            }
        }
    };
}
