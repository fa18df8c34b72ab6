// Stand-in for the platform's closed billing client (not rebuilt): whether an order was paid, with
// the order info the query carried.
package com.baidu.platformsdk.pay.protocol;

public class PayResult {
    public final long orderId;
    public final String orderInfo;
    public final boolean paid;

    public PayResult(long orderId, String orderInfo, boolean paid) {
        this.orderId = orderId;
        this.orderInfo = orderInfo;
        this.paid = paid;
    }
}
