/*
 * Shows a list of ProviderModel rows in a RecyclerView, one inflated layout_get_quote_row per
 * item. Each holder finds its views and wires the buy text and the download, send and share icons
 * to the one RecyclerItemClickListener given through SetItemClick, passing the tapped view and the
 * row's layout position. onBindViewHolder fills the title, the optional tag line, the price, the
 * Glide-loaded logo and a background for the buy button chosen by position. SetItemClick must be
 * called before any of those views is tapped, because the click handlers call the listener
 * directly.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.ProviderModel;
import com.elrodex.ielts.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

@SuppressWarnings("ALL")
public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.MyViewHolder> {

    /**
     * Passed to Glide.with so each image request is tied to this activity.
     */
    private Activity context;
    /**
     * Held by reference: getItemCount and onBindViewHolder read it live, so a caller that changes
     * it must notify the adapter.
     */
    private List<ProviderModel> quoteList;
    /**
     * Receives the clicks from every row; null until SetItemClick is called.
     */
    private RecyclerItemClickListener mListener;
    /**
     * Index into backgroundDrawables for the row being bound. It is derived from the row's
     * position.
     */
    int backgroundIndex = 0;

    /**
     * Six buy-button backgrounds, picked in turn by row position in onBindViewHolder.
     */
    int backgroundDrawables[] = {
            R.drawable.blue_light_round_corner_bg,
            R.drawable.purpal_dark_round_corner_bg,
            R.drawable.green_light_round_corner_bg,
            R.drawable.purpal_light_round_corner_bg,
            R.drawable.red_light_round_corner_bg,
            R.drawable.yellow_light_round_corner_bg};

    public QuotesAdapter(Activity context, List<ProviderModel> quoteList) {
        this.context = context;
        this.quoteList = quoteList;
    }

    public void SetItemClick(RecyclerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return quoteList.size();
    }

    /**
     * Returns the position as the id, so an item's id changes when rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtPlanName, txtPlanPrice, txtTagLine;
        public TextView txtPlanBuy;
        public ImageView imgPlan;
        public LinearLayout lylTagLine;
        public ImageView imgShare;
        public ImageView imgDownloadPlan;
        public ImageView imgSendPlan;

        public MyViewHolder(View view) {
            super(view);
            // Any failure while finding views or attaching listeners is printed, and the holder
            // still comes back with whatever fields were set before it.
            try {
                lylTagLine = (LinearLayout) view.findViewById(R.id.lyl_tag_line);
                txtTagLine = (TextView) view.findViewById(R.id.txt_tag_line);
                txtPlanName = (TextView) view.findViewById(R.id.txt_plan_name);
                txtPlanPrice = (TextView) view.findViewById(R.id.txt_plan_price);
                txtPlanBuy = (TextView) view.findViewById(R.id.txt_plan_buy);
                imgPlan = (ImageView) view.findViewById(R.id.img_plan);
                imgDownloadPlan = (ImageView) view.findViewById(R.id.img_download_plan);
                imgSendPlan = (ImageView) view.findViewById(R.id.img_send_plan);
                imgShare = (ImageView) view.findViewById(R.id.img_share);

                // The four listeners all forward the same way; the callback gets the tapped view
                // itself, which is how the caller tells the four actions apart.
                txtPlanBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition gives the index as of the last layout pass, which
                        // matches the row the user saw and tapped.
                        mListener.setItemClickListener(view, getLayoutPosition());
                    }
                });

                imgDownloadPlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.setItemClickListener(view, getLayoutPosition());
                    }
                });

                imgSendPlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.setItemClickListener(view, getLayoutPosition());
                    }
                });

                imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.setItemClickListener(view, getLayoutPosition());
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
            ProviderModel mQuoteModel = quoteList.get(position);
            // The title falls back to the provider name when the plan type is null or empty, since
            // TextUtils.isEmpty treats both the same.
            if (TextUtils.isEmpty(mQuoteModel.getPlanType()))
                holder.txtPlanName.setText(mQuoteModel.getProviderName());
            else
                holder.txtPlanName.setText(mQuoteModel.getPlanType());

            // Using GONE means rows without a tag line leave no space for it; the container is
            // made visible again explicitly because holders are recycled from rows that may have
            // hidden it.
            if (!TextUtils.isEmpty(mQuoteModel.getTagline())) {
                holder.txtTagLine.setText(mQuoteModel.getTagline());
                holder.lylTagLine.setVisibility(View.VISIBLE);
            } else {
                holder.lylTagLine.setVisibility(View.GONE);
            }
            holder.txtPlanPrice.setText(mQuoteModel.getPrice());

            // Glide shows ic_default until the logo loads, scales it to fit, skips the fade and
            // loads at high priority; loading into a recycled ImageView replaces that view's
            // earlier request.
            Glide.with(context)
                    .load(mQuoteModel.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH))
                    .into(holder.imgPlan);

            // Cycles through the six backgrounds, so the seventh row wraps back to index 0. The
            // colour follows position, so a row rebound after scrolling keeps the same one.
            backgroundIndex = position % backgroundDrawables.length;
            holder.txtPlanBuy.setBackgroundResource(backgroundDrawables[backgroundIndex]);

        } catch (Exception e) {
            // Any exception while binding is printed; views set before it keep their new values
            // and the rest keep those of the recycled row.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_get_quote_row, parent, false);

        return new MyViewHolder(itemView);
    }
}
