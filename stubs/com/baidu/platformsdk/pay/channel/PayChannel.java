// Stand-in for the platform's closed billing client (not rebuilt): a way to pay, with the details
// of its kind (e.g. a CardChannel).
package com.baidu.platformsdk.pay.channel;

public class PayChannel<T> {
    public final int id;
    public final String name;
    public final T detail;

    public PayChannel(int id, String name, T detail) {
        this.id = id;
        this.name = name;
        this.detail = detail;
    }
}
