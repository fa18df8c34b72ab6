// Stand-in for the platform's closed billing client (not rebuilt): the answer to a balance payment.
package com.baidu.platformsdk.pay.protocol;

public class DirectPayResult extends PaymentResult {
}
