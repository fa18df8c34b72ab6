// Stand-in for the platform's closed billing client (not rebuilt): a payment under a signed
// agreement.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class SignPayRequest extends BasePayRequest<SignPayResult> {
    private SignPayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static SignPayRequest create(Context context, PayChannel<?> channel, PayOrder order) {
        return new SignPayRequest(channel, order);
    }

    @Override
    protected SignPayResult newResult() {
        return new SignPayResult();
    }
}
