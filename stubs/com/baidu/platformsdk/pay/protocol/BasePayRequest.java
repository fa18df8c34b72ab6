// Stand-in for the platform's closed billing client (not rebuilt): what every payment request
// shares, and the server's answer to a payment.
package com.baidu.platformsdk.pay.protocol;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;
import com.baidu.platformsdk.pay.channel.PayChannel;
import com.baidu.platformsdk.pay.channel.card.CardChannel;
import com.baidu.platformsdk.pay.model.ExtraParams;
import com.baidu.platformsdk.pay.model.OrderDetail;
import com.baidu.platformsdk.pay.model.PayConfig;
import com.baidu.platformsdk.pay.model.PayOrder;
import com.baidu.platformsdk.pay.model.UserInfo;

public abstract class BasePayRequest<R extends PaymentResult> extends Request<R> {
    private final PayChannel<?> channel;
    private final PayOrder order;
    private final boolean recharge;
    private UserInfo userInfo;
    private PayConfig payConfig;
    private ExtraParams extraParams;
    private String account;
    private String password;

    protected BasePayRequest(PayChannel<?> channel, PayOrder order, boolean recharge) {
        this.channel = channel;
        this.order = order;
        this.recharge = recharge;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setPayConfig(PayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public void setExtraParams(ExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** A blank answer of this payment kind. */
    protected abstract R newResult();

    /** The order is held as paid or unpaid; a card paid with is bound. */
    @Override
    protected final void answer(PaymentServer server, ICallback<R> reply) {
        boolean paid = server.isPaid();
        long orderId = order.getOrderId();
        server.orders.put(orderId, new OrderDetail(orderId, order.amount, order.orderInfo,
                paid ? PaymentServer.PAID : PaymentServer.UNPAID, recharge));
        if (paid && channel != null && channel.detail instanceof CardChannel) {
            server.bind((CardChannel) channel.detail);
        }
        R result = newResult();
        result.orderId = orderId;
        result.amount = order.amount;
        result.channelId = channel == null ? 0 : channel.id;
        result.paid = paid;
        if (paid) {
            reply.onCallback(PaymentServer.OK, "paid", result);
        } else {
            reply.onCallback(PaymentServer.NOT_PAID, "not paid", result);
        }
    }
}
