// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.veltevio.sdk.util.LogTool;
import com.veltevio.sdk.util.ManifestUtils;

/** The layer's splash; finishSplash() hands over to the game activity named by meta-data gp_game_activity. */
public class SplashActivity extends Activity {
    protected static boolean GP_SPLASH_ON = true;

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (GP_SPLASH_ON) {
            View view = new View(this);
            view.setBackgroundColor(Color.WHITE);
            setContentView(view);
        }
    }

    /** From any thread: on the UI thread, starts the game activity, then finishes the splash. */
    protected void finishSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle b = ManifestUtils.getManifestMetaData();
                String gameActivity = b == null ? null : b.getString("gp_game_activity");
                if (gameActivity == null) {
                    LogTool.e("SplashActivity", "no meta-data gp_game_activity; nothing to start");
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(SplashActivity.this, gameActivity);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
