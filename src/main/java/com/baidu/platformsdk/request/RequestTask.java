package com.baidu.platformsdk.request;

import android.content.Context;

import com.baidu.platformsdk.ICallback;
import com.baidu.platformsdk.net.Request;
import com.baidu.platformsdk.net.RequestExecutor;

/**
 * 主线程中的请求任务
 * 
 */
public class RequestTask<T> extends MainThreadTask {
    private RequestExecutor executor;
    private Request<T> request;
    private ICallback<T> callback;
    private volatile boolean cancelled;
    
    /**
     * 元素初始化
     */
    public RequestTask(Context context, Request<T> request,
            ICallback<T> callback) {
        super(context);
        this.request = request;
        this.callback = callback;
    }
    
    @Override
    public final void cancel() {
        // Before onStart has run on the main thread, executor is still null: the cancel is
        // recorded, and the later onStart sends nothing. Clearing the field makes a repeated
        // cancel a no-op.
        cancelled = true;
        if (executor != null) {
            executor.cancel();
            executor = null;
        }
    }
    
    @Override
    protected final void onStart(Context context) {
        // The executor is captured here so that cancel can reach it. A task cancelled before
        // this runs sends nothing.
        if (cancelled) {
            return;
        }
        executor = RequestExecutor.getInstance();
        executor.execute(request, callback);
    }
    
    @Override
    protected final void onResult(Context context, int resultCode,
            String resultDesc) {
        if (callback != null) {
            // A result posted this way carries no payload, so the callback always gets null data
            // from here.
            callback.onCallback(resultCode, resultDesc, null);
        }
    }

    @Override
    protected final void onFinish(Context context) {
    }
}
