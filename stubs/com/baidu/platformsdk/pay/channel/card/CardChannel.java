// Stand-in for the platform's closed billing client (not rebuilt): a bank card; paying with it
// binds it under bindId.
package com.baidu.platformsdk.pay.channel.card;

public class CardChannel {
    public final String bindId;
    public final String cardNo;

    public CardChannel(String bindId, String cardNo) {
        this.bindId = bindId;
        this.cardNo = cardNo;
    }
}
