// Stand-in for the platform's closed billing client (not rebuilt): sends requests to the in-process
// stand-in server and answers later on the main looper.
package com.baidu.platformsdk.net;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.CallbackAdapter;
import com.baidu.platformsdk.ICallback;

import java.util.ArrayList;
import java.util.List;

public class RequestExecutor {
    private static final PaymentServer SERVER = new PaymentServer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> pending = new ArrayList<Runnable>();

    /** An executor of the caller's own, over the one stand-in server. */
    public static RequestExecutor getInstance() {
        return new RequestExecutor();
    }

    /** Payments answer paid only after this was set true; it starts false. */
    public void setPaid(boolean paid) {
        SERVER.paid = paid;
    }

    public boolean isPaid() {
        return SERVER.paid;
    }

    /** The request reaches the stand-in server only when delivered, later on the main looper. */
    public <T> void execute(final Request<T> request, final ICallback<T> callback) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    if (!pending.remove(this)) {
                        return;
                    }
                }
                request.answer(SERVER, CallbackAdapter.wrap(callback));
            }
        };
        synchronized (pending) {
            pending.add(delivery);
        }
        mainHandler.post(delivery);
    }

    /** Drops every answer of this executor not yet delivered; those requests never reach the server. */
    public void cancel() {
        synchronized (pending) {
            pending.clear();
        }
    }
}
