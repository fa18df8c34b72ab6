// Stand-in for the platform SDK, a closed sign-in and billing service with its own servers; not rebuilt.
package com.baidu.platformsdk;

/**
 * Stand-in for the platform SDK's callback adapter: wraps a caller's callback so that a missing
 * one is skipped.
 */
public class CallbackAdapter<T> implements ICallback<T> {
    private final ICallback<T> callback;

    private CallbackAdapter(ICallback<T> callback) {
        this.callback = callback;
    }

    public static <T> ICallback<T> wrap(ICallback<T> callback) {
        return new CallbackAdapter<T>(callback);
    }

    @Override
    public void onCallback(int resultCode, String resultDesc, T extraData) {
        if (callback != null) {
            callback.onCallback(resultCode, resultDesc, extraData);
        }
    }
}
