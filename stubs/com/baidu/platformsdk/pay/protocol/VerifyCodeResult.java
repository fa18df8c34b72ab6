// Stand-in for the platform's closed billing client (not rebuilt): whether a code matched the one
// texted for a card.
package com.baidu.platformsdk.pay.protocol;

public class VerifyCodeResult {
    public final String cardNo;
    public final boolean verified;

    public VerifyCodeResult(String cardNo, boolean verified) {
        this.cardNo = cardNo;
        this.verified = verified;
    }
}
