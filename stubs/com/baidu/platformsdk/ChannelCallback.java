// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

import android.content.Context;

/**
 * Stand-in for the platform SDK's channel callback: told when the platform triggers the channel.
 */
public interface ChannelCallback {
    void handleEvent(Context context, String event);
}
