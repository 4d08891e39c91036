/*
 * Drives the home tab's JavaScript bridge under Robolectric and checks where each call leads.
 * home() logs in user 7, builds and sets up MainActivity, finds the HomeFragment's web view and
 * takes the bridge object that web view was given. Each bridge call is followed by nextActivity(),
 * which reads the started intents in order, so a call that starts nothing would shift every later
 * check. The other tests check that resuming the activity reruns the page's reload script and that
 * mini-program entries end in the WeChat SDK's sendReq.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.renvoto.clubapplet.activitys.BannerActivity;
import com.renvoto.clubapplet.activitys.BindCarPlateActivity;
import com.renvoto.clubapplet.activitys.EquityActivity;
import com.renvoto.clubapplet.activitys.ExplainActivity;
import com.renvoto.clubapplet.activitys.FwqtsjyActivity;
import com.renvoto.clubapplet.activitys.GoodsActivity;
import com.renvoto.clubapplet.activitys.HomeFragment;
import com.renvoto.clubapplet.activitys.HomeInvoiceActivity;
import com.renvoto.clubapplet.activitys.MainActivity;
import com.renvoto.clubapplet.activitys.NoticeDetailActivity;
import com.renvoto.clubapplet.activitys.PointCenterActivity;
import com.renvoto.clubapplet.activitys.PointDetailActivity;
import com.renvoto.clubapplet.activitys.PointsShopActivity;
import com.renvoto.clubapplet.activitys.RoadConditionQueryActivity;
import com.renvoto.clubapplet.activitys.RoadConditionsActivity;
import com.renvoto.clubapplet.activitys.ServiceAreaActivity;
import com.renvoto.clubapplet.activitys.TreeplantActivity;
import com.renvoto.clubapplet.activitys.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class HomeTabTest extends AppTest {

    /**
     * Set by home(); resumeReloadsThePage needs it to pause and resume the very activity whose web
     * view it holds, so home() must run first.
     */
    private ActivityController<MainActivity> main;

    private HomeFragment.AndroidToJs home() {
        login(7, "13800000007");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return webHost(fragment(main.get(), HomeFragment.class).getView().findViewById(R.id.web_main));
    }

    @Test
    public void bridgeOpensEachScreen() {
        HomeFragment.AndroidToJs home = home();
        // gotoGoods(3, 4) carries its arguments as the speksid and id extras, in that order.
        home.gotoGoods(3, 4);
        Intent goods = nextActivity();
        assertOpens(goods, GoodsActivity.class);
        assertEquals(3, goods.getIntExtra("speksid", 0));
        assertEquals(4, goods.getIntExtra("id", 0));
        home.gotoMtc();
        Intent mtc = nextActivity();
        assertOpens(mtc, MainActivity.class);
        // gotoMtc starts MainActivity again with fragid 1; MainScreenTest shows fragid choosing
        // the pager page.
        assertEquals(1, mtc.getIntExtra("fragid", -1));
        home.gotoPointsShop(2);
        Intent shop = nextActivity();
        assertOpens(shop, PointsShopActivity.class);
        assertEquals(2, shop.getIntExtra("type", 0));
        home.gotoClub(4);
        Intent club = nextActivity();
        assertOpens(club, ExplainActivity.class);
        assertEquals(4, club.getIntExtra("id", 0));
        home.gotoNotice(8);
        Intent notice = nextActivity();
        assertOpens(notice, NoticeDetailActivity.class);
        assertEquals(8, notice.getIntExtra("id", 0));
        home.gotoBanner(5);
        Intent banner = nextActivity();
        assertOpens(banner, BannerActivity.class);
        assertEquals(5, banner.getIntExtra("id", 0));
        home.gotoIce();
        Intent ice = nextActivity();
        assertOpens(ice, WebActivity.class);
        // gotoIce opens no screen of its own but WebActivity, with the bundled page's ice route in
        // the url extra.
        assertEquals("file:///android_asset/index.html#/ice", ice.getStringExtra("url"));

        // The calls from here on take no arguments, so only the target class is checked.
        home.gotoBindCarPlate();
        assertOpens(nextActivity(), BindCarPlateActivity.class);
        home.gotoPointCenter();
        assertOpens(nextActivity(), PointCenterActivity.class);
        home.gotoServiceArea();
        assertOpens(nextActivity(), ServiceAreaActivity.class);
        home.gotoRoadConditionQuery();
        assertOpens(nextActivity(), RoadConditionQueryActivity.class);
        home.gotoRoadConditions();
        assertOpens(nextActivity(), RoadConditionsActivity.class);
        home.gotoHomeInvoice();
        assertOpens(nextActivity(), HomeInvoiceActivity.class);
        home.gotoPointDetail();
        assertOpens(nextActivity(), PointDetailActivity.class);
        home.gotoTreeplant();
        assertOpens(nextActivity(), TreeplantActivity.class);
        home.gotoFuqtsjy();
        assertOpens(nextActivity(), FwqtsjyActivity.class);
        home.gotoEquity();
        assertOpens(nextActivity(), EquityActivity.class);
    }

    @Test
    public void resumeReloadsThePage() {
        home();
        WebView web = fragment(main.get(), HomeFragment.class).getView().findViewById(R.id.web_main);
        main.pause();
        // Running another script while paused makes the last evaluated script something other than
        // the reload, so the check after resume proves the resume ran it, not the first start.
        web.evaluateJavascript("other()", null);
        main.resume();
        assertEquals("ServiceList.reloadInfo()", evaluated(web));
    }

    @Test
    public void miniProgramsAreHandedToWeChat() {
        HomeFragment.AndroidToJs home = home();
        home.gotoEtc();
        // gotoEtc also shows this toast before handing off.
        assertEquals("进入ETC", ShadowToast.getTextOfLatestToast());
        home.gotoZuche();
        home.gotoGjbx();
        home.gotoJtxx();
        // The applet call lives on WebActivity's own bridge, so a WebActivity on the ice route is
        // built to reach it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "file:///android_asset/index.html#/ice")).setup().get();
        WebActivity.AndroidToJs applet = webHost(web.findViewById(R.id.web_view));
        applet.navToApplet("hgs");
        // A name no entry maps to still produces a request.
        applet.navToApplet("unknown");
        // each request reaches the SDK's sendReq, which refuses it here: this machine has no WeChat app
        long sent = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(item -> item.msg.startsWith("sendReq")).count();
        // Four home calls plus the two navToApplet calls give the 6 log lines.
        assertEquals(6, sent);
    }
}
