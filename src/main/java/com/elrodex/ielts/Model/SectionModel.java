/*
 * Carries a section's name, caption, id and question totals as strings in a serializable bean;
 * each accessor reads or writes one field directly.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class SectionModel implements Serializable {

    /**
     * Totals are held as text, so a count such as "20" must be parsed before any arithmetic; every
     * field is null until its setter runs.
     */
    private String totalQuestion;
    private String sectionName;
    private String quesCaption;
    private String quesSectionID;
    private String totalQuestionTime;

    public String getQuesCaption() {
        return quesCaption;
    }

    public void setQuesCaption(String quesCaption) {
        this.quesCaption = quesCaption;
    }

    public String getQuesSectionID() {
        return quesSectionID;
    }

    public void setQuesSectionID(String quesSectionID) {
        this.quesSectionID = quesSectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(String totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public String getTotalQuestionTime() {
        return totalQuestionTime;
    }

    public void setTotalQuestionTime(String totalQuestionTime) {
        this.totalQuestionTime = totalQuestionTime;
    }
}
