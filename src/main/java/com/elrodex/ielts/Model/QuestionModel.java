/*
 * Holds one question's data as a serializable bean of mostly string fields, each read and written
 * through a plain getter and setter with no checks or conversions. Completion and availability
 * flags are kept as text, not booleans. The two completion flags each have two accessor pairs that
 * share one field, so a write through either pair is seen by both. A list of OptionAnswer items
 * and a field typed Object carry option answers, and serializing the model needs every object they
 * reference to be Serializable, or the write fails with NotSerializableException.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionModel implements Serializable {

    /**
     * These three fields start as empty strings rather than null, so their getters return "" on a
     * new instance until a setter stores something else, null included.
     */
    private String answerFile = "";
    private String isAvailable = "";
    /**
     * The completion flags start as the text "false", so checks against them compare strings; for
     * example "false".equals(getIsTestComplete()) is true on a new instance.
     */
    private String isTestComplete = "false";
    private String isQuestComplete = "false";
    private String pteOptionTag;
    /**
     * Typed Object, so any value can be stored and a reader must cast it back; serializing the
     * model fails if the stored value is not Serializable.
     */
    private Object pteOptionAnswer;
    private String quesSummary;
    private String quesFile;
    /**
     * Recording, wait and question times are text, and nothing here parses them, so a non-numeric
     * value only surfaces when some caller converts it.
     */
    private String quesRecordingTime;
    private String quesWaitTime;
    private String reqIndex = "";
    /**
     * Null until setPteOptAnswer is called; the setter keeps the given list itself, so later
     * changes to that list show through getPteOptAnswer.
     */
    private ArrayList<OptionAnswer> pteOptAnswer;
    private String quesTranscript;
    private String testSetId;
    private String quesType;
    private String quesTitle;
    private String quesImage;
    private String quesCaption;
    private String quesExplanation;
    private String quesID;
    private String categoryName;
    private String sectionName;
    private String categoryId;
    private String testId;
    private String quesTime;


    public String getAnswerFile() {
        return answerFile;
    }

    public void setAnswerFile(String answerFile) {
        this.answerFile = answerFile;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(String isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * Reads the same field as isQuestComplete(), so the two always return the same value.
     */
    public String getIsQuestComplete() {
        return isQuestComplete;
    }

    /**
     * Writes the same field as setQuestComplete; either setter replaces the "false" default, and
     * passing null leaves the flag null.
     */
    public void setIsQuestComplete(String isQuestComplete) {
        this.isQuestComplete = isQuestComplete;
    }

    /**
     * Reads the same field as isTestComplete().
     */
    public String getIsTestComplete() {
        return isTestComplete;
    }

    public void setIsTestComplete(String isTestComplete) {
        this.isTestComplete = isTestComplete;
    }

    public ArrayList<OptionAnswer> getPteOptAnswer() {
        return pteOptAnswer;
    }

    public void setPteOptAnswer(ArrayList<OptionAnswer> pteOptAnswer) {
        this.pteOptAnswer = pteOptAnswer;
    }

    public Object getPteOptionAnswer() {
        return pteOptionAnswer;
    }

    public void setPteOptionAnswer(Object pteOptionAnswer) {
        this.pteOptionAnswer = pteOptionAnswer;
    }

    public String getPteOptionTag() {
        return pteOptionTag;
    }

    public void setPteOptionTag(String pteOptionTag) {
        this.pteOptionTag = pteOptionTag;
    }

    public String getQuesCaption() {
        return quesCaption;
    }

    public void setQuesCaption(String quesCaption) {
        this.quesCaption = quesCaption;
    }

    public String getQuesExplanation() {
        return quesExplanation;
    }

    public void setQuesExplanation(String quesExplanation) {
        this.quesExplanation = quesExplanation;
    }

    public String getQuesFile() {
        return quesFile;
    }

    public void setQuesFile(String quesFile) {
        this.quesFile = quesFile;
    }

    public String getQuesID() {
        return quesID;
    }

    public void setQuesID(String quesID) {
        this.quesID = quesID;
    }

    public String getQuesImage() {
        return quesImage;
    }

    public void setQuesImage(String quesImage) {
        this.quesImage = quesImage;
    }

    public String getQuesRecordingTime() {
        return quesRecordingTime;
    }

    public void setQuesRecordingTime(String quesRecordingTime) {
        this.quesRecordingTime = quesRecordingTime;
    }

    public String getQuesSummary() {
        return quesSummary;
    }

    public void setQuesSummary(String quesSummary) {
        this.quesSummary = quesSummary;
    }

    public String getQuesTime() {
        return quesTime;
    }

    public void setQuesTime(String quesTime) {
        this.quesTime = quesTime;
    }


    public String getQuesTitle() {
        return quesTitle;
    }

    public void setQuesTitle(String quesTitle) {
        this.quesTitle = quesTitle;
    }

    public String getQuesTranscript() {
        return quesTranscript;
    }

    public void setQuesTranscript(String quesTranscript) {
        this.quesTranscript = quesTranscript;
    }

    public String getQuesType() {
        return quesType;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public String getQuesWaitTime() {
        return quesWaitTime;
    }

    public void setQuesWaitTime(String quesWaitTime) {
        this.quesWaitTime = quesWaitTime;
    }

    /**
     * Returns "" rather than null until set, because the field starts as an empty string.
     */
    public String getReqIndex() {
        return reqIndex;
    }

    public void setReqIndex(String reqIndex) {
        this.reqIndex = reqIndex;
    }

    /**
     * Despite the is prefix this returns the String field, not a boolean, so a caller must compare
     * its text.
     */
    public String isQuestComplete() {
        return isQuestComplete;
    }

    /**
     * Same effect as setIsQuestComplete; both assign isQuestComplete.
     */
    public void setQuestComplete(String questComplete) {
        isQuestComplete = questComplete;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * Returns the String field read by getIsTestComplete, not a boolean.
     */
    public String isTestComplete() {
        return isTestComplete;
    }

    /**
     * Same effect as setIsTestComplete; both assign isTestComplete.
     */
    public void setTestComplete(String testComplete) {
        isTestComplete = testComplete;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestSetId() {
        return testSetId;
    }

    public void setTestSetId(String testSetId) {
        this.testSetId = testSetId;
    }
}
