// Stand-in for the platform's closed billing client (not rebuilt): the answer to a direct, recharge
// or quick payment.
package com.baidu.platformsdk.pay.protocol;

public class ChannelPayResult extends PaymentResult {
}
