// Stand-in for the platform's closed billing client (not rebuilt): the paying client's settings.
package com.baidu.platformsdk.pay.model;

public class PayConfig {
    public final String clientInfo;

    public PayConfig(String clientInfo) {
        this.clientInfo = clientInfo;
    }
}
