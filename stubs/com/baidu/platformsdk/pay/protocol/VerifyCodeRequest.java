// Stand-in for the platform's closed billing client (not rebuilt): checks a code against the one
// the server texted for the card.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;

public class VerifyCodeRequest extends Request<VerifyCodeResult> {
    private final String cardNo;
    private final String verifyCode;

    private VerifyCodeRequest(String cardNo, String verifyCode) {
        this.cardNo = cardNo;
        this.verifyCode = verifyCode;
    }

    public static VerifyCodeRequest create(Context context, int appId, String cardNo,
            String verifyCode, String cardType, String payType) {
        return new VerifyCodeRequest(cardNo, verifyCode);
    }

    @Override
    protected void answer(PaymentServer server, ICallback<VerifyCodeResult> reply) {
        String sent = server.smsCodes.get(cardNo);
        boolean verified = sent != null && sent.equals(verifyCode);
        reply.onCallback(verified ? PaymentServer.OK : PaymentServer.REFUSED,
                verified ? "verified" : "code does not match",
                new VerifyCodeResult(cardNo, verified));
    }
}
