/*
 * Order history on top of BaseResponse: a ResData payload holds a record count and an ArrayList of
 * OrderModel entries, and both start null.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.OrderModel;

import java.util.ArrayList;

public class OrderHistoryResponse extends BaseResponse {
    public ResData data = null;

    public ResData getData() {
        return data;
    }

    public void setData(ResData data) {
        this.data = data;
    }

    public class ResData
    {
        /**
         * The count is text, so Integer.parseInt("12") gives 12, but null or non-numeric text
         * throws NumberFormatException.
         */
        public String totalRecord=null;
        public ArrayList<OrderModel> usersMockTests=null;

        public String getTotalRecord() {
            return totalRecord;
        }

        public ArrayList<OrderModel> getUsersMockTests() {
            return usersMockTests;
        }

        public void setTotalRecord(String totalRecord) {
            this.totalRecord = totalRecord;
        }

        public void setUsersMockTests(ArrayList<OrderModel> usersMockTests) {
            this.usersMockTests = usersMockTests;
        }
    }
}
