// Stand-in for the platform's closed billing client (not rebuilt): a payment authorised by a token
// and two extra values (the stand-in does not check them).
package com.baidu.platformsdk.pay.channel.token;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;
import com.baidu.platformsdk.pay.protocol.BasePayRequest;

public class TokenPayRequest extends BasePayRequest<TokenPayResult> {
    private TokenPayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static TokenPayRequest create(Context context, PayChannel<?> channel, PayOrder order,
            String token, String extra1, String extra2) {
        return new TokenPayRequest(channel, order);
    }

    @Override
    protected TokenPayResult newResult() {
        return new TokenPayResult();
    }
}
