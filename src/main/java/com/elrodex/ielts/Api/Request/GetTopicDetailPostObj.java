/*
 * Carries a category id and page size and number as strings for a topic listing query.
 */
package com.elrodex.ielts.Api.Request;

public class GetTopicDetailPostObj {
    private String PageSize, PageNo, catid;

    public String getCatid() {
        return catid;
    }

    public String getPageNo() {
        return PageNo;
    }

    public String getPageSize() {
        return PageSize;
    }

    /**
     * Here this. is required because the parameter shares the field's name.
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setPageNo(String pageNo) {
        PageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }
}
