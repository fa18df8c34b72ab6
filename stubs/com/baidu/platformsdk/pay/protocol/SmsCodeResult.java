// Stand-in for the platform's closed billing client (not rebuilt): the code the server texted for a
// card (shown here since no text message is really sent).
package com.baidu.platformsdk.pay.protocol;

public class SmsCodeResult {
    public final String cardNo;
    public final String code;

    public SmsCodeResult(String cardNo, String code) {
        this.cardNo = cardNo;
        this.code = code;
    }
}
