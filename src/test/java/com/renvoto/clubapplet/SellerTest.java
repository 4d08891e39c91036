/*
 * Robolectric tests of the seller flow. They check that the login page's JavaScript bridge stores
 * a seller id in default SharedPreferences and opens that seller's shop, and that the login screen
 * picks a different page once a seller is stored. They also check the shop page's scan round trip
 * and its exit. Each test logs in first, then builds activities with setup() and drives the bridge
 * object returned by webHost, checking URLs, started intents, preference values and evaluated
 * scripts.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.renvoto.clubapplet.activitys.MyWeekSellerActivity;
import com.renvoto.clubapplet.activitys.SellerLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SellerTest extends AppTest {

    /**
     * Reads the same default preferences file the activities are expected to use, so the tests can
     * seed and check the sellerid key directly.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void sellerLoginStoresSellerAndOpensMyShop() {
        // The user id 7 given here is what the expected login URL carries as userId=7.
        login(7, "13800000007");
        SellerLoginActivity loginPage = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        assertEquals("file:///android_asset/index.html#/weekLogin?userId=7", loaded(loginPage.findViewById(R.id.web_seller_login)));
        SellerLoginActivity.AndroidToJs page = webHost(loginPage.findViewById(R.id.web_seller_login));
        // This one call is expected to do three things: store 5 under sellerid, start
        // MyWeekSellerActivity with the same id as an extra, and finish the login activity.
        page.getSellerId(5);
        assertEquals(5, prefs().getInt("sellerid", 0));
        Intent shop = nextActivity();
        assertOpens(shop, MyWeekSellerActivity.class);
        assertEquals(5, shop.getIntExtra("sellerid", 0));
        assertTrue(loginPage.isFinishing());

        // with a stored seller the login screen shows that seller's shop
        SellerLoginActivity again = Robolectric.buildActivity(SellerLoginActivity.class).setup().get();
        assertEquals("file:///android_asset/index.html#/myWeekSeller?sellerId=5", loaded(again.findViewById(R.id.web_seller_login)));
    }

    @Test
    public void scanResultReachesThePageAndExitClearsSeller() {
        login(7, "13800000007");
        // commit writes synchronously, so the value is in place before the shop activity is built.
        prefs().edit().putInt("sellerid", 5).commit();
        MyWeekSellerActivity shop = Robolectric.buildActivity(MyWeekSellerActivity.class,
                new Intent().putExtra("sellerid", 5)).setup().get();
        assertEquals("file:///android_asset/index.html#/myWeekSeller?sellerid=5&userId=7", loaded(shop.findViewById(R.id.webview_body)));
        MyWeekSellerActivity.AndroidToJs page = webHost(shop.findViewById(R.id.webview_body));
        page.saoyisao();
        // The scanner is expected to be started for a result, so its intent is read from the
        // shadow's queue of activities started for a result.
        Intent scan = shadowOf(shop).getNextStartedActivityForResult().intent;
        assertOpens(scan, CaptureActivity.class);

        // The scanned text holds double quotes so the check below can show them reaching the
        // script escaped. For example, order "42" must arrive as writeOff.getData("order \"42\"")
        // without closing the JavaScript string early.
        Intent result = new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "order \"42\"");
        // Robolectric hands this to the activity's onActivityResult as if the scanner had returned
        // RESULT_OK with that data.
        shadowOf(shop).receiveResult(scan, Activity.RESULT_OK, result);
        assertEquals("writeOff.getData(\"order \\\"42\\\"\")", evaluated(shop.findViewById(R.id.webview_body)));

        page.exit();
        // The default of -1 tells a stored 0 apart from a removed key. Reading 0 means exit must
        // write 0, not delete the entry.
        assertEquals(0, prefs().getInt("sellerid", -1));
        assertTrue(shop.isFinishing());
    }
}
