// Stand-in for the game-side host that loads the GuoPanSDK plug-in (not rebuilt; plain stand-in):
// holds the game's activity, forwards its lifecycle to the plug-in's callback and logs the
// plug-in's results under tag "U8SDK".
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class U8SDK {
    private static final String TAG = "U8SDK";
    private static U8SDK instance;

    private Activity context;
    private IActivityCallback activityCallback;

    private U8SDK() {
    }

    public static synchronized U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    /** The game hands over its activity here, before it calls the plug-in. */
    public void init(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public void setActivityCallback(IActivityCallback callback) {
        this.activityCallback = callback;
    }

    /**
     * In this stub onResult, onLoginResult, onLogout and onSwitchAccount only write to the log
     * under the "U8SDK" tag, so the game never hears of them; the U8SDK class passes these results
     * on to the listeners the game has registered.
     */
    public void onResult(int code, String msg) {
        Log.d(TAG, "onResult code=" + code + " msg=" + msg);
    }

    public void onLoginResult(String json) {
        Log.d(TAG, "onLoginResult " + json);
    }

    public void onLogout() {
        Log.d(TAG, "onLogout");
    }

    public void onSwitchAccount() {
        Log.d(TAG, "onSwitchAccount");
    }

    // Lifecycle of the game's activity, forwarded to the registered callback.

    public void onCreate() {
        if (activityCallback != null) {
            activityCallback.onCreate();
        }
    }

    public void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
