/*
 * Shows forum notifications in a RecyclerView and turns a tap on one into navigation. Binding a
 * row picks an icon from the notification's type name, shades unread rows, and asks the
 * OnLoadMoreListener for another page when the last row is bound. The loadingMore and
 * moreDataAvailable flags, which the host reaches through notifyDataChanged and
 * setMoreDataAvailable, keep that request from repeating. A tap first posts a status change for
 * the notification. Its callback then fetches either the topic or the post the notification points
 * to and opens the matching detail screen through AppUtil.goToThe, with the fetched item
 * serialized to JSON in a Bundle.
 */
package com.elrodex.ielts.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.Request.GetPostDetailPostObj;
import com.elrodex.ielts.Api.Request.GetTopicDetailPostObj;
import com.elrodex.ielts.Api.Response.ForumFCMCmntResponse;
import com.elrodex.ielts.Api.Response.ForumNotificationResponse;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.NetworkCallbackM;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is kept by reference, not copied, so changes the caller makes to it appear once
 * notifyDataChanged is called.
 */
public class ForumNotificationsListAdapter extends RecyclerView.Adapter<ForumNotificationsListAdapter.MyViewHolder> {
    private RecyclerItemClickListener mListener;
    private Activity _activity;
    private List<ForumNotificationResponse.DataBean> forumNotiList;
    /**
     * Set to true when a load-more request fires and cleared only by notifyDataChanged, so no
     * second request fires between refreshes.
     */
    boolean loadingMore = false;
    /**
     * While false, binding the last row requests nothing; only setMoreDataAvailable changes it.
     */
    boolean moreDataAvailable = true;
    OnLoadMoreListener onLoadMoreListener;
    private String pageFrom;
    private final static String TAG = ForumNotificationsListAdapter.class.getSimpleName();

    public ForumNotificationsListAdapter(Activity _activity, List<ForumNotificationResponse.DataBean> forumNotiList, OnLoadMoreListener onLoadMoreListener, String pageFrom) {
        this._activity = _activity;
        this.forumNotiList = forumNotiList;
        this.onLoadMoreListener = onLoadMoreListener;
        this.pageFrom = pageFrom;
    }

