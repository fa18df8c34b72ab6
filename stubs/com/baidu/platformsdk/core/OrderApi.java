// Stand-in for the platform's closed billing client (not rebuilt): order status texts and the
// channel list, answered later on the main looper.
package com.baidu.platformsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.PaymentServer;
import com.baidu.platformsdk.pay.protocol.PayChannelItem;

import java.util.List;

public class OrderApi {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void queryOrderStatus(Context context, final int statusCode,
            final ICallback<String> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = PaymentServer.statusText(statusCode);
                if (text == null) {
                    callback.onCallback(PaymentServer.NOT_FOUND, "unknown status", null);
                } else {
                    callback.onCallback(PaymentServer.OK, text, text);
                }
            }
        });
    }

    public void queryChannelList(Context context, final ICallback<List<PayChannelItem>> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(PaymentServer.OK, "ok", PaymentServer.channels());
            }
        });
    }
}
