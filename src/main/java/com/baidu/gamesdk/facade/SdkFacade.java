/*
 * A static facade that forwards game-SDK calls to the PlatformSdkManager singleton and adapts the
 * caller's IResponse callbacks to the platform's ICallback interface. Asynchronous calls wrap the
 * caller's IResponse in a small private adapter. Some adapters pass the result code through
 * unchanged. Others translate it, route account success through SdkHelper.handleAccountSuccess, or
 * map pay codes onto the caller's own codes. pay adds a guest step: when the server guest pay mode
 * is "0" and the user is a guest, the upgrade flow runs first and PayRetryCallback places the
 * order afterwards. ChannelAdapter registers itself as the platform's channel callback and relays
 * channel events to a listener.
 */
package com.baidu.gamesdk.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platform.util.PlatformEnv;
import com.baidu.platformsdk.ActionListener;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.ChannelCallback;
import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.PlatformSdkManager;
import com.baidu.platformsdk.SdkConfig;
import com.baidu.platformsdk.UserInfo;
import com.baidu.platformsdk.config.ServerSettings;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

public class SdkFacade {

    public static boolean enabled = true;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    static Intent launchIntent;

    /**
     * The setting constants are compared with equals called on the constant, so a null domain or
     * orientation takes the else branch. Example: domain DEBUG gives DOMAIN_DEBUG, and any other
     * value gives DOMAIN_ONLINE. PORTRAIT gives orientation 1, and anything else gives 0.
     */
    private static SdkConfig buildSdkConfig(BDGameSDKSetting setting) {
        SdkConfig config = new SdkConfig();
        config.setAppId(setting.getAppID());
        config.setAppKey(setting.getAppKey());
        config.setEnvInfo(PlatformEnv.getEnvInfo());
        if (BDGameSDKSetting.Domain.DEBUG.equals(setting.getDomain())) {
            config.setDomain(SdkConfig.Domain.DOMAIN_DEBUG);
        } else {
            config.setDomain(SdkConfig.Domain.DOMAIN_ONLINE);
        }
        if (BDGameSDKSetting.Orientation.PORTRAIT.equals(setting.getOrientation())) {
            config.setOrientation(1);
        } else {
            config.setOrientation(0);
        }
        return config;
    }

    public static String getVersion() {
        return PlatformSdkManager.getInstance().getVersion();
    }

    public static String getAdPlaceId(BDGameSDK.AdPlaceIdType type) {
        return SdkHelper.getAdPlaceId(type);
    }

    /**
     * The start and stop hooks both just ask LifecycleMonitor to refresh.
     */
    public static void onActivityStart(Activity activity) {
        LifecycleMonitor.getInstance().refresh();
    }

    public static void initPlatform(Context context) {
        PlatformSdkManager.getInstance().initPlatform(context);
    }

    public static void reserved(Context context) {
    }

    public static void configure(Context context, int type) {
        PlatformSdkManager.getInstance().configure(context, type);
    }

    /**
     * type becomes the AccountChangeCallback mode, which decides how a failed check is reported.
     */
    public static void checkPlatformState(Context context, int type, IResponse<Void> callback) {
        PlatformSdkManager.getInstance().checkPlatformState(context, AccountChangeCallback.wrap(context, type, callback));
    }

    public static void init(Context context, BDGameSDKSetting setting) {
        Log.i("OPlatform", "Version: " + PlatformSdkManager.getInstance().getVersion());
        // The SdkConfig is built from the caller's settings, using the app id, key, environment
        // info, domain and orientation.
        PlatformSdkManager.getInstance().init(context, buildSdkConfig(setting));
        PlatformSdkManager.getInstance().setActionListener(new ActionListener() {
            @Override
            public void onAction(int action, String info) {
                Hashtable<String, String> hashtable = new Hashtable<>();
                hashtable.put("act", String.valueOf(action));
                hashtable.put("url", info);
            }
        });
    }

    public static void initialize(Context context, IResponse<Void> callback) {
        PlatformSdkManager.getInstance().initialize(context, AuthCallback.wrap(context, callback));
    }

    public static void trackEvent(Context context, String eventId, Map<String, String> map) {
        // With an empty eventId, or a non-empty eventId and an empty map, nothing is sent. An
        // exception is created only so the log entry carries a stack trace. A null map together
        // with a non-empty eventId throws NullPointerException from isEmpty before anything is
        // logged.
        if (TextUtils.isEmpty(eventId) || map.isEmpty() || map.size() == 0) {
            try {
                throw new Exception();
            } catch (Exception e) {
                Log.e("bdp_ontag", "Exception: eventId or map is empty", e);
            }
        } else {
            try {
                // The map is converted with JSONObject's Map constructor. Any exception from the
                // conversion or from the platform call is logged and not rethrown.
                JSONObject jsonObject = new JSONObject(map);
                PlatformSdkManager.getInstance().trackEvent(context, eventId, jsonObject);
            } catch (Exception e) {
                Log.e("bdp_ontag", "Exception: eventId or map is error", e);
            }
        }
    }

