// Stand-in for the platform's closed billing client (not rebuilt): the base of every request; each
// kind works out the stand-in server's answer from its own values.
package com.baidu.platformsdk.net;

import com.baidu.platformsdk.ICallback;

public abstract class Request<T> {
    /** Runs on the main thread when the executor delivers; reports exactly once through reply. */
    protected abstract void answer(PaymentServer server, ICallback<T> reply);
}
