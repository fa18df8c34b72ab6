/*
 * A singleton check with a delay: refresh schedules one check half a second later on the main
 * thread and replaces any pending one. The check compares this process's importance with the float
 * window's state. hiddenInBackground records that the monitor itself hid the window, so it brings
 * back only a window it hid.
 */
package com.baidu.gamesdk.facade;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.baidu.platformsdk.PlatformSdkManager;

import java.util.List;

/**
 * Hides the platform's float window while the app is in the background and brings it back when the
 * app returns.
 */
public class LifecycleMonitor {

    /** The system settles whether the app is still in front shortly after an activity pauses. */
    private static final long CHECK_DELAY_MS = 500;

    private static final LifecycleMonitor INSTANCE = new LifecycleMonitor();

    /**
     * The handler is bound to the main looper, so check and hiddenInBackground only run there,
     * whatever thread calls refresh.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hiddenInBackground;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    public static LifecycleMonitor getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        // The pending check is removed first, so a burst of refresh calls leads to a single check
        // 500 ms after the last one.
        handler.removeCallbacks(check);
        handler.postDelayed(check, CHECK_DELAY_MS);
    }

    private void check() {
        PlatformSdkManager platform = PlatformSdkManager.getInstance();
        Context context = platform.getContext();
        // Nothing happens before the platform has a context.
        if (context == null) {
            return;
        }
        if (!isForeground(context)) {
            if (platform.hasFloatView(context)) {
                platform.hideFloatView(context);
                hiddenInBackground = true;
            }
        } else if (hiddenInBackground) {
            hiddenInBackground = false;
            platform.showFloatWindow(context);
        }
    }

    private static boolean isForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // A null process list, or no entry for this pid, counts as background.
        return false;
    }
}