    public static void setLogEnabled(Context context, boolean enabled) {
        PlatformSdkManager.getInstance().setLogEnabled(context, enabled);
    }

    public static void fetchLongValue(IResponse<Long> callback) {
        // ResponseCallback hands the platform's code, message and value to the caller unchanged.
        PlatformSdkManager.getInstance().fetchLongValue(new ResponseCallback<Long>(callback));
    }

    public static boolean fetchLongValueFromActivity(Activity context, IResponse<Long> callback) {
        return PlatformSdkManager.getInstance().fetchLongValueFromActivity(context, new ResponseCallback<Long>(callback));
    }

    public static boolean pay(Context context, PayOrderInfo orderInfo, String extra, IResponse<PayOrderInfo> callback) {
        BDPlatformUser user = PlatformSdkManager.getInstance().getCurrentUser(context);
        // Example: the guest pay mode is "0" and the current user is a guest. The upgrade flow
        // runs with code 3, the method returns true without paying, and PayRetryCallback places
        // the order if the upgrade succeeds. In every other case the platform's pay result is
        // returned directly.
        if (ServerSettings.getInstance().getGuestPayMode().equals("0") && user != null && user.isGuest()) {
            PlatformSdkManager.getInstance().showGuestUpgrade(context, new PayRetryCallback(context, orderInfo, extra, callback), 3);
            return true;
        }
        return PlatformSdkManager.getInstance().pay(context, orderInfo, extra, PayResultCallback.wrap(callback));
    }

    public static boolean fetchUserInfo(Context context, String extra, IResponse<UserInfo> callback) {
        return PlatformSdkManager.getInstance().fetchUserInfo(context, extra, UserCallback.wrap(callback));
    }

    public static void onActivityStop(Activity activity) {
        LifecycleMonitor.getInstance().refresh();
    }

    public static void logout(Activity activity, IResponse<Void> callback) {
        PlatformSdkManager.getInstance().logout(LogoutCallback.create(activity, callback));
    }

    public static void onDestroy(Context context) {
        PlatformSdkManager.getInstance().onDestroy(context);
    }

    public static void exitGame(Context context, IResponse<Void> callback) {
        PlatformSdkManager.getInstance().exitGame(context, AuthCallback.wrap(context, callback));
    }

