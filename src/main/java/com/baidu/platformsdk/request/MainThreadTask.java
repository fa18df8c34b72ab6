/*
 * Runs a task's lifecycle hooks on the Android main thread. Each post method queues a Runnable on
 * a Handler bound to the main looper, and that Runnable calls the matching hook with the stored
 * application context. Posts made from one thread run in the order they were made. An exception
 * thrown by a hook is printed and swallowed, so it never reaches the poster or the main loop.
 */
package com.baidu.platformsdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadTask implements Cancellable{
    private Context appContext;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainThreadTask(Context context) {
        super();
        // Only the application context is kept, so no Activity passed in is retained by the task;
        // a null context throws here.
        this.appContext = context.getApplicationContext();
    }
    
    /**
     * 在主线程中
     */
    protected abstract void onStart(Context context);
    /**
     * 在主线程中
     */
    protected abstract void onResult(Context context, int resultCode, String resultDesc);
    /**
     * 在主线程中
     */
    protected abstract void onFinish(Context context);

    /**
     * Unlike the other hooks, this one has an empty default, so a subclass overrides it only when
     * postPause must do something.
     */
    protected void onPause(Context context) {
    }
    
    public final void postStart() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onStart(appContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    final void postResult(final int resultCode, final String resultDesc) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onResult(appContext, resultCode, resultDesc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    
    final void postFinish() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onFinish(appContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
     }

    final void postPause() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    onPause(appContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
