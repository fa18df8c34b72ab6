// Stand-in for the platform's closed billing client (not rebuilt): lists the bound cards by page
// (from 1), or unbinds one and answers the first page left.
package com.baidu.platformsdk.pay.protocol;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.net.Request;
import com.baidu.platformsdk.pay.channel.card.CardChannel;

import java.util.ArrayList;
import java.util.List;

public class BindCardRequest extends Request<BindCardResult> {
    public static final int PAGE_SIZE = 10;

    private final boolean unbind;
    private final String value;

    private BindCardRequest(boolean unbind, String value) {
        this.unbind = unbind;
        this.value = value;
    }

    public static BindCardRequest createQuery(Context context, int appId, String page) {
        return new BindCardRequest(false, page);
    }

    public static BindCardRequest createUnbind(Context context, int appId, String bindId) {
        return new BindCardRequest(true, bindId);
    }

    @Override
    protected void answer(PaymentServer server, ICallback<BindCardResult> reply) {
        int page = 1;
        if (unbind && !server.unbind(value)) {
            reply.onCallback(PaymentServer.NOT_FOUND, "no card bound as " + value, null);
            return;
        }
        if (!unbind) {
            try {
                page = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (page < 1) {
                reply.onCallback(PaymentServer.REFUSED, "bad page " + value, null);
                return;
            }
        }
        List<CardChannel> cards = server.cards;
        int from = Math.min((page - 1) * PAGE_SIZE, cards.size());
        int to = Math.min(from + PAGE_SIZE, cards.size());
        reply.onCallback(PaymentServer.OK, "ok", new BindCardResult(page, cards.size(),
                new ArrayList<CardChannel>(cards.subList(from, to))));
    }
}
