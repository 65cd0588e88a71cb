/*
 * Pairs a title with two int values, set together by the three-argument constructor or one at a
 * time through setters.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class ServiceModel implements Serializable {

    private String strTitle;
    private int intImg;
    private int id;

    /**
     * Leaves strTitle null and both ints at 0 until setters run.
     */
    public ServiceModel() {}

    public ServiceModel(String strTitle, int intImg,int id) {
        this.strTitle = strTitle;
        this.intImg = intImg;
        this.id=id;
    }

    public int getId() {
        return id;
    }

    public int getIntImg() {
        return intImg;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntImg(int intImg) {
        this.intImg = intImg;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }
}
