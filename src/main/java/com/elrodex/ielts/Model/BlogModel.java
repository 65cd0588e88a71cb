package com.elrodex.ielts.Model;

import java.io.Serializable;

/**
 * One blog post of the dashboard strip (JSON key videoLists). It is Serializable because the list
 * travels in a Bundle to the blog page, which opens url.
 */
public class BlogModel implements Serializable {

    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
