/*
 * An operation that can stop work it has started but not yet finished.
 */
package com.baidu.platformsdk.request;

/**
 * Something started that can be called off before it finishes.
 */
public interface Cancellable {
    void cancel();
}
