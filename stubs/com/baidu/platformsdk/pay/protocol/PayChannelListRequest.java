// Stand-in for the platform's closed billing client (not rebuilt): asks which channels the server
// offers to an app.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;

public class PayChannelListRequest extends Request<PayChannelsResult> {
    private final int appId;

    private PayChannelListRequest(int appId) {
        this.appId = appId;
    }

    public static PayChannelListRequest create(Context context, int appId) {
        return new PayChannelListRequest(appId);
    }

    @Override
    protected void answer(PaymentServer server, ICallback<PayChannelsResult> reply) {
        reply.onCallback(PaymentServer.OK, "ok",
                new PayChannelsResult(appId, PaymentServer.channels()));
    }
}
