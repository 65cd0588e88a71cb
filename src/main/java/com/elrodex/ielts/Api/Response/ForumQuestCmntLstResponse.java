/*
 * Holds a list result as plain mutable state: a top-level count, flag and message, plus a list of
 * DataBean rows. Each row packs post, topic, category, user, paging and parameter values into one
 * flat record, with a getter and a setter for every field. No method here computes, validates or
 * links values. Each getter returns what its setter last stored, or the Java default (0, false or
 * null) if the setter was never called. Unlike the notification response, count is kept as a
 * String.
 */
package com.elrodex.ielts.Api.Response;

import java.util.List;

public class ForumQuestCmntLstResponse {

    /**
     * Held as a String rather than an int, and not tied to data.size(), so the two can disagree.
     */
    private String count;
    private boolean flag;
    private String message;
    /**
     * Null until setData runs. The getter returns this same List object rather than a copy.
     */
    private List<DataBean> data;

    /**
     * Returns the raw text, so numeric use needs parsing. Integer.parseInt turns "12" into 12 but
     * throws NumberFormatException on null or on text such as "".
     */
    public String getCount() {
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

    public void setCount(String count) {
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
     * One row of the list. The field names keep their mixed casing and underscores, and the
     * accessor names repeat them, so renaming a field means renaming both of its accessors.
     */
    public static class DataBean {

        private int Cat_ID;
        private String Cat_Name;
        private int NoOfComments;
        /**
         * PageNum and PageSize sit on each row rather than on the outer response, so every row
         * carries its own copy, and nothing checks that rows agree.
         */
        private int PageNum;
        private int PageSize;
        /**
         * parametername, paravalue and paradbtypes are three free strings. No parsing or pairing
         * between them is enforced here.
         */
        private String parametername;
        private String paravalue;
        private String paradbtypes;
        private String PostApproveText;
        private int Post_Action_ID;
        /**
         * Every field whose name ends in Date, On, Month, Startdate or Enddate is a String, so no
         * format is enforced. Comparing or sorting such values needs the caller to parse them
         * first, and null or empty text passes through unchanged.
         */
        private String Post_ApproveDate;
        /**
         * Each Startdate/Enddate pair is two separate strings, and nothing checks that a start
         * precedes its end.
         */
        private String Post_ApproveDate_Enddate;
        private String Post_ApproveDate_Startdate;
        private int Post_Cat_ID;
        private String Post_Comment;
        private int Post_CreatedBy;
        private String Post_CreatedOn;
        /**
         * Post_Dislikes and Post_likes are independent counts, and no total or difference is kept.
         */
        private int Post_Dislikes;
        private String Post_Enddate;
        private int Post_ID;
        /**
         * Post_IsActive is a String, while Post_IsApproved and Post_IsRead are booleans. An active
         * check therefore compares text rather than testing a flag.
         */
        private String Post_IsActive;
        /**
         * Boolean fields default to false when unset, so a missing value and an explicit false
         * look the same.
         */
        private boolean Post_IsApproved;
        private boolean Post_IsRead;
        private String Post_ModifyDate;
        private String Post_ModifyDate_Enddate;
        private String Post_ModifyDate_Startdate;
        private String Post_Month;
        /**
         * An int, so a parent id that was never set reads as 0 rather than null.
         */
        private int Post_Parent_ID;
        private int Post_ReadCounter;
        private String Post_Startdate;
        private String Post_Topic_Cat_Name;
        private int Post_Topic_CreatedBy;
        private String Post_Topic_CreatedOn;
        private int Post_Topic_DislikeCount;
        private int Post_Topic_ID;
        /**
         * An int rather than a boolean. No range is imposed on it, so readers should not assume
         * that only 0 and 1 occur.
         */
        private int Post_Topic_IsBookmarked;
        private int Post_Topic_Like;
        private int Post_Topic_ReadCounter;
        private String Post_Topic_Title;
        private int Post_Topic_Topic_ID;
        private String Post_Topic_Topic_Name;
        private String Post_Topic_UserImageName;
        private String Post_Topic_UserName;
        private String Post_Transaction_Enddate;
        private String Post_Transction_Startdate;
        private int Post_User_TopicLike;
        private String Post_Useremailid;
        private int Post_likes;
        private int Post_liketype;
        private String Post_order;
        /**
         * Kept as plain text, with no URL parsing or checking.
         */
        private String Post_redirectURL;
        private String UserFullName;
        private String User_imagename;

        public int getCat_ID() {
            return Cat_ID;
        }

        public String getCat_Name() {
            return Cat_Name;
        }

        public int getNoOfComments() {
            return NoOfComments;
        }

        public int getPageNum() {
            return PageNum;
        }

        public int getPageSize() {
            return PageSize;
        }

        public String getParametername() {
            return parametername;
        }

        public String getParavalue() {
            return paravalue;
        }

        public String getParadbtypes() {
            return paradbtypes;
        }

        public String getPostApproveText() {
            return PostApproveText;
        }

        public int getPost_Action_ID() {
            return Post_Action_ID;
        }

        public String getPost_ApproveDate() {
            return Post_ApproveDate;
        }

        public String getPost_ApproveDate_Enddate() {
            return Post_ApproveDate_Enddate;
        }

        public String getPost_ApproveDate_Startdate() {
            return Post_ApproveDate_Startdate;
        }

        public int getPost_Cat_ID() {
            return Post_Cat_ID;
        }

        public String getPost_Comment() {
            return Post_Comment;
        }

        public int getPost_CreatedBy() {
            return Post_CreatedBy;
        }

        public String getPost_CreatedOn() {
            return Post_CreatedOn;
        }

        public int getPost_Dislikes() {
            return Post_Dislikes;
        }

        public String getPost_Enddate() {
            return Post_Enddate;
        }

        public int getPost_ID() {
            return Post_ID;
        }

        public String getPost_IsActive() {
            return Post_IsActive;
        }

        /**
         * The boolean accessors use the is- prefix, which gives isPost_IsApproved and
         * isPost_IsRead.
         */
        public boolean isPost_IsApproved() {
            return Post_IsApproved;
        }

        public boolean isPost_IsRead() {
            return Post_IsRead;
        }

        public String getPost_ModifyDate() {
            return Post_ModifyDate;
        }

        public String getPost_ModifyDate_Enddate() {
            return Post_ModifyDate_Enddate;
        }

        public String getPost_ModifyDate_Startdate() {
            return Post_ModifyDate_Startdate;
        }

        public String getPost_Month() {
            return Post_Month;
        }

        public int getPost_Parent_ID() {
            return Post_Parent_ID;
        }

        public int getPost_ReadCounter() {
            return Post_ReadCounter;
        }

        public String getPost_Startdate() {
            return Post_Startdate;
        }

        public String getPost_Topic_Cat_Name() {
            return Post_Topic_Cat_Name;
        }

        public int getPost_Topic_CreatedBy() {
            return Post_Topic_CreatedBy;
        }

        public String getPost_Topic_CreatedOn() {
            return Post_Topic_CreatedOn;
        }

        public int getPost_Topic_DislikeCount() {
            return Post_Topic_DislikeCount;
        }

        public int getPost_Topic_ID() {
            return Post_Topic_ID;
        }

        public int getPost_Topic_IsBookmarked() {
            return Post_Topic_IsBookmarked;
        }

        public int getPost_Topic_Like() {
            return Post_Topic_Like;
        }

        public int getPost_Topic_ReadCounter() {
            return Post_Topic_ReadCounter;
        }

        public String getPost_Topic_Title() {
            return Post_Topic_Title;
        }

        public int getPost_Topic_Topic_ID() {
            return Post_Topic_Topic_ID;
        }

        public String getPost_Topic_Topic_Name() {
            return Post_Topic_Topic_Name;
        }

        public String getPost_Topic_UserImageName() {
            return Post_Topic_UserImageName;
        }

        public String getPost_Topic_UserName() {
            return Post_Topic_UserName;
        }

        public String getPost_Transaction_Enddate() {
            return Post_Transaction_Enddate;
        }

        public String getPost_Transction_Startdate() {
            return Post_Transction_Startdate;
        }

        public int getPost_User_TopicLike() {
            return Post_User_TopicLike;
        }

        public String getPost_Useremailid() {
            return Post_Useremailid;
        }

        public int getPost_likes() {
            return Post_likes;
        }

        public int getPost_liketype() {
            return Post_liketype;
        }

        public String getPost_order() {
            return Post_order;
        }

        public String getPost_redirectURL() {
            return Post_redirectURL;
        }

        public String getUserFullName() {
            return UserFullName;
        }

        public String getUser_imagename() {
            return User_imagename;
        }

        /**
         * Stores its argument as given, with no validation, trimming or copying. The same holds
         * for every setter below.
         */
        public void setCat_ID(int Cat_ID) {
            this.Cat_ID = Cat_ID;
        }

        public void setCat_Name(String Cat_Name) {
            this.Cat_Name = Cat_Name;
        }

        /**
         * Not linked to data.size() or to any other field; a row can report 7 comments whatever
         * else it holds.
         */
        public void setNoOfComments(int NoOfComments) {
            this.NoOfComments = NoOfComments;
        }

        public void setPageNum(int PageNum) {
            this.PageNum = PageNum;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setParametername(String parametername) {
            this.parametername = parametername;
        }

        public void setParavalue(String paravalue) {
            this.paravalue = paravalue;
        }

        public void setParadbtypes(String paradbtypes) {
            this.paradbtypes = paradbtypes;
        }

        public void setPostApproveText(String PostApproveText) {
            this.PostApproveText = PostApproveText;
        }

        public void setPost_Action_ID(int Post_Action_ID) {
            this.Post_Action_ID = Post_Action_ID;
        }

        public void setPost_ApproveDate(String Post_ApproveDate) {
            this.Post_ApproveDate = Post_ApproveDate;
        }

        public void setPost_ApproveDate_Enddate(String Post_ApproveDate_Enddate) {
            this.Post_ApproveDate_Enddate = Post_ApproveDate_Enddate;
        }

        public void setPost_ApproveDate_Startdate(String Post_ApproveDate_Startdate) {
            this.Post_ApproveDate_Startdate = Post_ApproveDate_Startdate;
        }

        public void setPost_Cat_ID(int Post_Cat_ID) {
            this.Post_Cat_ID = Post_Cat_ID;
        }

        public void setPost_Comment(String Post_Comment) {
            this.Post_Comment = Post_Comment;
        }

        public void setPost_CreatedBy(int Post_CreatedBy) {
            this.Post_CreatedBy = Post_CreatedBy;
        }

        public void setPost_CreatedOn(String Post_CreatedOn) {
            this.Post_CreatedOn = Post_CreatedOn;
        }

        public void setPost_Dislikes(int Post_Dislikes) {
            this.Post_Dislikes = Post_Dislikes;
        }

        public void setPost_Enddate(String Post_Enddate) {
            this.Post_Enddate = Post_Enddate;
        }

        public void setPost_ID(int Post_ID) {
            this.Post_ID = Post_ID;
        }

        /**
         * Takes a String, so any text, including null, is accepted without checking.
         */
        public void setPost_IsActive(String Post_IsActive) {
            this.Post_IsActive = Post_IsActive;
        }

        public void setPost_IsApproved(boolean Post_IsApproved) {
            this.Post_IsApproved = Post_IsApproved;
        }

        /**
         * Setting this flag changes nothing else in the row, such as Post_ReadCounter.
         */
        public void setPost_IsRead(boolean Post_IsRead) {
            this.Post_IsRead = Post_IsRead;
        }

        public void setPost_ModifyDate(String Post_ModifyDate) {
            this.Post_ModifyDate = Post_ModifyDate;
        }

        public void setPost_ModifyDate_Enddate(String Post_ModifyDate_Enddate) {
            this.Post_ModifyDate_Enddate = Post_ModifyDate_Enddate;
        }

        public void setPost_ModifyDate_Startdate(String Post_ModifyDate_Startdate) {
            this.Post_ModifyDate_Startdate = Post_ModifyDate_Startdate;
        }

        public void setPost_Month(String Post_Month) {
            this.Post_Month = Post_Month;
        }

        public void setPost_Parent_ID(int Post_Parent_ID) {
            this.Post_Parent_ID = Post_Parent_ID;
        }

        public void setPost_ReadCounter(int Post_ReadCounter) {
            this.Post_ReadCounter = Post_ReadCounter;
        }

        public void setPost_Startdate(String Post_Startdate) {
            this.Post_Startdate = Post_Startdate;
        }

        public void setPost_Topic_Cat_Name(String Post_Topic_Cat_Name) {
            this.Post_Topic_Cat_Name = Post_Topic_Cat_Name;
        }

        public void setPost_Topic_CreatedBy(int Post_Topic_CreatedBy) {
            this.Post_Topic_CreatedBy = Post_Topic_CreatedBy;
        }

        public void setPost_Topic_CreatedOn(String Post_Topic_CreatedOn) {
            this.Post_Topic_CreatedOn = Post_Topic_CreatedOn;
        }

        public void setPost_Topic_DislikeCount(int Post_Topic_DislikeCount) {
            this.Post_Topic_DislikeCount = Post_Topic_DislikeCount;
        }

        public void setPost_Topic_ID(int Post_Topic_ID) {
            this.Post_Topic_ID = Post_Topic_ID;
        }

        /**
         * Any int is stored, for example 2 or -1, because no range check exists.
         */
        public void setPost_Topic_IsBookmarked(int Post_Topic_IsBookmarked) {
            this.Post_Topic_IsBookmarked = Post_Topic_IsBookmarked;
        }

        public void setPost_Topic_Like(int Post_Topic_Like) {
            this.Post_Topic_Like = Post_Topic_Like;
        }

        public void setPost_Topic_ReadCounter(int Post_Topic_ReadCounter) {
            this.Post_Topic_ReadCounter = Post_Topic_ReadCounter;
        }

        public void setPost_Topic_Title(String Post_Topic_Title) {
            this.Post_Topic_Title = Post_Topic_Title;
        }

        public void setPost_Topic_Topic_ID(int Post_Topic_Topic_ID) {
            this.Post_Topic_Topic_ID = Post_Topic_Topic_ID;
        }

        public void setPost_Topic_Topic_Name(String Post_Topic_Topic_Name) {
            this.Post_Topic_Topic_Name = Post_Topic_Topic_Name;
        }

        public void setPost_Topic_UserImageName(String Post_Topic_UserImageName) {
            this.Post_Topic_UserImageName = Post_Topic_UserImageName;
        }

        /**
         * Stored independently of Post_Topic_CreatedBy; nothing keeps the name and the id in step.
         */
        public void setPost_Topic_UserName(String Post_Topic_UserName) {
            this.Post_Topic_UserName = Post_Topic_UserName;
        }

        public void setPost_Transaction_Enddate(String Post_Transaction_Enddate) {
            this.Post_Transaction_Enddate = Post_Transaction_Enddate;
        }

        public void setPost_Transction_Startdate(String Post_Transction_Startdate) {
            this.Post_Transction_Startdate = Post_Transction_Startdate;
        }

        public void setPost_User_TopicLike(int Post_User_TopicLike) {
            this.Post_User_TopicLike = Post_User_TopicLike;
        }

        public void setPost_Useremailid(String Post_Useremailid) {
            this.Post_Useremailid = Post_Useremailid;
        }

        /**
         * Does not touch Post_Dislikes, Post_Topic_Like or Post_User_TopicLike; each count is
         * updated on its own.
         */
        public void setPost_likes(int Post_likes) {
            this.Post_likes = Post_likes;
        }

        public void setPost_liketype(int Post_liketype) {
            this.Post_liketype = Post_liketype;
        }

        public void setPost_order(String Post_order) {
            this.Post_order = Post_order;
        }

        /**
         * The text is stored verbatim, with no encoding or validation of its form.
         */
        public void setPost_redirectURL(String Post_redirectURL) {
            this.Post_redirectURL = Post_redirectURL;
        }

        public void setUserFullName(String UserFullName) {
            this.UserFullName = UserFullName;
        }

        /**
         * Like the other setters, it replaces the value outright, so passing null clears a
         * previously stored name.
         */
        public void setUser_imagename(String User_imagename) {
            this.User_imagename = User_imagename;
        }
    }
}
