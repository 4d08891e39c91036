/*
 * Shows the service-area list page in the WebViewUtil singleton's WebView and supplies it with the
 * device location. onCreate asks for location permission, or starts updates at once if fine
 * location is already granted. It then sets a JS callback that answers location and navigation
 * actions, attaches the WebView inside ll_service_area and opens the page keyed "servicelist".
 * Location reaches the page in two ways: pushed once by onLocationChanged with a first argument of
 * 1, or pulled through the getLatLng action with 0. Both paths read the shared lat and lng fields,
 * which hold 0.0 until the first fix.
 */
package com.renvoto.clubapplet.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.renvoto.clubapplet.R;
import com.renvoto.clubapplet.utils.MapUtils;
import com.renvoto.clubapplet.utils.WebViewUtil;

public class ServiceAreaActivity extends AppCompatActivity implements LocationListener {
    private ImageView back;
    private LinearLayout ll_service_area;
    private LocationManager locationManager;
    /**
     * Taken from WebViewUtil, not from the layout, at the end of onCreate; the callback, goBack
     * and onLocationChanged all rely on it.
     */
    WebView web_service_area;
    private final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    private final int LOCATION_REQUEST_CODE = 101;

    /**
     * Last known position, written only by onLocationChanged; it stays 0.0, 0.0 until a fix
     * arrives.
     */
    double lat = 0.0;
    double lng = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_area);

        locationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        /* 初始化地理位置权限 */
        initPermission();

        back = findViewById(R.id.back);
        back.setOnClickListener(onClickListener);

        ll_service_area = findViewById(R.id.ll_service_area);

        // Dispatches on the action name and ignores unknown actions. getLatLng replies on the UI
        // thread because evaluateJavascript must run there.
        WebViewUtil.getInstance().setJsCallBack((action, params) -> {
            if ("getLatLng".equals(action)) {
                Log.e("AndroidToJs", "定位 lat: " + lat + ", lng: " + lng);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The pull reply quotes the coordinates as strings, for example
                        // ServiceList.setLatLng(0, '31.2', '121.5').
                        web_service_area.evaluateJavascript("ServiceList.setLatLng(0, '" + lat + "', '" + lng + "')", null);
                    }
                });
            } else if ("navToAMap".equals(action)) {
                // params[0] is latitude and params[1] is longitude; these locals shadow the lat
                // and lng fields only inside this branch.
                String lat = params[0];
                String lng = params[1];
                Log.e("AndroidToJs", "JS调用了Android的navToAMap方法 lat: " + lat + ", lng: " + lng);
                MapUtils.startNaviGao(this, lat, lng);
            } else if ("navToBaiDuMap".equals(action)) {
                String lat = params[0];
                String lng = params[1];
                Log.e("AndroidToJs", "JS调用了Android的navToBaiDuMap方法 lat: " + lat + ", lng: " + lng);
                MapUtils.startNaviBaidu(this, lat, lng);
            }
        });

        // The callback is set before gotoPage, so it is in place before the page loads.
        web_service_area = WebViewUtil.getInstance().getWebView();
        WebViewUtil.getInstance().addToView(ll_service_area);
        WebViewUtil.getInstance().gotoPage("servicelist");
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                /* 返回上级界面 */
                case R.id.back:
                    goBack();
                    break;
            }

        }
    };

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Steps back through WebView history first; at the first page it calls reLoad on the
     * WebViewUtil singleton and then finishes.
     */
    private void goBack() {
        if (web_service_area.canGoBack()) {
            web_service_area.goBack();//返回上一页面
        } else {
            WebViewUtil.getInstance().reLoad();
            finish();
        }
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        // Either fine or coarse permission is enough; with neither, nothing happens. The network
        // provider is preferred over GPS, with updates no closer than 500 ms and 10 m apart.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 10.0f, this);
                Log.e("locationManager", "requestLocationUpdates NETWORK_PROVIDER");
            } else if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 10.0f, this);
                Log.e("locationManager", "requestLocationUpdates GPS_PROVIDER");
            } else {
                Toast.makeText(this, "无法定位", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Only the first fix is used: updates are removed at once, so later movement is not pushed
        // to the page.
        lat = location.getLatitude();
        lng = location.getLongitude();
        Log.e("locationManager", "获取到定位 lat: " + lat + ", lng: " + lng);
        locationManager.removeUpdates(this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The push sends the numbers unquoted, for example ServiceList.setLatLng(1, 31.2,
                // 121.5), which the page tells apart from the pull reply by the first argument.
                web_service_area.evaluateJavascript("ServiceList.setLatLng(1, " + lat + ", " + lng + ")", null);
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Covers the case where no fix arrived before destruction; removing a listener that is not
        // registered has no effect.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /**
     * 请求需要的应用权限
     */
    private void initPermission() {
        // Only fine location is checked and requested, although getLocation also accepts coarse.
        // Both branches make the same request and differ only in their log line.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
                Log.d("info:", "-----get--Permissions--success--1-");
            } else {
                Log.d("info:", "-----get--Permissions--success--2-");
                // 申请权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
            }
        } else { // 如果已经有所有需要的权限了就不需要在这里请求了
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 弹出的权限为定位，判断权限结果
        if (requestCode == LOCATION_REQUEST_CODE) {
            // getLocation runs once for each granted entry. A cancelled dialog yields empty
            // arrays, so nothing happens.
            for (int i = 0; i < permissions.length; i++) {
                int status = grantResults[i];
                if (status == PackageManager.PERMISSION_GRANTED) {// 获取到权限
                    Log.d("info:", "-----get--Permissions--success--3-");
                    getLocation();
                } else {
                    Toast.makeText(this, "请在设置中更改定位权限", Toast.LENGTH_SHORT).show();
                    Log.d("info:", "-----get--Permissions--success--4-");
                }
            }
        }
    }

    /**
     * Bridge-style methods for the same actions. getLatLng here only logs and sends nothing back
     * to the page, while the navigation methods pass their coordinate strings to MapUtils.
     */
    public class AndroidToJs {

        @JavascriptInterface
        public void hello(String str) {
            Log.e("AndroidToJs", "JS调用了Android的hello方法");
        }

        @JavascriptInterface
        public void getLatLng(String str) {
            Log.e("AndroidToJs", "JS调用了Android的getLatLng方法");
            Log.e("AndroidToJs", "定位 lat: " + lat + ", lng: " + lng);
        }

        @JavascriptInterface
        public void navToAMap(String lat, String lng) {
            Log.e("AndroidToJs", "JS调用了Android的navToAMap方法 lat: " + lat + ", lng: " + lng);
            MapUtils.startNaviGao(ServiceAreaActivity.this, lat, lng);
        }

        @JavascriptInterface
        public void navToBaiDuMap(String lat, String lng) {
            Log.e("AndroidToJs", "JS调用了Android的navToBaiDuMap方法 lat: " + lat + ", lng: " + lng);
            MapUtils.startNaviBaidu(ServiceAreaActivity.this, lat, lng);
        }

    }
}
