/*
 * Home tab that loads the bundled page's MainGoods route in a WebView and exposes a "webHost"
 * bridge whose methods open native screens through explicit Intents or launch WeChat mini programs
 * through the OpenSDK. onCreateView reads a stored login id from the default SharedPreferences,
 * sets up and loads the WebView, and then creates the IWXAPI instance that the mini-program
 * methods send through. onResume asks the page to refresh by calling ServiceList.reloadInfo() in
 * it.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;

public class HomeFragment extends Fragment {
    private SharedPreferences pref;
    /**
     * isLogin holds the raw stored value, which is -1 when nothing is saved; userId is assigned
     * only when that value is positive.
     */
    private long isLogin, userId;

    private WebView web_main;

    private IWXAPI api;

    /**
     * App id handed to WXAPIFactory.createWXAPI; every mini-program launch below goes through the
     * api built from it.
     */
    private static final String appId = "YOUR_WECHAT_APP_ID";  // 填应用AppId

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The check is > 0, so a stored 0 is treated the same as the -1 default and leaves userId
        // at 0.
        isLogin =  pref.getLong("id", -1);
        if (isLogin > 0) userId = isLogin;
        initView(rootView);
        initCommon();
        // api is assigned only here, so the mini-program bridge methods depend on onCreateView
        // having run.
        api = WXAPIFactory.createWXAPI(getActivity(), appId);
        return rootView;
    }

    /**
     * One instance is bound as webHost. Each method either builds an explicit Intent on
     * getActivity() or sends a WXLaunchMiniProgram request. The page supplies all arguments, and
     * each is forwarded without checks.
     */
    public class AndroidToJs {
        //定义JS需要调用的方法
        //被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void gotoGoods(int speksid, int id) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), GoodsActivity.class);
            intent.putExtra("speksid",speksid);
            intent.putExtra("id",id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoMtc() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MainActivity.class);
            // Reopens MainActivity with fragid 1, the same extra that GoodsActivity sets to 2 for
            // the cart.
            intent.putExtra("fragid",1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoBindCarPlate() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BindCarPlateActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoPointCenter() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PointCenterActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoServiceArea() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ServiceAreaActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoRoadConditionQuery() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), RoadConditionQueryActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoRoadConditions() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), RoadConditionsActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoHomeInvoice() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), HomeInvoiceActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoPointsShop(int pointsShopType) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PointsShopActivity.class);
            // The page's shop type is forwarded unchanged under the "type" key.
            intent.putExtra("type",pointsShopType);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoPointDetail() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), PointDetailActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoClub(int op) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ExplainActivity.class);
            // The page's op value is sent under the "id" key, and gotoBanner does the same with
            // its type.
            intent.putExtra("id", op);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoEtc() {
            // A short toast is shown before the request is sent to WeChat.
            Toast.makeText(getActivity(), "进入ETC", Toast.LENGTH_SHORT).show();
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_ETC_MINI_PROGRAM_ID"; // 填小程序原始id
            req.path = "bindICBCEtc/actionBid/actionBid";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // The release type targets the published build of the mini program; gotoZuche,
            // gotoGjbx and gotoJtxx use the same setting.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }

        @JavascriptInterface
        public void gotoZuche() {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_RENTAL_MINI_PROGRAM_ID"; // 填小程序原始id
            // The query part of the path passes pageType=rental to the mini program's index page.
            req.path = "pages/index/index?pageType=rental";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
        @JavascriptInterface
        public void gotoNotice(int noticeId) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), NoticeDetailActivity.class);
            intent.putExtra("id",noticeId);
            startActivity(intent);

        }
        /*
        * 跳转banner页面
        * */
        @JavascriptInterface
        public void gotoBanner(int type) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BannerActivity.class);
            intent.putExtra("id",type);
            startActivity(intent);

        }
        /*
        * 冰雪景区
        * */
        @JavascriptInterface
        public void gotoIce() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity.class);
            // WebActivity is given a URL and title to display, here the ice route of the same
            // bundled page.
            intent.putExtra("url","file:///android_asset/index.html#/ice");
            intent.putExtra("title","冰雪景区购票区");
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoGjbx() {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // With no path set here or in gotoJtxx, the target page inside the mini program is
            // left to its default.
            req.userName = "YOUR_GJBX_MINI_PROGRAM_ID"; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
        /*
         * 交通信息
         * */
        @JavascriptInterface
        public void gotoJtxx() {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_JTXX_MINI_PROGRAM_ID"; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
        /*
         * 植树
         * */
        @JavascriptInterface
        public void gotoTreeplant() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TreeplantActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoFuqtsjy() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), FwqtsjyActivity.class);
            startActivity(intent);
        }
        /*
         * 权益
         * */
        @JavascriptInterface
        public void gotoEquity() {
            Intent intent = new Intent();
            intent.setClass(getActivity(), EquityActivity.class);
            startActivity(intent);
        }
    }

    private void initView(View view) {
        web_main = view.findViewById(R.id.web_main);
    }

    private void initCommon() {
        // Passing true also removes cached files on disk, so the page's resources are fetched
        // again whenever the view is created.
        web_main.clearCache(true);//清除缓存
        web_main.getSettings().setJavaScriptEnabled(true);//开启JavaScript支持
        // Blocks HTTP sub-resources on pages loaded over HTTPS.
        web_main.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_main.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Enables localStorage and sessionStorage for the page's scripts.
        web_main.getSettings().setDomStorageEnabled(true);
        web_main.addJavascriptInterface(new AndroidToJs(), "webHost");

        // The user id in the URL comes from MyApp's current user, not from the userId read from
        // preferences.
        web_main.loadUrl("file:///android_asset/index.html#/MainGoods?wxuserid=" + MyApp.init().getCurrentUser().getId() );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the expression in the page's context on every resume, for example after returning
        // from a screen opened through the bridge; the null callback discards its result.
        web_main.evaluateJavascript("ServiceList.reloadInfo()", null);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
            }
        }
    };
}
