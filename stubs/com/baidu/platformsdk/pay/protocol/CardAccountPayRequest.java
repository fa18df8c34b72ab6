// Stand-in for the platform's closed billing client (not rebuilt): an account payment by card.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.channel.card.CardChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class CardAccountPayRequest extends BasePayRequest<AccountPayResult> {
    private CardAccountPayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static CardAccountPayRequest create(Context context, PayChannel<CardChannel> channel,
            PayOrder order) {
        return new CardAccountPayRequest(channel, order);
    }

    @Override
    protected AccountPayResult newResult() {
        return new AccountPayResult();
    }
}
