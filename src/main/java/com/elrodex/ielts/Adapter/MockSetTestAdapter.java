/*
 * Shows a list of mock test sets, one row per entry, with each set's name and validity text, and
 * hides an unlock overlay once the set is unlocked. Click handlers are wired once per view holder.
 * Each one forwards the tapped view and the row's adapter position to a single
 * RecyclerItemClickListener, so the receiver tells the start, result, section and unlock actions
 * apart by the view it gets. The listener must be set through setItemClickListener before rows can
 * be tapped, because every handler calls it without a check.
 */
package com.elrodex.ielts.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Api.Response.MockTestSetResponse;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.R;

import java.util.ArrayList;

public class MockSetTestAdapter extends RecyclerView.Adapter<MockSetTestAdapter.MyViewHolder> {

    /**
     * Backing list, held by reference exactly as passed to the constructor; the caller's changes
     * to it appear only after the adapter is notified.
     */
    private ArrayList<MockTestSetResponse.UsersMockTest> mockTestSetModelList;
    private Context context;
    private RecyclerItemClickListener recyclerItemClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lyl_start_test, lyl_test_result;
        private TextView txtSectionName, txtTestName, txtTestResult, txtUnlockTest, txtValidity;
        private RelativeLayout rlClickToUnlockTest;

        public MyViewHolder(View view) {
            super(view);
            lyl_start_test = view.findViewById(R.id.lyl_start_test);
            lyl_test_result = view.findViewById(R.id.lyl_test_result);
            txtSectionName = view.findViewById(R.id.txtSectionName);
            txtValidity = view.findViewById(R.id.valid_till_tv);
            txtTestName = view.findViewById(R.id.txtTestName);
            txtTestResult = view.findViewById(R.id.txtTestResult);
            txtUnlockTest = view.findViewById(R.id.txtUnlockTest);
            rlClickToUnlockTest = view.findViewById(R.id.rlClickToUnlockTest);


            // The unlock text keeps this handler even on unlocked rows. Its parent overlay is
            // INVISIBLE then, and an invisible view receives no touches, so the handler only fires
            // for locked sets.
            txtUnlockTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, so the listener gets the row's
                    // current index rather than the index it was bound at.
                    recyclerItemClickListener.setItemClickListener(v, getAdapterPosition());
                }
            });

            lyl_start_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemClickListener.setItemClickListener(v, getAdapterPosition());
                }
            });

            lyl_test_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemClickListener.setItemClickListener(v, getAdapterPosition());
                }
            });
            txtSectionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemClickListener.setItemClickListener(v, getAdapterPosition());
                }
            });

            txtTestResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerItemClickListener.setItemClickListener(v, getAdapterPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mockTestSetModelList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every bind sets both text fields and the lock state, because a recycled holder may still
        // show a different set.
        MockTestSetResponse.UsersMockTest view = mockTestSetModelList.get(position);
        holder.txtTestName.setText(view.getSetName());
        holder.txtValidity.setText(view.getExpiredTestText());
        // Locked rows show the overlay with the unlock text. Unlocked rows hide it with INVISIBLE,
        // which keeps its space in the layout, so the row height is the same in both states.
        if (view.isUnLockStatus()) {
            holder.rlClickToUnlockTest.setVisibility(View.INVISIBLE);
            holder.txtTestResult.setClickable(true);
        } else {
            holder.rlClickToUnlockTest.setVisibility(View.VISIBLE);
            holder.txtTestResult.setClickable(false);
        }
        // These four lines run after the branch and all take their value from the same flag, so
        // the result text ends up clickable exactly when the set is unlocked. On a locked row the
        // start, result and section areas ignore taps.
        holder.lyl_test_result.setClickable(view.isUnLockStatus());
        holder.lyl_start_test.setClickable(view.isUnLockStatus());
        holder.txtSectionName.setClickable(view.isUnLockStatus());
        holder.txtTestResult.setClickable(view.isUnLockStatus());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mock_test_set_list_item, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The list must not be null, because getItemCount reads its size directly.
     */
    public MockSetTestAdapter(ArrayList<MockTestSetResponse.UsersMockTest> moviesList, Context context) {
        this.mockTestSetModelList = moviesList;
        this.context = context;
    }

    public void setItemClickListener(RecyclerItemClickListener recyclerItemClickListener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
    }
}
