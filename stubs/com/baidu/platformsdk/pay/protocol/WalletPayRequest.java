// Stand-in for the platform's closed billing client (not rebuilt): a payment from the platform
// wallet.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class WalletPayRequest extends BasePayRequest<WalletPayResult> {
    private WalletPayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static WalletPayRequest create(Context context, PayChannel<?> channel, PayOrder order) {
        return new WalletPayRequest(channel, order);
    }

    @Override
    protected WalletPayResult newResult() {
        return new WalletPayResult();
    }
}
