/*
 * Wraps a list of NotifyModel items in a ResData payload on top of BaseResponse; both data and the
 * list start as null, so readers must check each before use.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.NotifyModel;

import java.util.ArrayList;

public class NotificationResponse extends BaseResponse {
    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    public class ResData
    {
        public ArrayList<NotifyModel> notificationList=null;

        public ArrayList<NotifyModel> getNotificationList() {
            return notificationList;
        }

        public void setNotificationList(ArrayList<NotifyModel> notificationList) {
            this.notificationList = notificationList;
        }
    }
}
