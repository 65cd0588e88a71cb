/*
 * Holds a URL string and its name; unlike most models here, it does not implement Serializable.
 */
package com.elrodex.ielts.Model;

public class URLList {

    private String url;
    private String urlName;

    public String getUrl() {
        return url;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }
}
