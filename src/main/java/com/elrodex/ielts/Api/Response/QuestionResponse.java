/*
 * Question set built on BaseResponse: its ResData payload holds an ArrayList of QuestionModel
 * items and a ResTestTime with timing and count values. ResData and ResTestTime are inner classes,
 * so each needs an enclosing QuestionResponse to be created, and every field starts null.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.QuestionModel;

import java.util.ArrayList;

public class QuestionResponse extends BaseResponse {
    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    public class ResData
    {
        public ArrayList<QuestionModel> questionList=null;
        /**
         * Stays null until set, so check it before reading any of its values.
         */
        public ResTestTime testTime=null;

        public ArrayList<QuestionModel> getQuestionList() {
            return questionList;
        }

        public void setQuestionList(ArrayList<QuestionModel> questionList) {
            this.questionList = questionList;
        }

        public ResTestTime getTestTime() {
            return testTime;
        }

        public void setTestTime(ResTestTime testTime) {
            this.testTime = testTime;
        }
    }

    /**
     * All three values are strings, so numeric use needs parsing: Integer.parseInt("40") gives 40,
     * while null or text such as "40 min" throws NumberFormatException.
     */
    public class ResTestTime
    {
        public String catQuesTime=null;
        public String totalQuestion=null;
        public String totalQuestionTime=null;

        public String getCatQuesTime() {
            return catQuesTime;
        }

        public String getTotalQuestion() {
            return totalQuestion;
        }

        public String getTotalQuestionTime() {
            return totalQuestionTime;
        }

        public void setCatQuesTime(String catQuesTime) {
            this.catQuesTime = catQuesTime;
        }

        public void setTotalQuestion(String totalQuestion) {
            this.totalQuestion = totalQuestion;
        }

        public void setTotalQuestionTime(String totalQuestionTime) {
            this.totalQuestionTime = totalQuestionTime;
        }
    }

}
