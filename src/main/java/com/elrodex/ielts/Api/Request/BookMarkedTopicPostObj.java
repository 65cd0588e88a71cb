/*
 * Carries paging values and user identity for a topic request as strings, set and read through
 * plain accessors with no checks.
 */
package com.elrodex.ielts.Api.Request;

public class BookMarkedTopicPostObj {
    /**
     * Each value, including page number and size, is a String that stays null until set. The
     * caller must format the numbers and fill every field the request needs.
     */
    private String From,Mobileno,PageNo,PageSize,Useremailid;

    public String getFrom() {
        return From;
    }

    public String getMobileno() {
        return Mobileno;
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

    public void setFrom(String from) {
        From = from;
    }

    public void setMobileno(String mobileno) {
        Mobileno = mobileno;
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
