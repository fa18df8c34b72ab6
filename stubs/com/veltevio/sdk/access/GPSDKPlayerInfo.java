// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.access;

/** Role data the game reports. */
public class GPSDKPlayerInfo {
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public String mGameVipLevel;
    public String mPartyName;
    public float mBalance;
    /** 100 entered the game (default), 101 level up, 102 role created. */
    public int mType = 100;
}
