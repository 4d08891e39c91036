/*
 * Shows any URL from the intent under a title bar, and lets that page open WeChat mini programs.
 * File access in the WebView is turned on only when isAssetUrl accepts the URL as a bundled asset.
 * The page calls webHost.navToApplet with a short name, which is turned into a launch request sent
 * through the IWXAPI that onCreate creates. Back steps through the page's history and, when none
 * is left, calls reLoad on WebViewUtil and closes the activity.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.WebViewUtil;

//文化旅游
public class WebActivity extends AppCompatActivity {
    private int id = 0;
    private String url = "";
    private String title;

    private WebView web_view;
    private TextView top_text;
    private ImageView back;

    /**
     * Created in onCreate after the page has started loading; navToApplet sends every launch
     * through it.
     */
    private IWXAPI api;
    private static final String appId = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        // May be null when the extra is missing; isAssetUrl then returns false and file access
        // stays off.
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        initView();
        // initView must come before initCommon, which sets the title and loads url.
        initCommon();

        //跳转小程序
        api = WXAPIFactory.createWXAPI(this, appId);
    }

    private void initView() {
        web_view = findViewById(R.id.web_view);
        back = findViewById(R.id.back);
        top_text = findViewById(R.id.top_text);
    }

    private void initCommon() {
        top_text.setText(title);

        back.setOnClickListener(onClickListener);

        web_view.clearCache(true);
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // File access is granted only to pages loaded from app assets. Universal access from file
        // URLs is off for every page.
        boolean assetPage = isAssetUrl(url);
        settings.setAllowFileAccess(assetPage);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        // The same webHost bridge is added whether or not the page comes from the assets.
        web_view.addJavascriptInterface(new AndroidToJs(), "webHost");
        web_view.loadUrl(url);
    }

    private static boolean isAssetUrl(String value) {
        // Accepts a URL only when all of these hold: the scheme is file, the authority is empty,
        // the path starts with /android_asset/, and the path has no "..".
        if (value == null) {
            return false;
        }
        Uri uri = Uri.parse(value);
        String authority = uri.getAuthority();
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && (authority == null || authority.isEmpty())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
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

    private void goBack() {
        // Back steps through page history first, so only the first page of the WebView closes the
        // screen.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void navToApplet(String mingcheng){
            // Each known short name sets its own mini program id and the index page; any other
            // name leaves userName and path unset, and the request is still sent.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req ();
            if("hgs".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_1";
                req.path = "pages/index/index";
            }else if("fyxz".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_2";
                req.path = "pages/index/index";
            }else if("ylh".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_3";
                req.path = "pages/index/index";
            }else if("fy".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_4";
                req.path = "pages/index/index";
            }else if("ls".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_5";
                req.path = "pages/index/index";
            }else if("ah".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_6";
                req.path = "pages/index/index";
            }else if("aqw".equals(mingcheng)){
                req.userName = "YOUR_MINI_PROGRAM_ID_7";
                req.path = "pages/index/index";
            }

            // Asks for the release version of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版
            api.sendReq(req);
        }
    }
}
