// Stand-in for the platform's closed billing client (not rebuilt): asks for a code texted for a
// card; the code is the card number's last six characters.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;

public class SmsCodeRequest extends Request<SmsCodeResult> {
    private final String cardNo;
    private final String realName;

    private SmsCodeRequest(String cardNo, String realName) {
        this.cardNo = cardNo;
        this.realName = realName;
    }

    public static SmsCodeRequest create(Context context, int appId, String cardNo, String realName,
            int cardType, int payType) {
        return new SmsCodeRequest(cardNo, realName);
    }

    @Override
    protected void answer(PaymentServer server, ICallback<SmsCodeResult> reply) {
        if (cardNo == null || cardNo.isEmpty() || realName == null || realName.isEmpty()) {
            reply.onCallback(PaymentServer.REFUSED, "card number and real name needed", null);
            return;
        }
        String code = cardNo.substring(Math.max(0, cardNo.length() - 6));
        server.smsCodes.put(cardNo, code);
        reply.onCallback(PaymentServer.OK, "code sent", new SmsCodeResult(cardNo, code));
    }
}
