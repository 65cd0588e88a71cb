/*
 * Carries the fields of one notification as nine private strings, with a getter and setter for
 * each. There is no constructor besides the implicit empty one, so an instance is created blank
 * and filled field by field. Any field that is never set reads back as null, so callers must check
 * before use. It is Serializable, so it can pass whole through Java serialization as long as its
 * fields stay strings.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class NotifyModel implements Serializable {
    /**
     * notificationOpenType and notificationModuleType are free text, so any choice made on them
     * compares string values.
     */
    private String title, message, url, imageUrl, icon, videoId, clickAction, notificationOpenType, notificationModuleType;

    public String getClickAction() {
        return clickAction;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getNotificationModuleType() {
        return notificationModuleType;
    }

    public String getNotificationOpenType() {
        return notificationOpenType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationModuleType(String notificationModuleType) {
        this.notificationModuleType = notificationModuleType;
    }

    public void setNotificationOpenType(String notificationOpenType) {
        this.notificationOpenType = notificationOpenType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
