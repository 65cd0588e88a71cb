/*
 * Shows the answer options of one points-calculator question as radio-button rows, each with the
 * option name, its point value and an optional note. The checked state comes only from each
 * model's selected flag, so the caller records a choice by updating the models and notifying the
 * adapter. Tapping the row area or the radio button only reports the view and position to the
 * listener set with SetItemClick. Errors in setup or binding are printed and passed to
 * AppUtil.setException.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.PointOptionsModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import java.util.ArrayList;

/**
 * Adapter class for Point Calc Questions
 */
public class PointCalcOptionsAdapter extends RecyclerView.Adapter<PointCalcOptionsAdapter.MyViewHolder> {

    private ArrayList<PointOptionsModel> adapterQuestionList;
    private Activity context;
    private RecyclerItemClickListener mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RadioButton rdQuestion;
        public TextView tv_question_title, tv_question_points, tv_question_notes;
        public LinearLayout ll_tab;

        public MyViewHolder(View view) {
            super(view);
            try {
                rdQuestion = view.findViewById(R.id.rdQuestion);
                tv_question_title = view.findViewById(R.id.tv_question_title);
                tv_question_points = view.findViewById(R.id.tv_question_points);
                tv_question_notes = view.findViewById(R.id.tv_question_notes);
                ll_tab = view.findViewById(R.id.ll_tab);

                // Both the row area and the radio button report taps, because the button consumes
                // its own clicks and they would not reach the row's handler.
                ll_tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition returns the position as currently drawn, which can
                        // briefly differ from the adapter position while updates are pending.
                        mListener.setItemClickListener(view, getLayoutPosition());
                    }
                });

                rdQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mListener.setItemClickListener(view, getLayoutPosition());

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);
            }
        }
    }

    public void SetItemClick(RecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public PointCalcOptionsAdapter(Activity context, ArrayList<PointOptionsModel> adapterQuestionList) {
        this.context = context;
        this.adapterQuestionList = adapterQuestionList;
    }

    @Override
    public int getItemCount() {
        return adapterQuestionList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, the same scheme OrderAdapter uses.
        return position;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            PointOptionsModel model = adapterQuestionList.get(position);
            // For example, an option named Age with point value 25 becomes "Age (25 Point)", with
            // the name in dark grey and the bracketed points in purple once Html.fromHtml parses
            // the font tags.
            String htmlText = "<font color=#3b3b3c>" + model.getOptionName() + "</font> " + "<font color=#806CA8> ("+model.getOptionPoint()+" Point)</font>";
            holder.tv_question_title.setText(Html.fromHtml(htmlText));
            // TextUtils.isEmpty treats null and an empty string alike, so an option without a
            // description hides the notes line with GONE, and the line takes no space.
            if (!TextUtils.isEmpty(model.getOptionDesc())) {
                holder.tv_question_notes.setVisibility(View.VISIBLE);
                holder.tv_question_notes.setText(model.getOptionDesc());
            } else {
                holder.tv_question_notes.setVisibility(View.GONE);
            }
            // Only the string "1", in any letter case, counts as selected; any other value
            // unchecks the button. This clears a check that a recycled holder may still carry from
            // an earlier row. A null flag throws here and ends up in the catch below.
            if (model.getSelected().equalsIgnoreCase("1")) {
                holder.rdQuestion.setChecked(true);
            } else {
                holder.rdQuestion.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_point_questions, parent, false);
        return new MyViewHolder(itemView);
    }

}
