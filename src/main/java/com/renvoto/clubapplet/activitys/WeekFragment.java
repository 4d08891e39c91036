/*
 * Shows the "weekMain" page of the bundled web app for the current user in a fragment, and opens
 * its detail pages in WebActivity. Each webHost method builds an asset URL and a title, and passes
 * them to WebActivity, which allows file access because these are asset URLs. onResume calls
 * ServiceList.reloadInfo on the page, so that the page refreshes each time the fragment comes back
 * into view.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;

public class WeekFragment extends Fragment {
    private WebView web_week;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public static WeekFragment newInstance() {
        WeekFragment fragment = new WeekFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_week, container, false);
        // initView must run before initCommon, which configures and loads web_week.
        initView(view);
        initCommon();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreateView, so the page is
        // refreshed after the user returns from a WebActivity it opened.
        web_week.evaluateJavascript("ServiceList.reloadInfo()", null);
    }

    private void initView(View view) {
        web_week = view.findViewById(R.id.web_week);
    }

    private void initCommon() {
        web_week.clearCache(true);
        WebSettings settings = web_week.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        web_week.addJavascriptInterface(new AndroidToJs(), "webHost");
        // This page's parameter is userId, not the wxuserid used by the cart and shop pages.
        web_week.loadUrl("file:///android_asset/index.html#/weekMain?userId=" + MyApp.init().getCurrentUser().getId());
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            int id = v.getId();
        }
    };

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoJingqu(int id){
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity.class);
            intent.putExtra("url", "file:///android_asset/index.html#/weekJingqu?id=" + id + "&userId=" + MyApp.init().getCurrentUser().getId());
            intent.putExtra("title", "景区详情");
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoPointDetail(){
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity.class);
            intent.putExtra("url", "file:///android_asset/index.html#/weekPoints");
            intent.putExtra("title", "积分明细");
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoMeCoupon(){
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity.class);
            intent.putExtra("url", "file:///android_asset/index.html#/weekPointCouponList?userId=" + MyApp.init().getCurrentUser().getId());
            intent.putExtra("title", "我的卡卷");
            startActivity(intent);
        }
    }
}
