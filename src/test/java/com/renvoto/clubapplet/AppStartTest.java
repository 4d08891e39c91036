package com.renvoto.clubapplet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;


import com.renvoto.clubapplet.activitys.LoginMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsAgreementPanelWithoutStoredLogin() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getWebView());
        assertEquals("file:///android_asset/index.html", shadowOf(app.getWebView()).getLastLoadedUrl());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginMessageActivity.class.getName(), launch.getComponent().getClassName());
        LoginMessageActivity activity = Robolectric.buildActivity(LoginMessageActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.line).getVisibility());
    }
}
