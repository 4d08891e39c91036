/*
 * Loads the phone-number change page of the bundled web app, passing the current user's id and
 * phone in the URL. When the page reports a new number through getPhone on the "webHost" bridge,
 * three things happen. The activity updates the in-memory user, saves the number in the default
 * SharedPreferences under "phone", and finishes. The on-screen back button finishes at once, while
 * the system back key first steps through the WebView history.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class ChangePhoneActivity extends AppCompatActivity {
    private WebView web_change_phone;
    private ImageView back;
    private SharedPreferences spf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        initView();
        initCommon();
    }

    private void initView() {
        back = findViewById(R.id.back);
        web_change_phone = findViewById(R.id.web_change_phone);
    }

    private void initCommon() {
        back.setOnClickListener(onClickListener);
        // spf is assigned before loadUrl, so it is ready before the page can call getPhone.
        spf = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        web_change_phone.clearCache(true);
        web_change_phone.getSettings().setJavaScriptEnabled(true);// 设置js可以运行
        web_change_phone.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_change_phone.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_change_phone.getSettings().setDomStorageEnabled(true);// 开启localstorage
        web_change_phone.addJavascriptInterface(new AndroidToJs(), "webHost");// 传递接口给js
        // Both values are concatenated as text, so a null phone appears in the URL as the literal
        // "null".
        web_change_phone.loadUrl("file:///android_asset/index.html#/bdsjh?id=" + MyApp.init().getCurrentUser().getId() + "&phone=" + MyApp.init().getCurrentUser().getPhone());
    }

    /**
     * Js调Android类
     */
    public class AndroidToJs {
        /**
         * Runs on a WebView bridge thread, not the UI thread. commit() writes the preference
         * synchronously before finish() closes the screen.
         */
        @JavascriptInterface
        public void getPhone(String phone) {

            // 修改手机号码
            MyApp.init().getCurrentUser().setPhone(phone);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("phone", phone);
            editor.commit();
            finish();
        }
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            int i = v.getId();
            // This button finishes directly. Unlike the system back key, it does not step back
            // through the page history or reload the shared WebView.
            if (i == R.id.back) {
                finish();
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
        if (web_change_phone.canGoBack()) {
            web_change_phone.goBack(); // goBack()表示返回webView的上一页面
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();// finish()结束当前activity
        }
    }


}
