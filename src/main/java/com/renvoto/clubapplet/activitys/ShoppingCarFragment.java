/*
 * Shows the shopping cart page of the bundled web app for the current user inside a fragment. When
 * the user checks out, the page calls webHost.gotoSettlement, which starts SettlementActivity with
 * the cart id and a type value that the page supplies. The view is built in onCreateView: the
 * WebView is found first and only then set up and loaded.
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
import com.renvoto.clubapplet.utils.WebViewUtil;

//购物车
public class ShoppingCarFragment extends Fragment {
    private WebView web_shopping_car;
    WebViewUtil.AndroidToJsCallBack callBack = null;

    public static ShoppingCarFragment newInstance() {
        ShoppingCarFragment fragment = new ShoppingCarFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_car, container, false);
        // initCommon uses web_shopping_car, so initView must run first.
        initView(view);
        initCommon();
        return view;
    }

    private void initView(View view) {
        web_shopping_car = view.findViewById(R.id.web_shopping_car);
    }

    private void initCommon() {
        web_shopping_car.clearCache(true);
        WebSettings settings = web_shopping_car.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        web_shopping_car.addJavascriptInterface(new AndroidToJs(), "webHost");
        // Only the user id goes into the URL, for example index.html#/ShoppingCar?wxuserid=7.
        web_shopping_car.loadUrl("file:///android_asset/index.html#/ShoppingCar?wxuserid=" + MyApp.init().getCurrentUser().getId());
    }

    public class AndroidToJs {
        @JavascriptInterface
        public void gotoSettlement(String carId, int type){
            Intent intent = new Intent();
            intent.setClass(getActivity(), SettlementActivity.class);
            intent.putExtra("carId", carId);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }
}
