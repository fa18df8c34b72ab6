// Stand-in for the sign-in/billing layer (com.veltevio.sdk) that loads the bridge; plain, not rebuilt.
package com.veltevio.sdk.https.base;

/** Answer of a request to this layer's server. */
public interface IProtoRequestListener {
    void onSuccess(int code, Object result);

    void onFailure(int code, Object result);

    void onNetException();
}
