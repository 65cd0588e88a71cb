/*
 * Holds one question record as a serializable bean. Static constants give the table name and
 * twenty-two column keys, and each key has a private field that is set and read through plain
 * accessors. Twenty-one of the fields are strings, so times, indexes and yes/no flags reach
 * callers as text and start as null. The one int field, PTEOptionAnswerID, starts at 0, and no
 * accessor validates or converts its value.
 */
package com.elrodex.ielts.Database;

import java.io.Serializable;

public class DBQuestion implements Serializable {

    /**
     * Each key's text equals the name of the field it pairs with, including the lower-case start
     * of reqIndex, pteOptionTag and isAvailable. The constant names themselves do not always
     * follow that text, for example OPTION_TAG holds "pteOptionTag".
     */
    public static final String TABLE_NAME = "OQST";
    public static final String QUES_ID = "QuesID";
    public static final String TEST_SET_ID = "TestSetID";
    public static final String SECTION_ID = "SectionID";
    public static final String OQST_ID = "OqstID";
    public static final String OSEC_ID = "OsecID";
    public static final String QUES_TYPE = "QuesType";
    public static final String QUES_IMAGE = "QuesImage";
    public static final String QUES_TITLE = "QuesTitle";
    public static final String QUES_CAPTION = "QuesCaption";
    public static final String QUES_TRANSCRIPT = "QuesTranscript";
    public static final String QUES_SUMMARY = "QuesSummary";
    public static final String QUES_EXPLANATION = "QuesExplanation";
    public static final String QUES_FILE = "QuesFile";
    public static final String QUES_RECORDING_TIME = "QuesRecordingTime";
    public static final String QUES_WAIT_TIME = "QuesWaitTime";
    public static final String REQ_INDEX = "reqIndex";
    public static final String QUES_TIME = "QuesTime";
    public static final String ANSWER_FILE = "AnswerFile";
    public static final String IS_QUEST_COMPLETE="IsQuestComplete";
    public static final String PTE_OPTION_ANSWER_ID="PTEOptionAnswerID";
    public static final String OPTION_TAG="pteOptionTag";
    public static final String IS_AVAILABLE = "isAvailable";

    private String QuesID;
    private String TestSetID;
    private String SectionID;
    private String OqstID;
    private String OsecID;
    private String QuesType;
    private String QuesImage;
    private String QuesTitle;
    private String QuesCaption;
    private String QuesTranscript;
    private String QuesSummary;
    private String QuesExplanation;
    private String QuesFile;
    /**
     * Recording, wait and overall times and the request index are strings. Code that counts down
     * or compares them must parse them first, and nothing here rejects null or non-numeric text.
     */
    private String QuesRecordingTime;
    private String QuesWaitTime;
    private String reqIndex;
    private String QuesTime;
    private String AnswerFile;
    /**
     * Completion and availability flags are text rather than boolean, so checks have to compare
     * strings, such as "true".equals(value). An unset flag reads as null, not false.
     */
    private String IsQuestComplete;
    private String pteOptionTag;
    private String isAvailable;
    /**
     * The only int field. An unset instance reports 0 here, which callers cannot tell apart from a
     * stored 0.
     */
    private int PTEOptionAnswerID;

    /**
     * Getters hand back the stored value as is, null included, with no defaulting.
     */
    public String getAnswerFile() {
        return AnswerFile;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public String getIsQuestComplete() {
        return IsQuestComplete;
    }

    public String getOqstID() {
        return OqstID;
    }

    public String getOsecID() {
        return OsecID;
    }

    public int getPTEOptionAnswerID() {
        return PTEOptionAnswerID;
    }

    public String getPteOptionTag() {
        return pteOptionTag;
    }

    public String getQuesCaption() {
        return QuesCaption;
    }

    public String getQuesExplanation() {
        return QuesExplanation;
    }

    public String getQuesFile() {
        return QuesFile;
    }

    public String getQuesID() {
        return QuesID;
    }

    public String getQuesImage() {
        return QuesImage;
    }

    public String getQuesRecordingTime() {
        return QuesRecordingTime;
    }

    public String getQuesSummary() {
        return QuesSummary;
    }

    public String getQuesTime() {
        return QuesTime;
    }

    public String getQuesTitle() {
        return QuesTitle;
    }

    public String getQuesTranscript() {
        return QuesTranscript;
    }

    public String getQuesType() {
        return QuesType;
    }

    public String getQuesWaitTime() {
        return QuesWaitTime;
    }

    public String getReqIndex() {
        return reqIndex;
    }

    public String getSectionID() {
        return SectionID;
    }

    public String getTestSetID() {
        return TestSetID;
    }

    /**
     * Setters overwrite without checks; calling one twice keeps only the last value.
     */
    public void setAnswerFile(String answerFile) {
        AnswerFile = answerFile;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setIsQuestComplete(String isQuestComplete) {
        IsQuestComplete = isQuestComplete;
    }

    public void setOqstID(String oqstID) {
        OqstID = oqstID;
    }

    public void setOsecID(String osecID) {
        OsecID = osecID;
    }

    public void setPTEOptionAnswerID(int PTEOptionAnswerID) {
        this.PTEOptionAnswerID = PTEOptionAnswerID;
    }

    public void setPteOptionTag(String pteOptionTag) {
        this.pteOptionTag = pteOptionTag;
    }

    public void setQuesCaption(String quesCaption) {
        QuesCaption = quesCaption;
    }

    public void setQuesExplanation(String quesExplanation) {
        QuesExplanation = quesExplanation;
    }

    public void setQuesFile(String quesFile) {
        QuesFile = quesFile;
    }

    public void setQuesID(String quesID) {
        QuesID = quesID;
    }

    public void setQuesImage(String quesImage) {
        QuesImage = quesImage;
    }

    public void setQuesRecordingTime(String quesRecordingTime) {
        QuesRecordingTime = quesRecordingTime;
    }

    public void setQuesSummary(String quesSummary) {
        QuesSummary = quesSummary;
    }

    public void setQuesTime(String quesTime) {
        QuesTime = quesTime;
    }

    public void setQuesTitle(String quesTitle) {
        QuesTitle = quesTitle;
    }

    public void setQuesTranscript(String quesTranscript) {
        QuesTranscript = quesTranscript;
    }

    public void setQuesType(String quesType) {
        QuesType = quesType;
    }

    public void setQuesWaitTime(String quesWaitTime) {
        QuesWaitTime = quesWaitTime;
    }

    public void setReqIndex(String reqIndex) {
        this.reqIndex = reqIndex;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public void setTestSetID(String testSetID) {
        TestSetID = testSetID;
    }
}
