// Stand-in for the platform's closed billing client (not rebuilt): the channels offered to an app.
package com.baidu.platformsdk.pay.protocol;

import java.util.List;

public class PayChannelsResult {
    public final int appId;
    public final List<PayChannelItem> channels;

    public PayChannelsResult(int appId, List<PayChannelItem> channels) {
        this.appId = appId;
        this.channels = channels;
    }
}
