/*
 * RecyclerView grid of color swatches built from hex strings, with the entry that matches the
 * selected color marked by a check icon. Each bind tints the swatch background with the entry's
 * color and then sets or clears the check. A tap on a cell reports its layout position to the
 * listener given to SetItemClick.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

public class ChooseColorGridAdapter extends RecyclerView.Adapter<ChooseColorGridAdapter.MyViewHolder> {

    private ArrayList<String> colorList;
    /**
     * Hex code of the chosen color, compared with each entry ignoring case, so #FF0000 and #ff0000
     * match.
     */
    private String selectedHaxBGColor;
    private Activity context;
    private static final String TAG = ChooseColorGridAdapter.class.getSimpleName();
    private RecyclerItemClickListener mListener;

    public ChooseColorGridAdapter(Activity context, ArrayList<String> colorList, String selectedHaxBGColor) {

        this.context = context;
        this.colorList = colorList;
        this.selectedHaxBGColor = selectedHaxBGColor;
    }

    /**
     * Must be called before the first tap, because the cell click handler calls mListener without
     * a null check.
     */
    public void SetItemClick(final RecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ChooseColorGridAdapter.MyViewHolder holder, int position) {

        try {

            String hadCode = colorList.get(position);

            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else; that lands in the catch and leaves the
            // cell as it was. SRC_ATOP paints the color only over the opaque pixels of the
            // background, so the swatch keeps its shape.
            holder.color_ic.getBackground().setColorFilter(Color.parseColor(hadCode), PorterDuff.Mode.SRC_ATOP);

            if (hadCode.equalsIgnoreCase(selectedHaxBGColor)) {
                holder.color_ic.setImageResource(R.drawable.ic_done_white_24dp);
            } else {
                // Needed because holders are recycled: otherwise a cell reused from the selected
                // one would keep its check.
                holder.color_ic.setImageDrawable(null);
            }

        } catch (Exception e) {

            e.printStackTrace();
            // The error is reported both to Crashlytics and through AppUtil.
            Crashlytics.logException(e);
            AppUtil.getAppUtilInstance().setException("onBindViewHolder", TAG, e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_color_icon, parent, false);

        return new MyViewHolder(itemView); //inflating recycler item view
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView color_ic;

        public MyViewHolder(View itemView) {
            super(itemView);

            try {

                color_ic = itemView.findViewById(R.id.color_ic);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mListener.setItemClickListener(view, getLayoutPosition());

                    }
                });

            } catch (Exception e) {

                e.printStackTrace();
                Crashlytics.logException(e);
                AppUtil.getAppUtilInstance().setException("MyViewHolder", TAG, e);
            }
        }
    }

}
