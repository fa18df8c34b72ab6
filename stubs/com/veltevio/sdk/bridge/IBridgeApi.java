// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
// The layer's server side of simulated login is answered in-process here.
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.veltevio.sdk.access.GPExitResult;
import com.veltevio.sdk.access.GPOpenCertWindowResult;
import com.veltevio.sdk.access.GPPayResult;
import com.veltevio.sdk.access.GPQueryCertInfo;
import com.veltevio.sdk.access.GPQueryCertResult;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKInitResult;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.GPUploadPlayerInfoResult;
import com.veltevio.sdk.access.GPUserResult;
import com.veltevio.sdk.access.IGPApi;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPSDKInnerEventObserver;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Base of a bridge plug-in: the layer's login state and the helpers that answer the game's observers. */
public abstract class IBridgeApi implements IGPApi {
    private static final String TAG = "IBridgeApi";

    protected int gp_pid;
    protected boolean isLoginSwitchLoginSuccess;
    protected boolean mIsInitThirdSdkSuccess;
    /** Pay-notify url of this layer's server for this app (pid). */
    protected String mNotifyUrl;
    /** Third-party user data kept by simulated login: third_uid, third_username, third_token. */
    protected Map<String, String> mDataMap = new HashMap<String, String>();

    private Activity mActivity;
    private IGPSDKInnerEventObserver mInnerEventObserver;
    private GPSDKPlayerInfo mPlayerInfo;
    private String mLoginUin;
    private String mLoginToken;
    private String mAccountName;

    protected IBridgeApi() {
        Bundle b = ManifestUtils.getManifestMetaData();
        if (b != null) {
            gp_pid = b.getInt("gp_pid");
        }
        mNotifyUrl = Config.getPayNotifyUrl(gp_pid);
    }

    /** The game activity last handed over by onCreate/onResume, else the one in front. */
    public Activity getActivity() {
        return mActivity != null ? mActivity : ActivityLifeCycleHelper.getCurrentActivity();
    }

    protected void notifyGuopanInitObsv(IGPSDKInitObsv obsv, int code) {
        if (obsv != null) {
            GPSDKInitResult result = new GPSDKInitResult();
            result.mInitErrCode = code;
            obsv.onInitFinish(result);
        }
    }

    protected void notifyGuopanUserObsv(IGPUserObsv obsv, int code) {
        if (obsv != null) {
            GPUserResult result = new GPUserResult();
            result.mErrCode = code;
            obsv.onFinish(result);
        }
    }

    protected void notifyGuopanPayObsv(IGPPayObsv obsv, int code) {
        if (obsv != null) {
            GPPayResult result = new GPPayResult();
            result.mErrCode = code;
            obsv.onPayFinish(result);
        }
    }

    protected void notifyGuopanExitObsv(IGPExitObsv obsv, int code) {
        if (obsv != null) {
            GPExitResult result = new GPExitResult();
            result.mResultCode = code;
            obsv.onExitFinish(result);
        }
    }

    protected void notifyQueryCerInfoObsv(IGPQueryCertInfoObsv obsv, int code, boolean certified, int age) {
        if (obsv != null) {
            GPQueryCertResult result = new GPQueryCertResult();
            result.mErrCode = code;
            GPQueryCertInfo info = new GPQueryCertInfo();
            info.mIsCertified = certified;
            info.mAge = age;
            obsv.onQueryCertInfoFinish(result, info);
        }
    }

    /** The layer opens no window of its own here: answers 0 at once. */
    protected void notifyDefaultOpenCertWindowObsv(IGPOpenCertWindowObsv obsv) {
        if (obsv != null) {
            GPOpenCertWindowResult result = new GPOpenCertWindowResult();
            result.mErrCode = 0;
            obsv.onOpenCertWindowFinish(result);
        }
    }

    /**
     * Simulated login at this layer's server: the third-party uid/token become this layer's
     * uin ("<pid>_<uid>"), a fresh token and the account name (userName, else uid). Reports 0,
     * or 1 when uid or token is empty or the success step throws.
     */
    protected void put3rdUserInfoInMap_simulateLogin(String uid, String userName, String token, IGPUserObsv obsv) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            LogTool.e(TAG, "simulated login refused: empty uid or token");
            notifyGuopanUserObsv(obsv, 1);
            return;
        }
        try {
            JSONObject reply = new JSONObject();
            reply.put("uin", gp_pid + "_" + uid);
            reply.put("token", UUID.randomUUID().toString().replace("-", ""));
            reply.put("username", TextUtils.isEmpty(userName) ? uid : userName);
            reply.put("third_uid", uid);
            reply.put("third_username", userName == null ? "" : userName);
            reply.put("third_token", token);
            onLoginSimulationSuccess(reply);
        } catch (Exception e) {
            LogTool.e(TAG, "simulated login failed: " + e);
            clearLogin();
            notifyGuopanUserObsv(obsv, 1);
            return;
        }
        notifyGuopanUserObsv(obsv, 0);
    }

    /** Records the login from the simulated server reply. */
    protected void onLoginSimulationSuccess(JSONObject jsonObject) throws Exception {
        mDataMap.put("third_uid", jsonObject.getString("third_uid"));
        mDataMap.put("third_username", jsonObject.getString("third_username"));
        mDataMap.put("third_token", jsonObject.getString("third_token"));
        mLoginUin = jsonObject.getString("uin");
        mLoginToken = jsonObject.getString("token");
        mAccountName = jsonObject.getString("username");
    }

    protected long getPayMoneyInFen(GPSDKGamePayment payment) {
        return Math.round(payment.mItemPrice * 100);
    }

    /** Tells the player, over getActivity(), that their play time is limited. */
    protected void showPlayControllDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            LogTool.e(TAG, "play-control notice: no activity");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("Play time limit")
                        .setMessage("Your play time is limited under the anti-addiction rules.")
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
    }

    /** Ends this layer's login and tells the game through the inner-event observer. */
    protected void notifySDKLogoutSuccess() {
        clearLogin();
        if (mInnerEventObserver != null) {
            mInnerEventObserver.onSdkLogout();
        }
    }

    private void clearLogin() {
        mLoginUin = null;
        mLoginToken = null;
        mAccountName = null;
    }

    @Override
    public void logout() {
        notifySDKLogoutSuccess();
    }

    /** Keeps the info and answers 0. */
    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        mPlayerInfo = playerInfo;
        if (obsv != null) {
            GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
            result.mErrCode = 0;
            obsv.onUploadFinish(result);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
        }
    }

    @Override
    public void onNewIntent(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setLogOpen(boolean open) {
        LogTool.setLogOpen(open);
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        mInnerEventObserver = observer;
    }

    @Override
    public String getLoginUin() {
        return mLoginUin;
    }

    @Override
    public String getLoginToken() {
        return mLoginToken;
    }

    @Override
    public String getAccountName() {
        return mAccountName;
    }
}
