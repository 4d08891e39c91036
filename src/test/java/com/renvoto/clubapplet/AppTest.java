/*
 * Base for the app's Robolectric tests, starting the stub before each test and stopping it after.
 * Helpers seed state without the UI (login, register), drive the UI (click, tab, fragment) and
 * wait for asynchronous results by idling the main looper (await, awaitToast, awaitActivity). It
 * also holds assertions shared by the WebView screens.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.renvoto.clubapplet.model.User;
import com.renvoto.clubapplet.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import clubserver.ClubServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Runs each test against a fresh stub club server on 127.0.0.1, with Config pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ClubServer server;
    protected MyApp app;

    @Before
    public void startServer() throws Exception {
        // Robolectric's application is cast to MyApp, so MyApp must be the manifest's application
        // class.
        app = (MyApp) RuntimeEnvironment.getApplication();
        // Each test starts from this default stub; a test can call the two-argument form again to
        // swap in another version or file.
        startServer("1.0.1", null);
    }

    protected void startServer(String version, java.io.File file) throws Exception {
        // A running stub is stopped first, so restarting mid-test leaves no old server running.
        if (server != null) {
            server.stop();
        }
        server = new ClubServer(version, file);
        server.start(0);
        // Config fields are static, so this also undoes any change a previous test made to them.
        Config.SERVER_ADDRESS = server.address();
        Config.SERVER_RESOURCE = server.address();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Sets MyApp's user, as a login does. */
    protected User login(long id, String phone) {
        // User has no id setter, so Gson fills it; the phone goes into the JSON unescaped and must
        // not contain quotes.
        User user = new Gson().fromJson("{\"id\":" + id + ",\"phone\":\"" + phone + "\"}", User.class);
        app.setUser(user);
        return user;
    }

    /** Registers a member on the stub as the register screen does; the password is its MD5. */
    protected void register(String phone, String md5) throws Exception {
        // Posts straight to app/saveWxUser, skipping the register screen; the response is closed
        // unread and its status is not checked.
        String json = "{\"phone\":\"" + phone + "\",\"password\":\"" + md5 + "\"}";
        new OkHttpClient().newCall(new Request.Builder().url(server.address() + "app/saveWxUser")
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().close();
    }

    /** Runs the main looper until the condition holds (network callbacks arrive from other threads). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds, polling every 20 ms. Each pass idles the main looper first,
        // so callbacks posted by MainClient's handler run before the condition is tested.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an earlier toast with the same text passes at
        // once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected Intent nextActivity() {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once and null means none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    protected Intent awaitActivity() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it removed, since a second
        // nextActivity call would return the next one.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextActivity()) != null);
        return next[0];
    }

    protected static void assertOpens(Intent intent, Class<? extends Activity> activity) {
        // Compares the class name of the intent's explicit component; an intent without a
        // component throws here.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    protected static String evaluated(WebView webView) {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** File pages keep to their own origin, and no http content mixes into https pages. */
    protected static void assertFileOriginClosed(WebView web) {
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    /** Back walks the page's history first, then closes the screen. */
    protected static void assertBackWalksThenCloses(Activity activity, int webId, Runnable back) {
        WebView web = activity.findViewById(webId);
        // The shadow's canGoBack flag picks the branch of the screen's goBack: true must call
        // goBack once and keep the screen, false must finish it.
        shadowOf(web).setCanGoBack(true);
        back.run();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        back.run();
        assertTrue(activity.isFinishing());
    }

    /** The object a web view registered as webHost, as its page sees it. */
    @SuppressWarnings("unchecked")
    protected static <T> T webHost(View webView) {
        // The cast is unchecked; a wrong T fails with ClassCastException where the result is
        // assigned.
        return (T) shadowOf((WebView) webView).getJavascriptInterface("webHost");
    }

    /** Opens MainActivity's tab through the bottom navigation and returns that tab's fragment. */
    protected static <T extends Fragment> T tab(FragmentActivity main, int itemId, Class<T> type) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(itemId);
        // Idling lets the fragment transaction started by the selection run before the fragment
        // list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(main, type);
    }

    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first added fragment of the type, or fails the test if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
