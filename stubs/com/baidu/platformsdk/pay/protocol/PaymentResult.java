// Stand-in for the platform's closed billing client (not rebuilt): the answer to a payment, and the
// base of every payment kind's answer.
package com.baidu.platformsdk.pay.protocol;

public class PaymentResult {
    public long orderId;
    public long amount;
    /** 0 when the payment used no channel (balance). */
    public int channelId;
    public boolean paid;
}
