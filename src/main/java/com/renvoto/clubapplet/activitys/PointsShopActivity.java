/*
 * Loads the bundled points-shop page in this screen's own WebView, passing the current user id and
 * an integer type from the launching intent. The type chooses the title text and is also forwarded
 * to the page as a query parameter. The page reports the user's points back through the webHost
 * bridge, which writes them onto the current-user object held by MyApp.
 */
package com.renvoto.clubapplet.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class PointsShopActivity extends AppCompatActivity {
    private WebView web_points_shop;
    private ImageView back;
    private TextView top_text;
    /**
     * Comes from the "type" intent extra and is 0 when the extra is absent.
     */
    private int type=0;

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
        setContentView(R.layout.activity_points_shop);
        type=getIntent().getIntExtra("type",0);
        initView();
        initCommon();
    }

    /*初始化控件*/
    private void initView() {
        web_points_shop=findViewById(R.id.web_points_shop);
        top_text=findViewById(R.id.top_text);
        back=findViewById(R.id.back);
    }

    /*初始化内容*/
    private void initCommon() {
        // Only 2 selects the points-shop title; 0, 1 or any other value shows the fuel-discount
        // title, but the raw number still goes to the page.
        if(type==2){
            top_text.setText("积分商城");
        }else{
            top_text.setText("加油优惠");
        }
        back.setOnClickListener(onClickListener);

        web_points_shop.clearCache(true);
        web_points_shop.getSettings().setJavaScriptEnabled(true);// 设置支持js交互
        web_points_shop.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_points_shop.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_points_shop.getSettings().setDomStorageEnabled(true);
        web_points_shop.addJavascriptInterface(new AndroidToJs(), "webHost");
        // For example, user id 7 and type 2 give #/pointsShop?userId=7&type=2.
        web_points_shop.loadUrl("file:///android_asset/index.html#/pointsShop?userId=" + MyApp.init().getCurrentUser().getId()+"&type="+type);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Shared by the toolbar button and the system back key: page history is used first, then
     * reLoad() on WebViewUtil, then finish().
     */
    private void goBack() {
        if (web_points_shop.canGoBack()) {
            web_points_shop.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void getPoint(String points){
            MyApp.init().getCurrentUser().setPoints(Double.parseDouble(points));
        }
    }
}
