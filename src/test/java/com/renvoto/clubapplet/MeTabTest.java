/*
 * Drives the me tab's JavaScript bridge and checks the screens it opens. me() logs in user 7,
 * builds MainActivity, switches to the me tab and takes the bridge from its web view. Most calls
 * are checked only by target class; gotoSellerLogin chooses between the seller login screen and
 * the seller's own shop by the stored sellerid, and the myInfo screen is built from the intent
 * gotoMy starts.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.renvoto.clubapplet.activitys.AddressListActivity;
import com.renvoto.clubapplet.activitys.BindCarPlateActivity;
import com.renvoto.clubapplet.activitys.ChangePhoneActivity;
import com.renvoto.clubapplet.activitys.InvoiceListActivity;
import com.renvoto.clubapplet.activitys.MainActivity;
import com.renvoto.clubapplet.activitys.MeCouponActivity;
import com.renvoto.clubapplet.activitys.MeFragment;
import com.renvoto.clubapplet.activitys.MyCollectionActivity;
import com.renvoto.clubapplet.activitys.MyWeekSellerActivity;
import com.renvoto.clubapplet.activitys.OrderListActivity;
import com.renvoto.clubapplet.activitys.PointCenterActivity;
import com.renvoto.clubapplet.activitys.PointDetailActivity;
import com.renvoto.clubapplet.activitys.PolicyActivity;
import com.renvoto.clubapplet.activitys.SellerActivity;
import com.renvoto.clubapplet.activitys.SellerLoginActivity;
import com.renvoto.clubapplet.activitys.WebActivity;
import com.renvoto.clubapplet.activitys.WeekTsjyActivity;
import com.renvoto.clubapplet.activitys.myActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MeTabTest extends AppTest {

    private MeFragment.AndroidToJs me() {
        login(7, "13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return webHost(tab(main, R.id.navigation_me, MeFragment.class).getView().findViewById(R.id.web_me));
    }

    @Test
    public void bridgeOpensEachScreen() {
        MeFragment.AndroidToJs me = me();
        // gotoOrderList passes its argument on as the state extra.
        me.gotoOrderList(2);
        Intent orders = nextActivity();
        assertOpens(orders, OrderListActivity.class);
        assertEquals(2, orders.getIntExtra("state", 0));
        me.gotoPhone("12345");
        // gotoPhone starts a dial intent rather than a screen, with tel: in front of the number.
        Intent dial = nextActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        me.gotoChuxing();
        Intent chuxing = nextActivity();
        assertOpens(chuxing, WebActivity.class);
        // userId 7 comes from login, not from the call.
        assertEquals("file:///android_asset/index.html#/weekSeller?userId=7", chuxing.getStringExtra("url"));

        me.gotoPointDetail();
        assertOpens(nextActivity(), PointDetailActivity.class);
        me.gotoBindCarPlate();
        assertOpens(nextActivity(), BindCarPlateActivity.class);
        me.gotoChangePhone();
        assertOpens(nextActivity(), ChangePhoneActivity.class);
        me.gotoMyCollection();
        assertOpens(nextActivity(), MyCollectionActivity.class);
        me.gotoTsjy();
        assertOpens(nextActivity(), WeekTsjyActivity.class);
        me.gotoMyAddress();
        assertOpens(nextActivity(), AddressListActivity.class);
        me.gotoSeller();
        assertOpens(nextActivity(), SellerActivity.class);
        me.gotoMeCoupon();
        assertOpens(nextActivity(), MeCouponActivity.class);
        me.gotoPointCenter();
        assertOpens(nextActivity(), PointCenterActivity.class);
        me.gotoInvoicelist();
        assertOpens(nextActivity(), InvoiceListActivity.class);
        me.gotoPolicy();
        assertOpens(nextActivity(), PolicyActivity.class);
    }

    @Test
    public void sellerLoginOrMyShopByStoredSeller() {
        MeFragment.AndroidToJs me = me();
        me.gotoSellerLogin();
        assertOpens(nextActivity(), SellerLoginActivity.class);
        // commit writes at once, so the next call sees sellerid 5; with no value stored, the first
        // call went to login.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("sellerid", 5).commit();
        me.gotoSellerLogin();
        Intent shop = nextActivity();
        assertOpens(shop, MyWeekSellerActivity.class);
        // The stored id travels on to the shop screen.
        assertEquals(5, shop.getIntExtra("sellerid", 0));
    }

    @Test
    public void myInfoScreenLoadsTheUsersPage() {
        MeFragment.AndroidToJs me = me();
        me.gotoMy();
        Intent intent = nextActivity();
        assertOpens(intent, myActivity.class);
        // The screen is built from the very intent gotoMy started, so its extras are those the
        // bridge set.
        ActivityController<myActivity> my = Robolectric.buildActivity(myActivity.class, intent).setup();
        assertEquals("file:///android_asset/index.html#/myInfo?wxuserid=7", loaded(my.get().findViewById(R.id.web_my)));
        // The screen's on-screen back button is passed as the back action.
        assertBackWalksThenCloses(my.get(), R.id.web_my, () -> click(my.get(), R.id.back));
    }
}
