/*
 * Holds one answer option as eight private strings. It is built either empty or through the
 * seven-argument constructor, which leaves quesOptionOld unset. Five getters (ID, IsRigh, Order,
 * QID, Status) normalise their field on read: they delete every ".0" and store the result back, so
 * the first call also changes the stored value and later calls return it unchanged. Text, file and
 * old value are returned exactly as stored.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class OptionAnswer implements Serializable {

    private String quesOptionOld, quesOptionID, quesOptionText, quesOptionStatus, quesOptionfile, quesOptionIsRigh, quesOptionOrder, quesOptionQID;

    public OptionAnswer() {
    }

    public OptionAnswer(String quesOptionID, String quesOptionText, String quesOptionStatus, String quesOptionfile, String quesOptionIsRigh, String quesOptionOrder, String quesOptionQID) {
        this.quesOptionID = quesOptionID;
        this.quesOptionText = quesOptionText;
        this.quesOptionStatus = quesOptionStatus;
        this.quesOptionfile = quesOptionfile;
        this.quesOptionIsRigh = quesOptionIsRigh;
        this.quesOptionOrder = quesOptionOrder;
        this.quesOptionQID = quesOptionQID;
    }

    /**
     * Strips ".0" so that a value such as "12.0" becomes "12". The field must be non-null before
     * this call, since calling contains on null throws NullPointerException.
     */
    public String getQuesOptionID() {
        if(quesOptionID.contains(".0"))
        {
            // Assigning the result back means the field keeps the stripped form; String.replace
            // removes every occurrence, not only a trailing one.
            quesOptionID = quesOptionID.replace(".0","");
        }

        return quesOptionID;

    }

    /**
     * Uses the same normalisation as getQuesOptionID, so "1.0" becomes "1", and a null field
     * throws.
     */
    public String getQuesOptionIsRigh() {
        if (quesOptionIsRigh.contains(".0")) {
            quesOptionIsRigh = quesOptionIsRigh.replace(".0", "");
        }
        return quesOptionIsRigh;
    }

    public String getQuesOptionOld() {
        return quesOptionOld;
    }

    public String getQuesOptionOrder() {
        // Uses the same strip-and-store step, so an order of "3.0" is returned and kept as "3".
        if (quesOptionOrder.contains(".0")) {
            quesOptionOrder = quesOptionOrder.replace(".0", "");
        }
        return quesOptionOrder;
    }

    public String getQuesOptionQID() {
        if (quesOptionQID.contains(".0")) {
            quesOptionQID = quesOptionQID.replace(".0", "");
        }
        return quesOptionQID;
    }

    public String getQuesOptionStatus() {
        // Follows the same normalisation and the same null rule as the other numeric getters.
        if (quesOptionStatus.contains(".0")){
        quesOptionStatus=  quesOptionStatus.replace(".0","");
        }
        return quesOptionStatus;
    }

    public String getQuesOptionText() {
        return quesOptionText;
    }

    public String getQuesOptionfile() {
        return quesOptionfile;
    }

    public void setQuesOptionID(String quesOptionID) {
        this.quesOptionID = quesOptionID;
    }

    public void setQuesOptionIsRigh(String quesOptionIsRigh) {
        this.quesOptionIsRigh = quesOptionIsRigh;
    }

    public void setQuesOptionOld(String quesOptionOld) {

        this.quesOptionOld = quesOptionOld;
    }

    public void setQuesOptionOrder(String quesOptionOrder) {
        this.quesOptionOrder = quesOptionOrder;
    }

    public void setQuesOptionQID(String quesOptionQID) {
        this.quesOptionQID = quesOptionQID;
    }

    public void setQuesOptionStatus(String quesOptionStatus) {
        this.quesOptionStatus = quesOptionStatus;
    }

    public void setQuesOptionText(String quesOptionText) {
        this.quesOptionText = quesOptionText;
    }

    public void setQuesOptionfile(String quesOptionfile) {
        this.quesOptionfile = quesOptionfile;
    }
}
