/*
 * On creation the activity registers itself with U8SDK, builds the GuoPanSDK parameters from the
 * app's manifest meta-data and starts a login. Each later lifecycle callback is passed to U8SDK
 * after the framework's own handling, except destroy, which goes before it.
 */
package com.veltevio.hudie.example;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.u8.sdk.GuoPanSDK;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's activity (the host's part): the splash hands over to it. It gives U8SDK its activity,
 * starts the GuoPanSDK plug-in and logs in; its lifecycle goes to U8SDK.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs first, so U8SDK has the activity before the plug-in calls below.
        U8SDK.getInstance().init(this);

        Bundle meta = metaData();
        Map<String, String> values = new HashMap<String, String>();
        // Bundle.getInt gives 0 when gp_cp_appid is missing or not an integer, so the id becomes
        // "0". A missing gp_cp_appkey puts a null value in the map.
        values.put("GuoPan_AppID", String.valueOf(meta.getInt("gp_cp_appid")));
        values.put("GuoPan_AppKey", meta.getString("gp_cp_appkey"));
        values.put("GuoPan_PayRatio", "10");

        // Login is asked for only after initSDK has had the parameters.
        GuoPanSDK.getInstance().initSDK(new SDKParams(values));
        GuoPanSDK.getInstance().login();
    }

    private Bundle metaData() {
        try {
            Bundle b = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Missing meta-data or a missing package gives an empty Bundle, so the lookups in
            // onCreate never run on null.
            return b != null ? b : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        U8SDK.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U8SDK.getInstance().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U8SDK.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U8SDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        // U8SDK is told before the framework tears the activity down, the reverse of the order in
        // the other callbacks.
        U8SDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U8SDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
