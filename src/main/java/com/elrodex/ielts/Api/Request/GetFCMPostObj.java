/*
 * Pairs a user's email and mobile number with a messaging token and a status string. All values
 * are unchecked strings.
 */
package com.elrodex.ielts.Api.Request;

public class GetFCMPostObj {
    private String Useremailid, Mobileno, FCM_Token, status;

    public String getUseremailid() {
        return Useremailid;
    }

    public String getMobileno() {
        return Mobileno;
    }

    public String getFCM_Token() {
        return FCM_Token;
    }

    public String getStatus() {
        return status;
    }

    public void setUseremailid(String useremailid) {
        Useremailid = useremailid;
    }

    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
    }

    /**
     * The parameter name matches the field, so this. is needed for the assignment to reach the
     * field; the same holds for setStatus.
     */
    public void setFCM_Token(String FCM_Token) {
        this.FCM_Token = FCM_Token;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
