package com.elrodex.ielts.Api.Response;

import java.util.List;

/**
 * Same shape as StateResponse: the cities sit in data.
 */
public class CityResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
