/*
 * Holds the two identifiers, a post id and its topic id, as nullable strings.
 */
package com.elrodex.ielts.Api.Request;

public class GetPostDetailPostObj {
    private String Post_ID, Post_Topic_ID;

    public String getPost_ID() {
        return Post_ID;
    }

    public String getPost_Topic_ID() {
        return Post_Topic_ID;
    }

    public void setPost_ID(String post_ID) {
        Post_ID = post_ID;
    }

    public void setPost_Topic_ID(String post_Topic_ID) {
        Post_Topic_ID = post_Topic_ID;
    }
}
