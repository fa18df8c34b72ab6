// Stand-in for the platform's closed billing client (not rebuilt): an order's state (one of
// PaymentServer's order states).
package com.baidu.platformsdk.pay.protocol;

public class PayStateResult {
    public final long orderId;
    public final int state;

    public PayStateResult(long orderId, int state) {
        this.orderId = orderId;
        this.state = state;
    }
}
