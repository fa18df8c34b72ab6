/*
 * Registers the application with ApplicationUtils, then initialises BDGameSDK's application-level
 * state at process start.
 */
package com.veltevio.hudie;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;
import com.veltevio.sdk.util.ApplicationUtils;

public class HudieApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtils.setApplication(this);
        BDGameSDK.initApplication(this);
    }
}
