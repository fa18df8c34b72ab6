// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.access;

/** Events the layer raises by itself (its own logout, an account switch). */
public interface IGPSDKInnerEventObserver {
    void onSdkLogout();

    void onSdkSwitchAccount();
}
