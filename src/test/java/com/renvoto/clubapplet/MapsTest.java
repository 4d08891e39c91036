/*
 * Checks the two map screens that share the app-wide web view. Each screen moves that web view
 * into its layout, routes the page, and once location permission is held passes a location fix
 * into the page; the page's bridge then opens AMap or Baidu Map by intent, or toasts when that app
 * is not installed. giveFix feeds a fake fix through Robolectric's LocationManager shadow, and
 * install registers a package so the second navigation attempt succeeds.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.renvoto.clubapplet.activitys.RoadConditionsActivity;
import com.renvoto.clubapplet.activitys.ServiceAreaActivity;
import com.renvoto.clubapplet.utils.WebViewUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MapsTest extends AppTest {

    /**
     * Idling the main looper delivers the fix to listeners and runs any script they evaluate
     * before the caller asserts.
     */
    private void giveFix(double lat, double lng) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering just the package name is enough for the navigation calls below to switch
        // from toast to intent.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private WebViewUtil.AndroidToJs sharedPage() {
        return webHost(app.getWebView());
    }

    /** The page's navToAMap and navToBaiDuMap open the map app, or toast where it is missing. */
    private void assertNavigation() {
        WebViewUtil.AndroidToJs page = sharedPage();
        page.navToAMap("30.5", "114.25");
        // Without the app no intent starts and the toast asks for it.
        assertNull(nextActivity());
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        install("com.autonavi.minimap");
        page.navToAMap("30.5", "114.25");
        Intent amap = nextActivity();
        assertEquals(Intent.ACTION_VIEW, amap.getAction());
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals("androidamap", amap.getData().getScheme());
        assertEquals("30.5", amap.getData().getQueryParameter("lat"));
        // Coordinates pass through as the strings given, in the lat and lon parameters.
        assertEquals("114.25", amap.getData().getQueryParameter("lon"));

        page.navToBaiDuMap("30.5", "114.25");
        assertNull(nextActivity());
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
        install("com.baidu.BaiduMap");
        page.navToBaiDuMap("30.5", "114.25");
        Intent baidu = nextActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("baidumap", baidu.getData().getScheme());
        // Baidu joins both into one location parameter as lat,lng.
        assertEquals("30.5,114.25", baidu.getData().getQueryParameter("location"));
    }

    @Test
    public void serviceAreaGetsLocationAfterPermissionAndNavigates() {
        login(7, "13800000007");
        ServiceAreaActivity activity = Robolectric.buildActivity(ServiceAreaActivity.class).setup().get();
        assertEquals(activity.findViewById(R.id.ll_service_area), app.getWebView().getParent());
        assertEquals("RouterTool.gotoPage('servicelist')", evaluated(app.getWebView()));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Drops what setup started so assertNavigation's nextActivity sees only the map intents.
        shadowOf(app).clearNextStartedActivities();

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Calls the result callback directly with request code 101 and a grant, as the platform
        // would after the permission dialog.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        giveFix(30.5, 114.25);
        // The fix arrives as numbers with a leading 1; the explicit getLatLng call below answers
        // with quoted strings and a leading 0.
        assertEquals("ServiceList.setLatLng(1, 30.5, 114.25)", evaluated(app.getWebView()));
        sharedPage().getLatLng("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ServiceList.setLatLng(0, '30.5', '114.25')", evaluated(app.getWebView()));
        assertNavigation();
    }

    @Test
    public void roadConditionsGetLocationAndNavigate() {
        login(7, "13800000007");
        // Granted before building, so no request callback is driven here.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(RoadConditionsActivity.class).setup().get();
        assertEquals(activity.findViewById(R.id.ll_web_road_conditions), app.getWebView().getParent());
        assertEquals("RouterTool.gotoPage('sslk')", evaluated(app.getWebView()));
        giveFix(30.5, 114.25);
        sharedPage().getLatLng("");
        shadowOf(Looper.getMainLooper()).idle();
        // This page receives the pair through CameraList, as two quoted strings.
        assertEquals("CameraList.setLatLng('30.5', '114.25')", evaluated(app.getWebView()));
        assertNavigation();
    }
}
