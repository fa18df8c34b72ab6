// Stand-in for the platform's closed billing client (not rebuilt): an order as the server holds it
// (status is one of PaymentServer's order states).
package com.baidu.platformsdk.pay.model;

public class OrderDetail {
    public final long orderId;
    public final long amount;
    public final String orderInfo;
    public final int status;
    public final boolean recharge;

    public OrderDetail(long orderId, long amount, String orderInfo, int status, boolean recharge) {
        this.orderId = orderId;
        this.amount = amount;
        this.orderInfo = orderInfo;
        this.status = status;
        this.recharge = recharge;
    }
}
