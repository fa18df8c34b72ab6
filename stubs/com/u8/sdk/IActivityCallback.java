// Stand-in for the game-side host that loads the GuoPanSDK plug-in (not rebuilt; plain stand-in):
// the activity lifecycle callback the host forwards to its plug-ins.
package com.u8.sdk;

import android.content.Intent;

public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();
}
