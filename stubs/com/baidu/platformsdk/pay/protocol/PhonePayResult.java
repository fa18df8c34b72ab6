// Stand-in for the platform's closed billing client (not rebuilt): the answer to a phone wallet
// payment.
package com.baidu.platformsdk.pay.protocol;

public class PhonePayResult extends PaymentResult {
}
