/*
 * Backs a spinner of exam categories from a list of ExamCategoryModel, showing each entry's exam
 * type both in the drop-down list and in the closed spinner. The drop-down uses a generic spinner
 * row layout, while the closed spinner uses a simple text layout.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrodex.ielts.Model.ExamCategoryModel;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class ExamCategoryAdapter extends ArrayAdapter<ExamCategoryModel> {

    private Activity activity;
    private ArrayList<ExamCategoryModel> examcategoryList;
    private LayoutInflater inflater;

    public ExamCategoryAdapter(Activity activity, int resource, ArrayList<ExamCategoryModel> examcategoryList) {
        super(activity, resource, examcategoryList);
        this.activity = activity;
        this.examcategoryList = examcategoryList;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Each drop-down row is inflated anew and filled from the list entry at the position the
        // spinner asks for.
        View layout = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);
        TextView name = (TextView)layout.findViewById(R.id.txtSpinnerItemName);
        name.setText(examcategoryList.get(position).getExamType());

        return layout;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View layout = convertView;
        if (convertView == null )
        {
            // In this simple layout the closed view's text sits in the txt_purpose TextView.
            layout = inflater.inflate(R.layout.layout_simple_text_view,   parent, false);
            TextView name = (TextView)layout.findViewById(R.id.txt_purpose);
            name.setText(examcategoryList.get(position).getExamType());
        }
        return layout;
    }
}
