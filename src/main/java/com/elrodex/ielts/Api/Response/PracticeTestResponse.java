/*
 * Adds to BaseResponse a ResData payload holding two strings, a buy-now link and a record count;
 * the payload and both strings stay null until their setters run.
 */
package com.elrodex.ielts.Api.Response;

public class PracticeTestResponse extends BaseResponse{
    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    public class ResData
    {
        private String buyNowUrl=null;
        /**
         * A numeric count kept as text, so it must be parsed before any arithmetic.
         */
        private String totalRecord=null;

        public String getBuyNowUrl() {
            return buyNowUrl;
        }

        public String getTotalRecord() {
            return totalRecord;
        }

        public void setBuyNowUrl(String buyNowUrl) {
            this.buyNowUrl = buyNowUrl;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }
    }
}
