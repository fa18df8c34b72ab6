/*
 * Runs one app launch under Robolectric with real time and looper time side by side. The main
 * looper is idled in steps while the test thread sleeps, until the splash has started another
 * activity. That intent builds the game activity, whose queued work gets a few more rounds. Then
 * the log lines under the U8SDK tag and the latest dialog are printed.
 */
package com.veltevio.hudie.example;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.veltevio.hudie.HudieSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app the way the launcher does (HudieApplication, then HudieSplashActivity), lets the
 * splash hand over to the game activity and prints what U8SDK receives. Not a test: the name keeps
 * it out of surefire's default includes; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Every Log call is also written to standard output, so the run shows the whole log and
        // not just the U8SDK lines read back below.
        ShadowLog.stream = System.out;

        HudieSplashActivity splash = Robolectric.buildActivity(HudieSplashActivity.class).setup().get();

        // The splash thread sleeps at least 1 s and hands over once init and the update check are done.
        Intent handover = null;
        // The limit is 20 s of wall-clock time. Each turn idles the looper by 100 ms of virtual
        // time and then sleeps 100 ms of real time, because virtual time does not move the
        // splash's own thread.
        long deadline = System.currentTimeMillis() + 20000;
        while (handover == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            handover = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash did not hand over within 20 s", handover);
        System.out.println("Splash handed over: " + handover);

        // Five rounds of 100 ms looper time and 50 ms real time let the game activity's posted
        // work and answers arrive before the logs are read.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, handover).setup().get();
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("U8SDK")) {
            System.out.println("U8SDK received: " + item.msg);
        }
        // This is null when no dialog was shown during the run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Dialog showing: " + (dialog != null && dialog.isShowing())
                + (dialog != null ? " (" + dialog.getClass().getName() + ")" : ""));
    }
}
