package com.elrodex.ielts.Model;

import java.io.Serializable;

/**
 * The description of a point option for one test type: id is the test type label, desc the text.
 */
public class descPointModel implements Serializable {

    private String id;
    private String desc;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
