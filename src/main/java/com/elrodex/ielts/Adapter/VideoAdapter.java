/*
 * Shows a paged list of VideoDetail items, each row with a Glide-loaded thumbnail and an
 * HTML-rendered title and description. A tap anywhere on a row calls the RecyclerItemClickListener
 * set by SetItemClick with that row's adapter position. Paging runs on shared flags: binding the
 * last row calls OnLoadMoreListener.onLoadMore once and sets loadingMore. The caller then appends
 * items to the same list and calls notifyDataChanged, which clears the flag, and
 * setMoreDataAvailable(false) stops further requests.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.VideoDetail;
import com.elrodex.ielts.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

@SuppressWarnings("ALL")
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {

    /**
     * The same list object the caller appends pages to; getItemCount reads its size live.
     */
    private List<VideoDetail> adapterVideoList;
    private Activity context;
    private RecyclerItemClickListener mListener;
    /**
     * May be null, in which case reaching the last row requests nothing.
     */
    OnLoadMoreListener loadMoreListener;
    /**
     * True from an onLoadMore call until notifyDataChanged, so rebinding the last row meanwhile
     * does not request the page again.
     */
    boolean loadingMore = false;
    /**
     * Starts true; only setMoreDataAvailable changes it.
     */
    boolean moreDataAvailable = true;

    public VideoAdapter(Activity context, List<VideoDetail> adapterVideoList, OnLoadMoreListener loadMoreListener) {
        this.context = context;
        this.adapterVideoList = adapterVideoList;
        this.loadMoreListener = loadMoreListener;
    }

    public void SetItemClick(RecyclerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return adapterVideoList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtVideoTitles, txtVideoDetail;

        public ImageView videoThumb;

        public MyViewHolder(View view) {
            super(view);
            try {
                videoThumb = (ImageView) view.findViewById(R.id.img_video);

                txtVideoTitles = (TextView) view.findViewById(R.id.txt_video_title);
                txtVideoDetail = (TextView) view.findViewById(R.id.txt_video_detail);

                // The listener sits on the whole row view, so a tap anywhere on the row counts;
                // any exception from the callback is printed and the tap dropped.
                view.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Clears loadingMore only after notifying; if the caller never calls this after a page
     * arrives, no further page is requested.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadingMore = false;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            VideoDetail mLiveVideo = adapterVideoList.get(position);

            mLiveVideo.getVideoId();
            String videoImage = mLiveVideo.getVideoImage();
            // ic_default shows until the thumbnail loads, and loading into a recycled ImageView
            // replaces that view's earlier request.
            Glide.with(context)
                    .load(videoImage)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .dontTransform())
                    .into(holder.videoThumb);
            // The flagged fromHtml overload exists from API 24 (N); older releases only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.txtVideoTitles.setText(Html.fromHtml(mLiveVideo.getTitle(), Html.FROM_HTML_MODE_LEGACY));
            else
                holder.txtVideoTitles.setText(Html.fromHtml(mLiveVideo.getTitle()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                holder.txtVideoDetail.setText(Html.fromHtml(mLiveVideo.getDescription(), Html.FROM_HTML_MODE_LEGACY));
            else
                holder.txtVideoDetail.setText(Html.fromHtml(mLiveVideo.getDescription()));

            // With 20 items, binding position 19 (19 >= 20 - 1) requests the next page when more
            // data is expected and no request is pending; an empty list binds no rows, so it never
            // triggers.
            if (position >= getItemCount() - 1 && moreDataAvailable && !loadingMore && loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onLoadMore();
            }

        } catch (Exception e) {
            // If the exception comes after loadingMore was set, the flag stays true until
            // notifyDataChanged.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_video_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Pass false once the source has no more pages; later binds of the last row then skip
     * onLoadMore.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        this.moreDataAvailable = moreDataAvailable;
    }

    /**
     * Called from inside onBindViewHolder, so changing the list and notifying the adapter should
     * wait until binding ends, since RecyclerView rejects notify calls made while it computes a
     * layout.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
