// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platform.util;

import android.os.Build;

/**
 * Stand-in for the platform SDK's environment probe (the real SDK is a closed sign-in and billing
 * service): describes the device the SDK runs on.
 */
public class PlatformEnv {

    public static String getEnvInfo() {
        return Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.SDK_INT;
    }
}
