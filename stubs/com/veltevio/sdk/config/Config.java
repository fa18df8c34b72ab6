// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.config;

public class Config {
    /** The game's id and key at this layer; the splash fills them from the manifest. */
    public static String CP_APP_ID;
    public static String CP_APP_KEY;

    /** Base address of this layer's server (a stand-in: nothing listens there). */
    public static String SERVER_URL = "https://gp-server.veltevio.invalid";

    /** Where the billing platform tells this layer's server that an order of the app with this pid was paid. */
    public static String getPayNotifyUrl(int pid) {
        return SERVER_URL + "/pay/notify?pid=" + pid;
    }
}
