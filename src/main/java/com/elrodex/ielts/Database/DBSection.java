/*
 * Describes one section of a test, with constants for the table name and column keys and string
 * fields behind setters and getters. Progress values, such as total and current question and total
 * and remaining time, are kept as text. Two flags, resume and pause, start as the string "false",
 * while every other field starts as null until set.
 */
package com.elrodex.ielts.Database;

import java.io.Serializable;

public class DBSection implements Serializable{

    public static final String TABLE_NAME = "OSEC";

    /**
     * Each key's text equals the name of the field it pairs with, so a key can be matched to its
     * field by exact string.
     */
    public static final String OSEC_ID = "OsecID";
    public static final String TEST_ID="TestID";
    public static final String CATEGORY_ID = "CategoryID";
    public static final String CATEGORY_NAME = "CategoryName";
    public static final String SECTION_ID = "SectionID";
    public static final String SECTION_NAME = "SectionName";
    public static final String TOTAL_QUEST = "TotalQuest";
    public static final String CURRENT_QUEST = "CurrentQuest";
    public static final String QUEST_CAPTION = "QuestCaption";
    public static final String TOTAL_TIME = "TotalTime";
    public static final String REMAIN_TIME="RemainTime";

    public static final String IS_TEST_IN_RESUME="IsTestInResume";
    public static final String IS_QUEST_PAUSE = "IsQuestPause";

    // Private Variables
    private String OsecID,TestID,CategoryID,CategoryName,SectionID,SectionName,TotalQuest,CurrentQuest,QuestCaption,TotalTime,RemainTime;
    /**
     * These two flags default to "false" instead of null, so a freshly built section reads as not
     * resumed and not paused. Passing null to their setters removes that default.
     */
    private String IsTestInResume="false";
    private String  IsQuestPause="false";


    // Setters
    public void setIsTestInResume(String isTestInResume) {
        IsTestInResume = isTestInResume;
    }

    public void setOsecID(String osecID) {
        OsecID = osecID;
    }

    public void setTestID(String testID) {
        TestID = testID;
    }

    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public void setSectionID(String sectionID) {
        SectionID = sectionID;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public void setTotalQuest(String totalQuest) {
        TotalQuest = totalQuest;
    }

    public void setCurrentQuest(String currentQuest) {
        CurrentQuest = currentQuest;
    }

    public void setQuestCaption(String questCaption) {
        QuestCaption = questCaption;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    public void setRemainTime(String remainTime) {
        RemainTime = remainTime;
    }

    public void setIsQuestPause(String isQuestPause) {
        IsQuestPause = isQuestPause;
    }

    // Getters
    public String getIsTestInResume() {
        return IsTestInResume;
    }

    public String getOsecID() {
        return OsecID;
    }

    public String getTestID() {
        return TestID;
    }

    public String getCategoryID() {
        return CategoryID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getSectionID() {
        return SectionID;
    }

    public String getSectionName() {
        return SectionName;
    }

    public String getTotalQuest() {
        return TotalQuest;
    }

    public String getCurrentQuest() {
        return CurrentQuest;
    }

    public String getQuestCaption() {
        return QuestCaption;
    }

    public String getTotalTime() {
        return TotalTime;
    }

    public String getRemainTime() {
        return RemainTime;
    }

    public String getIsQuestPause() {
        return IsQuestPause;
    }
}
