package com.elrodex.ielts.Model;

/**
 * One entry of the country list: the short code (e.g. "AU") and the country name.
 */
public class CountryModel {

    private String shortname;
    private String name;

    public String getShortname() {
        return shortname;
    }

    public String getName() {
        return name;
    }
}
