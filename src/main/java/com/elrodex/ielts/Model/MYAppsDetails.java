/*
 * Holds one listed app's title, description, image, Android and iPhone links, id, active flag,
 * button text and creation date, all as public strings. Only the nine-argument constructor exists,
 * so every instance starts with each field supplied, and setters change single fields afterwards.
 * This class does not implement Serializable.
 */
package com.elrodex.ielts.Model;

public class MYAppsDetails {


   public  String   appTitle ;

   public String appDiscription;
   public String images;
   public String android_url;
    public String  appId;

    public String iPhone_URL;
    public String isActive;
    public String buttonText;
    public String createdDate;

    /**
     * The argument order differs from the field order above: createdDate comes before buttonText.
     * Both are strings, so swapping them compiles without error and mixes up the two values.
     */
    public MYAppsDetails(String appTitle, String appDiscription, String images, String android_url, String appId, String iPhone_URL, String isActive, String createdDate, String buttonText) {
        this.appTitle = appTitle;
        this.appDiscription = appDiscription;
        this.images = images;
        this.android_url = android_url;
        this.appId = appId;
        this.iPhone_URL = iPhone_URL;
        this.isActive = isActive;
        this.createdDate = createdDate;
        this.buttonText = buttonText;
    }

    /**
     * Returns the same field as getAppDiscription; both getters read appDiscription.
     */
    public String getAppdetail() {
        return  appDiscription;
    }

    /**
     * Returns the same field as getAppTitle.
     */
    public String getAppname() {
        return appTitle;
    }

    public String getImages() {
        return images;
    }

    public String getAppDiscription() {
        return appDiscription;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public String getiPhone_URL() {
        return iPhone_URL;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    /**
     * isActive is kept as text, so any activity check compares strings.
     */
    public String getIsActive() {
        return isActive;
    }

    public void setAppDiscription(String appDiscription) {
        this.appDiscription = appDiscription;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public void setiPhone_URL(String iPhone_URL) {
        this.iPhone_URL = iPhone_URL;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
