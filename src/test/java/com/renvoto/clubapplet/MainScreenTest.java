/*
 * Checks MainActivity's four tabs and its update check. Bottom navigation and the ViewPager must
 * move each other, each tab's fragment must load its bundled route with the logged-in user's id,
 * and a fragid extra picks the starting page. When the local server reports a newer version,
 * startup starts DownloadService with the apk url and a toast; the service then saves the file
 * under the app's files dir, offers it to the installer through a content Uri and stops. No
 * server, or no version, starts nothing.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvoto.clubapplet.activitys.HomeFragment;
import com.renvoto.clubapplet.activitys.MainActivity;
import com.renvoto.clubapplet.activitys.MaitechanFragment;
import com.renvoto.clubapplet.activitys.MeFragment;
import com.renvoto.clubapplet.activitys.ShoppingCarFragment;
import com.renvoto.clubapplet.network.DownloadService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class MainScreenTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tabsAndPagerFollowEachOther() throws Exception {
        login(7, "13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_view);
        BottomNavigationView navigation = main.findViewById(R.id.bottomNavigationView);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(4, navigation.getMenu().size());

        // Parallel tables indexed by pager position 0 to 3: route, menu item, web view id and
        // fragment class.
        String[][] tabs = {{"MainGoods"}, {"SpecialProducts"}, {"ShoppingCar"}, {"my"}};
        int[] items = {R.id.navigation_home, R.id.navigation_maitechan, R.id.navigation_shoppingcar, R.id.navigation_me};
        int[] webs = {R.id.web_main, R.id.web_mai_te_chan, R.id.web_shopping_car, R.id.web_me};
        Class<?>[] fragments = {HomeFragment.class, MaitechanFragment.class, ShoppingCarFragment.class, MeFragment.class};
        // Walking from the last tab down means every click moves the pager away from the page it
        // is on, ending back at 0.
        for (int i = 3; i >= 0; i--) {
            tab(main, items[i], (Class) fragments[i]);
            assertEquals(i, pager.getCurrentItem());
            WebView web = fragment(main, (Class) fragments[i]).getView().findViewById(webs[i]);
            assertEquals("file:///android_asset/index.html#/" + tabs[i][0] + "?wxuserid=7", loaded(web));
            assertFileOriginClosed(web);
        }
        // The opposite direction: turning the pager must check the matching menu item.
        pager.setCurrentItem(2);
        assertTrue(navigation.getMenu().getItem(2).isChecked());
        assertEquals(R.id.navigation_shoppingcar, navigation.getSelectedItemId());
    }

    @Test
    public void fragidOpensThatTab() {
        login(7, "13800000007");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragid", 2)).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_view)).getCurrentItem());
    }

    @Test
    public void newVersionIsDownloadedAndHandedToInstaller() throws Exception {
        File apk = folder.newFile("club-1.0.2.apk");
        // A seeded Random gives the same 20000 bytes each run, compared byte for byte after the
        // download.
        byte[] bytes = new byte[20000];
        new java.util.Random(1).nextBytes(bytes);
        Files.write(apk.toPath(), bytes);
        startServer("1.0.2", apk);
        login(7, "13800000007");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-slot array, since the lambda cannot assign a local; await polls until a started
        // service appears.
        Intent[] started = {null};
        await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownloadService.class.getName(), started[0].getComponent().getClassName());
        assertEquals(server.address() + "files/club-1.0.2.apk", started[0].getStringExtra("url"));
        assertEquals("发现新版本后台更新下载中...", ShadowToast.getTextOfLatestToast());

        // startCommand with flags 0 and start id 1 runs the download that the intent asks for.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started[0]).create().startCommand(0, 1);
        Intent install = awaitActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(DownloadService.AUTHORITY, install.getData().getAuthority());
        // The installer reads the file only through this grant on the content Uri.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(bytes, Files.readAllBytes(new File(app.getFilesDir(), "download/club-1.0.2.apk").toPath()));
        await(() -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void sameOrNoVersionStartsNothing() throws Exception {
        login(7, "13800000007");
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no server started, the sleep gives the version check time to end and idle runs
        // whatever it posted to the main thread before asserting.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        // A server reporting no version and serving no file must also start nothing.
        startServer(null, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
