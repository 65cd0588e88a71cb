package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.CoverTypeModel;
import com.elrodex.ielts.Model.VisaModel;

import java.util.ArrayList;

/**
 * The lists sit at outdata.VisaCoverTypeList.VisaType and .CoverType. The capitalised field names
 * are the JSON keys, so keep their exact spelling.
 */
public class VisaTypeResponse {

    private VisaCover outdata;

    public VisaCover getOutdata() {
        return outdata;
    }

    public static class VisaCover {

        private ResData VisaCoverTypeList;

        public ResData getVisaCoverTypeList() {
            return VisaCoverTypeList;
        }
    }

    public static class ResData {

        private ArrayList<VisaModel> VisaType;
        private ArrayList<CoverTypeModel> CoverType;

        public ArrayList<VisaModel> getVisaType() {
            return VisaType;
        }

        public ArrayList<CoverTypeModel> getCoverType() {
            return CoverType;
        }
    }
}
