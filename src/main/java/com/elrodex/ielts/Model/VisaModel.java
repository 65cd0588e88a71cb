/*
 * Stores an id, a name and a value for one visa type as three strings, set by the constructor in
 * that order or by individual setters.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class VisaModel implements Serializable {

    private String visatypeid;
    private String visatypename;
    private String value;

    /**
     * All three fields stay null until set.
     */
    public VisaModel() {
    }

    public VisaModel(String visatypeid, String visatypename, String value) {
        this.visatypeid = visatypeid;
        this.visatypename = visatypename;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getVisatypeid() {
        return visatypeid;
    }

    public String getVisatypename() {
        return visatypename;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVisatypeid(String visatypeid) {
        this.visatypeid = visatypeid;
    }

    public void setVisatypename(String visatypename) {
        this.visatypename = visatypename;
    }
}
