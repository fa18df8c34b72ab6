// Stand-in for the platform's closed billing client (not rebuilt): the answer to a wallet payment.
package com.baidu.platformsdk.pay.protocol;

public class WalletPayResult extends PaymentResult {
}
