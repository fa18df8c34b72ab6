// Stand-in for the platform's closed billing client (not rebuilt): a payment from the account
// balance, with no channel.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.model.PayOrder;

public class DirectPayRequest extends BasePayRequest<DirectPayResult> {
    private DirectPayRequest(PayOrder order) {
        super(null, order, false);
    }

    public static DirectPayRequest create(Context context, PayOrder order) {
        return new DirectPayRequest(order);
    }

    @Override
    protected DirectPayResult newResult() {
        return new DirectPayResult();
    }
}
