/*
 * Holds one answer option of a question as a plain serializable object. Static constants give the
 * table name and the column keys, and private fields with matching names are filled through
 * setters and read back through getters. No constructor sets anything, so integer identifiers
 * start at 0 and text fields start as null until a setter runs.
 */
package com.elrodex.ielts.Database;

import java.io.Serializable;

public class DBOptionAnswer implements Serializable{

    /**
     * Each column constant below holds the same text as the field of the same name, for example
     * QUES_OPTIONIS_RIGHT holds "QuesOptionIsRight", which keeps keys and fields paired one to
     * one.
     */
    public static final String TABLE_NAME = "OPTN";

    public static final String OQST_ID = "OqstID";
    public static final String SECTION_ID = "SectionID";
    public static final String OPTN_ID = "OptnID";
    public static final String QUES_OPTION_ID = "QuesOptionID";
    public static final String QUES_OPTION_QID = "QuesOptionQID";
    public static final String QUES_OPTION_ORDER = "QuesOptionOrder";
    public static final String QUES_OPTION_STATUS = "QuesOptionStatus";
    public static final String QUES_OPTIONIS_RIGHT = "QuesOptionIsRight";
    public static final String QUES_OPTION_FILE = "QuesOptionFile";
    public static final String QUES_OPTION_TEXT = "QuesOptionText";


    //private variables
    private int OqstID;
    private int SectionID;
    private int OptnID;
    private int QuesOptionID;
    private int QuesOptionQID;
    /**
     * Order, status, right-answer flag and file are kept as raw strings rather than numbers or
     * booleans, so any comparison or arithmetic on them must parse the text first. Setters store
     * whatever they are given, null included.
     */
    private String QuesOptionOrder;
    private String QuesOptionStatus;
    private String QuesOptionIsRight;
    private String QuesOptionFile;

    private String QuesOptionText;


    // Getter methods
    public int getOptnID() {
        return OptnID;
    }

    public int getOqstID() {
        return OqstID;
    }

    public String getQuesOptionFile() {
        return QuesOptionFile;
    }

    public int getQuesOptionID() {
        return QuesOptionID;
    }

    public String getQuesOptionIsRight() {
        return QuesOptionIsRight;
    }

    public String getQuesOptionOrder() {
        return QuesOptionOrder;
    }

    public int getQuesOptionQID() {
        return QuesOptionQID;
    }

    public String getQuesOptionStatus() {
        return QuesOptionStatus;
    }

    public String getQuesOptionText() {
        return QuesOptionText;
    }

    public int getSectionID() {
        return SectionID;
    }


    // Setter methods


    public void setOptnID(int optnID) {
        OptnID = optnID;
    }

    public void setOqstID(int oqstID) {
        OqstID = oqstID;
    }

    public void setQuesOptionFile(String quesOptionFile) {
        QuesOptionFile = quesOptionFile;
    }

    public void setQuesOptionID(int quesOptionID) {
        QuesOptionID = quesOptionID;
    }

    public void setQuesOptionIsRight(String quesOptionIsRight) {
        QuesOptionIsRight = quesOptionIsRight;
    }

    public void setQuesOptionOrder(String quesOptionOrder) {
        QuesOptionOrder = quesOptionOrder;
    }

    public void setQuesOptionQID(int quesOptionQID) {
        QuesOptionQID = quesOptionQID;
    }

    public void setQuesOptionStatus(String quesOptionStatus) {
        QuesOptionStatus = quesOptionStatus;
    }

    public void setQuesOptionText(String quesOptionText) {
        QuesOptionText = quesOptionText;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }
}
