/*
 * Carries the parts of an authentication token response as private strings behind getters and
 * setters. The explicit empty constructor lets an instance be built first and then filled field by
 * field. It is Serializable, so any field added later must be serializable too.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class AuthToken implements Serializable {
    private String access_token;
    private String token_type;
    /**
     * Expiry values are stored as text, so a caller needing a number or a time must parse
     * expires_in, issued or expires itself.
     */
    private String expires_in;
    private String userId;
    private String refresh_token;
    private String issued;
    private String expires;

    public AuthToken() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(String expires_in) {
        this.expires_in = expires_in;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
