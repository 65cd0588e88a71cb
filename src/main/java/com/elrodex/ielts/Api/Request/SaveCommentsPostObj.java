/*
 * Holds a comment's text together with the user, parent, topic, origin and creator values that go
 * with it, all as nullable strings. It carries the same post fields as GetCommentsPostObj, minus
 * paging and plus the comment text.
 */
package com.elrodex.ielts.Api.Request;

public class SaveCommentsPostObj {
    /**
     * Nothing checks the comment text, so an empty or null comment is passed on unchanged. If Gson
     * serialises this object with its default naming, each field name, spelled exactly as here,
     * becomes the JSON key.
     */
    private String Post_Comment, Post_Useremailid, Post_Mobileno, Post_Parent_ID, Post_Topic_ID, Post_From, Post_CreatedBy;

    public String getPost_Comment() {
        return Post_Comment;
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

    public void setPost_Comment(String post_Comment) {
        Post_Comment = post_Comment;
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
