package com.elrodex.ielts.CallBack;

/**
 * Called when a request has finished, whatever its outcome.
 */
public interface NetworkCallbackM {
    void success();
}
