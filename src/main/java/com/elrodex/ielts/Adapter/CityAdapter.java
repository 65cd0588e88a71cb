/*
 * Spinner adapter that lists city names from CityResponse entries. It uses one layout for the open
 * drop-down rows and another for the closed title, and both read the list given to the constructor
 * by position.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrodex.ielts.Api.Response.CityResponse;
import com.elrodex.ielts.R;

import java.util.List;

public class CityAdapter extends ArrayAdapter<CityResponse.DataBean> {
    private Activity activity;
    private LayoutInflater layoutInflater;
    private List<CityResponse.DataBean> cityList;

    public CityAdapter(Activity activity, int resourceId, List<CityResponse.DataBean> stateList) {
        super(activity, resourceId, stateList);

        this.activity = activity;
        this.cityList = stateList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so drop-down rows are never recycled.
        View row = layoutInflater.inflate(R.layout.adapter_state_spn_item, parent, false);

        TextView label = row.findViewById(R.id.txtSpinnerItemName);
        label.setText(cityList.get(position).getName());

        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The name is set only when the title view is first inflated; a convertView that is passed
        // in is returned unchanged.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.adapter_country_spn_title, parent, false);

            TextView label = convertView.findViewById(R.id.txtSpinnerName);
            label.setText(cityList.get(position).getName());
        }

        return convertView;
    }

}
