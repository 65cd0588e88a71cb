package com.elrodex.ielts.Api.Response;

import java.io.Serializable;

/**
 * The flag and message every backend reply carries. Serializable because some subclasses travel
 * in a Bundle.
 */
public class BaseResponse implements Serializable {

    private boolean flag;
    private String message;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }
}
