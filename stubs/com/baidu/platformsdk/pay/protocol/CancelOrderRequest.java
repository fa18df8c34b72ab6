// Stand-in for the platform's closed billing client (not rebuilt): cancels a held unpaid order of
// the matching kind (recharge or payment).
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;
import com.baidu.platformsdk.pay.model.OrderDetail;

public class CancelOrderRequest extends Request<Void> {
    private final boolean recharge;
    private final String orderNo;

    private CancelOrderRequest(boolean recharge, String orderNo) {
        this.recharge = recharge;
        this.orderNo = orderNo;
    }

    public static CancelOrderRequest createRecharge(Context context, int appId, String orderNo) {
        return new CancelOrderRequest(true, orderNo);
    }

    public static CancelOrderRequest createPayment(Context context, int appId, String orderNo) {
        return new CancelOrderRequest(false, orderNo);
    }

    @Override
    protected void answer(PaymentServer server, ICallback<Void> reply) {
        OrderDetail order = null;
        try {
            order = server.orders.get(Long.parseLong(orderNo));
        } catch (NumberFormatException e) {
            // not an order number: no such order
        }
        if (order == null || order.recharge != recharge) {
            reply.onCallback(PaymentServer.NOT_FOUND, "no such order " + orderNo, null);
        } else if (order.status == PaymentServer.PAID) {
            reply.onCallback(PaymentServer.REFUSED, "already paid", null);
        } else {
            server.orders.put(order.orderId, new OrderDetail(order.orderId, order.amount,
                    order.orderInfo, PaymentServer.CANCELLED, recharge));
            reply.onCallback(PaymentServer.OK, "cancelled", null);
        }
    }
}
