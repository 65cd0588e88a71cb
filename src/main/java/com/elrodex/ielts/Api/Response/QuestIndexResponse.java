/*
 * Wraps an ArrayList of QuestIndexModel items, held in the question field of a ResData payload, on
 * top of BaseResponse; the payload and the list each start as null.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.QuestIndexModel;

import java.util.ArrayList;

public class QuestIndexResponse extends BaseResponse {
    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    public class ResData
    {
        public ArrayList<QuestIndexModel> question=null;

        public ArrayList<QuestIndexModel> getQuestion() {
            return question;
        }

        public void setQuestion(ArrayList<QuestIndexModel> question) {
            this.question = question;
        }
    }
}
