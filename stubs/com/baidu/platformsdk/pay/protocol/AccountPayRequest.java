// Stand-in for the platform's closed billing client (not rebuilt): a payment from the platform
// account.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.channel.account.AccountChannel;
import com.baidu.platformsdk.pay.model.PayOrder;

public class AccountPayRequest extends BasePayRequest<AccountPayResult> {
    private AccountPayRequest(PayChannel<?> channel, PayOrder order) {
        super(channel, order, false);
    }

    public static AccountPayRequest create(Context context, PayChannel<AccountChannel> channel,
            PayOrder order) {
        return new AccountPayRequest(channel, order);
    }

    @Override
    protected AccountPayResult newResult() {
        return new AccountPayResult();
    }
}
