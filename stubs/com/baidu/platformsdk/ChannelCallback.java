package com.baidu.platformsdk;

import android.content.Context;

/**
 * Stand-in for the platform SDK's channel callback: told when the platform triggers the channel.
 */
public interface ChannelCallback {
    void handleEvent(Context context, String event);
}
