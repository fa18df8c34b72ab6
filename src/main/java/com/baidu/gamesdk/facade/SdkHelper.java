/*
 * Static helpers for the facade: one answers an account callback with success, one logs an
 * upgraded guest's user id, and one reads ad place ids from the manifest meta-data of the
 * platform's context.
 */
package com.baidu.gamesdk.facade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PlatformSdkManager;

import java.util.Locale;

/**
 * Shared answers of the facade's callbacks and the app's ad settings.
 */
public class SdkHelper {

    private static final String TAG = "SdkHelper";

    public static void handleAccountSuccess(Context context, IResponse<Void> callback) {
        // A null callback is skipped, and context is not used.
        if (callback != null) {
            callback.onResponse(0, "success", null);
        }
    }

    public static void onAccountUpgraded(Context context) {
        Log.i(TAG, "guest account upgraded: " + PlatformSdkManager.getInstance().getUserId(context));
    }

    /**
     * The place id the app configures for the ad kind, or null when it configures none.
     */
    public static String getAdPlaceId(BDGameSDK.AdPlaceIdType type) {
        Context context = PlatformSdkManager.getInstance().getContext();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // Locale.US keeps the key the same under any device locale; for example, BANNER reads
            // bd_ad_place_banner.
            Object placeId = metaData == null ? null
                    : metaData.get("bd_ad_place_" + type.name().toLowerCase(Locale.US));
            // String.valueOf also covers ids written as numbers in the manifest, which the Bundle
            // holds as non-String values.
            return placeId == null ? null : String.valueOf(placeId);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
