/*
 * Wraps a cover-type list three levels deep: outdata holds a VisaCover, whose VisaCoverTypeList
 * holds a ResData, whose CoverType is the ArrayList of CoverTypeModel. Any level may be null.
 * outdata1 is a separate string beside that tree.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.CoverTypeModel;

import java.util.ArrayList;

public class CoverTypeResponse {

    public VisaCover getOutdata() {
        return outdata;
    }

    public void setOutdata(VisaCover outdata) {
        this.outdata = outdata;
    }

    public String getOutdata1() {
        return outdata1;
    }

    public void setOutdata1(String outdata1) {
        this.outdata1 = outdata1;
    }

    public VisaCover outdata = null;
    public String outdata1 = null;

    /**
     * This is a non-static inner class, so building one by hand needs an enclosing instance, as in
     * response.new VisaCover().
     */
    public class VisaCover{

        public ResData getVisaCoverTypeList() {
            return VisaCoverTypeList;
        }

        public void setVisaCoverTypeList(ResData visaCoverTypeList) {
            VisaCoverTypeList = visaCoverTypeList;
        }

        public ResData VisaCoverTypeList = null;
    }

    public class ResData{
        public ArrayList<CoverTypeModel> getCoverType() {
            return CoverType;
        }

        public void setCoverType(ArrayList<CoverTypeModel> coverType) {
            CoverType = coverType;
        }

        public ArrayList<CoverTypeModel> CoverType = null;

    }
}
