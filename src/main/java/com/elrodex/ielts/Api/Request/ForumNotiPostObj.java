/*
 * Holds the paging values and the user email for a notification query as unchecked strings.
 */
package com.elrodex.ielts.Api.Request;

public class ForumNotiPostObj {
    /**
     * Page values are Strings, so numbers must be formatted by the caller.
     */
    private String PageNum, PageSize, Post_Useremailid;

    public String getPageNum() {
        return PageNum;
    }

    public String getPageSize() {
        return PageSize;
    }

    public String getPost_Useremailid() {
        return Post_Useremailid;
    }

    public void setPageNum(String pageNum) {
        PageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public void setPost_Useremailid(String post_Useremailid) {
        Post_Useremailid = post_Useremailid;
    }
}
