// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.gamesdk.facade.ResourceUtils;
import com.baidu.platformsdk.core.SessionManager;
import com.baidu.platformsdk.core.session.Session;
import com.baidu.platformsdk.net.RequestExecutor;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the platform SDK's manager. The real platform is a closed sign-in and billing
 * service with its own servers and is not rebuilt: here accounts and sessions live in-process and
 * its screens are plain dialogs (login, guest upgrade, float menu, personal center, customer
 * service, exit). Payments answer unpaid unless a test set the payment server stand-in to paid.
 */
public class PlatformSdkManager {

    private static final String TAG = "PlatformSdk";
    private static final String VERSION = "standin-1.0";
    private static final String CHANNEL_NAME = "standin";
    private static final long SESSION_MILLIS = 24L * 60 * 60 * 1000;
    /** Daily play time of a minor, in seconds. */
    private static final long MINOR_PLAY_SECONDS = 90 * 60;
    private static final long ROUND_TRIP_MS = 50;
    private static final int CODE_CANCELLED = -1001;
    private static final int CODE_FAILED = -1002;
    private static final int CODE_PAY_FAILED = -3002;
    private static final int CODE_SWITCH_BACKED_OUT = -20;
    private static final int CODE_NOT_LOGGED_IN = -1;

    private static final PlatformSdkManager INSTANCE = new PlatformSdkManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, BDPlatformUser> accounts = new HashMap<>();
    private Context appContext;
    private SdkConfig config;
    private boolean initialized;
    private boolean logEnabled = true;
    private BDPlatformUser currentUser;
    private long loginTime;
    private int guestCount;
    private String userData;
    private ICallback<Long> antiAddictionListener;
    private ICallback<Void> changeAccountListener;
    private ICallback<Void> sessionInvalidListener;
    private ChannelCallback channelCallback;
    private ActionListener actionListener;
    private Activity floatHost;
    private Button floatButton;

