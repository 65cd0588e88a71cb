/*
 * Holds one points question: criteria number, id, title, text, the chosen point value and its list
 * of PointOptionsModel options. It is Serializable, so every class in that list must be
 * serializable as well, which PointOptionsModel is.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointCalcModel implements Serializable {
    private String criteriaNo;
    private String questionId;
    private String questionTitle;
    private String question;
    /**
     * selected_point is an int and stays 0 until it is set, while the string fields stay null
     * until set.
     */
    private int selected_point;
    private ArrayList<PointOptionsModel> optionList;

    public String getCriteriaNo() {
        return criteriaNo;
    }

    public ArrayList<PointOptionsModel> getOptionList() {
        return optionList;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public int getSelected_point() {
        return selected_point;
    }

    public void setCriteriaNo(String criteriaNo) {
        this.criteriaNo = criteriaNo;
    }

    public void setOptionList(ArrayList<PointOptionsModel> optionList) {

    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setSelected_point(int selected_point) {
        this.selected_point = selected_point;
    }
}
