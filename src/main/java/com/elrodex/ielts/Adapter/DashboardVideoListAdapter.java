/*
 * Fills a dashboard RecyclerView with video cards taken from a list of VideoDetail, capped at the
 * first five entries. Each card loads its thumbnail through Glide and shows the title parsed as
 * HTML. The row container, the thumbnail and the title each carry a click handler. Each handler
 * passes the tapped view and the card's adapter position to the listener set through SetItemClick.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.VideoDetail;
import com.elrodex.ielts.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DashboardVideoListAdapter extends RecyclerView.Adapter<DashboardVideoListAdapter.MyViewHolder> {

    private Activity context;
    private RecyclerItemClickListener mListener;
    private List<VideoDetail> adapterVideoList;


    public DashboardVideoListAdapter(Activity context, List<VideoDetail> adapterVideoList) {
        this.context = context;
        this.adapterVideoList = adapterVideoList;
    }

    public void SetItemClick(RecyclerItemClickListener itemClickListener) {
        mListener = itemClickListener;
    }


    @Override
    public int getItemCount() {

        // the dashboard shows at most five videos
        if (adapterVideoList.size() > 5) {
            // A list of eight videos therefore shows five cards, while a list of three shows
            // three.
            return 5;
        }
        return adapterVideoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id follows the slot and not the video in it.
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            VideoDetail eplModel = adapterVideoList.get(position);

            eplModel.getVideoId();
            String imgUrl = eplModel.getVideoImage();

            // Glide shows the ic_default drawable until the image at imgUrl arrives and loads it
            // at high priority. Because it is started with the activity, the request is tied to
            // that activity's lifecycle.
            Glide.with(context)
                    .load(imgUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default)
                            .fitCenter().dontAnimate().priority(Priority.HIGH)
                            .dontTransform())
                    .into(holder.videoThumb);

            // Titles may contain HTML markup. fromHtml renders tags and entities, so "&amp;" shows
            // as "&".
            holder.txtVideoTitles.setText(Html.fromHtml(eplModel.getTitle()));


        } catch (Exception e) {
            // A failure while binding is printed to the stack trace and goes no further.
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public DashboardVideoListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_video_item, parent, false);

        return new DashboardVideoListAdapter.MyViewHolder(itemView);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtVideoDetail, txtVideoTitles;
        public LinearLayout lylVideos;
        public ImageView videoThumb;

        public MyViewHolder(final View view) {
            super(view);
            try {

                videoThumb = (ImageView) view.findViewById(R.id.img_video);
                txtVideoTitles = (TextView) view.findViewById(R.id.txt_video_title);
                lylVideos = (LinearLayout) view.findViewById(R.id.lylVideos);

                // Each handler passes its own view as view1, so the listener can compare it with
                // the container, thumbnail or title if it needs to know which part was tapped.
                lylVideos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        try {
                            // getAdapterPosition gives the position in the adapter's data, or
                            // RecyclerView.NO_POSITION while the item is being removed or updates
                            // are pending. Any exception from the call is caught and printed.
                            mListener.setItemClickListener(view1, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                videoThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        try {
                            mListener.setItemClickListener(view1, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                txtVideoTitles.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        try {
                            mListener.setItemClickListener(view1, getAdapterPosition());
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

}
