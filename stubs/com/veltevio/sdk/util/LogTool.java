// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.util;

import android.util.Log;

/** The layer's log switch; on until setLogOpen(false). */
public class LogTool {
    private static volatile boolean sOpen = true;

    public static void setLogOpen(boolean open) {
        sOpen = open;
    }

    public static void i(String tag, String msg) {
        if (sOpen) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sOpen) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
