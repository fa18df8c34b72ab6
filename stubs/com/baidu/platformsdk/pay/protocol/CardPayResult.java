// Stand-in for the platform's closed billing client (not rebuilt): the answer to a card payment.
package com.baidu.platformsdk.pay.protocol;

public class CardPayResult extends PaymentResult {
}
