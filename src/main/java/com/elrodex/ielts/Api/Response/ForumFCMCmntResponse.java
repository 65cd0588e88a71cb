/*
 * Holds a forum comment listing: a count, a message, a flag and a list of DataBean rows. Each row
 * carries one post together with topic, category, author and paging values. The classes add no
 * logic: every getter returns its field and every setter stores its argument. No field has an
 * annotation, so a reflective reader such as Gson with default naming matches JSON keys to these
 * field names exactly, including case and underscores, and a renamed field stops receiving its
 * value.
 */
package com.elrodex.ielts.Api.Response;

import java.util.List;

public class ForumFCMCmntResponse {

    /**
     * Typed as Object, so its runtime type depends on the payload. Under Gson a JSON number
     * arrives as a Double, so 3 becomes 3.0 and a cast to Integer fails with ClassCastException.
     */
    private Object count;
    private String message;
    /**
     * A primitive boolean, so a missing key leaves it false, which cannot be told apart from an
     * explicit false.
     */
    private boolean flag;
    /**
     * Stays null when the payload omits it, while an empty JSON array gives an empty list under
     * Gson.
     */
    private List<DataBean> data;

    /**
     * Returns the stored Object without conversion, so callers must check instanceof before
     * treating it as a number.
     */
    public Object getCount() {
        return count;
    }

