/*
 * Holds the dashboard payload: data points to a ResData bundling the user record, several model
 * lists and a cart count string. Fields are public and also wrapped by getters and setters, so
 * code may read them either way with the same result. Every list starts null, so each must be
 * checked before use when the payload leaves it out.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.Advertise;
import com.elrodex.ielts.Model.BlogModel;
import com.elrodex.ielts.Model.CategoryModel;
import com.elrodex.ielts.Model.MYAppsDetails;
import com.elrodex.ielts.Model.URLList;
import com.elrodex.ielts.Model.UserData;

import java.util.ArrayList;

public class DashboardResponse extends BaseResponse {

    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating one outside a parse needs an existing
     * DashboardResponse, as in response.new ResData().
     */
    public class ResData{
        public UserData userInfo = null;

        public ArrayList<Advertise> advertisementList = null;
        public ArrayList<BlogModel> videoLists = null;
        public ArrayList<CategoryModel> categoryList = null;
        public ArrayList<URLList> urlList = null;
        public ArrayList<MYAppsDetails> applicationList = null;
        public ArrayList<String> purposeofInquiryList = null;
        /**
         * Starts as an empty string rather than null, so it stays non-null unless a setter or
         * parser assigns null. The count is text and needs Integer.parseInt before any arithmetic.
         */
        public String cartCount = "";

        public ArrayList<Advertise> getAdvertisementList() {
            return advertisementList;
        }

        public ArrayList<MYAppsDetails> getApplicationList() {
            return applicationList;
        }

        public String getCartCount() {
            return cartCount;
        }

        public ArrayList<CategoryModel> getCategoryList() {
            return categoryList;
        }

        /**
         * A second name for the same field as getCategoryList, so both return one shared list.
         */
        public ArrayList<CategoryModel> getCategoryLists() {
            return categoryList;
        }

        public ArrayList<String> getPurposeofInquiryList() {
            return purposeofInquiryList;
        }

        public ArrayList<URLList> getUrlList() {
            return urlList;
        }

        public UserData getUserInfo() {
            return userInfo;
        }

        public ArrayList<BlogModel> getVideoLists() {
            return videoLists;
        }

        public void setAdvertisementList(ArrayList<Advertise> advertisementList) {
            this.advertisementList = advertisementList;
        }

        public void setApplicationList(ArrayList<MYAppsDetails> applicationList) {
            this.applicationList = applicationList;
        }

        public void setCartCount(String cartCount) {
            this.cartCount = cartCount;
        }

        public void setCategoryList(ArrayList<CategoryModel> categoryList) {
            this.categoryList = categoryList;
        }

        /**
         * Writes the same field as setCategoryList, so whichever setter runs last wins.
         */
        public void setCategoryLists(ArrayList<CategoryModel> categoryList) {
            this.categoryList = categoryList;
        }

        public void setPurposeofInquiryList(ArrayList<String> purposeofInquiryList) {
            this.purposeofInquiryList = purposeofInquiryList;
        }

        public void setUrlList(ArrayList<URLList> urlList) {
            this.urlList = urlList;
        }

        public void setUserInfo(UserData userInfo) {
            this.userInfo = userInfo;
        }

        public void setVideoLists(ArrayList<BlogModel> videoLists) {
            this.videoLists = videoLists;
        }
    }
}
