/*
 * The listener receives the adapter's context and the channel that was triggered.
 */
package com.baidu.gamesdk.facade;

import android.content.Context;

/**
 * Told of an event of an enabled channel.
 */
public interface ChannelEventListener {
    void onChannelEvent(Context context, Channel channel);
}
