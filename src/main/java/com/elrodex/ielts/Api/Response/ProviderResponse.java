/*
 * Wraps an ArrayList of ProviderModel in a ResData payload kept in outdata, so callers reach it
 * through getOutdata and setOutdata; both outdata and the list start null.
 */
package com.elrodex.ielts.Api.Response;

import com.elrodex.ielts.Model.ProviderModel;

import java.util.ArrayList;

public class ProviderResponse extends BaseResponse {
    public ResData outdata = null;

    public ResData getOutdata() {
        return outdata;
    }

    public void setOutdata(ResData data) {
        this.outdata = data;
    }

    public class ResData
    {
        public ArrayList<ProviderModel> Provider=null;

        public ArrayList<ProviderModel> getProvider()
        {
            return Provider;
        }

        public void setProvider(ArrayList<ProviderModel> provider)
        {
            this.Provider = provider;
        }
    }
}
