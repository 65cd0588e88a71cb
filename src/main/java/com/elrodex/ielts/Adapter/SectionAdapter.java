/*
 * Lists SectionModel entries as practice sections, each row showing the upper-cased section name,
 * its question count and start, review and video controls. The holder wires those three containers
 * to the RecyclerItemClickListener given through SetItemClick, passing the tapped view and its
 * adapter position. At bind time the adapter asks the app-wide database helper, reached through
 * IELTSTutorial.getInstance(), whether the section has a test in resume under this adapter's
 * catId. It then sets the start control's label and icon and the review control's visibility to
 * match.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.SectionModel;
import com.elrodex.ielts.R;

import java.util.List;

@SuppressWarnings("ALL")
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.MyViewHolder> {

    private Activity context;
    private RecyclerItemClickListener mListener;
    /**
     * Backing list, read live by getItemCount and onBindViewHolder.
     */
    private List<SectionModel> adapterSmpQstSectionList;
    /**
     * Category id passed with each row's section id to IsTestInResume; the one value serves every
     * row.
     */
    private String catId;

    public SectionAdapter(final Activity context, List<SectionModel> adapterSmpQstSectionList,
                          String catId) {
        this.context = context;
        this.adapterSmpQstSectionList = adapterSmpQstSectionList;
        this.catId = catId;
    }

    public void SetItemClick(RecyclerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return adapterSmpQstSectionList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtSmpQstSectionName, txtTotalQstSection, test_name;
        public LinearLayout txtStartTest;
        public LinearLayout txtReviewTest;
        public LinearLayout txtVideo;
        public ImageView test_icon;

        public MyViewHolder(View view) {
            super(view);
            try {
                txtSmpQstSectionName = (TextView) view.findViewById(R.id.txt_qst_section_name);
                txtTotalQstSection = (TextView) view.findViewById(R.id.txt_total_section_qst);
                txtStartTest = (LinearLayout) view.findViewById(R.id.txt_start_test);
                txtReviewTest = (LinearLayout) view.findViewById(R.id.txt_review_test);
                txtVideo = (LinearLayout) view.findViewById(R.id.txt_video);
                test_name = (TextView) view.findViewById(R.id.test_name);
                test_icon = view.findViewById(R.id.test_icon);

                // The start, review and video taps all reach the same callback; the view argument
                // tells them apart.
                txtStartTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any exception from the callback, including one from no listener being
                        // set, is printed and the tap is otherwise dropped.
                        try {
                            // getAdapterPosition gives the item's current index in the adapter
                            // data, or NO_POSITION (-1) while the row is being removed; the
                            // listener receives it unchanged.
                            mListener.setItemClickListener(view, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                txtReviewTest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mListener.setItemClickListener(view, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                txtVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            mListener.setItemClickListener(view, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            SectionModel mSectionModel = adapterSmpQstSectionList.get(position);

            // Result unused; a non-numeric total aborts binding here
            String.format("%02d", Integer.parseInt(mSectionModel.getTotalQuestion().trim()));

            // toUpperCase() with no argument uses the device's default locale.
            holder.txtSmpQstSectionName.setText(mSectionModel.getSectionName().toUpperCase());
            // Shows the raw total string with a suffix, e.g. a total of "5" reads "5 Questions".
            holder.txtTotalQstSection.setText(mSectionModel.getTotalQuestion() + " Questions");

            String quesSectionID = mSectionModel.getQuesSectionID();
            // The database lookup runs on every bind of every row, on the thread doing the
            // binding.
            boolean isTestInProgress = IELTSTutorial.getInstance()
                    .getDbHelper().IsTestInResume(quesSectionID, catId);
            // Both branches set all three views, so a recycled holder never keeps the other
            // state's label, icon or review visibility.
            if (isTestInProgress) {
                holder.txtReviewTest.setVisibility(View.VISIBLE);
                holder.test_name.setText("Resume");
                holder.test_icon.setImageResource(R.drawable.ic_resume);
            } else {
                holder.txtReviewTest.setVisibility(View.GONE);
                holder.test_name.setText("Start");
                holder.test_icon.setImageResource(R.drawable.ic_start);
            }
        } catch (Exception e) {
            // The views of a recycled holder keep the previous row's values for any step not
            // reached.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but left unattached for RecyclerView to
        // add.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_practice_quest_section, parent, false);

        return new MyViewHolder(itemView);
    }
}
