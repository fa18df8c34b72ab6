/*
 * A transparent bridge activity that runs login, pay, float view or account change in the external
 * TempActivity component and returns the outcome to the caller's IResponse. Each static entry
 * point stores the callback in the static pendingCallback field and then starts this activity with
 * an operation name. onCreate moves the callback into an ActivityResultHolder, clears the static
 * field and launches TempActivity for a result. onActivityResult hands the reported code and
 * description to the holder. The holder passes across configuration changes through
 * onRetainNonConfigurationInstance, so a recreated instance still owns the callback.
 */
package com.baidu.gamesdk.facade;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

public class CallBackActivity extends Activity {

    /**
     * Extra key whose value is the operation name: "pay", "login", "float_view" or
     * "change_account". onCreate dispatches on it.
     */
    public static final String INTENT_KEY_PARAMS = "intent_key_params";
    /**
     * Forwarded only by the float-view launch, under the "isAdlStart"-free key "isAidlStart", as a
     * boolean extra.
     */
    public static boolean IS_AIDL_START = true;
    /**
     * There is one slot, so a second entry-point call made before onCreate runs replaces the first
     * callback. onCreate reads the slot and then sets it back to null.
     */
    private static IResponse<Void> pendingCallback;
    private ActivityResultHolder resultHolder;

    /**
     * All four launch helpers target the same external component. The operation name goes in the
     * "params" extra, and each uses request code 0, which onActivityResult does not check.
     */
    private void startPayActivity(PayOrderInfo payOrderInfo, String params) {
        Log.i("CallBackActivity", "startPay ");
        Intent payIntent = new Intent();
        payIntent.setComponent(new ComponentName("com.baidu.platformsdk.wxpay",
                "com.baidu.gamesdk.impl.TempActivity"));
        payIntent.putExtra("params", params);
        payIntent.putExtra("PayOrderInfo", payOrderInfo);
        startActivityForResult(payIntent, 0);
    }

    private void startLoginActivity(String params) {
        Log.i("CallBackActivity", "startLogin ");
        Intent loginIntent = new Intent();
        loginIntent.setComponent(new ComponentName("com.baidu.platformsdk.wxpay",
                "com.baidu.gamesdk.impl.TempActivity"));
        loginIntent.putExtra("params", params);
        startActivityForResult(loginIntent, 0);
    }

    /**
     * Copies the three float-view values, which come from this activity's own intent, onto the
     * outgoing intent under the same keys.
     */
    private void startFloatViewActivity(String params, int downOnline, String downUrl, String homeUrl) {
        Log.i("CallBackActivity", "startShowFloatView ");
        Intent showFloatViewIntent = new Intent();
        showFloatViewIntent.setComponent(new ComponentName("com.baidu.platformsdk.wxpay",
                "com.baidu.gamesdk.impl.TempActivity"));
        showFloatViewIntent.putExtra("isAidlStart", IS_AIDL_START);
        showFloatViewIntent.putExtra("params", params);
        showFloatViewIntent.putExtra("downOnOff", downOnline);
        showFloatViewIntent.putExtra("url", downUrl);
        showFloatViewIntent.putExtra("buildH5", homeUrl);
        startActivityForResult(showFloatViewIntent, 0);
    }

