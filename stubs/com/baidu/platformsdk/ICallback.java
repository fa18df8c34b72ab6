// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

/**
 * Stand-in for the platform SDK's result callback (the real SDK is a closed sign-in and billing
 * service): one answer with a result code, a description and the call's data.
 */
public interface ICallback<T> {
    void onCallback(int resultCode, String resultDesc, T extraData);
}
