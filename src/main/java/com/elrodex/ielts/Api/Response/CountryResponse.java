/*
 * Gson target for the country reply: the flag and message from BaseResponse plus data.countryList.
 * A level that is absent from the JSON stays null.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.CountryModel;

import java.util.ArrayList;

/**
 * The country list sits at data.countryList.
 */
public class CountryResponse extends BaseResponse {

    private ResData data;

    public ResData getData() {
        return data;
    }

    public static class ResData {

        private ArrayList<CountryModel> countryList;

        public ArrayList<CountryModel> getCountryList() {
            return countryList;
        }
    }
}
