/*
 * Shows a local HTML page from the app assets in a WebView with JavaScript enabled, and passes the
 * current user's id from MyApp as a wxuserid parameter in the page's route. A bridge named webHost
 * lets the page call gotoGoods, which opens GoodsActivity for a product.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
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

public class MaitechanFragment extends Fragment {
    private WebView web_mai_te_chan;

    public static MaitechanFragment newInstance() {
        MaitechanFragment fragment = new MaitechanFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maitechan, container, false);
        initView(view);
        initCommon();
        return view;
    }
    private void initView(View view) {
        web_mai_te_chan = view.findViewById(R.id.web_mai_te_chan);
    }
    private void initCommon() {
        // Clears the cache each time the view is created, before the page loads.
        web_mai_te_chan.clearCache(true);
        web_mai_te_chan.getSettings().setJavaScriptEnabled(true);
        //支持混合模式
        web_mai_te_chan.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // 允许访问文件
        web_mai_te_chan.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //开启本地DOM存储
        web_mai_te_chan.getSettings().setDomStorageEnabled(true);
        // Page script can call webHost.gotoGoods(speksid, id); only methods marked
        // @JavascriptInterface are visible to the page.
        web_mai_te_chan.addJavascriptInterface(new AndroidToJs(), "webHost");
        // This needs MyApp's current user to be set, which both login screens do before starting
        // MainActivity.
        web_mai_te_chan.loadUrl("file:///android_asset/index.html#/SpecialProducts?wxuserid="+MyApp.init().getCurrentUser().getId());
    }

    public class AndroidToJs {

        /**
         * Called from page script; it starts GoodsActivity with both ints as extras under the same
         * names.
         */
        @JavascriptInterface
        public void gotoGoods( int speksid,int id)
        {
            Intent intent = new Intent();
            intent.setClass(getActivity(), GoodsActivity.class);
            intent.putExtra("speksid",speksid);
            intent.putExtra("id",id);
            startActivity(intent);
        }
    }
}
