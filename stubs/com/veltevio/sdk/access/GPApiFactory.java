// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.access;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.veltevio.hudie.HudieApi;

/** Hands out the loaded bridge; both calls give the same instance. */
public class GPApiFactory {

    public static IGPApi getGPApi() {
        return HudieApi.getInstance();
    }

    /** Hands the bridge to the callback later, on the main looper. */
    public static void getGPApiForMarshmellow(Context context, final Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallBack(getGPApi());
            }
        });
    }
}
