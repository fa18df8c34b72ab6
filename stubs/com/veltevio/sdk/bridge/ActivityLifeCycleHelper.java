// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.LogTool;

/** Follows the app's activities so the layer knows which one is in front. */
public class ActivityLifeCycleHelper {
    private static Application sSupervised;
    private static Activity sCurrentActivity;

    /** Registers once on ApplicationUtils' application; does nothing before it is set. */
    public static synchronized void startSupervision() {
        Application app = ApplicationUtils.getApplication();
        if (app == sSupervised || app == null) {
            if (app == null) {
                LogTool.e("ActivityLifeCycleHelper", "no application set; not supervising");
            }
            return;
        }
        sSupervised = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = activity;
            }

            // Also reaches the activity whose onCreate called startSupervision.
            @Override
            public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sCurrentActivity == activity) {
                    sCurrentActivity = null;
                }
            }
        });
    }

    /** The activity last resumed (or just created), null before any or after it was destroyed. */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }
}
