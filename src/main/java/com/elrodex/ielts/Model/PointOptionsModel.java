/*
 * Describes one entry of the option list a PointCalcModel holds: its point value, description,
 * name, id, a selected marker and a list of descPointModel entries, each behind a getter and
 * setter.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class PointOptionsModel implements Serializable {
    /**
     * optionPoint is a string, so summing points means parsing each value first.
     */
    private String optionPoint;
    private String optionDesc;
    private String optionName;
    private String id;
    /**
     * selected is also text, so checking it compares strings rather than reading a boolean.
     */
    private String selected;
    private ArrayList<descPointModel> descAppWise;

    public ArrayList<descPointModel> getDescAppWise() {
        return descAppWise;
    }

    public String getId() {
        return id;
    }

    public String getOptionDesc() {
        return optionDesc;
    }

    public String getOptionName() {
        return optionName;
    }

    public String getOptionPoint() {
        return optionPoint;
    }

    public String getSelected() {
        return selected;
    }

    public void setDescAppWise(ArrayList<descPointModel> descAppWise) {
        this.descAppWise = descAppWise;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionDesc(String optionDesc) {
        this.optionDesc = optionDesc;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionPoint(String optionPoint) {
        this.optionPoint = optionPoint;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
