/*
 * Spinner adapter that lists branch offices by name from ContactUsBranchesResponse country
 * entries. getView builds the closed spinner title and getDropDownView builds each row of the open
 * list. The two views use different layouts that share the txtSpinnerItemName id, and both index
 * the constructor's list by position.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrodex.ielts.Api.Response.ContactUsBranchesResponse;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class BranchAdapterContactUs extends ArrayAdapter<ContactUsBranchesResponse.DataBean.CountryBean> {

    private Activity activity;
    private ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> branchList;
    private LayoutInflater inflater;

    public BranchAdapterContactUs(Activity activity, int resourceId,
                                  ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> list) {
        super(activity, resourceId, list);

        this.activity = activity;
        branchList = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is ignored.
        View row = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
        TextView label = row.findViewById(R.id.txtSpinnerItemName);
        label.setText(branchList.get(position).getBranchOfficeName());
        return row;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Text is set only when a new title view is inflated here; a convertView that is passed in
        // is returned as it is.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);

            TextView label = convertView.findViewById(R.id.txtSpinnerItemName);
            label.setText(branchList.get(position).getBranchOfficeName());

        }

        return convertView;

    }

}
