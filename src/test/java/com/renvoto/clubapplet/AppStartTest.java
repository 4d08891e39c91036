/*
 * Checks app start: the shared WebView MyApp prepares, the launcher entry, and whether the code
 * login screen shows the agreement panel or logs in by itself from stored preferences.
 */
package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.renvoto.clubapplet.activitys.LoginMessageActivity;
import com.renvoto.clubapplet.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AppStartTest extends AppTest {

    /**
     * Reads the launcher intent from the package manager, asserts it targets LoginMessageActivity
     * and starts that screen with it.
     */
    private LoginMessageActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginMessageActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(LoginMessageActivity.class, launch).setup().get();
    }

    @Test
    public void launcherShowsAgreementPanelWithoutStoredLogin() throws Exception {
        assertNotNull(app.getWebView());
        // MyApp's WebView has already loaded the bundled index.html by the time a test runs.
        assertEquals("file:///android_asset/index.html", shadowOf(app.getWebView()).getLastLoadedUrl());
        assertFileOriginClosed(app.getWebView());
        assertFalse(app.getWebView().getSettings().getAllowFileAccessFromFileURLs());
        try (InputStream page = app.getAssets().open("index.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("RouterTool"));
        }
        // With nothing stored, the agreement panel with id line is shown.
        assertEquals(View.VISIBLE, launch().findViewById(R.id.line).getVisibility());
    }

    @Test
    public void storedLoginLogsInByItself() throws Exception {
        register("13800000001", "md5");
        // A stored phone and userid are enough for the launcher screen to hide the panel and open
        // MainActivity without input.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("phone", "13800000001").putString("userid", "1").commit();
        LoginMessageActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.line).getVisibility());
        assertOpens(awaitActivity(), MainActivity.class);
        assertEquals("13800000001", app.getCurrentUser().getPhone());
    }
}
