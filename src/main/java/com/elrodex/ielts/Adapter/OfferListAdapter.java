/*
 * Lists advertised offers in a RecyclerView, using the same layout_offer_row as the pager adapter.
 * Each holder's click handler looks up the offer at the holder's current position, logs a click
 * event and opens a screen through AppUtil.goToThe, with the offer's URL and title under buyUrl
 * and title. Binding fills in the title, description and image. Exceptions during holder setup and
 * binding are caught and printed, so a failure on one row does not stop the rest of the list.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.Advertise;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OfferListAdapter extends RecyclerView.Adapter<OfferListAdapter.OfferViewHolder> {

    private List<Advertise> offerList;
    private Activity context;
    private RecyclerItemClickListener recyclerItemClickListener;
    private LayoutInflater mLayoutInflater;

    public OfferListAdapter(List<Advertise> byteasList, Activity context) {
        this.offerList = byteasList;
        this.context = context;
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {

        TextView buttonText, detailText, titleText;
        ImageView offerImage;
        public OfferViewHolder(View view) {
            super(view);
            try {
                buttonText = (TextView) view.findViewById(R.id.txt_button);
                detailText = (TextView) view.findViewById(R.id.txt_offer_detail);
                titleText  = (TextView) view.findViewById(R.id.txt_offer_title);
                offerImage = (ImageView) view.findViewById(R.id.img_offer);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_OFFER_CLICK", "LABEL_OFFER_CLICK.");
                        // The position is read at tap time. NO_POSITION means the row has been
                        // removed or has not been laid out yet, and the early return keeps that
                        // value from reaching offerList.get.
                        int pos = getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        Bundle bundle = new Bundle();
                        bundle.putString("buyUrl", offerList.get(pos).getUrl());
                        bundle.putString("title", offerList.get(pos).getOfferTitle());
                        AppUtil.getAppUtilInstance().goToThe(context, 1, 6, bundle);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void SetItemClick(RecyclerItemClickListener recyclerItemClickListener) {
        this.recyclerItemClickListener = recyclerItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, unlike in OfferAdapter, which treats null as empty.
        return offerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        try {
            Advertise advertise = offerList.get(position);

            // Only the title and detail text are set on bind; the button text view found in the
            // holder keeps whatever its layout defines.
            holder.titleText.setText(advertise.getOfferTitle());
            holder.detailText.setText(advertise.getDiscription());
            // Same Glide options as the pager pages: a placeholder while loading, fitCenter
            // scaling and no fade.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default)
                    .fitCenter()
                    .dontAnimate()
                    .priority(Priority.HIGH);
            Glide.with(context).load(advertise.getImages()).apply(requestOptions).into(holder.offerImage);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_offer_row, parent, false);
        return new OfferViewHolder(itemView);
    }
}
