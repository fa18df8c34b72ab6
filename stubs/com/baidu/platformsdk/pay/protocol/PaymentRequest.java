// Stand-in for the platform's closed billing client (not rebuilt): a payment through an ordinary
// channel.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class PaymentRequest extends BasePayRequest<PaymentResult> {
    private PaymentRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static PaymentRequest create(Context context, PayChannel<?> channel, PayOrder order) {
        return new PaymentRequest(channel, order);
    }

    @Override
    protected PaymentResult newResult() {
        return new PaymentResult();
    }
}
