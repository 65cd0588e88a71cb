/*
 * Carries a response's payload as an untyped org.json JSONObject, which is null until set.
 */
package com.elrodex.ielts.Api.Response;

import org.json.JSONObject;

public class CommonJsonObjectResponse extends BaseResponse {

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject data = null;

}
