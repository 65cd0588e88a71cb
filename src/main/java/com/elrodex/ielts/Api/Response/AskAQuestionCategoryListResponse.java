/*
 * Holds one question category as read from JSON. Each field is bound by @SerializedName to a fixed
 * key such as Cat_ID, so renaming a Java field keeps the mapping, but changing an annotation
 * string breaks it. @Expose marks every field, which matters when the Gson instance is built to
 * skip unexposed fields. Code can also build instances directly through the two constructors, and
 * the getters and setters read and write the fields with no checks.
 */
package com.elrodex.ielts.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AskAQuestionCategoryListResponse extends BaseResponse {
    @Expose
    @SerializedName("Cat_CreatedBy")
    private String catCreatedBy;
    @Expose
    @SerializedName("Cat_ID")
    private Integer catID;
    /**
     * Typed as Object, so Gson fills it with whatever JSON type arrives: a JSON number becomes a
     * Double and true becomes a Boolean. Callers must check the type before casting.
     */
    @Expose
    @SerializedName("Cat_IsActive")
    private Object catIsActive;
    @Expose
    @SerializedName("Cat_Name")
    private String catName;
    @Expose
    @SerializedName("Cat_Parent_ID")
    private Integer catParentID;
    @Expose
    @SerializedName("paradbtypes")
    private Object paradbtypes;
    @Expose
    @SerializedName("parametername")
    private Object parametername;
    @Expose
    @SerializedName("paravalue")
    private Object paravalue;

    public AskAQuestionCategoryListResponse() {
    }

    /**
     * Sets only the ID and name, so the other six fields stay null.
     */
    public AskAQuestionCategoryListResponse(Integer catID, String catName) {
        super();
        this.catID = catID;
        this.catName = catName;
    }

    /**
     * Parameters run in a different order from the field declarations (parent ID, then active
     * flag, then creator), so positional arguments must follow this signature rather than the
     * field order.
     */
    public AskAQuestionCategoryListResponse(Integer catID, String catName,
                                            Integer catParentID,Object catIsActive,
                                            String catCreatedBy,
                                            Object parametername, Object paravalue,
                                            Object paradbtypes) {
        super();
        this.catID = catID;
        this.catName = catName;
        this.catParentID = catParentID;
        this.catIsActive = catIsActive;
        this.catCreatedBy = catCreatedBy;
        this.parametername = parametername;
        this.paravalue = paravalue;
        this.paradbtypes = paradbtypes;
    }

    public String getCatCreatedBy() {
        return catCreatedBy;
    }

    public void setCatCreatedBy(String catCreatedBy) {
        this.catCreatedBy = catCreatedBy;
    }

    public Integer getCatID() {
        return catID;
    }

    public void setCatID(Integer catID) {
        this.catID = catID;
    }

    public Object getCatIsActive() {
        return catIsActive;
    }

    public void setCatIsActive(Object catIsActive) {
        this.catIsActive = catIsActive;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public Integer getCatParentID() {
        return catParentID;
    }

    public void setCatParentID(Integer catParentID) {
        this.catParentID = catParentID;
    }

    public Object getParadbtypes() {
        return paradbtypes;
    }

    public void setParadbtypes(Object paradbtypes) {
        this.paradbtypes = paradbtypes;
    }

    public Object getParametername() {
        return parametername;
    }

    public void setParametername(Object parametername) {
        this.parametername = parametername;
    }

    public Object getParavalue() {
        return paravalue;
    }

    public void setParavalue(Object paravalue) {
        this.paravalue = paravalue;
    }

}
