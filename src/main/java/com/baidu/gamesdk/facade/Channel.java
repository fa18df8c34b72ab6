/*
 * SdkFacade.ChannelAdapter implements this, and its trigger reaches the listener only while
 * enabled.
 */
package com.baidu.gamesdk.facade;

/**
 * A distribution channel whose platform events reach the game.
 */
public interface Channel {
    String getChannelId();

    void setEnabled(boolean enabled);

    void trigger();
}
