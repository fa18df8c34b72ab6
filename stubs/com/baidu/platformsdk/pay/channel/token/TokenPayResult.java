// Stand-in for the platform's closed billing client (not rebuilt): the answer to a token payment.
package com.baidu.platformsdk.pay.channel.token;

import com.baidu.platformsdk.pay.protocol.PaymentResult;

public class TokenPayResult extends PaymentResult {
}
