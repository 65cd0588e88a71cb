/*
 * RecyclerView adapter that shows blog entries, each as a title and an image loaded by Glide.
 * onCreateViewHolder inflates the row layout, the holder wires a tap on the row container to the
 * RecyclerItemClickListener given to SetItemClick, and onBindViewHolder fills the title and image
 * for each position. The adapter reads the caller's list directly rather than a copy of it.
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

import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.BlogModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.MyViewHolder> {

    private List<BlogModel> blogList;
    private Activity context;
    private static final String TAG = BlogAdapter.class.getSimpleName();
    private RecyclerItemClickListener mListener;



    public BlogAdapter(Activity context, List<BlogModel> blogList) {

        this.context = context;
        this.blogList = blogList;
    }

    /**
     * Must be called before the first tap, because the row click handler calls mListener without a
     * null check.
     */
    public void SetItemClick(final RecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return blogList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when entries are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(BlogAdapter.MyViewHolder holder, int position) {

        try {

            final BlogModel blogModel = blogList.get(position);

            holder.txtTagLine.setText(blogModel.getTitle());

            // The default drawable is shown while the image loads.
            Glide.with(context)
                    .load(blogModel.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                    )
                    .into(holder.imgAdvertise);

        } catch (Exception e) {

            // A failure is logged, and the row is left partly bound instead of the whole list
            // crashing.
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onBindViewHolder", TAG, e);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_blog_view, parent, false);

        return new MyViewHolder(itemView); //inflating recycler item view
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTagLine;
        public ImageView imgAdvertise;
        public LinearLayout lylBlog;

        public MyViewHolder(View itemView) {
            super(itemView);

            try {

                txtTagLine = itemView.findViewById(R.id.txt_blog_line);
                imgAdvertise = itemView.findViewById(R.id.img_blog);
                lylBlog = itemView.findViewById(R.id.lyl_blog);
                lylBlog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition gives the position as currently laid out, which
                        // matches the row the user tapped.
                        mListener.setItemClickListener(view, getLayoutPosition());
                    }
                });

            } catch (Exception e) {

                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("MyViewHolder", TAG, e);

            }
        }
    }

}
