/*
 * Backs a spinner of question index entries, showing each entry's value text in both the closed
 * view and the drop-down list. In the drop-down list, the first entry's row is centred and drawn
 * in white on the accent colour to set it apart from the rest.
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

import com.elrodex.ielts.Model.QuestIndexModel;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class QuestIndexAdapter extends ArrayAdapter<QuestIndexModel> {

    private Activity activity;
    private ArrayList<QuestIndexModel> questList;
    private LayoutInflater inflater;

    public QuestIndexAdapter(Activity context, int textViewResourceId, ArrayList<QuestIndexModel> quest) {
        // The same list goes to ArrayAdapter and is also kept as questList, so the count
        // ArrayAdapter reports matches the rows read here.
        super(context, textViewResourceId, quest);

        this.activity = context;
        this.questList = quest;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        // A new row is inflated on every call, so the special styling for position 0 never carries
        // over to other rows.
        View spinnerView = inflater.inflate(R.layout.layout_spinner_drop_down_view, prnt, false);
        TextView txtName = (TextView) spinnerView.findViewById(R.id.txtSpinnerItemName);
        txtName.setText(questList.get(position).getValue());
        // Only the first entry gets the centred, accent-coloured style; every other row keeps the
        // layout's defaults.
        if (position == 0) {
            txtName.setGravity(Gravity.CENTER);
            txtName.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
            txtName.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
        return spinnerView;
    }

    @Override
    public View getView(int position, View cnvtView, ViewGroup prnt) {
        View spinnerItemView = cnvtView;
        // The text is set only when a new view is inflated. A non-null cnvtView is returned
        // unchanged, with the text it was given when first built.
        if (spinnerItemView == null) {
            spinnerItemView = inflater.inflate(R.layout.layout_spinner_title_view, prnt, false);
            ((TextView) spinnerItemView.findViewById(R.id.txtSpinnerItemName)).setText(questList.get(position).getValue());
        }
        return spinnerItemView;
    }
}
