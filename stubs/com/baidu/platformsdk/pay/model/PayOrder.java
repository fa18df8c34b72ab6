// Stand-in for the platform's closed billing client (not rebuilt): an order to pay, amount in fen.
package com.baidu.platformsdk.pay.model;

public class PayOrder {
    private long orderId;
    public final long amount;
    public final String orderInfo;

    public PayOrder(long orderId, long amount, String orderInfo) {
        this.orderId = orderId;
        this.amount = amount;
        this.orderInfo = orderInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