    /**
     * Returns the message text, or null when none was set.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Uses the is prefix that JavaBeans expects for a primitive boolean getter.
     */
    public boolean isFlag() {
        return flag;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    /**
     * Keeps the passed list reference, so later edits to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One row of the listing. Numeric fields are primitive int, so absent values read as 0, while
     * the Object fields read as null. Code that treats 0 as a real ID or count, such as
     * Post_Parent_ID, cannot tell it apart from a missing value.
     */
    public static class DataBean {
        /**
         * Cat_ID and Post_Cat_ID are independent fields, and nothing here keeps them equal.
         */
        private int Cat_ID;
        private String Cat_Name;
        private int NoOfComments;
        /**
         * Paging numbers are stored on each row, but nothing here uses them to slice data.
         */
        private int PageNum;
        private int PageSize;
        /**
         * These three Object fields take whatever shape the payload gives, such as a JSON object
         * becoming a map under Gson, so they must be type-checked before use.
         */
        private Object paradbtypes;
        private Object parametername;
        private Object paravalue;
        private Object PostApproveText;
        private int Post_Action_ID;
        /**
         * Date-like fields are split between Object here and String elsewhere, such as
         * Post_CreatedOn. No parsing happens in this class, so callers must convert them and
         * handle null.
         */
        private Object Post_ApproveDate;
        private Object Post_ApproveDate_Enddate;
        private Object Post_ApproveDate_Startdate;
        private int Post_Cat_ID;
        private String Post_Comment;
        private int Post_CreatedBy;
        /**
         * The timestamp is kept as text exactly as received.
         */
        private String Post_CreatedOn;
        private int Post_Dislikes;
        private Object Post_Enddate;
        private Object Post_From;
        private int Post_ID;
        private Object Post_IsActive;
        /**
         * Primitive booleans default to false when the key is absent.
         */
        private boolean Post_IsApproved;
        private boolean Post_IsRead;
        private Object Post_Mobileno;
        private Object Post_ModifyDate;
        private Object Post_ModifyDate_Enddate;
        private Object Post_ModifyDate_Startdate;
        private Object Post_Month;
        private int Post_Parent_ID;
        private int Post_ReadCounter;
        private Object Post_Startdate;
        /**
         * The Post_Topic_ group is filled independently of the post's own fields, and none of them
         * is derived from another.
         */
        private String Post_Topic_Cat_Name;
        private int Post_Topic_CreatedBy;
        private String Post_Topic_CreatedOn;
        private int Post_Topic_DislikeCount;
        private int Post_Topic_ID;
        /**
         * Stored as an int rather than a boolean, so callers compare numbers, not true or false.
         */
        private int Post_Topic_IsBookmarked;
        private int Post_Topic_Like;
        private int Post_Topic_ReadCounter;
        private String Post_Topic_Title;
        private int Post_Topic_Topic_ID;
        private String Post_Topic_Topic_Name;
        private String Post_Topic_UserImageName;
        private String Post_Topic_UserName;
        private Object Post_Transaction_Enddate;
        private Object Post_Transction_Startdate;
        private int Post_User_TopicLike;
        private Object Post_Useremailid;
        private int Post_likes;
        private int Post_liketype;
        private Object Post_order;
        private Object Post_redirectURL;
        /**
         * The author name and image name are plain strings, and no path or URL is built from the
         * image name here.
         */
        private String UserFullName;
        private String User_imagename;

        /**
         * Each getter below returns one field unchanged. The int getters never return null, while
         * the Object and String getters may.
         */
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

        public Object getParadbtypes() {
            return paradbtypes;
        }

        public Object getParametername() {
            return parametername;
        }

        public Object getParavalue() {
            return paravalue;
        }

        /**
         * Returns the raw Object, whose type is whatever the reader produced.
         */
        public Object getPostApproveText() {
            return PostApproveText;
        }

        public int getPost_Action_ID() {
            return Post_Action_ID;
        }

        public Object getPost_ApproveDate() {
            return Post_ApproveDate;
        }

        public Object getPost_ApproveDate_Enddate() {
            return Post_ApproveDate_Enddate;
        }

        public Object getPost_ApproveDate_Startdate() {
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

        /**
         * Dislike and like counts are separate ints, and no total or ratio is computed in this
         * class.
         */
        public int getPost_Dislikes() {
            return Post_Dislikes;
        }

        public Object getPost_Enddate() {
            return Post_Enddate;
        }

        public Object getPost_From() {
            return Post_From;
        }

        public int getPost_ID() {
            return Post_ID;
        }

        public Object getPost_IsActive() {
            return Post_IsActive;
        }

        /**
         * In this class the boolean getters use the is prefix, while the others use get.
         */
        public boolean isPost_IsApproved() {
            return Post_IsApproved;
        }

        public boolean isPost_IsRead() {
            return Post_IsRead;
        }

        public Object getPost_Mobileno() {
            return Post_Mobileno;
        }

        public Object getPost_ModifyDate() {
            return Post_ModifyDate;
        }

        public Object getPost_ModifyDate_Enddate() {
            return Post_ModifyDate_Enddate;
        }

        public Object getPost_ModifyDate_Startdate() {
            return Post_ModifyDate_Startdate;
        }

        public Object getPost_Month() {
            return Post_Month;
        }

        public int getPost_Parent_ID() {
            return Post_Parent_ID;
        }

        /**
         * Returns the read counter as stored, and nothing here increments it.
         */
        public int getPost_ReadCounter() {
            return Post_ReadCounter;
        }

        public Object getPost_Startdate() {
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

        public Object getPost_Transaction_Enddate() {
            return Post_Transaction_Enddate;
        }

        public Object getPost_Transction_Startdate() {
            return Post_Transction_Startdate;
        }

        public int getPost_User_TopicLike() {
            return Post_User_TopicLike;
        }

        public Object getPost_Useremailid() {
            return Post_Useremailid;
        }

        public int getPost_likes() {
            return Post_likes;
        }

        public int getPost_liketype() {
            return Post_liketype;
        }

        public Object getPost_order() {
            return Post_order;
        }

        public Object getPost_redirectURL() {
            return Post_redirectURL;
        }

        public String getUserFullName() {
            return UserFullName;
        }

        public String getUser_imagename() {
            return User_imagename;
        }

        /**
         * Setters whose field name is capitalized, like Cat_ID, assign without this because the
         * parameter cat_ID differs in case and so does not shadow the field.
         */
        public void setCat_ID(int cat_ID) {
            Cat_ID = cat_ID;
        }

        public void setCat_Name(String cat_Name) {
            Cat_Name = cat_Name;
        }

        public void setNoOfComments(int noOfComments) {
            NoOfComments = noOfComments;
        }

        public void setPageNum(int pageNum) {
            PageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            PageSize = pageSize;
        }

        /**
         * Here the parameter has the same name as the field, so this. is required. Without it, the
         * assignment would set the parameter to itself and leave the field unchanged.
         */
        public void setParadbtypes(Object paradbtypes) {
            this.paradbtypes = paradbtypes;
        }

        public void setParametername(Object parametername) {
            this.parametername = parametername;
        }

        public void setParavalue(Object paravalue) {
            this.paravalue = paravalue;
        }

        /**
         * Accepts any Object, and nothing restricts the type stored.
         */
        public void setPostApproveText(Object postApproveText) {
            PostApproveText = postApproveText;
        }

        public void setPost_Action_ID(int post_Action_ID) {
            Post_Action_ID = post_Action_ID;
        }

        public void setPost_ApproveDate(Object post_ApproveDate) {
            Post_ApproveDate = post_ApproveDate;
        }

        public void setPost_ApproveDate_Enddate(Object post_ApproveDate_Enddate) {
            Post_ApproveDate_Enddate = post_ApproveDate_Enddate;
        }

        public void setPost_ApproveDate_Startdate(Object post_ApproveDate_Startdate) {
            Post_ApproveDate_Startdate = post_ApproveDate_Startdate;
        }

        /**
         * Stores the category ID without checking it against Cat_ID.
         */
        public void setPost_Cat_ID(int post_Cat_ID) {
            Post_Cat_ID = post_Cat_ID;
        }

        public void setPost_Comment(String post_Comment) {
            Post_Comment = post_Comment;
        }

        public void setPost_CreatedBy(int post_CreatedBy) {
            Post_CreatedBy = post_CreatedBy;
        }

        /**
         * Accepts the timestamp text as is, with no format enforced.
         */
        public void setPost_CreatedOn(String post_CreatedOn) {
            Post_CreatedOn = post_CreatedOn;
        }

        public void setPost_Dislikes(int post_Dislikes) {
            Post_Dislikes = post_Dislikes;
        }

        public void setPost_Enddate(Object post_Enddate) {
            Post_Enddate = post_Enddate;
        }

        public void setPost_From(Object post_From) {
            Post_From = post_From;
        }

        /**
         * Overwrites the row ID with no check, so the same ID may be set on several rows.
         */
        public void setPost_ID(int post_ID) {
            Post_ID = post_ID;
        }

        public void setPost_IsActive(Object post_IsActive) {
            Post_IsActive = post_IsActive;
        }

        public void setPost_IsApproved(boolean post_IsApproved) {
            Post_IsApproved = post_IsApproved;
        }

        public void setPost_IsRead(boolean post_IsRead) {
            Post_IsRead = post_IsRead;
        }

        public void setPost_Mobileno(Object post_Mobileno) {
            Post_Mobileno = post_Mobileno;
        }

        public void setPost_ModifyDate(Object post_ModifyDate) {
            Post_ModifyDate = post_ModifyDate;
        }

        public void setPost_ModifyDate_Enddate(Object post_ModifyDate_Enddate) {
            Post_ModifyDate_Enddate = post_ModifyDate_Enddate;
        }

        public void setPost_ModifyDate_Startdate(Object post_ModifyDate_Startdate) {
            Post_ModifyDate_Startdate = post_ModifyDate_Startdate;
        }

        public void setPost_Month(Object post_Month) {
            Post_Month = post_Month;
        }

        /**
         * Stores the parent ID as given, and zero is also what an unset row holds.
         */
        public void setPost_Parent_ID(int post_Parent_ID) {
            Post_Parent_ID = post_Parent_ID;
        }

        public void setPost_ReadCounter(int post_ReadCounter) {
            Post_ReadCounter = post_ReadCounter;
        }

        public void setPost_Startdate(Object post_Startdate) {
            Post_Startdate = post_Startdate;
        }

        public void setPost_Topic_Cat_Name(String post_Topic_Cat_Name) {
            Post_Topic_Cat_Name = post_Topic_Cat_Name;
        }

        public void setPost_Topic_CreatedBy(int post_Topic_CreatedBy) {
            Post_Topic_CreatedBy = post_Topic_CreatedBy;
        }

        public void setPost_Topic_CreatedOn(String post_Topic_CreatedOn) {
            Post_Topic_CreatedOn = post_Topic_CreatedOn;
        }

        public void setPost_Topic_DislikeCount(int post_Topic_DislikeCount) {
            Post_Topic_DislikeCount = post_Topic_DislikeCount;
        }

        public void setPost_Topic_ID(int post_Topic_ID) {
            Post_Topic_ID = post_Topic_ID;
        }

        /**
         * Any int value is accepted and stored as given.
         */
        public void setPost_Topic_IsBookmarked(int post_Topic_IsBookmarked) {
            Post_Topic_IsBookmarked = post_Topic_IsBookmarked;
        }

        public void setPost_Topic_Like(int post_Topic_Like) {
            Post_Topic_Like = post_Topic_Like;
        }

        public void setPost_Topic_ReadCounter(int post_Topic_ReadCounter) {
            Post_Topic_ReadCounter = post_Topic_ReadCounter;
        }

        /**
         * Stores the title text as given, null included.
         */
        public void setPost_Topic_Title(String post_Topic_Title) {
            Post_Topic_Title = post_Topic_Title;
        }

        public void setPost_Topic_Topic_ID(int post_Topic_Topic_ID) {
            Post_Topic_Topic_ID = post_Topic_Topic_ID;
        }

        public void setPost_Topic_Topic_Name(String post_Topic_Topic_Name) {
            Post_Topic_Topic_Name = post_Topic_Topic_Name;
        }

        public void setPost_Topic_UserImageName(String post_Topic_UserImageName) {
            Post_Topic_UserImageName = post_Topic_UserImageName;
        }

        public void setPost_Topic_UserName(String post_Topic_UserName) {
            Post_Topic_UserName = post_Topic_UserName;
        }

        public void setPost_Transaction_Enddate(Object post_Transaction_Enddate) {
            Post_Transaction_Enddate = post_Transaction_Enddate;
        }

        public void setPost_Transction_Startdate(Object post_Transction_Startdate) {
            Post_Transction_Startdate = post_Transction_Startdate;
        }

        public void setPost_User_TopicLike(int post_User_TopicLike) {
            Post_User_TopicLike = post_User_TopicLike;
        }

        public void setPost_Useremailid(Object post_Useremailid) {
            Post_Useremailid = post_Useremailid;
        }

        /**
         * Stores the like count as given, with no range check keeping it non-negative.
         */
        public void setPost_likes(int post_likes) {
            Post_likes = post_likes;
        }

        public void setPost_liketype(int post_liketype) {
            Post_liketype = post_liketype;
        }

        public void setPost_order(Object post_order) {
            Post_order = post_order;
        }

        public void setPost_redirectURL(Object post_redirectURL) {
            Post_redirectURL = post_redirectURL;
        }

        /**
         * Stores the display name, and null is accepted.
         */
        public void setUserFullName(String userFullName) {
            UserFullName = userFullName;
        }

        /**
         * Like the other setters, it changes only its one field and returns nothing.
         */
        public void setUser_imagename(String user_imagename) {
            User_imagename = user_imagename;
        }
    }
}
