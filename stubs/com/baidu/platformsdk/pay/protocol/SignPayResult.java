// Stand-in for the platform's closed billing client (not rebuilt): the answer to a signed-agreement
// payment.
package com.baidu.platformsdk.pay.protocol;

public class SignPayResult extends PaymentResult {
}
