// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.access;

import android.app.Activity;

/** One order as the game hands it to the layer. */
public class GPSDKGamePayment {
    public String mItemName;
    public String mPaymentDes;
    public String mItemId;
    public String mSerialNumber;
    public String mReserved;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mItemPrice;
    public float mItemOrigPrice;
    public int mItemCount;
    public int mRate;
    public Activity mCurrentActivity;
}
