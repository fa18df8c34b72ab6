// Stand-in for the platform's closed billing client (not rebuilt): the answer to a QQ wallet
// payment.
package com.baidu.platformsdk.pay.channel.qqwallet;

import com.baidu.platformsdk.pay.protocol.PaymentResult;

public class QqWalletResult extends PaymentResult {
}
