/*
 * Bridges the game-facing IBridgeApi calls to BDGameSDK, turning each BDGameSDK result code into a
 * code for the matching notify method. It covers login, account switching, payment, player-data
 * reporting, exit, real-name status and lifecycle events. A single lazily created instance holds
 * the user observer and the switch flag, which the account-switch listener, login() and logout()
 * all share. BDGameSDK itself is initialised in HudieSplashActivity, so initSdk only registers
 * listeners and reports success. Payment, exit and cert queries answer later, through the observer
 * passed in.
 */
package com.veltevio.hudie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.veltevio.sdk.access.GPSDKGamePayment;
import com.veltevio.sdk.access.GPSDKPlayerInfo;
import com.veltevio.sdk.access.IGPExitObsv;
import com.veltevio.sdk.access.IGPOpenCertWindowObsv;
import com.veltevio.sdk.access.IGPPayObsv;
import com.veltevio.sdk.access.IGPQueryCertInfoObsv;
import com.veltevio.sdk.access.IGPSDKInitObsv;
import com.veltevio.sdk.access.IGPUploadPlayerInfoObsv;
import com.veltevio.sdk.access.IGPUserObsv;
import com.veltevio.sdk.bridge.IBridgeApi;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HudieApi extends IBridgeApi {

    private static final String TAG = "BaiduApi";

    private static HudieApi instance = null;

    /**
     * Observer stored by login and reLogin; the switched-account path in login answers to this
     * one, not to the observer it is given.
     */
    private IGPUserObsv mUserObsv;
    /**
     * Static, so player data reaches BDGameSDK.reportUserData at most once per process, however
     * many times uploadPlayerInfo runs.
     */
    private static boolean sHasReportPlayerInfo;

    /**
     * Creates the instance on first call under the class lock; the second null check stops two
     * threads that both passed the first check from each creating one.
     */
    public static HudieApi getInstance() {
        if (instance == null) {
            synchronized (HudieApi.class) {
                if (instance == null) {
                    instance = new HudieApi();
                }
            }
        }
        return instance;
    }

    private HudieApi() {
        // gp_pid is read only when manifest meta-data exists; otherwise it keeps the value it
        // already had.
        Bundle metaData = ManifestUtils.getManifestMetaData();
        if (metaData != null) {
            gp_pid = metaData.getInt("gp_pid");
        }
    }

    @Override
    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv obsv) {

        // The context, appId and appKey arguments are not used; every BDGameSDK call here goes
        // through getActivity().
        BDGameSDK.getAnnouncementInfo(getActivity());

        BDGameSDK.setSuspendWindowChangeAccountListener(getActivity(), new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case -20:
                        // 忽略
                        break;
                    // The flag is set before notifying, so if the game then calls logout() the new
                    // BDGameSDK session is not ended, and its next login() reuses that session
                    // instead of opening the login screen.
                    case 0:
                        // 切换账号登录成功，通知游戏注销后重新登录
                        isLoginSwitchLoginSuccess = true;
                        notifySDKLogoutSuccess();
                        break;
                    // Any other code clears the cached data map and ends the BDGameSDK session
                    // before telling the game it is logged out.
                    default:
                        mDataMap.clear();
                        BDGameSDK.logout();
                        notifySDKLogoutSuccess();
                        break;
                }
            }
        });
        // Only result 0 triggers logout(); other codes are ignored.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    logout();
                }
            }
        });
        BDGameSDK.queryGameUpdateInfo(getActivity());
        // Every anti-addiction callback, whatever its code, logs the values and shows the
        // play-control dialog.
        BDGameSDK.setAntiAddictionListener(new IResponse<Long>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Long extraData) {
                Log.i(TAG, "i : " + resultCode);
                Log.i(TAG, "s : " + resultDesc);
                Log.i(TAG, "aLong : " + extraData);
                showPlayControllDialog();
            }
        });

        // Success (0) is reported at once, without waiting on any SDK callback.
        notifyGuopanInitObsv(obsv, 0);
        mIsInitThirdSdkSuccess = true;
    }

    @Override
    public void login(Activity activity, final IGPUserObsv obsv) {

        // Set by the account-switch listener: the flag is cleared and the switched account's uid
        // and token go to the simulated login with the stored mUserObsv, without calling
        // BDGameSDK.login or saving the new obsv.
        if (isLoginSwitchLoginSuccess) {
            isLoginSwitchLoginSuccess = false;
            Log.i(TAG, "hasLoginSucc");
            put3rdUserInfoInMap_simulateLogin(BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken(), mUserObsv);
            return;
        }

        mUserObsv = obsv;

        // On code 0 the uid is passed as both the first and second argument, with the access
        // token; any other code reports 1 to the observer.
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // 登录系统回调
                if (resultCode == 0) {
                    LogTool.i(TAG, "uid : " + BDGameSDK.getLoginUid());
                    put3rdUserInfoInMap_simulateLogin(BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid(),
                            BDGameSDK.getLoginAccessToken(), obsv);
                } else {//failed
                    notifyGuopanUserObsv(obsv, 1); // 登录失败
                }
            }
        });
    }

    @Override
    protected void onLoginSimulationSuccess(JSONObject jsonObject) throws Exception {
        super.onLoginSimulationSuccess(jsonObject);
        // Posted to the activity's UI thread because Android views may only be changed there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BDGameSDK.showFloatView(getActivity());
            }
        });
    }

    @Override
    public void reLogin(Context activity, IGPUserObsv obsv) {
        mUserObsv = obsv;
        // The context must be an Activity, or this cast throws ClassCastException.
        login((Activity) activity, mUserObsv);
    }

    @Override
    public void logout() {
        super.logout();
        // While a switched-account login is pending, the new BDGameSDK session is kept alive.
        if (!isLoginSwitchLoginSuccess) {
            BDGameSDK.logout();
        }
    }

    @Override
    public void buy(GPSDKGamePayment gamePayment, final IGPPayObsv obsv) {

        // The price goes in fen from getPayMoneyInFen, with ratio 1 and empty ext info; the
        // cooperator serial is the game's own serial number.
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(gamePayment.mSerialNumber);
        payOrderInfo.setProductName(gamePayment.mItemName);
        payOrderInfo.setTotalPriceCent(getPayMoneyInFen(gamePayment));
        payOrderInfo.setRatio(1);
        payOrderInfo.setExtInfo("");
        payOrderInfo.setCpUid(BDGameSDK.getLoginUid());

        BDGameSDK.pay(getActivity(), payOrderInfo, mNotifyUrl, new IResponse<PayOrderInfo>() {

            @Override
            public void onResponse(int resultCode, String resultDesc,
                                   PayOrderInfo extraData) {
                // 支付结果回调
                switch (resultCode) {
                    // Mapping: 0 gives 0, -32 gives 6, -30 gives 4, and -31 or any other code
                    // gives 1000.
                    case 0:
                        // 充值成功
                        notifyGuopanPayObsv(obsv, 0);
                        break;
                    case -32:
                        notifyGuopanPayObsv(obsv, 6);
                        break;
                    case -31:
                        notifyGuopanPayObsv(obsv, 1000);
                        break;
                    case -30:
                        notifyGuopanPayObsv(obsv, 4);
                        break;

                    default:
                        notifyGuopanPayObsv(obsv, 1000);
                        break;
                }
            }
        });
    }


    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        super.uploadPlayerInfo(playerInfo, obsv);

        // The flag is set even when building the JSON fails, so a failed report is not retried;
        // role receives the nickname as well, and power is the fixed string "1".
        if (!sHasReportPlayerInfo) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nick", playerInfo.mPlayerNickName);
                jsonObject.put("role", playerInfo.mPlayerNickName);
                jsonObject.put("region", playerInfo.mServerName);
                jsonObject.put("server", playerInfo.mServerId);
                jsonObject.put("level", playerInfo.mGameLevel);
                jsonObject.put("power", "1");
                BDGameSDK.reportUserData(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sHasReportPlayerInfo = true;
        }
    }

    @Override
    public void exit(final IGPExitObsv obsv) {

        // The observer hears 1 only when BDGameSDK calls onGameExit; nothing is reported
        // otherwise.
        BDGameSDK.gameExit(getActivity(), new OnGameExitListener() {
            @Override
            public void onGameExit() {
                notifyGuopanExitObsv(obsv, 1);
            }
        });
    }

    /**
     * 玩家查询账号是否需要实名认证和防沉迷
     */
    @Override
    public void queryCertInfo(final IGPQueryCertInfoObsv obsv) {
        // Only states 2 to 5 give true with a fixed number: 2 gives 20, 3 gives 7, 4 gives 15, 5
        // gives 17; 0 and any other value give false and 0. Example: state 4 calls
        // notifyQueryCerInfoObsv(obsv, 0, true, 15). resultCode is only logged.
        BDGameSDK.queryLoginUserAuthenticateState(getActivity(), new IResponse<Integer>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Integer extraData) {
                Log.i(TAG, "resultCode : " + resultCode);
                Log.i(TAG, "resultDesc : " + resultDesc);
                Log.i(TAG, "extraData : " + extraData);

                if (extraData == 0) {
                    notifyQueryCerInfoObsv(obsv, 0, false, 0);
                    return;
                }

                if (extraData == 2) {
                    notifyQueryCerInfoObsv(obsv, 0, true, 20);
                    return;
                }

                if (extraData == 3) {
                    notifyQueryCerInfoObsv(obsv, 0, true, 7);
                    return;
                }

                if (extraData == 4) {
                    notifyQueryCerInfoObsv(obsv, 0, true, 15);
                    return;
                }

                if (extraData == 5) {
                    notifyQueryCerInfoObsv(obsv, 0, true, 17);
                    return;
                }

                notifyQueryCerInfoObsv(obsv, 0, false, 0);
            }
        });
    }

    @Override
    public void openCertWindow(IGPOpenCertWindowObsv obsv) {
        // No BDGameSDK window is opened; the base class default answer is sent.
        notifyDefaultOpenCertWindowObsv(obsv);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        // Forwarded after the base class handling so BDGameSDK sees the same resume and pause
        // events as the bridge.
        BDGameSDK.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        BDGameSDK.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);

        // Removes the float view shown after a successful login.
        BDGameSDK.closeFloatView(activity);
    }

}
