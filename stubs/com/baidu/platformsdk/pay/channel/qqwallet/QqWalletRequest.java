// Stand-in for the platform's closed billing client (not rebuilt): a payment from a QQ wallet.
package com.baidu.platformsdk.pay.channel.qqwallet;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.model.PayOrder;
import com.baidu.platformsdk.pay.protocol.BasePayRequest;

public class QqWalletRequest extends BasePayRequest<QqWalletResult> {
    private QqWalletRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static QqWalletRequest create(Context context, PayChannel<?> channel, PayOrder order) {
        return new QqWalletRequest(channel, order);
    }

    @Override
    protected QqWalletResult newResult() {
        return new QqWalletResult();
    }
}
