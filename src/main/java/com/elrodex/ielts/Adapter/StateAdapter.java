/*
 * Backs a spinner of StateResponse.DataBean items and shows each state's name. The collapsed
 * selection uses adapter_country_spn_title, and each drop-down entry a freshly inflated
 * adapter_state_spn_item. Both read names from the list given to the constructor, which
 * ArrayAdapter holds as well.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrodex.ielts.Api.Response.StateResponse;
import com.elrodex.ielts.R;

import java.util.List;

@SuppressWarnings("unused")
public class StateAdapter extends ArrayAdapter<StateResponse.DataBean> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<StateResponse.DataBean> stateList;

    public StateAdapter(Activity activity, int resource, List<StateResponse.DataBean> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        stateList = objects;
        // The inflater is taken once from the activity and reused for every row.
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row;
        // A new row is inflated on every call and convertView is not reused, so each drop-down
        // entry costs one inflation.
        row = inflater.inflate(R.layout.adapter_state_spn_item, parent, false);
        TextView txtCoverName = (TextView) row.findViewById(R.id.txtSpinnerItemName);
        txtCoverName.setText(stateList.get(position).getName());
        return row;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_country_spn_title,
                    parent, false);
            TextView txtCountryName = convertView
                    .findViewById(R.id.txtSpinnerName);
            txtCountryName.setText(stateList.get(position).getName());
        }
        return convertView;
    }

}
