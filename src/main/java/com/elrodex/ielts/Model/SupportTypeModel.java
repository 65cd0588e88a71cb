/*
 * Holds an id and a bugSupportType label as two strings, passed together to the constructor or set
 * later through setters.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class SupportTypeModel implements Serializable {

    private String bugSupportTypeId;
    private String bugSupportType;

    /**
     * Creates an instance with both fields null; the two-argument constructor takes them in the
     * order id, then bugSupportType.
     */
    public SupportTypeModel() {
    }
    public SupportTypeModel(String bugSupportTypeId, String bugSupportType) {
        this.bugSupportTypeId = bugSupportTypeId;
        this.bugSupportType = bugSupportType;
    }

    public String getBugSupportType() {
        return bugSupportType;
    }

    public String getBugSupportTypeId() {
        return bugSupportTypeId;
    }

    public void setBugSupportType(String bugSupportType) {
        this.bugSupportType = bugSupportType;
    }

    public void setBugSupportTypeId(String bugSupportTypeId) {
        this.bugSupportTypeId = bugSupportTypeId;
    }
}
