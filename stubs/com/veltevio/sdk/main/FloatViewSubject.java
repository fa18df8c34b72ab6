// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.main;

import android.app.Application;

/** This layer's float-view hub; the stand-in only keeps the application. */
public class FloatViewSubject {
    private static final FloatViewSubject INSTANCE = new FloatViewSubject();

    private Application mApplication;

    public static FloatViewSubject getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }
}
