/*
 * Feeds a spinner of cover types from a list of CoverTypeModel, showing each entry's cover type
 * name. The drop-down rows use the same generic spinner row layout as ExamCategoryAdapter's
 * drop-down. Here, though, the entry at position zero is centred and drawn with the accent
 * background and white text. The closed spinner uses a separate title layout holding the same
 * name.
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

import com.elrodex.ielts.Model.CoverTypeModel;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class CoverTypeAdapter extends ArrayAdapter<CoverTypeModel> {

    private Activity activity;
    private ArrayList<CoverTypeModel> coverList;
    private LayoutInflater inflater;

    public CoverTypeAdapter(Activity activity, int resource, ArrayList<CoverTypeModel> coverList) {
        super(activity, resource, coverList);
        this.activity = activity;
        this.coverList = coverList;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, so the header styling below never carries over
        // onto other rows.
        View layout = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
        TextView name = (TextView)layout.findViewById(R.id.txtSpinnerItemName);
        name.setText(coverList.get(position).getCovertypename());

        // the first entry is styled as a highlighted header
        if(position == 0)
        {
            name.setGravity(Gravity.CENTER);
            name.setBackgroundColor(ContextCompat.getColor(activity,R.color.colorAccent));
            name.setTextColor(ContextCompat.getColor(activity,R.color.white));
        }
        return layout;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View layout = convertView;
        if (convertView == null )
        {
            // The closed spinner uses a title layout distinct from the drop-down row layout,
            // though both expose a TextView with the id txtSpinnerItemName.
            layout = inflater.inflate(R.layout.layout_spinner_title_view,   parent, false);
            TextView name = (TextView)layout.findViewById(R.id.txtSpinnerItemName);
            name.setText(coverList.get(position).getCovertypename());
        }
        return layout;
    }
}
