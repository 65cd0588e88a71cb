/*
 * Bundles paging, a category id, a filter parameter and a user email for a topic query. Every
 * value is a nullable String with no validation.
 */
package com.elrodex.ielts.Api.Request;

public class FilterTopicPostObj {

    private String PageSize, PageNo, catid, FilterParam, Useremailid;

    public String getCatid() {
        return catid;
    }

    public String getFilterParam() {
        return FilterParam;
    }

    public String getPageNo() {
        return PageNo;
    }

    public String getPageSize() {
        return PageSize;
    }

    public String getUseremailid() {
        return Useremailid;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter to itself and the field would stay null.
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setFilterParam(String filterParam) {
        FilterParam = filterParam;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }

    public void setUseremailid(String useremailid) {
        Useremailid = useremailid;
    }
}
