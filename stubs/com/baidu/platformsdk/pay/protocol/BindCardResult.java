// Stand-in for the platform's closed billing client (not rebuilt): one page of the bound cards, and
// how many are bound in all.
package com.baidu.platformsdk.pay.protocol;

import com.baidu.platformsdk.pay.channel.card.CardChannel;

import java.util.List;

public class BindCardResult {
    public final int page;
    public final int total;
    public final List<CardChannel> cards;

    public BindCardResult(int page, int total, List<CardChannel> cards) {
        this.page = page;
        this.total = total;
        this.cards = cards;
    }
}
