/*
 * Combines paging, given as page size and number, with user details and post identifiers for a
 * comments query. Every value is a String that is null until set, and the setters accept anything.
 */
package com.elrodex.ielts.Api.Request;

public class GetCommentsPostObj {
    /**
     * Field names keep their capitals and underscores. If Gson serialises this object with its
     * default naming, those names become the JSON keys, so renaming a field changes what is sent.
     */
    private String PageSize, PageNum, Post_Useremailid, Post_Mobileno, Post_Parent_ID, Post_Topic_ID, Post_From, Post_CreatedBy;

    public String getPageSize() {
        return PageSize;
    }

    public String getPageNum() {
        return PageNum;
    }

    public String getPost_Useremailid() {
        return Post_Useremailid;
    }

    public String getPost_Mobileno() {
        return Post_Mobileno;
    }

    public String getPost_Parent_ID() {
        return Post_Parent_ID;
    }

    public String getPost_Topic_ID() {
        return Post_Topic_ID;
    }

    public String getPost_From() {
        return Post_From;
    }

    public String getPost_CreatedBy() {
        return Post_CreatedBy;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public void setPageNum(String pageNum) {
        PageNum = pageNum;
    }

    public void setPost_Useremailid(String post_Useremailid) {
        Post_Useremailid = post_Useremailid;
    }

    public void setPost_Mobileno(String post_Mobileno) {
        Post_Mobileno = post_Mobileno;
    }

    public void setPost_Parent_ID(String post_Parent_ID) {
        Post_Parent_ID = post_Parent_ID;
    }

    public void setPost_Topic_ID(String post_Topic_ID) {
        Post_Topic_ID = post_Topic_ID;
    }

    public void setPost_From(String post_From) {
        Post_From = post_From;
    }

    public void setPost_CreatedBy(String post_CreatedBy) {
        Post_CreatedBy = post_CreatedBy;
    }
}
