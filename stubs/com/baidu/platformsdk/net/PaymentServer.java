// Stand-in for the platform's closed billing server (not rebuilt): what it holds (orders by id,
// bound cards, texted codes, the paid switch) and the channels it offers.
package com.baidu.platformsdk.net;

import com.baidu.platformsdk.pay.channel.card.CardChannel;
import com.baidu.platformsdk.pay.model.OrderDetail;
import com.baidu.platformsdk.pay.protocol.PayChannelItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaymentServer {
    /** Result codes. */
    public static final int OK = 0;
    public static final int NOT_PAID = 1;
    public static final int NOT_FOUND = 2;
    public static final int REFUSED = 3;

    /** Order states. */
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    public final Map<Long, OrderDetail> orders = new HashMap<Long, OrderDetail>();
    public final List<CardChannel> cards = new ArrayList<CardChannel>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    volatile boolean paid;

    public boolean isPaid() {
        return paid;
    }

    /** The text of an order state, or null for a code the server does not know. */
    public static String statusText(int status) {
        switch (status) {
            case UNPAID:
                return "unpaid";
            case PAID:
                return "paid";
            case CANCELLED:
                return "cancelled";
            default:
                return null;
        }
    }

    public static List<PayChannelItem> channels() {
        return Arrays.asList(new PayChannelItem(1, "account"), new PayChannelItem(2, "card"),
                new PayChannelItem(3, "wallet"), new PayChannelItem(4, "qqwallet"),
                new PayChannelItem(5, "phone"));
    }

    public void bind(CardChannel card) {
        unbind(card.bindId);
        cards.add(card);
    }

    public boolean unbind(String bindId) {
        for (Iterator<CardChannel> it = cards.iterator(); it.hasNext();) {
            if (it.next().bindId.equals(bindId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
