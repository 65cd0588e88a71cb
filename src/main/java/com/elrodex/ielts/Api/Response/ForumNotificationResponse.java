/*
 * Holds the result of a notification query as plain mutable state: a top-level count, flag and
 * message, plus a list of DataBean entries. Each DataBean is a flat record of int ids, texts, a
 * read flag and several Object-typed values. Nothing here fetches, checks or transforms data.
 * Callers fill an instance through the setters and read it back through the getters, and each
 * getter returns exactly what was last stored.
 */
package com.elrodex.ielts.Api.Response;

import java.util.List;

public class ForumNotificationResponse {

    /**
     * Stored apart from data, and nothing here derives or checks it, so a count of 5 can sit
     * beside a list of 3 entries or a null list.
     */
    private int count;
    /**
     * Defaults to false until setFlag is called; isFlag only echoes the stored value.
     */
    private boolean flag;
    private String message;
    /**
     * Null until setData runs. getData hands back this same List object, so adding to or clearing
     * the returned list changes this response's contents too.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notification entry. It is a static nested class, so it can be created without an
     * enclosing response instance.
     */
    public static class DataBean {

        /**
         * Every int field defaults to 0 when never set, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int likedislik;
        private String notificationdescription;
        private int notificationid;
        private String notificationtitle;
        private boolean notiisread;
        private int notitypeid;
        private int postid;
        /**
         * Declared as Object, so any value type can be stored here. Readers must test it with
         * instanceof or cast it before using it as text, and it is null by default.
         */
        private Object posttitle;
        private int settingtypeid;
        private String settingtypename;
        private Object shortdescription;
        private int topicid;
        private Object topictitle;
        private int userid;
        /**
         * userid, userid_by and userid_to are three independent ints, and no setter keeps them
         * consistent with each other.
         */
        private int userid_by;
        private int userid_to;
        /**
         * username, username_by and username_to are Object-typed like posttitle and are never
         * derived from the matching userid values.
         */
        private Object username;
        private Object username_by;
        private Object username_to;

        public int getLikedislik() {
            return likedislik;
        }

        public String getNotificationdescription() {
            return notificationdescription;
        }

        public int getNotificationid() {
            return notificationid;
        }

        public String getNotificationtitle() {
            return notificationtitle;
        }

        /**
         * The boolean accessor uses the is- prefix, so the getter for notiisread is isNotiisread.
         */
        public boolean isNotiisread() {
            return notiisread;
        }

        public int getNotitypeid() {
            return notitypeid;
        }

        public int getPostid() {
            return postid;
        }

        public Object getPosttitle() {
            return posttitle;
        }

        public int getSettingtypeid() {
            return settingtypeid;
        }

        public String getSettingtypename() {
            return settingtypename;
        }

        public Object getShortdescription() {
            return shortdescription;
        }

        public int getTopicid() {
            return topicid;
        }

        public Object getTopictitle() {
            return topictitle;
        }

        public int getUserid() {
            return userid;
        }

        public int getUserid_by() {
            return userid_by;
        }

        public int getUserid_to() {
            return userid_to;
        }

        public Object getUsername() {
            return username;
        }

        public Object getUsername_by() {
            return username_by;
        }

        public Object getUsername_to() {
            return username_to;
        }

        /**
         * Stores the argument as given with no range check. Every DataBean setter likewise
         * replaces its field outright.
         */
        public void setLikedislik(int likedislik) {
            this.likedislik = likedislik;
        }

        public void setNotificationdescription(String notificationdescription) {
            this.notificationdescription = notificationdescription;
        }

        public void setNotificationid(int notificationid) {
            this.notificationid = notificationid;
        }

        public void setNotificationtitle(String notificationtitle) {
            this.notificationtitle = notificationtitle;
        }

        public void setNotiisread(boolean notiisread) {
            this.notiisread = notiisread;
        }

        public void setNotitypeid(int notitypeid) {
            this.notitypeid = notitypeid;
        }

        public void setPostid(int postid) {
            this.postid = postid;
        }

        public void setPosttitle(Object posttitle) {
            this.posttitle = posttitle;
        }

        public void setSettingtypeid(int settingtypeid) {
            this.settingtypeid = settingtypeid;
        }

        public void setSettingtypename(String settingtypename) {
            this.settingtypename = settingtypename;
        }

        public void setShortdescription(Object shortdescription) {
            this.shortdescription = shortdescription;
        }

        public void setTopicid(int topicid) {
            this.topicid = topicid;
        }

        public void setTopictitle(Object topictitle) {
            this.topictitle = topictitle;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public void setUserid_by(int userid_by) {
            this.userid_by = userid_by;
        }

        public void setUserid_to(int userid_to) {
            this.userid_to = userid_to;
        }

        /**
         * Accepts any Object, including null, and leaves userid untouched.
         */
        public void setUsername(Object username) {
            this.username = username;
        }

        public void setUsername_by(Object username_by) {
            this.username_by = username_by;
        }

        public void setUsername_to(Object username_to) {
            this.username_to = username_to;
        }
    }
}
