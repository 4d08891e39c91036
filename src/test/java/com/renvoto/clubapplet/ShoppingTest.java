/*
 * Robolectric tests of the shopping paths between pages hosted in WebViews: special products and
 * shops opening goods, goods opening the cart tab, settlement and the shop, in-shop search, cart
 * checkout with an address picked for a result, and an order list opening refund. Each test logs
 * in as user 7, then builds each next activity from the intent the previous bridge call started
 * and checks the asset URL it loads. This traces the ids passed to bridge methods into query
 * strings. The last test instead checks one WebView held by app being moved into the refund layout
 * and routed by script.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renvoto.clubapplet.activitys.AddressListActivity;
import com.renvoto.clubapplet.activitys.GoodSearchActivity;
import com.renvoto.clubapplet.activitys.GoodsActivity;
import com.renvoto.clubapplet.activitys.MainActivity;
import com.renvoto.clubapplet.activitys.MaitechanFragment;
import com.renvoto.clubapplet.activitys.OrderListActivity;
import com.renvoto.clubapplet.activitys.RefundActivity;
import com.renvoto.clubapplet.activitys.SettlementActivity;
import com.renvoto.clubapplet.activitys.ShopActivity;
import com.renvoto.clubapplet.activitys.ShoppingCarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ShoppingTest extends AppTest {

    /**
     * Runs the full setup lifecycle on the given intent, so its extras reach the page URL. Each
     * started intent is followed this way.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Checks both extras by name. Because getIntExtra falls back to 0, a missing extra only passes
     * when 0 is expected, which is why the tests use nonzero ids.
     */
    private static void assertGoods(Intent intent, int speksid, int id) {
        assertOpens(intent, GoodsActivity.class);
        assertEquals(speksid, intent.getIntExtra("speksid", 0));
        assertEquals(id, intent.getIntExtra("id", 0));
    }

    @Test
    public void specialProductsToGoodsToCartBuyAndShop() {
        login(7, "13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaitechanFragment.AndroidToJs products = webHost(tab(main, R.id.navigation_maitechan, MaitechanFragment.class)
                .getView().findViewById(R.id.web_mai_te_chan));
        // The first argument becomes speksid and the second becomes id. The Goods URL below keeps
        // that order: speksid=3&id=4.
        products.gotoGoods(3, 4);
        Intent goodsIntent = nextActivity();
        assertGoods(goodsIntent, 3, 4);

        GoodsActivity goods = open(GoodsActivity.class, goodsIntent);
        assertEquals("file:///android_asset/index.html#/Goods?wxuserid=7&speksid=3&id=4", loaded(goods.findViewById(R.id.web_goods)));
        GoodsActivity.AndroidToJs page = webHost(goods.findViewById(R.id.web_goods));
        page.gotoShoppingCar();
        Intent cart = nextActivity();
        assertOpens(cart, MainActivity.class);
        // fragid 2 is the value the cart test below uses to open ShoppingCarFragment. The -1
        // default makes a missing extra fail rather than match.
        assertEquals(2, cart.getIntExtra("fragid", -1));
        // The argument order is swapped against gotoGoods: gotoSettlement(4, 3) yields
        // goodsid=4&speksid=3 with type=1. Cart checkout below instead gives carId with type=0.
        page.gotoSettlement(4, 3);
        Intent buy = nextActivity();
        SettlementActivity settlement = open(SettlementActivity.class, buy);
        assertEquals("file:///android_asset/index.html#/Settlement?wxuserid=7&goodsid=4&speksid=3&type=1",
                loaded(settlement.findViewById(R.id.web_settlement)));
        page.gotoShop(9);
        ShopActivity shop = open(ShopActivity.class, nextActivity());
        assertEquals("file:///android_asset/index.html#/Shop?wxuserid=7&sellerid=9", loaded(shop.findViewById(R.id.web_shop)));
        ShopActivity.AndroidToJs shopPage = webHost(shop.findViewById(R.id.web_shop));
        shopPage.gotoGoods(5, 6);
        assertGoods(nextActivity(), 5, 6);
    }

    @Test
    public void inShopSearchOpensGoods() {
        login(7, "13800000007");
        ShopActivity shop = open(ShopActivity.class, new Intent().putExtra("sellerid", 9));
        ShopActivity.AndroidToJs shopPage = webHost(shop.findViewById(R.id.web_shop));
        // The seller id 7 passed here only coincides with the user id. The search URL shows it as
        // sellerid=7 beside wxuserid=7, while the shop itself was opened with sellerid 9.
        shopPage.gotoGoodSearch(7);
        Intent intent = nextActivity();
        assertOpens(intent, GoodSearchActivity.class);
        GoodSearchActivity search = open(GoodSearchActivity.class, intent);
        assertEquals("file:///android_asset/index.html#/GoodSearch?wxuserid=7&sellerid=7",
                loaded(search.findViewById(R.id.web_good_search)));
        GoodSearchActivity.AndroidToJs page = webHost(search.findViewById(R.id.web_good_search));
        page.gotoGoods(1, 2);
        assertGoods(nextActivity(), 1, 2);
        assertBackWalksThenCloses(search, R.id.web_good_search, search::onBackPressed);
    }

    @Test
    public void cartSettlementGetsThePickedAddressEscaped() {
        login(7, "13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragid", 2)).setup().get();
        ShoppingCarFragment.AndroidToJs cart = webHost(fragment(main, ShoppingCarFragment.class).getView().findViewById(R.id.web_shopping_car));
        // The cart ids arrive as one comma-separated string and appear unencoded in the URL as
        // carId=11,12.
        cart.gotoSettlement("11,12", 0);
        Intent intent = nextActivity();
        assertOpens(intent, SettlementActivity.class);
        SettlementActivity settlement = open(SettlementActivity.class, intent);
        assertEquals("file:///android_asset/index.html#/Settlement?wxuserid=7&carId=11,12&type=0",
                loaded(settlement.findViewById(R.id.web_settlement)));

        SettlementActivity.AndroidToJs page = webHost(settlement.findViewById(R.id.web_settlement));
        page.gotoMyAddress();
        // The address list must be started for a result with request code 1 and addr_type=1, which
        // the list page URL repeats.
        ShadowActivity.IntentForResult pick = shadowOf(settlement).getNextStartedActivityForResult();
        assertOpens(pick.intent, AddressListActivity.class);
        assertEquals(1, pick.requestCode);
        assertEquals(1, pick.intent.getIntExtra("addr_type", 0));

        AddressListActivity list = open(AddressListActivity.class, pick.intent);
        assertEquals("file:///android_asset/index.html#/MyAddress?wxuserid=7&addr_type=1", loaded(list.findViewById(R.id.web_address_list)));
        assertFileOriginClosed(list.findViewById(R.id.web_address_list));
        AddressListActivity.AndroidToJs listPage = webHost(list.findViewById(R.id.web_address_list));
        // The street holds a single quote, a backslash and a newline, the number is an int, and
        // the last argument is null. The expected script shows each case: 3 is quoted as '3', the
        // quote gains a backslash, the backslash is doubled, the newline becomes backslash-n, and
        // null turns into the text 'null'.
        listPage.gotoBack(3, "O'Ne\\il 1\n2", "Ann", "139", "City", "Area", null);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not link two separately built activities, so the list's result intent
        // is passed to the settlement by hand.
        shadowOf(settlement).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Settlement.setAddress('3', 'O\\'Ne\\\\il 1\\n2', 'Ann', '139', 'City', 'Area', 'null')",
                evaluated(settlement.findViewById(R.id.web_settlement)));
    }

    @Test
    public void orderListToRefundOnTheSharedPage() {
        login(7, "13800000007");
        // The state extra of 2 shows up as state=2 in the list URL.
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra("state", 2));
        assertEquals("file:///android_asset/index.html#/OrderList?wxuserid=7&state=2", loaded(orders.findViewById(R.id.web_order_list)));
        OrderListActivity.AndroidToJs page = webHost(orders.findViewById(R.id.web_order_list));
        page.gotoRefund(9);
        Intent intent = nextActivity();
        assertOpens(intent, RefundActivity.class);
        RefundActivity refund = open(RefundActivity.class, intent);
        // Unlike the other pages, refund is expected to reuse the WebView held by app. Opening it
        // moves that view into ll_refund and navigates it by evaluating RouterTool.gotoPage.
        assertEquals(refund.findViewById(R.id.ll_refund), app.getWebView().getParent());
        // The JSON argument is compared as exact text, including its uneven spacing. Its orderId 9
        // is the value given to gotoRefund.
        assertEquals("RouterTool.gotoPage('Refund','{\"wxuserid\": 7,\"orderId\":9 }')", evaluated(app.getWebView()));
    }
}
