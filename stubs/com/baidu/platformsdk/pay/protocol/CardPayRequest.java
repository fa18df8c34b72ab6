// Stand-in for the platform's closed billing client (not rebuilt): a payment by bank card.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class CardPayRequest extends BasePayRequest<CardPayResult> {
    private CardPayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static CardPayRequest create(Context context, PayChannel<?> channel, PayOrder order) {
        return new CardPayRequest(channel, order);
    }

    @Override
    protected CardPayResult newResult() {
        return new CardPayResult();
    }
}
