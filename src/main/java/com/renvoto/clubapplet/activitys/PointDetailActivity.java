/*
 * Shows the points-detail page in the WebView obtained from WebViewUtil rather than one from its
 * own layout. It attaches that view to ll_web_point and asks WebViewUtil to open the jfmx route
 * with the user id as a JSON string. Back navigation walks that WebView's history before leaving.
 */
package com.renvoto.clubapplet.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class PointDetailActivity extends AppCompatActivity {
    private WebView web_point;
    private ImageView back;
    private LinearLayout ll_web_point;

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
        setContentView(R.layout.activity_point_detail);

        initView();
        initCommon();
    }

    /*初始化控件*/
    private void initView() {
        back=findViewById(R.id.back);
        ll_web_point=findViewById(R.id.ll_web_point);
    }

    /*初始化内容*/
    private void initCommon() {
        back.setOnClickListener(onClickListener);

        // web_point must be set here before goBack() can run, because the layout has no WebView of
        // its own; the view is attached to the container before the page is requested.
        web_point= WebViewUtil.getInstance().getWebView();
        WebViewUtil.getInstance().addToView(ll_web_point);

        // Built by concatenation from the id's toString() form, e.g. id 7 yields {"userId": 7 }.
        String param = "{\"userId\": "+ MyApp.init().getCurrentUser().getId()+" }";
        WebViewUtil.getInstance().gotoPage("jfmx", param);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Both the toolbar button and the system back key land here.
        if (web_point.canGoBack()) {
            web_point.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

}
