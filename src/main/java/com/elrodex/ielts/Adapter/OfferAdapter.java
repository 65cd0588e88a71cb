/*
 * Feeds an endlessly scrolling pager of advertised offers. For each requested position it builds a
 * fresh page from layout_offer_row and fills in the title, description, button text and image.
 * Tapping a page logs a click event, then opens a screen through AppUtil.goToThe, passing the
 * offer's URL and title in a bundle under the keys buyUrl and title.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Model.Advertise;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.demono.adapter.InfinitePagerAdapter;

import java.util.List;

public class OfferAdapter extends InfinitePagerAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Advertise> offerList;
    private Activity context;


    public OfferAdapter(Activity context, List<Advertise> offerList) {
        this.offerList = offerList;
        this.context = context;
        // The inflater is fetched once here and reused for every page.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages instead of throwing.
        return offerList == null ? 0 : offerList.size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        // convertView is ignored and a new view is inflated on each call, so nothing from an
        // earlier offer stays on this page.
        View itemView = mLayoutInflater.inflate(R.layout.layout_offer_row, container, false);

        final Advertise advertise = offerList.get(position);

        TextView titleText = itemView.findViewById(R.id.txt_offer_title);
        titleText.setText(advertise.getOfferTitle());

        TextView title = itemView.findViewById(R.id.txt_offer_detail);
        title.setText(advertise.getDiscription());

        TextView buttonText = itemView.findViewById(R.id.txt_button);
        buttonText.setText(advertise.getButtonText());


        ImageView imageView = itemView.findViewById(R.id.img_offer);
        // The placeholder drawable shows while the image loads. fitCenter scales the whole image
        // to fit the view, and dontAnimate makes it appear without a fade.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default)
                .fitCenter()
                .dontAnimate()
                .priority(Priority.HIGH);
        Glide.with(context).load(advertise.getImages()).apply(requestOptions).into(imageView);

        // advertise is final and captured by this handler, so a tap always refers to the offer the
        // page was built for.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_OFFER_CLICK", "LABEL_OFFER_CLICK.");

                Bundle bundle = new Bundle();
                bundle.putString("buyUrl", advertise.getUrl());
                bundle.putString("title", advertise.getOfferTitle());
                // The bundle keys are the same ones OfferListAdapter uses, so both entry points
                // give the target screen the same extras.
                AppUtil.getAppUtilInstance().goToThe(context, 1, 6, bundle);
            }
        });
        return itemView;
    }
}
