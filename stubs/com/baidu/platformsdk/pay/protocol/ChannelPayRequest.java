// Stand-in for the platform's closed billing client (not rebuilt): a direct, recharge or quick
// (wallet) payment through a channel.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class ChannelPayRequest extends BasePayRequest<ChannelPayResult> {
    private ChannelPayRequest(PayChannel<?> channel, PayOrder order, boolean recharge) {
        super(channel, order, recharge);
    }

    public static ChannelPayRequest createDirect(Context context, PayChannel<?> channel,
            PayOrder order) {
        return new ChannelPayRequest(channel, order, false);
    }

    public static ChannelPayRequest createRecharge(Context context, PayChannel<?> channel,
            PayOrder order) {
        return new ChannelPayRequest(channel, order, true);
    }

    public static ChannelPayRequest createWallet(Context context, PayChannel<?> channel,
            PayOrder order) {
        return new ChannelPayRequest(channel, order, false);
    }

    @Override
    protected ChannelPayResult newResult() {
        return new ChannelPayResult();
    }
}