    public static boolean isAdModuleAvailable() {
        try {
            // Checks whether the class can be loaded by name, so the result depends only on
            // whether the ad library is on the classpath.
            Class.forName("com.baidu.mobads.AdView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isSupported(Context context) {
        return PlatformSdkManager.getInstance().isSupported(context);
    }

    public static boolean getAgeState(Context context, IResponse<Integer> callback) {
        return PlatformSdkManager.getInstance().getAgeState(context, ResponseCallback.wrap(callback));
    }

    public static String getUserId(Context context) {
        return PlatformSdkManager.getInstance().getUserId(context);
    }

    public static String getSessionId(Context context) {
        return PlatformSdkManager.getInstance().getSessionId(context);
    }

    public static BDPlatformUser getCurrentUser(Context context) {
        return PlatformSdkManager.getInstance().getCurrentUser(context);
    }

    public static void showFloatWindow(Context context) {
        PlatformSdkManager.getInstance().showFloatWindow(context);
    }

    public static boolean hasFloatView(Context context) {
        return PlatformSdkManager.getInstance().hasFloatView(context);
    }

    public static String getChannelName(Context context) {
        return PlatformSdkManager.getInstance().getChannelName(context);
    }

    public static void showPersonalCenter(Context context) {
        PlatformSdkManager.getInstance().showPersonalCenter(context);
    }

    public static void hideFloatView(Context context) {
        PlatformSdkManager.getInstance().hideFloatView(context);
    }

    public static void showCustomerService(Context context) {
        PlatformSdkManager.getInstance().showCustomerService(context);
    }

    public static boolean needRealNameAuth(Context context) {
        return PlatformSdkManager.getInstance().needRealNameAuth(context);
    }

    /**
     * Connects the platform's channel hooks to a ChannelEventListener. The context passed to the
     * constructor is kept for trigger.
     */
    public static class ChannelAdapter implements Channel, ChannelCallback {

        private Context context;

        private ChannelEventListener listener;

        public ChannelAdapter(Context context, ChannelEventListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public String getChannelId() {
            return "91";
        }

        @Override
        public void setEnabled(boolean enabled) {
            // Enabling registers this adapter as the platform's single channel callback, and
            // disabling clears it by passing null.
            if (enabled) {
                PlatformSdkManager.getInstance().setChannelCallback(this);
            } else {
                PlatformSdkManager.getInstance().setChannelCallback(null);
            }
        }

        @Override
        public void handleEvent(Context context, String event) {
            if (listener != null) {
                listener.onChannelEvent(context, this);
            }
        }

        @Override
        public void trigger() {
            // Uses the context given to the constructor, not the one passed to handleEvent.
            PlatformSdkManager.getInstance().triggerChannel(context);
        }
    }

    /**
     * Adapts the platform's logout callback. Result 0 goes to SdkHelper.handleAccountSuccess with
     * the activity that requested the logout.
     */
    private static class LogoutCallback implements ICallback<Void> {

        private Activity activity;
        private IResponse<Void> callback;

        private LogoutCallback(Activity activity, IResponse<Void> callback) {
            this.activity = activity;
            this.callback = callback;
        }

        public static LogoutCallback create(Activity activity, IResponse<Void> callback) {
            return new LogoutCallback(activity, callback);
        }

        private void onSuccess() {
            SdkHelper.handleAccountSuccess(activity, callback);
        }

        private void onFailure(String msg) {

        }

        @Override
        public void onCallback(int result, String msg, Void extra) {
            handleResult(result, msg, extra);
        }

        public void handleResult(int result, String msg, Void extra) {
            Log.i("Changer", "onCallback arg0 :" + result);
            if (result == 0) {
                onSuccess();
            } else {
                onFailure(msg);
            }
        }
    }

    /**
     * Maps platform pay codes onto the caller's codes. The message and order info are passed
     * through unchanged.
     */
    private static class PayResultCallback implements ICallback<PayOrderInfo> {

        private IResponse<PayOrderInfo> callback;

        private PayResultCallback(IResponse<PayOrderInfo> callback) {
            this.callback = callback;
        }

        public static PayResultCallback wrap(IResponse<PayOrderInfo> callback) {
            return new PayResultCallback(callback);
        }

        @Override
        public void onCallback(int result, String msg, PayOrderInfo extra) {
            handleResult(result, msg, extra);
        }

        public void handleResult(int result, String msg, PayOrderInfo extra) {
            // -32 is the default, so every code other than 0, -3001 and -3002 reaches the caller
            // as -32.
            int res = -32;
            // Traced mapping: -3002 gives -31, -3001 gives -30, and 0 gives 0. For example, a
            // platform result of -3001 reaches the caller as -30 together with the same message
            // and order.
            if (result != -3002) {
                if (result != -3001) {
                    if (result != 0) {
                        res = -32;
                    } else {
                        res = 0;
                    }
                } else {
                    res = -30;
                }
            } else {
                res = -31;
            }
            if (callback != null) {
                callback.onResponse(res, msg, extra);
            }
        }
    }

    /**
     * Holds the original order so it can be paid once the guest upgrade flow started in pay
     * returns.
     */
    private static class PayRetryCallback implements ICallback<Void> {

        private Context context;
        private PayOrderInfo orderInfo;
        private String extra;
        private IResponse<PayOrderInfo> callback;

        PayRetryCallback(Context context, PayOrderInfo orderInfo, String extra, IResponse<PayOrderInfo> callback) {
            this.context = context;
            this.orderInfo = orderInfo;
            this.extra = extra;
            this.callback = callback;
        }

        @Override
        public void onCallback(int result, String msg, Void extra) {
            handleResult(result, msg, extra);
        }

        public void handleResult(int result, String msg, Void extra) {
            if (result == 0) {
                SdkHelper.onAccountUpgraded(context);
                // this.extra is the caller's pay extra string, not the Void parameter of the same
                // name. The retried order reports through PayResultCallback, so it uses the same
                // code mapping as a direct pay.
                PlatformSdkManager.getInstance().pay(context, orderInfo, this.extra, PayResultCallback.wrap(callback));
            } else {
                if (callback != null) {
                    // A failed or abandoned upgrade is reported as -30 with the original order. No
                    // pay request is made in that case.
                    callback.onResponse(-30, msg, orderInfo);
                }
            }
        }
    }

    /**
     * Used for initialize and exitGame. Success goes to SdkHelper.handleAccountSuccess, and two
     * specific failure codes are translated.
     */
    private static class AuthCallback implements ICallback<Void> {

        private IResponse<Void> callback;
        private Context context;

        private AuthCallback(Context context, IResponse<Void> callback) {
            this.callback = callback;
            this.context = context;
        }

        public static AuthCallback wrap(Context context, IResponse<Void> callback) {
            return new AuthCallback(context, callback);
        }

        private void onSuccess() {
            SdkHelper.handleAccountSuccess(context, callback);
        }

        private void onFailed(String msg) {
            if (callback != null) {
                callback.onResponse(-20, msg, null);
            }
        }

        private void onCancelled(String msg) {
            if (callback != null) {
                callback.onResponse(-21, msg, null);
            }
        }

        public void handleResult(int result, String msg, Void extra) {
            // Mapping: 0 gives account success, -1002 gives -20, and -1001 gives -21. Any other
            // code produces no response to the caller.
            if (result == 0) {
                onSuccess();
            } else if (result == -1002) {
                onFailed(msg);
            } else if (result == -1001) {
                onCancelled(msg);
            }
        }

        @Override
        public void onCallback(int result, String msg, Void extra) {
            handleResult(result, msg, extra);
        }
    }

    /**
     * Used by checkPlatformState. The mode chosen by the caller decides which failures reach the
     * callback, and with which message.
     */
    private static class AccountChangeCallback implements ICallback<Void> {

        private IResponse<Void> callback;
        private Context context;
        private int mode;

        private AccountChangeCallback(Context context, int mode, IResponse<Void> callback) {
            this.callback = callback;
            this.context = context;
            this.mode = mode;
        }

        public static AccountChangeCallback wrap(Context context, int mode, IResponse<Void> callback) {
            return new AccountChangeCallback(context, mode, callback);
        }

        private void onSuccess() {
            SdkHelper.handleAccountSuccess(context, callback);
        }

        private void onFailure(String msg) {
            // In mode 1, a failure is reported as -21 only when the message exactly equals the
            // localized "bdp_account_authenticate_failed" resource string. Other failures in that
            // mode are silent.
            if (mode == 1) {
                String checkFailed = ResourceUtils.getString(context,
                        "bdp_account_authenticate_failed");
                if (msg.equals(checkFailed) && callback != null) {
                    callback.onResponse(-21, msg, null);
                }
            } else if (mode == 2) {
                // In mode 2, the platform is initialized again before the caller hears -21. The
                // caller receives the localized cancel string, not the platform's message.
                initPlatform(context);
                if (callback != null) {
                    String checkCancelled = ResourceUtils.getString(context,
                            "bd_game_login_user_cancel");
                    callback.onResponse(-21, checkCancelled, null);
                }
            }
        }

        public void handleResult(int result, String msg, Void extra) {
            // The try block catches any exception from the success or failure handling and prints
            // its stack trace instead of passing it to the platform. One example is a
            // NullPointerException from msg.equals when the message is null in mode 1.
            try {
                Log.i("Changer", "onCallback arg0 :" + result);
                if (result == 0) {
                    onSuccess();
                } else {
                    onFailure(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCallback(int result, String msg, Void extra) {
            handleResult(result, msg, extra);
        }
    }

    /**
     * A generic pass-through adapter that tolerates a null caller callback. wrap is fixed to
     * Integer for getAgeState, and the Long calls use the constructor directly.
     */
    private static class ResponseCallback<T> implements ICallback<T> {

        private IResponse<T> callback;

        private ResponseCallback(IResponse<T> callback) {
            this.callback = callback;
        }

        public static ICallback<Integer> wrap(IResponse<Integer> callback) {
            return new ResponseCallback<Integer>(callback);
        }

        @Override
        public void onCallback(int result, String msg, T extra) {
            if (callback != null) {
                callback.onResponse(result, msg, extra);
            }
        }
    }

    /**
     * Passes user info results straight through, and skips the call when the caller callback is
     * null.
     */
    private static class UserCallback implements ICallback<UserInfo> {

        private IResponse<UserInfo> callback;

        private UserCallback(IResponse<UserInfo> callback) {
            this.callback = callback;
        }

        public static UserCallback wrap(IResponse<UserInfo> callback) {
            return new UserCallback(callback);
        }

        public void handleResult(int result, String msg, UserInfo extra) {
            if (callback != null) {
                callback.onResponse(result, msg, extra);
            }
        }

        @Override
        public void onCallback(int result, String msg, UserInfo extra) {
            handleResult(result, msg, extra);
        }
    }
}
