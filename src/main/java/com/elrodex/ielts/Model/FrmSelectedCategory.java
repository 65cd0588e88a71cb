package com.elrodex.ielts.Model;

/**
 * A forum category chosen on the category screen, kept in preferences as Gson JSON.
 */
public class FrmSelectedCategory {

    private String catId;
    private String catName;
    private boolean selected;

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