    public static PlatformSdkManager getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return VERSION;
    }

    /** The application context given at initPlatform. */
    public Context getContext() {
        return appContext;
    }

    public void initPlatform(Context context) {
        appContext = context.getApplicationContext();
        log("platform ready for " + appContext.getPackageName());
    }

    public void configure(Context context, int type) {
        log("configure " + type);
    }

    public void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        log("init " + sdkConfig);
        SessionManager.getInstance().setAppId(sdkConfig.getAppId());
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void initialize(Context context, ICallback<Void> callback) {
        initialized = config != null && config.getAppId() != 0 && !TextUtils.isEmpty(config.getAppKey());
        answer(callback, initialized ? 0 : CODE_FAILED, initialized ? "init success" : "app id or app key missing", null);
    }

    public boolean isSupported(Context context) {
        return initialized;
    }

    public String getChannelName(Context context) {
        return CHANNEL_NAME;
    }

    public void setLogEnabled(Context context, boolean enabled) {
        logEnabled = enabled;
    }

    public void trackEvent(Context context, String eventId, JSONObject values) {
        log("trackEvent " + eventId + " " + values);
    }

    public void reportUserData(String data) {
        userData = data;
        log("reportUserData " + data);
    }

    public void getAnnouncementInfo(Activity activity) {
        log("no announcement published");
    }

    public void queryGameUpdateInfo(Activity activity) {
        log("no game update published");
    }

    public void setSuspendWindowChangeAccountListener(ICallback<Void> listener) {
        changeAccountListener = listener;
    }

    public void setSessionInvalidListener(ICallback<Void> listener) {
        sessionInvalidListener = listener;
    }

    public void fetchLongValue(ICallback<Long> listener) {
        antiAddictionListener = listener;
    }

    // ---------------------------------------------------------------- accounts

    public void checkPlatformState(Context context, ICallback<Void> callback) {
        if (getCurrentUser(context) != null) {
            answer(callback, 0, "logged in", null);
        } else {
            showLogin(context, callback);
        }
    }

    public BDPlatformUser getCurrentUser(Context context) {
        Session session = SessionManager.getInstance().getSession();
        return session == null || session.isExpired() ? null : currentUser;
    }

    public String getUserId(Context context) {
        Session session = SessionManager.getInstance().getSession();
        return session == null ? null : session.getUserId();
    }

    public String getSessionId(Context context) {
        Session session = SessionManager.getInstance().getSession();
        return session == null ? null : session.getSessionId();
    }

    public boolean fetchUserInfo(Context context, String extra, ICallback<UserInfo> callback) {
        BDPlatformUser user = getCurrentUser(context);
        if (user == null) {
            return false;
        }
        answer(callback, 0, "user info", new UserInfo(user.uid, user.account, user.guest));
        return true;
    }

    /**
     * 0 no real name, 2 adult, 3 under 8, 4 from 8 to 15, 5 from 16 to 17, from the ID card number.
     */
    public boolean getAgeState(Context context, ICallback<Integer> callback) {
        BDPlatformUser user = getCurrentUser(context);
        if (user == null) {
            return false;
        }
        answer(callback, 0, "age state", ageState(user));
        return true;
    }

    public boolean needRealNameAuth(Context context) {
        BDPlatformUser user = getCurrentUser(context);
        return user != null && ageState(user) == 0;
    }

    /** Play time left today in seconds: for a minor, else -1 (no limit). */
    public boolean fetchLongValueFromActivity(Activity activity, ICallback<Long> callback) {
        BDPlatformUser user = getCurrentUser(activity);
        if (user == null) {
            return false;
        }
        answer(callback, 0, "play time left", playTimeLeft(user));
        return true;
    }

    public void logout(ICallback<Void> callback) {
        endSession();
        answer(callback, 0, "logout", null);
    }

    public void onDestroy(Context context) {
        hideFloatView(context);
        log("destroyed");
    }

    private void showLogin(final Context context, final ICallback<Void> callback) {
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText account = new EditText(context);
        account.setHint("Account (empty: play as guest)");
        final EditText idNumber = new EditText(context);
        idNumber.setHint("ID card number (optional)");
        form.addView(account);
        form.addView(idNumber);
        new AlertDialog.Builder(context)
                .setTitle("Login")
                .setView(form)
                .setCancelable(false)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String id = idNumber.getText().toString().trim();
                        if (!id.isEmpty() && birthDate(id) == null) {
                            callback.onCallback(CODE_FAILED,
                                    ResourceUtils.getString(context, "bdp_account_authenticate_failed"), null);
                            return;
                        }
                        login(account.getText().toString().trim(), id);
                        callback.onCallback(0, "login success", null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallback(CODE_CANCELLED, "login cancelled", null);
                    }
                })
                .show();
    }

    private void login(String account, String idNumber) {
        BDPlatformUser user = account.isEmpty() ? null : accounts.get(account);
        if (user == null) {
            String uid = String.valueOf(100000 + accounts.size() + guestCount);
            if (account.isEmpty()) {
                guestCount++;
                user = new BDPlatformUser(uid, null, true);
            } else {
                user = new BDPlatformUser(uid, account, false);
                accounts.put(account, user);
            }
        }
        if (!idNumber.isEmpty()) {
            user.idNumber = idNumber;
        }
        currentUser = user;
        loginTime = System.currentTimeMillis();
        SessionManager.getInstance().setSession(new Session(user.uid, UUID.randomUUID().toString(),
                loginTime + SESSION_MILLIS));
        log("login " + user.uid);
        int state = ageState(user);
        if (state >= 3 && antiAddictionListener != null) {
            answer(antiAddictionListener, 0, "minor: play time limited", playTimeLeft(user));
        }
    }

    private void endSession() {
        SessionManager.getInstance().setSession(null);
        currentUser = null;
    }

    private long playTimeLeft(BDPlatformUser user) {
        if (ageState(user) < 3) {
            return -1L;
        }
        long played = (System.currentTimeMillis() - loginTime) / 1000;
        return Math.max(0, MINOR_PLAY_SECONDS - played);
    }

    private static int ageState(BDPlatformUser user) {
        Calendar birth = user.idNumber == null ? null : birthDate(user.idNumber);
        if (birth == null) {
            return 0;
        }
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        if (month < 0 || month == 0 && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        if (age < 8) {
            return 3;
        } else if (age < 16) {
            return 4;
        } else if (age < 18) {
            return 5;
        }
        return 2;
    }

    /** The birth date of an 18-character ID card number (yyyyMMdd at 7 to 14), or null. */
    private static Calendar birthDate(String idNumber) {
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(idNumber.substring(6, 14));
            if (date.after(new Date())) {
                return null;
            }
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            return birth;
        } catch (ParseException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- payment

    public boolean pay(Context context, PayOrderInfo orderInfo, String notifyUrl, ICallback<PayOrderInfo> callback) {
        if (getCurrentUser(context) == null) {
            answer(callback, CODE_NOT_LOGGED_IN, "not logged in", orderInfo);
            return false;
        }
        boolean paid = RequestExecutor.getInstance().isPaid();
        log("pay " + orderInfo.getCooperatorOrderSerial() + " " + orderInfo.getTotalPriceCent()
                + " fen, notify " + notifyUrl + (paid ? ": paid" : ": not paid"));
        answer(callback, paid ? 0 : CODE_PAY_FAILED, paid ? "paid" : "order not paid", orderInfo);
        return true;
    }

    public void showGuestUpgrade(Context context, final ICallback<Void> callback, int reason) {
        new AlertDialog.Builder(context)
                .setTitle("Upgrade guest account")
                .setMessage("Guests upgrade their account before paying.")
                .setCancelable(false)
                .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        currentUser.guest = false;
                        callback.onCallback(0, "upgraded", null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallback(CODE_CANCELLED, "upgrade cancelled", null);
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- screens

    /** A plain button over the activity; the activity last given is kept for a later show. */
    public void showFloatWindow(Context context) {
        if (context instanceof Activity) {
            floatHost = (Activity) context;
        }
        if (floatHost == null) {
            return;
        }
        hideFloatView(context);
        floatButton = new Button(floatHost);
        floatButton.setText("Menu");
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatMenu();
            }
        });
        ViewGroup content = floatHost.findViewById(android.R.id.content);
        content.addView(floatButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void hideFloatView(Context context) {
        if (hasFloatView(context)) {
            ((ViewGroup) floatButton.getParent()).removeView(floatButton);
        }
    }

    public boolean hasFloatView(Context context) {
        return floatButton != null && floatButton.getParent() != null;
    }

    private void showFloatMenu() {
        new AlertDialog.Builder(floatHost)
                .setItems(new String[]{"Switch account", "Personal center"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            switchAccount();
                        } else {
                            showPersonalCenter(floatHost);
                        }
                    }
                })
                .show();
    }

    private void switchAccount() {
        showLogin(floatHost, new ICallback<Void>() {
            @Override
            public void onCallback(int resultCode, String resultDesc, Void extraData) {
                answer(changeAccountListener, resultCode == CODE_CANCELLED ? CODE_SWITCH_BACKED_OUT : resultCode,
                        resultDesc, null);
            }
        });
    }

    public void showPersonalCenter(Context context) {
        BDPlatformUser user = getCurrentUser(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Personal center")
                .setNegativeButton("Close", null);
        if (user == null) {
            builder.setMessage("Not logged in");
        } else {
            builder.setMessage("Account: " + (user.guest ? "guest" : user.account) + "\nUID: " + user.uid)
                    .setPositiveButton("Log out", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            endSession();
                            answer(sessionInvalidListener, 0, "logged out", null);
                        }
                    });
        }
        builder.show();
    }

    public void showCustomerService(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Customer service")
                .setMessage("Quote app " + SessionManager.getInstance().getAppId() + ", user "
                        + getUserId(context) + " when you contact customer service.")
                .setNegativeButton("Close", null)
                .show();
    }

    public void exitGame(Context context, final ICallback<Void> callback) {
        new AlertDialog.Builder(context)
                .setTitle("Exit")
                .setMessage("Leave the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallback(0, "exit", null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCallback(CODE_CANCELLED, "exit cancelled", null);
                    }
                })
                .show();
    }

    // ---------------------------------------------------------------- channel

    public void setChannelCallback(ChannelCallback callback) {
        channelCallback = callback;
    }

    public void triggerChannel(Context context) {
        if (channelCallback != null) {
            channelCallback.handleEvent(context, CHANNEL_NAME);
        }
    }

    /** Answers on the main thread after a server round trip. */
    private <T> void answer(final ICallback<T> callback, final int code, final String desc, final T data) {
        if (callback == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(code, desc, data);
            }
        }, ROUND_TRIP_MS);
    }

    private void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
