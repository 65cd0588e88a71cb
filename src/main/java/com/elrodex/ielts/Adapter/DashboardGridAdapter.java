/*
 * Shows a grid of numbered question tiles in a RecyclerView, one per QuestionModel in the list
 * given to the constructor. Binding turns each position into a label of at least two digits. It
 * colours the tile by the question's availability and completion flags, which are strings compared
 * with "true" ignoring case. Taps on a tile go to the listener registered through SetItemClick,
 * together with the tile's layout position.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.QuestionModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DashboardGridAdapter extends RecyclerView.Adapter<DashboardGridAdapter.MyViewHolder> {

    private static final String TAG = "DashboardGridAdapter";
    private Activity context;
    private RecyclerItemClickListener mListener;
    private ArrayList<QuestionModel> jumpList;


    public DashboardGridAdapter(Activity context, ArrayList<QuestionModel> jumpList) {
        this.context = context;
        this.jumpList = jumpList;
    }

    /**
     * The listener must be set before any tile is tapped, because the holder's click handler calls
     * it directly.
     */
    public void SetItemClick(RecyclerItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return jumpList.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id belongs to a slot in the grid rather than to a
        // question.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            QuestionModel quest = jumpList.get(position);

            DecimalFormat df = new DecimalFormat("00");
            // Labels count from one and are padded to at least two digits: position 0 gives "01",
            // position 11 gives "12", and position 99 gives "100".
            String num = df.format(position + 1);

            holder.txtTitle.setText("" + num);

            // completed and available questions are shown in green
            if(quest.getIsAvailable().equalsIgnoreCase("true") && quest.getIsQuestComplete().equalsIgnoreCase("true"))
            {
                holder.txtTitle.setBackgroundResource(R.drawable.green_round_bg);
                holder.txtTitle.setTextColor(ContextCompat.getColor(context,R.color.white));
            }
            else
            {
                holder.txtTitle.setBackgroundResource(R.drawable.gray_round_bg);
                holder.txtTitle.setTextColor(ContextCompat.getColor(context,R.color.txt_drk_gray));
            }
        } catch (Exception e) {
            // A failure while binding, such as a flag that is null, is logged through AppUtil with
            // the method name and tag instead of propagating to RecyclerView.
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onBindViewHolder", TAG,e);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_jump_view, parent, false);
        return new MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTitle;

        public MyViewHolder(final View view) {
            super(view);
            try {
                txtTitle = (TextView) view.findViewById(R.id.txt_jump_index);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // getLayoutPosition reports the position as last laid out on screen, which
                        // matches the number the user saw on the tile.
                        mListener.setItemClickListener(view1, getLayoutPosition());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("MyViewHolder", TAG,e);
            }
        }
    }
}
