// Stand-in for the platform's closed billing client (not rebuilt): the answer to an account
// payment.
package com.baidu.platformsdk.pay.protocol;

public class AccountPayResult extends PaymentResult {
}
