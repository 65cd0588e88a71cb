/*
 * Spinner adapter over a list of strings in which the entry at index 0 is styled as a header in
 * the drop-down list: centred, with white text on the accent colour. The collapsed view uses
 * layout_spinner_title_view and the drop-down rows use layout_spinner_drop_down_view, both filled
 * from the same list passed to ArrayAdapter.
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

import com.elrodex.ielts.R;

import java.util.ArrayList;

public class StringAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList<String> coverList;
    private LayoutInflater inflater;

    public StringAdapter(Activity activity, int resource, ArrayList<String> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        // Same list object ArrayAdapter was given, so the text shown matches getItem for each
        // position.
        coverList = objects;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row;
        // Inflated anew on every call, so the centring and colours set for position 0 never carry
        // over to another entry.
        row = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
        TextView txtCoverName = row.findViewById(R.id.txtSpinnerItemName);
        txtCoverName.setText(coverList.get(position));
        // Only index 0 gets the header styling; every other row keeps the layout's defaults.
        if (position == 0) {
            txtCoverName.setGravity(Gravity.CENTER);
            txtCoverName.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
            txtCoverName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        return row;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View ret = convertView;
        if (ret == null) {
            ret = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);
            TextView txtTitle = ret.findViewById(R.id.txtSpinnerItemName);
            txtTitle.setText(coverList.get(position));
        }
        return ret;
    }
}
