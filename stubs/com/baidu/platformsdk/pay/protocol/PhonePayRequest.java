// Stand-in for the platform's closed billing client (not rebuilt): a payment from a phone wallet.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class PhonePayRequest extends BasePayRequest<PhonePayResult> {
    private PhonePayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static PhonePayRequest create(Context context, PayChannel<?> channel, PayOrder order) {
        return new PhonePayRequest(channel, order);
    }

    @Override
    protected PhonePayResult newResult() {
        return new PhonePayResult();
    }
}
