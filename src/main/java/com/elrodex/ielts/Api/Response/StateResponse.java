/*
 * Holds a list of DataBean records, each with four strings (country code, country ID, name and
 * state ID), alongside a flag and a message. Unlike the BaseResponse subclasses it declares flag
 * and message itself. DataBean is a static nested class, so it can be created without a
 * StateResponse.
 */
package com.elrodex.ielts.Api.Response;

import java.util.List;

public class StateResponse {

    private List<DataBean> data;
    /**
     * Primitive, so it reads false until setFlag(true) runs and is never null.
     */
    private boolean flag;
    /**
     * Typed Object, so check its runtime type before casting it to a String or anything else.
     */
    private Object message;

    public List<DataBean> getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public static class DataBean {

        private String countryCode;
        /**
         * IDs are strings: compare them with equals, since == tests identity.
         */
        private String countryId;
        private String name;
        private String stateId;

        public String getCountryCode() {
            return countryCode;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getName() {
            return name;
        }

        public String getStateId() {
            return stateId;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }
    }
}
