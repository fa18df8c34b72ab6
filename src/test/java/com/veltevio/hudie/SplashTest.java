/*
 * Tests the splash screen alone. Each test clears the singletons, builds HudieSplashActivity, and
 * checks what it starts and logs: the hand-over intent to GameActivity, the init line sent to the
 * platform, repeated init attempts when init fails, and an update dialog that holds the hand-over.
 * Tests that change the app's metadata or the published update restore them in finally, so later
 * tests see the normal setup.
 */
package com.veltevio.hudie;

import static com.veltevio.hudie.GameHarness.awaitStart;
import static com.veltevio.hudie.GameHarness.find;
import static com.veltevio.hudie.GameHarness.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.baidu.gamesdk.facade.SdkFacade;
import com.veltevio.hudie.example.GameActivity;
import com.veltevio.sdk.https.GPServerRequest;
import com.veltevio.sdk.view.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void reset() throws Exception {
        GameHarness.reset();
    }

    @Test
    public void splashInitialisesPlatformAndHandsOverToGame() throws Exception {
        Activity splash = Robolectric.buildActivity(HudieSplashActivity.class).setup().get();
        Intent handOver = awaitStart(splash, 10000);
        // The hand-over must target GameActivity, and the splash finishes itself after starting
        // it.
        assertEquals(GameActivity.class.getName(), handOver.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(SdkFacade.isSupported(splash));
        // The init line carries app 3003, the online domain, orientation 1 under the default
        // qualifiers, and PlatformEnv's manufacturer/model/SDK level.
        assertTrue(logs("PlatformSdk").contains("init app 3003, DOMAIN_ONLINE, orientation 1, " + android.os.Build.MANUFACTURER
                + "/" + android.os.Build.MODEL + "/" + android.os.Build.VERSION.SDK_INT));
    }

    @Test
    public void landscapeDisplaySetsLandscape() {
        // With the land qualifier the orientation sent to the platform becomes 0.
        RuntimeEnvironment.setQualifiers("land");
        Robolectric.buildActivity(HudieSplashActivity.class).setup();
        assertTrue(logs("PlatformSdk").toString().contains("orientation 0"));
    }

    @Test
    public void failedInitIsRetriedAndHoldsTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        String appKey = metaData.getString("app_key");
        // Without app_key, init fails. After the first idle there is one OPlatform line; after 2.5
        // s with no hand-over there are more than three, which shows init is being retried.
        metaData.remove("app_key");
        try {
            Activity splash = Robolectric.buildActivity(HudieSplashActivity.class).setup().get();
            GameHarness.idle();
            assertEquals(1, logs("OPlatform").size());
            assertNull(awaitStart(splash, 2500));
            assertTrue(logs("OPlatform").size() > 3);
        } finally {
            // Clears the queued retries so they cannot run into later tests; the key is then put
            // back.
            shadowOf(Looper.getMainLooper().getQueue()).reset();
            metaData.putString("app_key", appKey);
        }
    }

    @Test
    public void publishedUpdateHoldsSplashUntilDismissed() throws Exception {
        // Publishes an optional version 9.9 update for 2002, so the splash shows an UpdateDialog
        // instead of handing over.
        GPServerRequest.publishUpdate("2002", "9.9", "https://updates.invalid/hudie.apk", "Faster loading",
                UpdateDialog.CONTROL_OPTIONAL);
        try {
            Activity splash = Robolectric.buildActivity(HudieSplashActivity.class).setup().get();
            assertNull(awaitStart(splash, 2500));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
            View root = dialog.getWindow().getDecorView();
            assertTrue(find(root, "Faster loading") != null);
            find(root, "Update").performClick();
            // Update opens the apk URL, and the splash still goes on to GameActivity afterwards.
            assertEquals("https://updates.invalid/hudie.apk", shadowOf(splash).getNextStartedActivity().getDataString());
            assertEquals(GameActivity.class.getName(), awaitStart(splash, 10000).getComponent().getClassName());
        } finally {
            // Publishing null values withdraws the update for later tests.
            GPServerRequest.publishUpdate("2002", null, null, null, 0);
        }
    }
}
