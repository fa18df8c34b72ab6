// Stand-in for the platform's closed billing client (not rebuilt): asks about a held order,
// answering an OrderDetail, a PayStateResult or a PayResult by factory.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;
import com.baidu.platformsdk.pay.model.OrderDetail;

public class OrderQueryRequest extends Request<Object> {
    private static final int DETAIL = 0;
    private static final int STATE = 1;
    private static final int PAY = 2;

    private final int kind;
    private final long orderId;
    public String orderInfo;

    private OrderQueryRequest(int kind, long orderId) {
        this.kind = kind;
        this.orderId = orderId;
    }

    public static OrderQueryRequest createForOrderDetail(Context context, int appId, long orderId) {
        return new OrderQueryRequest(DETAIL, orderId);
    }

    public static OrderQueryRequest createForPayState(Context context, int appId, long orderId) {
        return new OrderQueryRequest(STATE, orderId);
    }

    public static OrderQueryRequest createForPayRequest(Context context, int appId, long orderId) {
        return new OrderQueryRequest(PAY, orderId);
    }

    @Override
    protected void answer(PaymentServer server, ICallback<Object> reply) {
        OrderDetail order = server.orders.get(orderId);
        if (order == null) {
            reply.onCallback(PaymentServer.NOT_FOUND, "no order " + orderId, null);
        } else if (kind == DETAIL) {
            reply.onCallback(PaymentServer.OK, PaymentServer.statusText(order.status), order);
        } else if (kind == STATE) {
            reply.onCallback(PaymentServer.OK, PaymentServer.statusText(order.status),
                    new PayStateResult(orderId, order.status));
        } else {
            reply.onCallback(PaymentServer.OK, PaymentServer.statusText(order.status),
                    new PayResult(orderId, orderInfo, order.status == PaymentServer.PAID));
        }
    }
}
