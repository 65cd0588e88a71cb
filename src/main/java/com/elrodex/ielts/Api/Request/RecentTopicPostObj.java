/*
 * Carries paging, a category id, a messaging token and a user email for a topic listing. Every
 * value is a String that stays null until set.
 */
package com.elrodex.ielts.Api.Request;

public class RecentTopicPostObj {
    private String PageSize, PageNo, catid, FCM_Token, Useremailid;

    public String getCatid() {
        return catid;
    }

    public String getFCM_Token() {
        return FCM_Token;
    }

    public String getPageNo() {
        return PageNo;
    }

    public String getPageSize() {
        return PageSize;
    }

    public String getUseremailid() {
        return Useremailid;
    }

    /**
     * The parameter shadows the field, so this. is needed. setFCM_Token relies on the same rule,
     * while the other setters differ from their fields only in case.
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setFCM_Token(String FCM_Token) {
        this.FCM_Token = FCM_Token;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public void setUseremailid(String useremailid) {
        Useremailid = useremailid;
    }
}
