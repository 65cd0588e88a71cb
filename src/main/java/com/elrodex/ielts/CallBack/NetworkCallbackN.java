package com.elrodex.ielts.CallBack;

/**
 * Tells the caller whether a request succeeded or failed.
 */
public interface NetworkCallbackN {
    void success();

    void failure();
}
