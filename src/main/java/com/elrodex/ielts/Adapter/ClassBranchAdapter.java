/*
 * Spinner adapter for branch offices, built like the contact-us branch adapter, except that the
 * first entry of the open list is styled as a header row. getView builds the closed title and
 * getDropDownView builds each open row, both from the constructor's list by position.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrodex.ielts.Api.Response.ContactUsBranchesResponse;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class ClassBranchAdapter extends ArrayAdapter<ContactUsBranchesResponse.DataBean.CountryBean> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> branchList;

    public ClassBranchAdapter(Activity activity, int resourceId, ArrayList<ContactUsBranchesResponse.DataBean.CountryBean> list) {
        super(activity, resourceId, list);

        this.activity = activity;
        branchList = list;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
        TextView label = row.findViewById(R.id.txtSpinnerItemName);
        label.setText(branchList.get(position).getBranchOfficeName());
        // Every drop-down row is inflated fresh, so the header styling cannot carry over to other
        // rows through recycling. For example, position 0 gets centered white text on colorAccent,
        // while position 1 keeps the layout's defaults.
        if (position == 0) {
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
            label.setTextColor(ContextCompat.getColor(activity,R.color.white));
        }
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a newly inflated title gets its text; a convertView that is passed in is returned
        // as it was.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);

            TextView label = convertView.findViewById(R.id.txtSpinnerItemName);
            label.setText(branchList.get(position).getBranchOfficeName());

        }
        return convertView;
    }
}
