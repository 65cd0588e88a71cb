/*
 * Pairs a cover type id with its name as strings. An instance is built either empty and filled by
 * setters or in one call through the two-argument constructor, and it is Serializable, so it can
 * pass through Java serialization.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class CoverTypeModel implements Serializable {
    private String covertypeid,covertypename;

    public CoverTypeModel() {
    }

    public CoverTypeModel(String covertypeid, String covertypename) {
        this.covertypeid = covertypeid;
        this.covertypename = covertypename;
    }

    public String getCovertypeid() {
        return covertypeid;
    }

    public String getCovertypename() {
        return covertypename;
    }

    public void setCovertypeid(String covertypeid) {
        this.covertypeid = covertypeid;
    }

    public void setCovertypename(String covertypename) {
        this.covertypename = covertypename;
    }
}
