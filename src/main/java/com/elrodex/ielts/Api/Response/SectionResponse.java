/*
 * Wraps an ArrayList of SectionModel items in a ResData payload on top of BaseResponse; data and
 * the section list both start null until a setter or a direct assignment fills them.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.SectionModel;

import java.util.ArrayList;

public class SectionResponse extends BaseResponse {
    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    public class ResData
    {
        public ArrayList<SectionModel> section=null;

        public ArrayList<SectionModel> getSection() {
            return section;
        }

        public void setSection(ArrayList<SectionModel> section) {
            this.section = section;
        }
    }
}
