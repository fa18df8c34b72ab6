/*
 * The calls that take no activity depend on an earlier call that took one. Until init or another
 * storing method has run, login, logout, getLoginUid and getLoginAccessToken pass null to
 * SdkFacade. Platform listeners go through toCallback. The exit answer is filtered down to code 0,
 * and lookups return whatever the facade returns.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.baidu.gamesdk.facade.SdkFacade;
import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.PlatformSdkManager;

/**
 * The game's entry to the platform. Each call goes to the SdkFacade method that does that thing;
 * the activity last handed in is kept for the calls that take none, so that screens open over the
 * game.
 */
public class BDGameSDK {

    /**
     * Ad kinds; the app configures a place id for each as meta-data "bd_ad_place_" + the lower-case
     * name.
     */
    public enum AdPlaceIdType {
        SPLASH, BANNER, INTERSTITIAL
    }

    /**
     * Every method that stores it overwrites it, but closeFloatView, onPause and the listener
     * setters other than the change-account one leave it alone. Because it is static, it keeps the
     * last activity until another call replaces it.
     */
    private static Activity sActivity;

    public static void initApplication(Application application) {
        SdkFacade.initPlatform(application);
    }

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> callback) {
        sActivity = activity;
        // init takes the settings before initialize is started, the same order the facade test
        // uses. The callback gets the answer of initialize.
        SdkFacade.init(activity, setting);
        SdkFacade.initialize(activity, callback);
    }

    public static void getAnnouncementInfo(Activity activity) {
        sActivity = activity;
        PlatformSdkManager.getInstance().getAnnouncementInfo(activity);
    }

    public static void queryGameUpdateInfo(Activity activity) {
        sActivity = activity;
        PlatformSdkManager.getInstance().queryGameUpdateInfo(activity);
    }

    public static void setSuspendWindowChangeAccountListener(Activity activity, IResponse<Void> listener) {
        sActivity = activity;
        // Of the listener setters, only this one records the activity.
        PlatformSdkManager.getInstance().setSuspendWindowChangeAccountListener(toCallback(listener));
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        PlatformSdkManager.getInstance().setSessionInvalidListener(toCallback(listener));
    }

    /**
     * The listener goes to SdkFacade.fetchLongValue and is not registered with PlatformSdkManager.
     */
    public static void setAntiAddictionListener(IResponse<Long> listener) {
        SdkFacade.fetchLongValue(listener);
    }

    public static void reportUserData(String data) {
        PlatformSdkManager.getInstance().reportUserData(data);
    }

    /**
     * Mode 2 of checkPlatformState is the login: a failure reports the user-cancel text.
     */
    public static void login(IResponse<Void> callback) {
        SdkFacade.checkPlatformState(sActivity, 2, callback);
    }

    public static void logout() {
        // No callback is passed, so the outcome of the logout is never reported.
        SdkFacade.logout(sActivity, null);
    }

    public static String getLoginUid() {
        // The answer comes from the activity stored last. In the facade test it is null after a
        // logout.
        return SdkFacade.getUserId(sActivity);
    }

    public static String getLoginAccessToken() {
        return SdkFacade.getSessionId(sActivity);
    }

    public static void pay(Activity activity, PayOrderInfo orderInfo, String notifyUrl, IResponse<PayOrderInfo> callback) {
        sActivity = activity;
        SdkFacade.pay(activity, orderInfo, notifyUrl, callback);
    }

    public static void showFloatView(Activity activity) {
        sActivity = activity;
        SdkFacade.showFloatWindow(activity);
    }

    public static void closeFloatView(Activity activity) {
        // Unlike showFloatView, this does not update sActivity.
        SdkFacade.hideFloatView(activity);
    }

    public static void onResume(Activity activity) {
        sActivity = activity;
        SdkFacade.onActivityStart(activity);
    }

    public static void onPause(Activity activity) {
        SdkFacade.onActivityStop(activity);
    }

    public static void gameExit(Activity activity, final OnGameExitListener listener) {
        sActivity = activity;
        SdkFacade.exitGame(activity, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 reaches the listener. Other codes, such as the -21 the facade test
                // expects when the player stays, are dropped.
                if (resultCode == 0) {
                    listener.onGameExit();
                }
            }
        });
    }

    public static void queryLoginUserAuthenticateState(Activity activity, IResponse<Integer> callback) {
        sActivity = activity;
        SdkFacade.getAgeState(activity, callback);
    }

    /**
     * Adapts an IResponse to the platform's ICallback by forwarding all three values unchanged.
     */
    private static <T> ICallback<T> toCallback(final IResponse<T> response) {
        return new ICallback<T>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, T extraData) {
                response.onResponse(resultCode, resultDesc, extraData);
            }
        };
    }
}
