// Stand-in for the platform's closed billing client (not rebuilt): one channel the server offers.
package com.baidu.platformsdk.pay.protocol;

public class PayChannelItem {
    public final int id;
    public final String name;

    public PayChannelItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
