package com.elrodex.ielts.Model;

/**
 * One question index entry; the spinner shows its value.
 */
public class QuestIndexModel {

    private String value;

    public String getValue() {
        return value;
    }
}
