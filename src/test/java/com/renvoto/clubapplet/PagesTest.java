/*
 * Covers the app's secondary screens in two kinds. Shared-page screens move the app-wide web view
 * into their own container and route it with RouterTool.gotoPage and a JSON argument; own-page
 * screens load a route of the bundled page, or a remote page, into a web view of their own, and
 * back is checked to walk the page history before closing. Further tests check titles chosen by an
 * id or type extra, bridge callbacks that update the current user or open screens, WebActivity
 * granting file access only to bundled asset pages, WeekFragment's links, and file uploads through
 * each screen's chrome client, parsed by a shadow of FileChooserParams.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.renvoto.clubapplet.activitys.BannerActivity;
import com.renvoto.clubapplet.activitys.BindCarPlateActivity;
import com.renvoto.clubapplet.activitys.ChangePhoneActivity;
import com.renvoto.clubapplet.activitys.EquityActivity;
import com.renvoto.clubapplet.activitys.ExplainActivity;
import com.renvoto.clubapplet.activitys.FwqtsjyActivity;
import com.renvoto.clubapplet.activitys.GoodsActivity;
import com.renvoto.clubapplet.activitys.HomeInvoiceActivity;
import com.renvoto.clubapplet.activitys.InvoiceListActivity;
import com.renvoto.clubapplet.activitys.MeCouponActivity;
import com.renvoto.clubapplet.activitys.MyCollectionActivity;
import com.renvoto.clubapplet.activitys.NoticeDetailActivity;
import com.renvoto.clubapplet.activitys.PointCenterActivity;
import com.renvoto.clubapplet.activitys.PointDetailActivity;
import com.renvoto.clubapplet.activitys.PointsShopActivity;
import com.renvoto.clubapplet.activitys.PolicyActivity;
import com.renvoto.clubapplet.activitys.RefundActivity;
import com.renvoto.clubapplet.activitys.RoadConditionQueryActivity;
import com.renvoto.clubapplet.activitys.SellerActivity;
import com.renvoto.clubapplet.activitys.TreeplantActivity;
import com.renvoto.clubapplet.activitys.WebActivity;
import com.renvoto.clubapplet.activitys.WeekFragment;
import com.renvoto.clubapplet.activitys.WeekTsjyActivity;
import com.renvoto.clubapplet.utils.WebViewUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public class PagesTest extends AppTest {
    /**
     * Base of the bundled single-page app; routes go after the # and read like PAGE +
     * "jfzx?userId=7".
     */
    private static final String PAGE = "file:///android_asset/index.html#/";

    /**
     * setup runs the activity through create, start and resume, so its web view is configured and
     * loaded before any check.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends Activity> T open(Class<T> type) {
        // An empty intent stands for a screen opened with no extras.
        return open(type, new Intent());
    }

    @Test
    public void sharedPageScreensMoveTheWebViewInAndRoute() {
        login(7, "13800000007");
        // Each row: screen, the container the shared web view must land in, the route name and the
        // JSON the route gets; RefundActivity opened without an order sends orderId 0.
        Object[][] screens = {
                {BindCarPlateActivity.class, R.id.ll_car_plate, "bindCarPlate", "{\"userId\": 7 }"},
                {FwqtsjyActivity.class, R.id.webview_body, "fwqTsjy", "{\"wxuserid\": 7 }"},
                {MyCollectionActivity.class, R.id.webview_body, "myCollection", "{\"wxuserid\": 7 }"},
                {PointDetailActivity.class, R.id.ll_web_point, "jfmx", "{\"userId\": 7 }"},
                {TreeplantActivity.class, R.id.webview_body, "treeplant", "{\"wxuserid\": 7 }"},
                {RefundActivity.class, R.id.ll_refund, "Refund", "{\"wxuserid\": 7,\"orderId\":0 }"},
        };
        for (Object[] screen : screens) {
            Activity activity = open((Class<? extends Activity>) screen[0]);
            assertEquals(activity.findViewById((Integer) screen[1]), app.getWebView().getParent());
            // For the first row this expects RouterTool.gotoPage('bindCarPlate','{"userId": 7 }').
            assertEquals("RouterTool.gotoPage('" + screen[2] + "','" + screen[3] + "')", evaluated(app.getWebView()));
            // Only the other four screens are checked to finish on the page's goBack.
            if (!(activity instanceof BindCarPlateActivity) && !(activity instanceof PointDetailActivity)) {
                ((WebViewUtil.AndroidToJs) webHost(app.getWebView())).goBack();
                assertTrue(screen[0] + " closes on the page's goBack", activity.isFinishing());
            }
        }
    }

    @Test
    public void ownPageScreensLoadTheirRouteAndWalkBack() {
        login(7, "13800000007");
        // Each row: screen, its intent, its own web view id and the url it must load;
        // PolicyActivity is the one row with a remote page.
        Object[][] screens = {
                {ExplainActivity.class, new Intent().putExtra("id", 2), R.id.web_explain, PAGE + "explain?id=2"},
                {BannerActivity.class, new Intent().putExtra("id", 5), R.id.web_points_shop, PAGE + "banner?id=5"},
                {NoticeDetailActivity.class, new Intent().putExtra("id", 8), R.id.web_notice_content, PAGE + "notice?id=8"},
                {PointCenterActivity.class, new Intent(), R.id.web_point_center, PAGE + "jfzx?userId=7"},
                {PointsShopActivity.class, new Intent().putExtra("type", 2), R.id.web_points_shop, PAGE + "pointsShop?userId=7&type=2"},
                {PolicyActivity.class, new Intent(), R.id.webview_body, "https://club.example/yszc.html"},
                {RoadConditionQueryActivity.class, new Intent(), R.id.web_road_condition_query, PAGE + "roadCondition?"},
                {InvoiceListActivity.class, new Intent(), R.id.web_invoice_list, PAGE + "Invoicelist?wxuserid=7"},
                {HomeInvoiceActivity.class, new Intent(), R.id.web_home_invoice, PAGE + "weekMe?userId=7"},
                {EquityActivity.class, new Intent(), R.id.web_view, PAGE + "qy?userId=7"},
                {MeCouponActivity.class, new Intent(), R.id.web_me_coupon, PAGE + "myCoupons?userId=7"},
                {WeekTsjyActivity.class, new Intent(), R.id.web_tsjy, PAGE + "weektsjy?userId=7"},
                {ChangePhoneActivity.class, new Intent(), R.id.web_change_phone, PAGE + "bdsjh?id=7&phone=13800000007"},
                {WebActivity.class, new Intent().putExtra("url", PAGE + "ice"), R.id.web_view, PAGE + "ice"},
                {SellerActivity.class, new Intent(), R.id.webview, PAGE + "Sellers?wxuserid=7"},
        };
        for (Object[] screen : screens) {
            Activity activity = open((Class<? extends Activity>) screen[0], (Intent) screen[1]);
            // The loaded url joins the intent's extras and the user's id, e.g. type 2 gives
            // pointsShop?userId=7&type=2.
            assertEquals(screen[3], loaded(activity.findViewById((Integer) screen[2])));
            assertFileOriginClosed(activity.findViewById((Integer) screen[2]));
            // The seller screen closes on the first back press instead of walking history.
            if (activity instanceof SellerActivity) {
                activity.onBackPressed();
                assertTrue(activity.isFinishing());
            } else {
                // PolicyActivity is backed out through its on-screen back button.
                Runnable back = activity instanceof PolicyActivity ? () -> click(activity, R.id.back) : activity::onBackPressed;
                assertBackWalksThenCloses(activity, (Integer) screen[2], back);
            }
        }
    }

    @Test
    public void titlesFollowTheirIds() {
        // Ids 2, 4 and 6 have titles and 3 yields an empty one; these run before login.
        String[][] explain = {{"2", "俱乐部简介"}, {"4", "招商合作"}, {"6", "客服中心"}, {"3", ""}};
        for (String[] title : explain) {
            ExplainActivity activity = open(ExplainActivity.class, new Intent().putExtra("id", Integer.parseInt(title[0])));
            assertEquals(title[1], ((TextView) activity.findViewById(R.id.top_text)).getText().toString());
        }
        login(7, "13800000007");
        // The points shop title follows its type extra instead.
        String[][] shop = {{"2", "积分商城"}, {"1", "加油优惠"}};
        for (String[] title : shop) {
            PointsShopActivity activity = open(PointsShopActivity.class, new Intent().putExtra("type", Integer.parseInt(title[0])));
            assertEquals(title[1], ((TextView) activity.findViewById(R.id.top_text)).getText().toString());
        }
    }

    @Test
    public void pagesHandBackPointsPhoneAndLinks() {
        login(7, "13800000007");
        PointsShopActivity shop = open(PointsShopActivity.class);
        ((PointsShopActivity.AndroidToJs) webHost(shop.findViewById(R.id.web_points_shop))).getPoint("12.5");
        assertTrue(new Gson().toJson(app.getCurrentUser()).contains("\"points\":12.5"));

        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        ((ChangePhoneActivity.AndroidToJs) webHost(change.findViewById(R.id.web_change_phone))).getPhone("13900000009");
        assertEquals("13900000009", app.getCurrentUser().getPhone());
        assertEquals("13900000009", PreferenceManager.getDefaultSharedPreferences(app).getString("phone", ""));
        assertTrue(change.isFinishing());

        PointCenterActivity center = open(PointCenterActivity.class);
        ((PointCenterActivity.AndroidToJs) webHost(center.findViewById(R.id.web_point_center))).gotoMx();
        // gotoMx leads to the points detail screen.
        assertOpens(nextActivity(), PointDetailActivity.class);

        EquityActivity equity = open(EquityActivity.class);
        ((EquityActivity.AndroidToJs) webHost(equity.findViewById(R.id.web_view))).gotoGoods(1, 2);
        Intent goods = nextActivity();
        assertOpens(goods, GoodsActivity.class);
        assertEquals(1, goods.getIntExtra("speksid", 0));
        assertEquals(2, goods.getIntExtra("id", 0));
    }

    @Test
    public void webActivityAllowsFileAccessForAssetPagesOnly() {
        // Each row: url and expected file access. Only the asset route gets true; a path starting
        // with the asset prefix but climbing out with .. gets false, as do a remote page and a
        // file on external storage.
        String[][] urls = {{PAGE + "ice", "true"}, {"https://club.example/x", "false"},
                {"file:///android_asset/../data/x.html", "false"}, {"file:///sdcard/x.html", "false"}};
        for (String[] url : urls) {
            WebActivity activity = open(WebActivity.class, new Intent().putExtra("url", url[0]).putExtra("title", "T"));
            WebView web = activity.findViewById(R.id.web_view);
            assertEquals(url[0], Boolean.parseBoolean(url[1]), web.getSettings().getAllowFileAccess());
            assertFileOriginClosed(web);
            // The title extra is shown whatever the url.
            assertEquals("T", ((TextView) activity.findViewById(R.id.top_text)).getText().toString());
        }
        // Without a url extra file access stays off.
        WebView none = open(WebActivity.class).findViewById(R.id.web_view);
        assertFalse(none.getSettings().getAllowFileAccess());
    }

    @Test
    public void weekFragmentLoadsItsPageAndLinks() {
        login(7, "13800000007");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeekFragment week = WeekFragment.newInstance();
        // commitNow attaches the fragment before returning, so getView below is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, week).commitNow();
        WebView web = week.getView().findViewById(R.id.web_week);
        assertEquals(PAGE + "weekMain?userId=7", loaded(web));
        WeekFragment.AndroidToJs page = webHost(web);
        page.gotoJingqu(3);
        // gotoJingqu(3) puts the id before the user's id in the query.
        assertLink(PAGE + "weekJingqu?id=3&userId=7", "景区详情");
        page.gotoPointDetail();
        assertLink(PAGE + "weekPoints", "积分明细");
        page.gotoMeCoupon();
        assertLink(PAGE + "weekPointCouponList?userId=7", "我的卡卷");
    }

    /**
     * Reads the next started intent and checks it is WebActivity with this url and title.
     */
    private void assertLink(String url, String title) {
        Intent intent = nextActivity();
        assertOpens(intent, WebActivity.class);
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    /**
     * Robolectric has no WebView provider, whose statics parse a chooser's result: this does it as
     * the platform documents, a picked Uri on RESULT_OK and null otherwise.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // A RESULT_OK answer without a data Uri also yields null.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return null;
            }
            return new Uri[]{data.getData()};
        }
    }

    /** A page's file input: records what the page is answered. */
    private static class Pick implements ValueCallback<Uri[]> {
        /**
         * One entry per answer; a null entry means the page was answered with nothing.
         */
        final List<Uri[]> answers = new ArrayList<>();

        @Override
        public void onReceiveValue(Uri[] value) {
            answers.add(value);
        }
    }

    /**
     * Parameters for a single image pick; createIntent's GET_CONTENT action is what the chooser
     * check below expects.
     */
    private static final WebChromeClient.FileChooserParams PARAMS = new WebChromeClient.FileChooserParams() {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    };

    /** Picks through the screen's chrome client: a pick, a replaced request, a cancel, a stray result. */
    private void assertFileUpload(Activity activity, WebView web) {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        Pick first = new Pick();
        chrome.onShowFileChooser(web, first, PARAMS);
        // The chrome client starts a chooser for result; its intent is reused below to deliver
        // later results.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        // Delivering OK with a Uri answers the first request with exactly that one Uri.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, first.answers.size());
        assertArrayEquals(new Uri[]{picked}, first.answers.get(0));

        Pick replaced = new Pick();
        chrome.onShowFileChooser(web, replaced, PARAMS);
        Pick cancelled = new Pick();
        // A request arriving while another waits answers the waiting one with null, so the earlier
        // input is not left waiting.
        chrome.onShowFileChooser(web, cancelled, PARAMS);
        assertEquals(1, replaced.answers.size());
        assertNull(replaced.answers.get(0));
        // Cancel answers the current request with null; the stray OK after it must reach neither
        // the cancelled request nor the first.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, cancelled.answers.size());
        assertNull(cancelled.answers.get(0));
        assertEquals(1, first.answers.size());
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void fileUploadFromOwnAndSharedPages() {
        login(7, "13800000007");
        WeekTsjyActivity own = open(WeekTsjyActivity.class);
        assertFileUpload(own, own.findViewById(R.id.web_tsjy));
        TreeplantActivity shared = open(TreeplantActivity.class);
        // The shared screen's chrome client sits on the app-wide web view, not on a view of its
        // own.
        assertFileUpload(shared, app.getWebView());
        // back on another shared-page screen drops its chrome client: the page is still answered
        WebViewUtil.getInstance().reLoad();
        Pick unanswered = new Pick();
        shadowOf(app.getWebView()).getWebChromeClient().onShowFileChooser(app.getWebView(), unanswered, PARAMS);
        // Answered once, with null.
        assertEquals(1, unanswered.answers.size());
        assertNull(unanswered.answers.get(0));
    }
}