    private void startChangeAccountActivity(String params) {
        Log.i("CallBackActivity", "change_account ");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.baidu.platformsdk.wxpay",
                "com.baidu.gamesdk.impl.TempActivity"));
        intent.putExtra("params", params);
        startActivityForResult(intent, 0);
    }

    public static void changeAccount(Context context, String info, IResponse<Void> callback) {
        Intent changeAccountIntent = new Intent(context, CallBackActivity.class);
        changeAccountIntent.putExtra(INTENT_KEY_PARAMS, "change_account");
        // The callback has to be stored before startActivity, because onCreate finishes at once
        // when it finds the slot empty.
        pendingCallback = callback;
        context.startActivity(changeAccountIntent);
    }

    public static void login(Context context, String extra, IResponse<Void> callback) {
        Intent loginIntent = new Intent(context, CallBackActivity.class);
        loginIntent.putExtra(INTENT_KEY_PARAMS, "login");
        pendingCallback = callback;
        context.startActivity(loginIntent);
    }

    /**
     * 支付时启动这个activity的入口
     */
    public static void pay(Activity context, PayOrderInfo payOrderInfo, IResponse<Void> callback) {
        Intent payIntent = new Intent(context, CallBackActivity.class);
        payIntent.putExtra(INTENT_KEY_PARAMS, "pay");
        // The order travels as a Parcelable extra. onCreate reads it back with getParcelableExtra
        // and passes it on to TempActivity.
        payIntent.putExtra("PayOrderInfo", payOrderInfo);
        pendingCallback = callback;
        context.startActivity(payIntent);
    }

    /**
     * 显示悬浮窗时启动这个activity的入口
     */
    public static void showFloatView(Activity context, int downOnline, String downUrl, String homeUrl, IResponse<Void> callback) {
        Log.i("CallBackActivity", "showFloatView ");
        Intent showFloatViewIntent = new Intent(context, CallBackActivity.class);
        showFloatViewIntent.putExtra(INTENT_KEY_PARAMS, "float_view");
        // When onCreate reads this value back it uses 0 as the default, for example when the extra
        // is missing.
        showFloatViewIntent.putExtra("downOnOff", downOnline);
        showFloatViewIntent.putExtra("url", downUrl);
        showFloatViewIntent.putExtra("buildH5", homeUrl);
        pendingCallback = callback;
        context.startActivity(showFloatViewIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // A missing "resultCode" extra defaults to 1, so a result intent without it is
            // reported with the same code as the null-data case.
            int code = data.getIntExtra("resultCode", 1);
            String resultDes = data.getStringExtra("resultDes");
            resultHolder.finishWithResult(code, resultDes);
        } else {
            // No result data (the user backed out): reported as 1 too, and this activity finishes.
            resultHolder.finishWithResult(1, null);
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // onCreate picks up this holder after a recreation and points it at the new instance.
        return resultHolder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Recreated (a rotation) while the external flow runs: take over the holder, whose result
        // comes back to this new instance.
        ActivityResultHolder retained = (ActivityResultHolder) getLastNonConfigurationInstance();
        // Returning here means the recreated instance does not start TempActivity a second time.
        // The flow that the first instance started is still running.
        if (retained != null) {
            resultHolder = retained;
            resultHolder.activity = this;
            return;
        }
        // With no stored callback there is nothing to report to, so the activity closes without
        // launching anything.
        if (pendingCallback == null) {
            finish();
            return;
        }
        resultHolder = ActivityResultHolder.create(this, pendingCallback);
        // Clearing the slot stops a later start of this activity from reusing a callback that has
        // already been consumed.
        pendingCallback = null;
        String params = null;
        if (getIntent() != null) {
            params = getIntent().getStringExtra(INTENT_KEY_PARAMS);
        }
        // When the name is empty or unknown, the holder is created but no external activity is
        // started.
        if (!TextUtils.isEmpty(params)) {
            if (params.equals("pay")) {
                PayOrderInfo payOrderInfo = getIntent().getParcelableExtra("PayOrderInfo");
                startPayActivity(payOrderInfo, params);
            } else if (params.equals("login")) {
                startLoginActivity(params);
            } else if (params.equals("float_view")) {
                startFloatViewActivity(params, getIntent().getIntExtra("downOnOff", 0),
                        getIntent().getStringExtra("url"), getIntent().getStringExtra("buildH5"));
            } else if (params.equals("change_account")) {
                startChangeAccountActivity(params);
            }
        }
    }

    /**
     * Couples the caller's callback to whichever activity instance is current. The activity field
     * is reassigned after a recreation, so finish always applies to the live instance.
     */
    private static class ActivityResultHolder {
        private Activity activity;
        private IResponse<Void> callback;

        public static ActivityResultHolder create(Activity activity, IResponse<Void> callback) {
            ActivityResultHolder holder = new ActivityResultHolder();
            holder.activity = activity;
            holder.callback = callback;
            return holder;
        }

        /**
         * The callback is reached only through onCreate, which creates a holder only when
         * pendingCallback is non-null. The response is delivered first, and then the activity
         * closes.
         */
        public void finishWithResult(int code, String msg) {
            this.callback.onResponse(code, msg, null);
            // The isFinishing check means an activity that is already closing is not finished
            // again.
            if (this.activity != null && !this.activity.isFinishing()) {
                this.activity.finish();
            }
        }
    }
}
