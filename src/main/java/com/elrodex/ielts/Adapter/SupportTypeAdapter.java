/*
 * Spinner adapter over SupportTypeModel items that shows the getBugSupportType() text of each one.
 * Drop-down rows are inflated fresh from layout_spinner_drop_down_view on each call, with the
 * first entry centred in white on the accent colour. The collapsed selection uses
 * layout_spinner_title_view. The text comes from the list given to the constructor, which
 * ArrayAdapter also holds, so getItem returns the model objects.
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

import com.elrodex.ielts.Model.SupportTypeModel;
import com.elrodex.ielts.R;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class SupportTypeAdapter extends ArrayAdapter<SupportTypeModel> {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<SupportTypeModel> supportTypeList;

    public SupportTypeAdapter(Activity activity, int resource, ArrayList<SupportTypeModel> objects) {
        super(activity, resource, objects);
        this.activity = activity;
        // Same list object ArrayAdapter was given, so positions here and in getItem refer to the
        // same model.
        supportTypeList = objects;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row;
        // Each row is a new inflation, so the header style applied to position 0 cannot leak into
        // later rows.
        row = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
        TextView txtCoverName = row.findViewById(R.id.txtSpinnerItemName);
        txtCoverName.setText(supportTypeList.get(position).getBugSupportType());
        // Only the first entry is styled this way; the others keep the drop-down layout's
        // defaults.
        if (position == 0) {
            txtCoverName.setGravity(Gravity.CENTER);
            txtCoverName.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
            txtCoverName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        return row;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);
            TextView txtCountryName = convertView.findViewById(R.id.txtSpinnerItemName);
            txtCountryName.setText(supportTypeList.get(position).getBugSupportType());
        }
        return convertView;
    }

}
