/*
 * Holds the result of a forum-question request as a plain mutable object: a total count, a
 * message, a flag and a list of DataBean rows. Each row carries topic, banner, user, paging and
 * filter values side by side. Every member is a private field with a public getter and setter that
 * read or write it directly, with no checks, conversion or copying, so what is set is exactly what
 * is returned. No field is derived from another and no call order is required. Unset int fields
 * read as 0, booleans as false, and String and List fields as null, so callers must handle those
 * defaults.
 */
package com.elrodex.ielts.Api.Response;

import java.util.List;

/**
 * Carries no serialization annotations, so a reflection-based mapper such as Gson binds these
 * fields by their exact Java names; renaming a field here changes which key fills it.
 */
public class ForumQuestionResponse {
    /**
     * Stored as given and never recomputed, so it can differ from data.size(); it reads 0 when
     * never set.
     */
    private int count;

    public int getCount() {
        return count;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes rows changes what
     * every later getData call sees; it is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * For a boolean field the accessor uses the is prefix rather than get; an unset flag and an
     * explicit false both read as false and cannot be told apart.
     */
    public boolean isFlag() {
        return flag;
    }

    /**
     * java.util.List here is the same type as the imported List used by the accessors.
     */
    private java.util.List<DataBean> data;
    private String message;
    private boolean flag;

    /**
     * Accepts any int, including negative values, with no check against the list size.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list reference as is, and null is accepted, so getData may return null
     * even after this call.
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
     * Static nested, so a row holds no reference to an enclosing ForumQuestionResponse and can be
     * created alone, e.g. new ForumQuestionResponse.DataBean(), through its implicit no-argument
     * constructor.
     */
    public static class DataBean {

        public String getCat_Name() {
            return Cat_Name;
        }

        /**
         * FilterParam, filterparameter, parametername and paravalue are four separate fields with
         * their own accessors; setting one leaves the others untouched.
         */
        public String getFilterParam() {
            return FilterParam;
        }

        /**
         * Held as a String, unlike the int Topic_ID, so any text is kept without numeric parsing.
         */
        public String getMulti_Topic_ID() {
            return Multi_Topic_ID;
        }

        /**
         * A stored int, not counted from any list in this class; 0 when never set.
         */
        public int getNoOfComments() {
            return NoOfComments;
        }

        /**
         * Nothing checks PageNum against PageSize or against zero; both read 0 when never set.
         */
        public int getPageNum() {
            return PageNum;
        }

        public int getPageSize() {
            return PageSize;
        }

        /**
         * Kept as raw text; no splitting or parsing happens here.
         */
        public String getParadbtypes() {
            return paradbtypes;
        }

        public String getRedirect_Url() {
            return redirect_Url;
        }

        public String getRedirect_Url_ForCat() {
            return redirect_Url_ForCat;
        }

        /**
         * The TBanner_ fields sit in the same row as the topic fields; TBanner_ID and
         * TBanner_Priority are ints while the other TBanner_ values are Strings.
         */
        public String getTBanner_AlterText() {
            return TBanner_AlterText;
        }

        public int getTBanner_ID() {
            return TBanner_ID;
        }

        public String getTBanner_ImageName() {
            return TBanner_ImageName;
        }

        /**
         * A String rather than a boolean, so callers compare its text; it may be null.
         */
        public String getTBanner_IsActive() {
            return TBanner_IsActive;
        }

        public String getTBanner_Name() {
            return TBanner_Name;
        }

        public String getTBanner_Orderby() {
            return TBanner_Orderby;
        }

        /**
         * Plain int with default 0; no ordering is applied to rows here.
         */
        public int getTBanner_Priority() {
            return TBanner_Priority;
        }

        public String getTBanner_Type() {
            return TBanner_Type;
        }

        public String getTBanner_Url() {
            return TBanner_Url;
        }

        public String getTBanner_country() {
            return TBanner_country;
        }

        /**
         * Every field in this row whose name mentions a date is a String stored without parsing,
         * so format and time zone are whatever the setter received, and comparing two of them
         * needs parsing first because text order need not match date order.
         */
        public String getTopicCreated_Enddate() {
            return TopicCreated_Enddate;
        }

        public String getTopicCreated_Startdate() {
            return TopicCreated_Startdate;
        }

        /**
         * Plain int with default 0, so an absent value and a real 0 look the same.
         */
        public int getTopic_Action_ID() {
            return Topic_Action_ID;
        }

        public String getTopic_ApproveDate() {
            return Topic_ApproveDate;
        }

        public String getTopic_ApproveDate_Enddate() {
            return Topic_ApproveDate_Enddate;
        }

        public String getTopic_ApproveDate_Startdate() {
            return Topic_ApproveDate_Startdate;
        }

        /**
         * Separate from the boolean read by isTopic_IsApproved; nothing keeps the two consistent.
         */
        public String getTopic_ApprovedText() {
            return Topic_ApprovedText;
        }

        public String getTopic_BGColor() {
            return Topic_BGColor;
        }

        /**
         * An int, while Topic_MultiCat_ID is a String; the two are independent.
         */
        public int getTopic_Cat_ID() {
            return Topic_Cat_ID;
        }

        public int getTopic_ContentType() {
            return Topic_ContentType;
        }

        public String getTopic_Country() {
            return Topic_Country;
        }

        public int getTopic_CreatedBy() {
            return Topic_CreatedBy;
        }

        public String getTopic_DeleteReason() {
            return Topic_DeleteReason;
        }

        /**
         * Topic_DisLike_Count, Topic_Like and Topic_User_Like are three independent ints; none is
         * computed from the others.
         */
        public int getTopic_DisLike_Count() {
            return Topic_DisLike_Count;
        }

        public String getTopic_Enddate() {
            return Topic_Enddate;
        }

        public int getTopic_FromType() {
            return Topic_FromType;
        }

        /**
         * Defaults to 0, so a row whose setter never ran cannot be told from one whose Topic_ID is
         * 0.
         */
        public int getTopic_ID() {
            return Topic_ID;
        }

        public String getTopic_ImageURL() {
            return Topic_ImageURL;
        }

        /**
         * Held as an int although Topic_IsActive and similar flags are boolean, so callers test
         * its number; the default is 0.
         */
        public int getTopic_IsBookmarked() {
            return Topic_IsBookmarked;
        }

        /**
         * Topic_IsFollow and Topic_IsUserFollow are separate int fields with separate setters.
         */
        public int getTopic_IsFollow() {
            return Topic_IsFollow;
        }

        /**
         * A String, so this flag may be null and is compared as text.
         */
        public String getTopic_IsInCRM() {
            return Topic_IsInCRM;
        }

        public int getTopic_IsUserFollow() {
            return Topic_IsUserFollow;
        }

        public int getTopic_Like() {
            return Topic_Like;
        }

        public String getTopic_MetaTags() {
            return Topic_MetaTags;
        }

        public String getTopic_ModifyDate() {
            return Topic_ModifyDate;
        }

        public String getTopic_ModifyDate_Enddate() {
            return Topic_ModifyDate_Enddate;
        }

        public String getTopic_ModifyDate_Startdate() {
            return Topic_ModifyDate_Startdate;
        }

        public String getTopic_Month() {
            return Topic_Month;
        }

        public String getTopic_MultiCat_ID() {
            return Topic_MultiCat_ID;
        }

        public String getTopic_Name() {
            return Topic_Name;
        }

        /**
         * Stored as an int only; no parent row is looked up or linked here.
         */
        public int getTopic_Parent_ID() {
            return Topic_Parent_ID;
        }

        public String getTopic_Post_Comment() {
            return Topic_Post_Comment;
        }

        /**
         * Plain int; nothing increments it inside this class.
         */
        public int getTopic_ReadCounter() {
            return Topic_ReadCounter;
        }

        public String getTopic_Search() {
            return Topic_Search;
        }

        public String getTopic_Startdate() {
            return Topic_Startdate;
        }

        public String getTopic_Tag() {
            return Topic_Tag;
        }

        public String getTopic_TextColor() {
            return Topic_TextColor;
        }

        public String getTopic_TextStyle() {
            return Topic_TextStyle;
        }

        public String getTopic_Title() {
            return Topic_Title;
        }

        public String getTopic_Transaction_Enddate() {
            return Topic_Transaction_Enddate;
        }

        /**
         * The accessor name follows the field spelling exactly; getter, setter and field must stay
         * spelled alike for bean-style tools to pair them.
         */
        public String getTopic_Transction_Startdate() {
            return Topic_Transction_Startdate;
        }

        public int getTopic_Type() {
            return Topic_Type;
        }

        public int getTopic_User_Like() {
            return Topic_User_Like;
        }

        public String getTopic_createdOn() {
            return Topic_createdOn;
        }

        /**
         * Both UnanswedQuestion_ values are Strings stored as given, like the other date-named
         * fields.
         */
        public String getUnanswedQuestion_Enddate() {
            return UnanswedQuestion_Enddate;
        }

        public String getUnanswedQuestion_Startdate() {
            return UnanswedQuestion_Startdate;
        }

        /**
         * User fields are plain Strings with no format check; any may be null.
         */
        public String getUserEmailID() {
            return UserEmailID;
        }

        public String getUserFullName() {
            return UserFullName;
        }

        public String getUserReview() {
            return UserReview;
        }

        public String getUser_imagename() {
            return User_imagename;
        }

        /**
         * userid is a String whereas Topic_CreatedBy is an int; nothing here converts between
         * them.
         */
        public String getUserid() {
            return userid;
        }

        /**
         * Boolean flags default to false, so an unset flag reads as false.
         */
        public boolean isTopic_IsActive() {
            return Topic_IsActive;
        }

        public boolean isTopic_IsAnonymous() {
            return Topic_IsAnonymous;
        }

        public boolean isTopic_IsApproved() {
            return Topic_IsApproved;
        }

        public boolean isTopic_IsRead() {
            return Topic_IsRead;
        }

        /**
         * BannerPageNo and BannerPageSize are separate from PageNum and PageSize; setting one pair
         * leaves the other unchanged.
         */
        public int getBannerPageNo() {
            return BannerPageNo;
        }

        public int getBannerPageSize() {
            return BannerPageSize;
        }

        public String getFilterparameter() {
            return filterparameter;
        }

        public String getParametername() {
            return parametername;
        }

        public String getParavalue() {
            return paravalue;
        }

        /**
         * Fields are declared after the getters, which Java allows; declaration order has no
         * effect on the accessors.
         */
        private int BannerPageNo;
        private int BannerPageSize;
        private String Cat_Name;
        private String filterparameter;
        private String parametername;
        private String paravalue;
        private String FilterParam;
        private String Multi_Topic_ID;
        private int NoOfComments;
        private int PageNum;
        private int PageSize;
        private String paradbtypes;
        private String redirect_Url;
        private String redirect_Url_ForCat;
        private String TBanner_AlterText;
        private int TBanner_ID;
        private String TBanner_ImageName;
        private String TBanner_IsActive;
        private String TBanner_Name;
        private String TBanner_Orderby;
        private int TBanner_Priority;
        private String TBanner_Type;
        private String TBanner_Url;
        private String TBanner_country;
        private String TopicCreated_Enddate;
        private String TopicCreated_Startdate;
        private int Topic_Action_ID;
        private String Topic_ApproveDate;
        private String Topic_ApproveDate_Enddate;
        private String Topic_ApproveDate_Startdate;
        private String Topic_ApprovedText;
        private String Topic_BGColor;
        private int Topic_Cat_ID;
        private int Topic_ContentType;
        private String Topic_Country;
        private int Topic_CreatedBy;
        private String Topic_DeleteReason;
        private int Topic_DisLike_Count;
        private String Topic_Enddate;
        private int Topic_FromType;
        private int Topic_ID;
        private String Topic_ImageURL;
        /**
         * Only these four topic flags and Topic_IsRead use boolean; the other topic flags are int
         * or String.
         */
        private boolean Topic_IsActive;
        private boolean Topic_IsAnonymous;
        private boolean Topic_IsApproved;
        private int Topic_IsBookmarked;
        private int Topic_IsFollow;
        private String Topic_IsInCRM;
        private boolean Topic_IsRead;
        private int Topic_IsUserFollow;
        private int Topic_Like;
        private String Topic_MetaTags;
        private String Topic_ModifyDate;
        private String Topic_ModifyDate_Enddate;
        private String Topic_ModifyDate_Startdate;
        private String Topic_Month;
        private String Topic_MultiCat_ID;
        private String Topic_Name;
        private int Topic_Parent_ID;
        private String Topic_Post_Comment;
        private int Topic_ReadCounter;
        private String Topic_Search;
        private String Topic_Startdate;
        private String Topic_Tag;
        private String Topic_TextColor;
        private String Topic_TextStyle;
        private String Topic_Title;
        private String Topic_Transaction_Enddate;
        private String Topic_Transction_Startdate;
        private int Topic_Type;
        private int Topic_User_Like;
        private String Topic_createdOn;
        private String UnanswedQuestion_Enddate;
        private String UnanswedQuestion_Startdate;
        private String UserEmailID;
        private String UserFullName;
        private String UserReview;
        private String User_imagename;
        private String userid;

        /**
         * Each setter below is a bare assignment with no trimming, validation or effect on other
         * fields; String setters accept null.
         */
        public void setCat_Name(String Cat_Name) {
            this.Cat_Name = Cat_Name;
        }

        public void setFilterParam(String FilterParam) {
            this.FilterParam = FilterParam;
        }

        public void setMulti_Topic_ID(String Multi_Topic_ID) {
            this.Multi_Topic_ID = Multi_Topic_ID;
        }

        public void setNoOfComments(int NoOfComments) {
            this.NoOfComments = NoOfComments;
        }

        /**
         * Any int is stored, including zero and negative values.
         */
        public void setPageNum(int PageNum) {
            this.PageNum = PageNum;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setParadbtypes(String paradbtypes) {
            this.paradbtypes = paradbtypes;
        }

        public void setRedirect_Url(String redirect_Url) {
            this.redirect_Url = redirect_Url;
        }

        public void setRedirect_Url_ForCat(String redirect_Url_ForCat) {
            this.redirect_Url_ForCat = redirect_Url_ForCat;
        }

        public void setTBanner_AlterText(String TBanner_AlterText) {
            this.TBanner_AlterText = TBanner_AlterText;
        }

        public void setTBanner_ID(int TBanner_ID) {
            this.TBanner_ID = TBanner_ID;
        }

        public void setTBanner_ImageName(String TBanner_ImageName) {
            this.TBanner_ImageName = TBanner_ImageName;
        }

        public void setTBanner_IsActive(String TBanner_IsActive) {
            this.TBanner_IsActive = TBanner_IsActive;
        }

        public void setTBanner_Name(String TBanner_Name) {
            this.TBanner_Name = TBanner_Name;
        }

        public void setTBanner_Orderby(String TBanner_Orderby) {
            this.TBanner_Orderby = TBanner_Orderby;
        }

        public void setTBanner_Priority(int TBanner_Priority) {
            this.TBanner_Priority = TBanner_Priority;
        }

        public void setTBanner_Type(String TBanner_Type) {
            this.TBanner_Type = TBanner_Type;
        }

        public void setTBanner_Url(String TBanner_Url) {
            this.TBanner_Url = TBanner_Url;
        }

        public void setTBanner_country(String TBanner_country) {
            this.TBanner_country = TBanner_country;
        }

        public void setTopicCreated_Enddate(String TopicCreated_Enddate) {
            this.TopicCreated_Enddate = TopicCreated_Enddate;
        }

        public void setTopicCreated_Startdate(String TopicCreated_Startdate) {
            this.TopicCreated_Startdate = TopicCreated_Startdate;
        }

        public void setTopic_Action_ID(int Topic_Action_ID) {
            this.Topic_Action_ID = Topic_Action_ID;
        }

        public void setTopic_ApproveDate(String Topic_ApproveDate) {
            this.Topic_ApproveDate = Topic_ApproveDate;
        }

        public void setTopic_ApproveDate_Enddate(String Topic_ApproveDate_Enddate) {
            this.Topic_ApproveDate_Enddate = Topic_ApproveDate_Enddate;
        }

        public void setTopic_ApproveDate_Startdate(String Topic_ApproveDate_Startdate) {
            this.Topic_ApproveDate_Startdate = Topic_ApproveDate_Startdate;
        }

        public void setTopic_ApprovedText(String Topic_ApprovedText) {
            this.Topic_ApprovedText = Topic_ApprovedText;
        }

        public void setTopic_BGColor(String Topic_BGColor) {
            this.Topic_BGColor = Topic_BGColor;
        }

        public void setTopic_Cat_ID(int Topic_Cat_ID) {
            this.Topic_Cat_ID = Topic_Cat_ID;
        }

        public void setTopic_ContentType(int Topic_ContentType) {
            this.Topic_ContentType = Topic_ContentType;
        }

        public void setTopic_Country(String Topic_Country) {
            this.Topic_Country = Topic_Country;
        }

        public void setTopic_CreatedBy(int Topic_CreatedBy) {
            this.Topic_CreatedBy = Topic_CreatedBy;
        }

        public void setTopic_DeleteReason(String Topic_DeleteReason) {
            this.Topic_DeleteReason = Topic_DeleteReason;
        }

        public void setTopic_DisLike_Count(int Topic_DisLike_Count) {
            this.Topic_DisLike_Count = Topic_DisLike_Count;
        }

        public void setTopic_Enddate(String Topic_Enddate) {
            this.Topic_Enddate = Topic_Enddate;
        }

        public void setTopic_FromType(int Topic_FromType) {
            this.Topic_FromType = Topic_FromType;
        }

        public void setTopic_ID(int Topic_ID) {
            this.Topic_ID = Topic_ID;
        }

        public void setTopic_ImageURL(String Topic_ImageURL) {
            this.Topic_ImageURL = Topic_ImageURL;
        }

        /**
         * Overwrites the flag directly; there is no separate state to keep in step.
         */
        public void setTopic_IsActive(boolean Topic_IsActive) {
            this.Topic_IsActive = Topic_IsActive;
        }

        public void setTopic_IsAnonymous(boolean Topic_IsAnonymous) {
            this.Topic_IsAnonymous = Topic_IsAnonymous;
        }

        public void setTopic_IsApproved(boolean Topic_IsApproved) {
            this.Topic_IsApproved = Topic_IsApproved;
        }

        /**
         * Any int is kept, so callers cannot assume only two values.
         */
        public void setTopic_IsBookmarked(int Topic_IsBookmarked) {
            this.Topic_IsBookmarked = Topic_IsBookmarked;
        }

        public void setTopic_IsFollow(int Topic_IsFollow) {
            this.Topic_IsFollow = Topic_IsFollow;
        }

        public void setTopic_IsInCRM(String Topic_IsInCRM) {
            this.Topic_IsInCRM = Topic_IsInCRM;
        }

        public void setTopic_IsRead(boolean Topic_IsRead) {
            this.Topic_IsRead = Topic_IsRead;
        }

        public void setTopic_IsUserFollow(int Topic_IsUserFollow) {
            this.Topic_IsUserFollow = Topic_IsUserFollow;
        }

        public void setTopic_Like(int Topic_Like) {
            this.Topic_Like = Topic_Like;
        }

        public void setTopic_MetaTags(String Topic_MetaTags) {
            this.Topic_MetaTags = Topic_MetaTags;
        }

        public void setTopic_ModifyDate(String Topic_ModifyDate) {
            this.Topic_ModifyDate = Topic_ModifyDate;
        }

        public void setTopic_ModifyDate_Enddate(String Topic_ModifyDate_Enddate) {
            this.Topic_ModifyDate_Enddate = Topic_ModifyDate_Enddate;
        }

        public void setTopic_ModifyDate_Startdate(String Topic_ModifyDate_Startdate) {
            this.Topic_ModifyDate_Startdate = Topic_ModifyDate_Startdate;
        }

        public void setTopic_Month(String Topic_Month) {
            this.Topic_Month = Topic_Month;
        }

        public void setTopic_MultiCat_ID(String Topic_MultiCat_ID) {
            this.Topic_MultiCat_ID = Topic_MultiCat_ID;
        }

        public void setTopic_Name(String Topic_Name) {
            this.Topic_Name = Topic_Name;
        }

        public void setTopic_Parent_ID(int Topic_Parent_ID) {
            this.Topic_Parent_ID = Topic_Parent_ID;
        }

        public void setTopic_Post_Comment(String Topic_Post_Comment) {
            this.Topic_Post_Comment = Topic_Post_Comment;
        }

        public void setTopic_ReadCounter(int Topic_ReadCounter) {
            this.Topic_ReadCounter = Topic_ReadCounter;
        }

        public void setTopic_Search(String Topic_Search) {
            this.Topic_Search = Topic_Search;
        }

        public void setTopic_Startdate(String Topic_Startdate) {
            this.Topic_Startdate = Topic_Startdate;
        }

        public void setTopic_Tag(String Topic_Tag) {
            this.Topic_Tag = Topic_Tag;
        }

        public void setTopic_TextColor(String Topic_TextColor) {
            this.Topic_TextColor = Topic_TextColor;
        }

        public void setTopic_TextStyle(String Topic_TextStyle) {
            this.Topic_TextStyle = Topic_TextStyle;
        }

        public void setTopic_Title(String Topic_Title) {
            this.Topic_Title = Topic_Title;
        }

        public void setTopic_Transaction_Enddate(String Topic_Transaction_Enddate) {
            this.Topic_Transaction_Enddate = Topic_Transaction_Enddate;
        }

        public void setTopic_Transction_Startdate(String Topic_Transction_Startdate) {
            this.Topic_Transction_Startdate = Topic_Transction_Startdate;
        }

        public void setTopic_Type(int Topic_Type) {
            this.Topic_Type = Topic_Type;
        }

        public void setTopic_User_Like(int Topic_User_Like) {
            this.Topic_User_Like = Topic_User_Like;
        }

        public void setTopic_createdOn(String Topic_createdOn) {
            this.Topic_createdOn = Topic_createdOn;
        }

        public void setUnanswedQuestion_Enddate(String UnanswedQuestion_Enddate) {
            this.UnanswedQuestion_Enddate = UnanswedQuestion_Enddate;
        }

        public void setUnanswedQuestion_Startdate(String UnanswedQuestion_Startdate) {
            this.UnanswedQuestion_Startdate = UnanswedQuestion_Startdate;
        }

        public void setUserEmailID(String UserEmailID) {
            this.UserEmailID = UserEmailID;
        }

        public void setUserFullName(String UserFullName) {
            this.UserFullName = UserFullName;
        }

        public void setUserReview(String UserReview) {
            this.UserReview = UserReview;
        }

        public void setUser_imagename(String User_imagename) {
            this.User_imagename = User_imagename;
        }

        /**
         * Stores the text as given; it is not parsed into a number.
         */
        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Like setPageNum, no range check is made.
         */
        public void setBannerPageNo(int BannerPageNo) {
            this.BannerPageNo = BannerPageNo;
        }

        public void setBannerPageSize(int BannerPageSize) {
            this.BannerPageSize = BannerPageSize;
        }

        public void setFilterparameter(String filterparameter) {
            this.filterparameter = filterparameter;
        }

        public void setParametername(String parametername) {
            this.parametername = parametername;
        }

        /**
         * paravalue is stored apart from parametername; setting one does not require or change the
         * other.
         */
        public void setParavalue(String paravalue) {
            this.paravalue = paravalue;
        }
    }
}
