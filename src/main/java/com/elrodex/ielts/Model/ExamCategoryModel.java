/*
 * Pairs an exam category id with its exam type name. Both fields are initialised to an empty
 * string, so the getters never return null unless a setter or the constructor passes null in.
 */
package com.elrodex.ielts.Model;

public class ExamCategoryModel {
  private String id = "", examType = "";

    public ExamCategoryModel() {
    }

    public ExamCategoryModel(String id, String examType) {
        this. id = id;
        this. examType = examType;
    }

    public String getExamType() {
        return examType;
    }

    public String getId() {
        return id;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setId(String userMenuID) {
        this. id = userMenuID;
    }

}