    /**
     * Posts the notification id as a query parameter with a null body and calls callback.success
     * on every path: server success, server error, a parse failure, no connection, or an exception
     * thrown here. The tap handler therefore goes on to navigation whatever the outcome of the
     * status change.
     */
    final void changeNotificationStatus(String notificationid, final NetworkCallbackM callback) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                String req = ServerRequest.CHANGE_NOTIFICATION_STATUS + "?notificationid=" + notificationid;
                ServerRequest.POST_JSON_REQUEST(req, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String _data) {
                        try {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(_data);
                            Gson gson = new Gson();
                            callback.success();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            callback.success();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError _volleyError) {
                        try {
                            callback.success();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            callback.success();
                        }
                    }
                });
            } else {
                // With no connection the callback still runs before the snackbar, so navigation is
                // attempted, and the fetch method it reaches shows its own offline snackbar as
                // well.
                callback.success();
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            callback.success();
        }
    }

    /**
     * Opens the post detail screen for a post-level notification. If the flag is false or the data
     * list is empty, nothing happens. An error response moves the user to the fallback screen.
     */
    final void getCmntOnCmntData(String topicID, String postID) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // The request body is the topic and post ids, serialized by Gson and then re-read
                // as an org.json JSONObject, the type POST_JSON_REQUEST takes here.
                GetPostDetailPostObj postDetailPostObj = new GetPostDetailPostObj();
                postDetailPostObj.setPost_Topic_ID(topicID);
                postDetailPostObj.setPost_ID(postID);
                JSONObject localJSONObject = new JSONObject();
                try {
                    String json = new Gson().toJson(postDetailPostObj);
                    localJSONObject = new JSONObject(json);
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", localJSONException);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_POST_DETAILS, localJSONObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String _data) {
                        try {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(_data);
                            Gson gson = new Gson();
                            ForumFCMCmntResponse forumFCMCmntResponse = gson.fromJson(jsonObject, ForumFCMCmntResponse.class);
                            if (forumFCMCmntResponse.isFlag()) {
                                if (forumFCMCmntResponse.getData() != null && forumFCMCmntResponse.getData().size() > 0) {
                                    try {
                                        // Only the first entry is shown, even if the server
                                        // returns more; a failure while building or launching that
                                        // screen ends in the same goToThe(_activity, 0, 1, null)
                                        // call as the other error paths.
                                        movetoCommentDetailsPage(gson, forumFCMCmntResponse.getData().get(0));
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                        AppUtil.getAppUtilInstance().setException("onResume", TAG, ee);
                                        AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError _volleyError) {
                        AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
        }
    }

    /**
     * Looks up a topic by sending its id as catid with page 1 and page size 10. The topic detail
     * screen opens only when exactly one item comes back. Zero or several results, or a false
     * flag, leave the user on this list with no message, while parse errors and thrown exceptions
     * call goToThe(_activity, 0, 1, null).
     */
    final void getCmntOnTopicData(String catid) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                GetTopicDetailPostObj postDetailPostObj = new GetTopicDetailPostObj();
                postDetailPostObj.setPageNo(String.valueOf(1));
                postDetailPostObj.setPageSize(String.valueOf(10));
                postDetailPostObj.setCatid(catid);
                JSONObject localJSONObject = new JSONObject();
                try {
                    String json = new Gson().toJson(postDetailPostObj);
                    localJSONObject = new JSONObject(json);
                } catch (JSONException localJSONException) {
                    localJSONException.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", localJSONException);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_TOPIC_DETAILS, localJSONObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String _data) {
                        try {
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(_data);
                            Gson gson = new Gson();
                            ForumQuestionResponse forumQuestionResponse = gson.fromJson(jsonObject, ForumQuestionResponse.class);
                            if (forumQuestionResponse.isFlag()) {
                                // Example: a response with flag true and two items opens nothing,
                                // because the size must equal 1.
                                if (forumQuestionResponse.getData() != null && forumQuestionResponse.getData().size() == 1) {
                                    movetoTopicDetailsPage(forumQuestionResponse.getData().get(0));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError _volleyError) {
                        try {
                            // As in getCmntOnCmntData, a failed request here moves the user to
                            // the fallback screen.
                            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            AppUtil.getAppUtilInstance().goToThe(_activity, 0, 1, null);
        }
    }

    /**
     * Passes the whole post entry as JSON under "data", with "from" set to
     * "Questions_DetailsPage"; goToThe's numeric arguments select the destination.
     */
    private void movetoCommentDetailsPage(Gson gson, ForumFCMCmntResponse.DataBean dataBean) {
        String value = gson.toJson(dataBean);
        Bundle bundle = new Bundle();
        bundle.putString("from", "Questions_DetailsPage");
        bundle.putString("data", value);
        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 40, bundle);
    }

    /**
     * Builds the same bundle as movetoTopicDetailsPage, but the first goToThe argument depends on
     * source: "FORUM_QUESTIONS" and "BOOKMARK" (matched case-insensitively) each pick one value,
     * and any other source navigates nowhere.
     */
    private void movetoDetailsPage(ForumQuestionResponse.DataBean dataBean, String source) {
        String value = new Gson().toJson(dataBean);
        Bundle bundle = new Bundle();
        bundle.putString("from", "Questions_List");
        bundle.putString("data", value);
        if(source.equalsIgnoreCase("FORUM_QUESTIONS")){
            AppUtil.getAppUtilInstance().goToThe(_activity, 38, 39, bundle);
        }
        if(source.equalsIgnoreCase("BOOKMARK")) {
            AppUtil.getAppUtilInstance().goToThe(_activity, 42, 39, bundle);
        }
    }

    /**
     * Serializes the topic entry to JSON under "data", with "from" set to "Questions_List", before
     * navigating.
     */
    private void movetoTopicDetailsPage(ForumQuestionResponse.DataBean dataBeans) {
        String value = new Gson().toJson(dataBeans);
        Bundle bundle = new Bundle();
        bundle.putString("from", "Questions_List");
        bundle.putString("data", value);
        AppUtil.getAppUtilInstance().goToThe(_activity, 1, 39, bundle);
    }

    /**
     * Called from onBindViewHolder when the last row is bound, moreDataAvailable is true and no
     * earlier request is pending.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Chooses one of three drawables by a case-insensitive match on the type name. A type in none
     * of the lists loads nothing, so a recycled row keeps the image it showed before. Memory and
     * disk caching are both off, so every bind reloads the resource. A null type name throws
     * inside onBindViewHolder's try, which skips the rest of that row's binding.
     */
    private void notiIconSet(MyViewHolder holder, String typeName) {
        if (typeName.equalsIgnoreCase("CommentOnTopic") || typeName.equalsIgnoreCase("CommentOnPost") || typeName.equalsIgnoreCase("TopicCreate") || typeName.equalsIgnoreCase("PostApprove") || typeName.equalsIgnoreCase("TopicApprove")) {
            Glide.with(_activity)
                    .load(R.drawable.ic_notification)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .dontTransform())
                    .into(holder.notification_image);
        }
        if (typeName.equalsIgnoreCase("DislikeTopic") || typeName.equalsIgnoreCase("DislikePost")) {
            Glide.with(_activity)
                    .load(R.drawable.ic_dislike_thumb)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .dontTransform())
                    .into(holder.notification_image);
        }
        if (typeName.equalsIgnoreCase("LikeTopic") || typeName.equalsIgnoreCase("LikePost")) {
            Glide.with(_activity)
                    .load(R.drawable.ic_like_thumb)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .dontTransform())
                    .into(holder.notification_image);
        }
    }

    /**
     * Stores the listener that the view holder's constructor click handler forwards to.
     */
    public void SetItemClick(RecyclerItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return forumNotiList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Call this after the list changes; it also clears loadingMore so the next bind of the last
     * row can request another page.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadingMore = false;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            final ForumNotificationResponse.DataBean dataBeans = forumNotiList.get(position);
            notiIconSet(holder, dataBeans.getSettingtypename());
            holder.notification_title.setText(dataBeans.getNotificationtitle());
            holder.notification_description.setText(dataBeans.getNotificationdescription());
            // Read rows get a white background; unread rows get the highlight colour as background
            // and the noti_bg colour on the avatar border.
            if (dataBeans.isNotiisread()) {
                holder.noti_main_relative.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.notification_image.setBorderColor(Color.parseColor("#e3effd"));
            } else {
                holder.noti_main_relative.setBackgroundColor(Color.parseColor("#e3effd"));
                holder.notification_image.setBorderColor(_activity.getResources().getColor(R.color.noti_bg));
            }
            // Ask for the next page once the last item is bound
            if (position >= getItemCount() - 1) {
                // Example: with 10 rows, binding position 9 sets loadingMore and calls onLoadMore
                // once. Binding row 9 again calls nothing until notifyDataChanged, and nothing at
                // all while setMoreDataAvailable(false) is in effect.
                if (moreDataAvailable && !loadingMore && onLoadMoreListener != null) {
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
            // This replaces the listener set in MyViewHolder's constructor on the same view, so a
            // tap on a bound row runs this handler and does not forward to mListener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        changeNotificationStatus(String.valueOf(dataBeans.getNotificationid()), new NetworkCallbackM() {
                        @Override
                        public void success() {
                            // Routing goes by type name: topic-level types fetch the topic by its
                            // id, and post-level types fetch the post by topic and post id. A type
                            // in neither list does nothing after the status change. dataBeans is
                            // the item captured when the row was bound.
                            String sttName = dataBeans.getSettingtypename();
                            if (sttName.equalsIgnoreCase("CommentOnTopic") || sttName.equalsIgnoreCase("TopicCreate") || sttName.equalsIgnoreCase("DislikeTopic") || sttName.equalsIgnoreCase("LikeTopic") || sttName.equalsIgnoreCase("TopicApprove")) {
                                getCmntOnTopicData(String.valueOf(dataBeans.getTopicid()));
                            }
                            if (sttName.equalsIgnoreCase("CommentOnPost") || sttName.equalsIgnoreCase("LikePost") || sttName.equalsIgnoreCase("DislikePost") || sttName.equalsIgnoreCase("PostApprove")) {
                                getCmntOnCmntData(String.valueOf(dataBeans.getTopicid()), String.valueOf(dataBeans.getPostid()));
                            }
                        }
                    });

                }
            });
        } catch (Exception e) {
            // Any failure while binding is only logged, which can leave that row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the view to the parent
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.forum_noti_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Takes effect on the next bind of the last row; it does not start a request itself.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        this.moreDataAvailable = moreDataAvailable;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView notification_image;
        public LinearLayout noti_main_relative;
        public TextView notification_title, notification_description;

        public MyViewHolder(View view) {
            super(view);
            try {
                notification_image = view.findViewById(R.id.notification_image);
                noti_main_relative = view.findViewById(R.id.noti_main_relative);
                notification_title = view.findViewById(R.id.notification_title);
                notification_description = view.findViewById(R.id.notification_description);
                // Forwards the tap with the current adapter position; an exception here, such as
                // one from a listener that was never set, is only logged.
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
}
