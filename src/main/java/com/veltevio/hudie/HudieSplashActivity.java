/*
 * Shows a blank full-screen splash while BDGameSDK initialisation and the server version check run
 * side by side, and finishes it only when both are done. The init callback sets mIsInitOk and
 * retries each second on failure. The update check sets mIsUpdateOk at once unless an update is
 * offered; in that case the flag is set when the update dialog is dismissed. A background thread
 * waits at least sleepTime, then polls both flags each second before calling finishSplash.
 */
package com.veltevio.hudie;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.veltevio.sdk.bridge.ActivityLifeCycleHelper;
import com.veltevio.sdk.config.Config;
import com.veltevio.sdk.https.GPServerRequest;
import com.veltevio.sdk.https.base.IProtoRequestListener;
import com.veltevio.sdk.main.FloatViewSubject;
import com.veltevio.sdk.util.ApplicationUtils;
import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;
import com.veltevio.sdk.view.SplashActivity;
import com.veltevio.sdk.view.UpdateDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class HudieSplashActivity extends SplashActivity {
    /**
     * Both flags are written by callbacks and read by the splash thread, hence volatile.
     */
    private volatile boolean mIsUpdateOk = false;
    private volatile boolean mIsInitOk = false;
    private int appId;
    private String appKey;
    private long sleepTime = 1000; // 留的闪屏时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GP_SPLASH_ON = false;
        super.onCreate(savedInstanceState);

        ActivityLifeCycleHelper.startSupervision();

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        /* 初始化浮标 */
        FloatViewSubject.getInstance().init(getApplication());

        linearLayout.setBackgroundDrawable(null);
        setContentView(linearLayout);

        // There is no null check here, so manifest meta-data must be present; an int key that is
        // missing reads as 0.
        final Bundle metaData = ManifestUtils.getManifestMetaData();
        final int gp_pid = metaData.getInt("gp_pid");
        // The platform app id is kept as the decimal string of the int meta-data value.
        Config.CP_APP_ID = String.valueOf(metaData.getInt("gp_cp_appid"));
        Config.CP_APP_KEY = metaData.getString("gp_cp_appkey");
        appId = metaData.getInt("app_id");
        appKey = metaData.getString("app_key");

        String version = ApplicationUtils.getAppVersionName(this);

        // 初始化百度SDK
        final BDGameSDKSetting setting = new BDGameSDKSetting();
        setting.setAppID(appId);//设置appId
        setting.setAppKey(appKey);// 设置AppKey
        setting.setDomain(BDGameSDKSetting.Domain.RELEASE);

        // Orientation follows the current screen shape: 1080x1920 is narrower than tall, so
        // portrait; 1920x1080, and also a square screen, give landscape.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels < dm.heightPixels) {
            setting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        } else {
            setting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        }

        BDGameSDK.init(this, setting, new IResponse<Void>() {
            @Override
            public void onResponse(int code, String resultDesc, Void extraData) {
                // 初始化回调
                if (code == 0) {
                    // success
                    mIsInitOk = true;
                } else {
                    // failed
                    mIsInitOk = false;
                    // Failure retries init with the same listener a second later, so mIsInitOk
                    // turns true only after a code-0 result.
                    final IResponse<Void> listener = this;
                    // There is no retry limit, so a lasting failure keeps the splash up
                    // indefinitely.
                    new Handler(getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BDGameSDK.init(HudieSplashActivity.this, setting, listener);
                        }
                    }, 1000);
                }
            }
        });

        // ============ 版本检测 ============
        GPServerRequest.checkUpdateRequest(this, Config.CP_APP_ID, gp_pid + "", version, new IProtoRequestListener() {
            @Override
            public void onSuccess(int code, Object result) {
                LogTool.i("IBridgeApi", "checkUpdateRequest，onSuccess result: \n" + result.toString());
                try {
                    // Only result 200 with an update_res field leaves mIsUpdateOk false and hands
                    // over to update(); any other result, a missing result field or a parse error
                    // marks it done at once. Example: result 200 without update_res is done
                    // immediately.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    JSONObject function_res = jsonObject.getJSONObject("function_res");
                    if (function_res.has("result")) {
                        int resultCode = function_res.getInt("result");
                        LogTool.e("IBridgeApi", "GP_UPDATE,result:" + resultCode);
                        // 不需要升级 or 没有配置升级
                        if (resultCode != 200 || !function_res.has("update_res")) {
                            mIsUpdateOk = true;
                            return;
                        }
                        // 版本检测
                        update(HudieSplashActivity.this, function_res.getString("update_res"));
                    } else {
                        mIsUpdateOk = true;
                    }
                } catch (Exception e) {
                    mIsUpdateOk = true;
                    e.printStackTrace();
                }
            }

            // Request failure and network errors never block the splash; both mark the update step
            // done.
            @Override
            public void onFailure(int code, Object result) {
                LogTool.i("IBridgeApi", "checkUpdateRequest，onFailure result:" + code);
                mIsUpdateOk = true;
            }

            @Override
            public void onNetException() {
                mIsUpdateOk = true;
            }
        });

        // Runs off the main thread so the waiting does not block the UI; interrupts are only
        // logged and the wait continues.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                super.run();

                try {
                    sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Example: init finishes at 2.5 s and the update check at 0.4 s; the checks at 1 s
                // and 2 s fail, the one at 3 s passes, so finishSplash runs about 3 s in.
                while (!mIsUpdateOk || !mIsInitOk) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                finishSplash();
            }
        };

        splashThread.start();
    }

    /**
     * A missing control, new_version, update_url or description key throws JSONException back to
     * onSuccess, whose catch then marks the update step done.
     */
    private void update(Context context, String update_res) throws JSONException {
        JSONObject jsonObject = new JSONObject(update_res);
        final int code = jsonObject.getInt("control");
        String newVersion = jsonObject.getString("new_version");
        final String updateUrl = jsonObject.getString("update_url");
        final String description = jsonObject.getString("description");

        LogTool.i("IBridgeApi", "update --> code:" + code + "\n newVersion:" + newVersion + "\n updateUrl:" + updateUrl + "\n description:" + description);
        // newVersion 暂时没用到

        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The dialog uses the activity ActivityLifeCycleHelper reports as current, not the
                // passed context; mIsUpdateOk turns true only on dismiss, so the splash waits for
                // the user.
                UpdateDialog dialog = new UpdateDialog(ActivityLifeCycleHelper.getCurrentActivity(), code, updateUrl, description);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mIsUpdateOk = true;
                    }
                });
                dialog.show();
            }
        });
    }
}
