/*
 * Hosts the "me" page of the bundled web app in a WebView and turns calls from the page into
 * native navigation. onCreateView inflates the layout, finds the WebView, then configures it and
 * loads the page with the current user's id. onResume asks the page to refresh each time the
 * fragment comes back to the foreground. Page script reaches the AndroidToJs methods through the
 * webHost name, and most of them start one activity. The seller entry and logout share the default
 * SharedPreferences: a stored sellerid above zero decides where the seller entry leads, and logout
 * resets it.
 */
package com.renvoto.clubapplet.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.renvoto.clubapplet.MyApp;
import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.model.User;

public class MeFragment extends Fragment {
    private WebView web_me;

    /**
     * Only gotoMy writes this field.
     */
    private String page = "";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);

        initView(view);
        // initCommon dereferences web_me, so it must follow initView.
        initCommon();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the page's ServiceList.reloadInfo() and discards its result. On the first resume,
        // the page load started in onCreateView may still be in progress.
        web_me.evaluateJavascript("ServiceList.reloadInfo()", null);
    }

    private void initView(View view) {
        web_me = view.findViewById(R.id.web_me);
    }

    private void initCommon() {
        web_me.clearCache(true);

        web_me.getSettings().setJavaScriptEnabled(true);
        web_me.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        web_me.getSettings().setAllowUniversalAccessFromFileURLs(false);
        //启用DOM存储
        web_me.getSettings().setDomStorageEnabled(true);
        web_me.addJavascriptInterface(new AndroidToJs(),"webHost");
        // The route parameter is wxuserid here, so user 42 loads ...#/my?wxuserid=42.
        web_me.loadUrl("file:///android_asset/index.html#/my?wxuserid=" + MyApp.init().getCurrentUser().getId());

    }

    public class AndroidToJs {//定义js需要调用的方法
        //被js调用的方法必须加@JavascriptInterface注解
        @JavascriptInterface
        public void gotoMy(){
            page = "gotoMy";
            Intent intent = new Intent();
            intent.setClass(getActivity(),myActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoPointDetail(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),PointDetailActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoBindCarPlate(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),BindCarPlateActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoChangePhone(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),ChangePhoneActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoOrderList(int state){
            Intent intent = new Intent();
            intent.setClass(getActivity(),OrderListActivity.class);
            intent.putExtra("state",state);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoMyCollection(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),MyCollectionActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoTsjy(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),WeekTsjyActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoPhone(String phone) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call. For
            // example, "123" becomes tel:123.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));//打开拨号界面
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoMyAddress() {

            Intent intent = new Intent();
            intent.setClass(getActivity(),AddressListActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoSeller() {
            Intent intent = new Intent();
            intent.setClass(getActivity(),SellerActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoMeCoupon() {

            Intent intent = new Intent();
            intent.setClass(getActivity(),MeCouponActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoPointCenter(){

            Intent intent = new Intent();
            intent.setClass(getActivity(),PointCenterActivity.class);
            startActivity(intent);
        }


        @JavascriptInterface
        public void gotoSellerLogin() {
            // sellerid is saved as 0 on logout and by MyWeekSellerActivity's exit, so 0 means no
            // seller session. It is also the default when the key is absent.
            pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Integer sellerid = pref.getInt("sellerid",0);
            // A positive id, such as 5, opens the seller dashboard with that id as an extra. Zero
            // or a negative value goes to the seller login screen.
            if(sellerid > 0){
                Intent intent = new Intent();
                intent.setClass(getActivity(),MyWeekSellerActivity.class);
                intent.putExtra("sellerid",sellerid);
                startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(getActivity(),SellerLoginActivity.class);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void gotoChuxing() {
            Intent intent = new Intent();
            intent.setClass(getActivity(),WebActivity.class);
            // WebActivity receives the full asset URL, so user 42 gives ...#/weekSeller?userId=42.
            intent.putExtra("url","file:///android_asset/index.html#/weekSeller?userId=" + MyApp.init().getCurrentUser().getId());
            startActivity(intent);
        }

        @JavascriptInterface
        public void gotoTuiChu() {
            tcdl();
        }
        @JavascriptInterface
        public void gotoInvoicelist(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),InvoiceListActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void gotoPolicy(){
            Intent intent = new Intent();
            intent.setClass(getActivity(),PolicyActivity.class);
            startActivity(intent);
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()){

            }

        }
    };
    //退出登录
    private void tcdl() {
        // The default preferences resolve to the same file whether they are taken from the
        // activity or the application context.
        pref = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        // A fresh User replaces the current one in MyApp, so later getCurrentUser calls no longer
        // see the old account.
        User user = new User();
        editor = pref.edit();
        editor.putString("userid", "");
        editor.putString("phone", "");
        editor.putString("password", "");
        editor.putInt("sellerid", 0);
        // commit writes synchronously, so the cleared values are stored before the login screen
        // starts.
        editor.commit();
        MyApp.init().setUser(user);
        Intent intent = new Intent();
        intent.setClass(getActivity(),LoginMessageActivity.class);
        startActivity(intent);
        // Finishing the host activity removes it from the back stack, so pressing back on the
        // login screen does not return to it.
        getActivity().finish();
    }
}
