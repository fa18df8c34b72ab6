// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk.config;

/**
 * Stand-in for the settings the platform's server hands the SDK. Guest pay mode "0": a guest
 * upgrades the account before paying.
 */
public class ServerSettings {
    private static final ServerSettings INSTANCE = new ServerSettings();

    private String guestPayMode = "0";

    public static ServerSettings getInstance() {
        return INSTANCE;
    }

    public String getGuestPayMode() {
        return guestPayMode;
    }
}
