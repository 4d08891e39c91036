/*
 * Starts driving navigation in one of two map apps by building that app's URI and sending an
 * ACTION_VIEW intent pinned to its package. Both public methods go through startNavi, which first
 * checks that the package is installed and shows a toast instead when it is not.
 */
package com.renvoto.clubapplet.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 打开地图App导航到目的地
 */
public class MapUtils {
    public static final String GAODE_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 高德地图驾车导航
     */
    public static void startNaviGao(Context context, String lat, String lng) {
        String uri = "androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        startNavi(context, GAODE_PACKAGE, uri, "请先安装高德地图");
    }

    /**
     * 百度地图驾车导航
     */
    public static void startNaviBaidu(Context context, String lat, String lng) {
        // lat and lng are joined into the URI unescaped and declared as gcj02 coordinates, so
        // callers must pass gcj02 values.
        String uri = "baidumap://map/navi?location=" + lat + "," + lng + "&coord_type=gcj02&src=" + context.getPackageName();
        startNavi(context, BAIDU_PACKAGE, uri, "请先安装百度地图");
    }

    private static void startNavi(Context context, String packageName, String uri, String notInstalled) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ToastUtil.showToast(context, notInstalled);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Pinning the package keeps the URI from being offered to any other app.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }
}
