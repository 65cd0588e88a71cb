/*
 * Describes one category by id, name and section count, all strings. An instance can be built
 * empty and filled through setters, or built whole through the three-argument constructor.
 */
package com.elrodex.ielts.Model;

import java.io.Serializable;

public class CategoryModel implements Serializable {
    /**
     * totalSection is text, so a count must be parsed before any arithmetic on it.
     */
    private String categoryId,categoryName,totalSection;
public CategoryModel(){
    }
    public CategoryModel(String categoryId, String categoryName, String totalSection) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.totalSection = totalSection;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTotalSection() {
        return totalSection;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTotalSection(String totalSection) {
        this.totalSection = totalSection;
    }
}
