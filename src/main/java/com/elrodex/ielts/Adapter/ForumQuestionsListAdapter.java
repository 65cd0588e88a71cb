/*
 * Binds a list of forum topic records to RecyclerView rows and connects each row's controls to
 * server requests. onBindViewHolder picks one of four title layouts by content type and fills in
 * the counts, the author, and the bookmark, notify and follow state. Taps on like, dislike,
 * bookmark, notify, follow and reply first check for a guest, then call a helper that sends a POST
 * through ServerRequest; the NetworkCallbackN passed in updates the shared DataBean and the
 * holder's views. Binding the last row calls OnLoadMoreListener once, and notifyDataChanged
 * re-arms it. The pageFrom string given at construction changes the bookmark display, whether a
 * row is removed, and which goToThe codes open the details page.
 */
package com.elrodex.ielts.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Api.Request.SaveCommentsPostObj;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.NetworkCallbackN;
import com.elrodex.ielts.CallBack.RemoveItem;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AddCommentAlert;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.elrodex.ielts.Utility.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import xyz.hanks.library.bang.SmallBangView;

public class ForumQuestionsListAdapter extends RecyclerView.Adapter<ForumQuestionsListAdapter.MyViewHolder> {

    /**
     * Becomes true when a load-more request fires, and only notifyDataChanged sets it back to
     * false. A host that refreshes with plain notifyDataSetChanged leaves it true, so the end of
     * the list never asks for more again.
     */
    boolean loadingMore = false;
    /**
     * Starts true; the host calls setMoreDataAvailable(false) once the last page has arrived,
     * which stops the end-of-list trigger in onBindViewHolder.
     */
    boolean moreDataAvailable = true;
    /**
     * May be null, in which case reaching the end of the list does nothing; onBindViewHolder
     * checks for null before calling it.
     */
    OnLoadMoreListener loadMoreListener;
    private RecyclerItemClickListener mListener;
    /**
     * Used for Glide, the ImageLoader, drawables, dialogs, toasts and navigation, so the adapter
     * must not outlive this activity.
     */
    Activity _activity;
    /**
     * Compared case-insensitively against "BOOKMARK", "SEARCH_TOPIC" and "FORUM_QUESTIONS"; any
     * other value shows normal bookmark icons and opens no details screen on tap.
     */
    String pageFrom;


    /**
     * Called from onBindViewHolder on the main thread when the final row is bound; the host should
     * append the data and then call notifyDataChanged.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The constructor stores the caller's list reference, so the host and the adapter share one
     * list; removing a bookmark on the BOOKMARK page removes the item from the host's list as
     * well.
     */
    List<ForumQuestionResponse.DataBean> forumQuestList;

    /**
     * fromWhere becomes pageFrom. All four values are stored without checks, and a null list or
     * activity only fails later, inside binding.
     */
    public ForumQuestionsListAdapter(Activity activity, List<ForumQuestionResponse.DataBean> forumQuestList, OnLoadMoreListener loadMoreListener,String fromWhere) {
        this._activity = activity;
        this.forumQuestList = forumQuestList;
        this.loadMoreListener = loadMoreListener;
        this.pageFrom = fromWhere;

    }


    /**
     * Takes effect at the next bind of the last row; it does not trigger or cancel a load that is
     * already running.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        this.moreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
                  */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        // Clearing the flag after the refresh lets the next bind of the last row fire onLoadMore
        // again; without it only the first end-of-list would ever load more.
        loadingMore = false;
    }


    @Override
    public ForumQuestionsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.forum_que_list_item, parent, false);

        return new ForumQuestionsListAdapter.MyViewHolder(view);
    }

    /**
     * Looks up every row view once per holder so that onBindViewHolder can reuse them on each
     * recycle without further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView user_image;
        public TextView user_posted_name, user_posted_time_place, question_title,
                question_description, like_count_tv, view_count_tv, comments_count_tv, notify_answer_tv,follow_text;
        public LinearLayout comments_linear, share_linear;
        public ImageView likeImageView, disLikeImageView;
        public SmallBangView dislike_text, like_text;
        public LinearLayout coloredBgLayout;
        public EditText coloredQuestionTitleEt;
        public ImageView topic_ImageView, add_to_bookmark, reply_ic;


        public MyViewHolder(View itemView) {
            super(itemView);
            // An exception during lookup is logged, and the fields found after that point stay
            // null; later binds that touch them then fail inside their own try block.
            try {
                user_image = itemView.findViewById(R.id.user_image);
                user_posted_name = itemView.findViewById(R.id.user_posted_name);
                user_posted_time_place = itemView.findViewById(R.id.user_posted_time_place);
                question_title = itemView.findViewById(R.id.question_title);
                question_description = itemView.findViewById(R.id.question_description);
                like_count_tv = itemView.findViewById(R.id.like_count_tv);
                view_count_tv = itemView.findViewById(R.id.view_count_tv);
                comments_count_tv = itemView.findViewById(R.id.comments_count_tv);
                notify_answer_tv = itemView.findViewById(R.id.notify_answer_tv);
                follow_text = itemView.findViewById(R.id.follow_text);
                comments_linear = itemView.findViewById(R.id.comments_linear);
                share_linear = itemView.findViewById(R.id.share_linear);
                likeImageView = itemView.findViewById(R.id.likeImageView);
                disLikeImageView = itemView.findViewById(R.id.disLikeImageView);
                dislike_text = itemView.findViewById(R.id.dislike_text);
                like_text = itemView.findViewById(R.id.like_text);
                coloredBgLayout = itemView.findViewById(R.id.coloredBgLayout);
                coloredQuestionTitleEt = itemView.findViewById(R.id.coloredQuestionTitleEt);
                topic_ImageView = itemView.findViewById(R.id.topic_ImageView);
                add_to_bookmark = itemView.findViewById(R.id.add_to_bookmark);
                reply_ic = itemView.findViewById(R.id.reply_ic);

                itemView.setOnClickListener(new View.OnClickListener() { //No I18N
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the
                            // row is being removed, and that value is passed to the listener
                            // unchanged. A null mListener throws here and is only logged.
                            mListener.setItemClickListener(v, getAdapterPosition());
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);            }


        }
    }


    /**
     * The capitalised name is part of the adapter's public API as the host calls it; it replaces
     * any listener set earlier.
     */
    public void SetItemClick(RecyclerItemClickListener mListener) {
        this.mListener = mListener;
    }


    @Override
    public int getItemCount() {
        // Reads the shared list each time, so removals made in the bookmark callback are reflected
        // at once.
        return forumQuestList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the row position, not the topic id, so after a removal the same id refers to a
        // different topic.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ForumQuestionsListAdapter.MyViewHolder holder, final int position) {

        try {
            // One-element arrays let the anonymous click listeners write the flags back. They are
            // created for each bind, so a recycled holder never keeps the flags from its previous
            // topic.
            final boolean[] getLikedStatus = {false};
            final boolean[] getDisLikedStatus = {false};
            // Callbacks change this shared DataBean (like count, review, bookmark and follow
            // flags), so the list keeps those changes and the next bind of the row shows them.
            final ForumQuestionResponse.DataBean listUserObj = forumQuestList.get(position);

            holder.user_posted_name.setText(listUserObj.getUserFullName());
            holder.user_posted_time_place.setText(listUserObj.getTopic_createdOn());

            // Content type 0 is a plain title, 1 a styled title, 2 an image with an optional
            // title, and 3 a title on a coloured background. Any other value touches none of the
            // three views, so they keep whatever an earlier bind of this recycled holder set.
            if (listUserObj.getTopic_ContentType() == 0) {
                holder.question_title.setVisibility(View.VISIBLE);
                holder.topic_ImageView.setVisibility(View.GONE);
                holder.coloredBgLayout.setVisibility(View.GONE);
                holder.question_title.setText(listUserObj.getTopic_Title());
                // Resets the typeface because a recycled holder may still carry bold or italic
                // from a type 1 or 2 topic.
                holder.question_title.setTypeface(null, Typeface.NORMAL);
            } else if (listUserObj.getTopic_ContentType() == 1) {
                holder.question_title.setVisibility(View.VISIBLE);
                holder.topic_ImageView.setVisibility(View.GONE);
                holder.coloredBgLayout.setVisibility(View.GONE);
                holder.question_title.setText(listUserObj.getTopic_Title());
                setFontStyle(holder, listUserObj);
            } else if (listUserObj.getTopic_ContentType() == 2) { //In  case of Text with IMAGE
                holder.question_title.setVisibility(View.VISIBLE);
                holder.topic_ImageView.setVisibility(View.VISIBLE);
                holder.coloredBgLayout.setVisibility(View.GONE);

                // An empty title hides the title view so only the image shows. A null title
                // throws, and the outer catch skips the rest of this bind.
                if (!listUserObj.getTopic_Title().isEmpty()) {
                    holder.question_title.setText(listUserObj.getTopic_Title());
                } else {
                    holder.question_title.setVisibility(View.GONE);
                }
                // Caching on disk and in memory is turned off, so the image is fetched again on
                // every bind; the placeholder shows until it arrives.
                Glide.with(_activity)
                        .load(listUserObj.getTopic_ImageURL())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.ic_default)
                                .fitCenter()
                                .dontAnimate()
                                .priority(Priority.HIGH)
                                .dontTransform())
                        .into(holder.topic_ImageView);
                // Sets a typeface only for the four known style strings; otherwise the title keeps
                // the typeface left by an earlier bind.
                setFontStyle(holder, listUserObj);

            } else if (listUserObj.getTopic_ContentType() == 3) { //In  case of Text with Colors

                holder.question_title.setVisibility(View.GONE);
                holder.topic_ImageView.setVisibility(View.GONE);
                holder.coloredBgLayout.setVisibility(View.VISIBLE);
                holder.coloredQuestionTitleEt.setText(listUserObj.getTopic_Title());
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise. The outer catch then skips every step below,
                // including the click listeners.
                holder.coloredBgLayout.setBackgroundColor(Color.parseColor(listUserObj.getTopic_BGColor()));
                holder.coloredQuestionTitleEt.setBackgroundColor(Color.parseColor(listUserObj.getTopic_BGColor()));
                holder.coloredQuestionTitleEt.setTextColor(Color.parseColor(listUserObj.getTopic_TextColor()));

            }

            holder.question_description.setText(listUserObj.getTopic_Name());
            // Counts get a fixed English suffix; for example, 3 likes shows as "3 Likes".
            holder.like_count_tv.setText(String.valueOf(listUserObj.getTopic_User_Like()) + " Likes");
            holder.view_count_tv.setText(String.valueOf(listUserObj.getTopic_ReadCounter()) + " Views");
            holder.comments_count_tv.setText(String.valueOf((listUserObj.getNoOfComments())) + " Comments");
            // Loads the author picture through the app's ImageLoader, with ic_user_pic as the
            // fallback drawable.
            new ImageLoader(_activity).DisplayImage(listUserObj.getUser_imagename(), R.drawable.ic_user_pic, holder.user_image, 1);

            try {

                // Both helpers read getUserReview to draw the starting thumb icons and set the
                // click handlers. They share a try block, so a failure in the like setup also
                // skips the dislike setup.
                likeListenerMethods(holder, getLikedStatus, listUserObj);
                dislikeListenerMethods(holder, getDisLikedStatus, listUserObj);

            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);            }




            // Fires when the last row is bound, but only once until notifyDataChanged clears
            // loadingMore. With 20 items, binding position 19 sets loadingMore and calls
            // onLoadMore; binding 19 again before the refresh does nothing.
            if (position >=getItemCount()-1 && moreDataAvailable && !loadingMore && this.loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onLoadMore();


            }

            // A tap on the row opens the details page and records a view; see movetoDetailsPage.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movetoDetailsPage(listUserObj,pageFrom);


                }
            });

            // A type 3 topic fills the row with the coloured layout and its EditText, so both get
            // the same navigation as the row itself.
            holder.coloredBgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    movetoDetailsPage(listUserObj,pageFrom);


                }
            });

            holder.coloredQuestionTitleEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    movetoDetailsPage(listUserObj,pageFrom);

                }
            });

            holder.share_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares the topic's redirect URL as plain text; see shareLink.
                    shareLink(listUserObj.getRedirect_Url());

                }
            });

            holder.add_to_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guests get a login toast and no request is sent; the same check guards
                    // reply, notify, follow, like and dislike.
                    if (AppPreferences.isGuest()) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {


                    // The same SAVE_BOOKMARK URL is sent whether the user is adding or removing.
                    // Only the local flag decides which icon and toast to show, and this happens
                    // only after the server replies "success".
                    addToBookmark(listUserObj, String.valueOf(listUserObj.getTopic_ID()), new NetworkCallbackN() { //No I18N
                        @Override
                        public void success() {

                            if (listUserObj.getTopic_IsBookmarked() == 0) {
                                holder.add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(_activity, R.drawable.ic_bookmark_list));
                                holder.add_to_bookmark.setColorFilter(ContextCompat.getColor(_activity, R.color.colorRedLight));
                                listUserObj.setTopic_IsBookmarked(1);
                                // On the BOOKMARK page every row is already forced to flag 1
                                // during binding, so this branch normally runs off that page,
                                // where it shows "Bookmark Added".
                                if (!pageFrom.equalsIgnoreCase("BOOKMARK")) {
                                    CommonUses.showToast(_activity, "Bookmark Added !!!");
                                } else {
                                    CommonUses.showToast(_activity, "Bookmark Removed !!!");
                                }
                            } else {
                                holder.add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(_activity, R.drawable.ic_bookmark_list_w));
                                holder.add_to_bookmark.setColorFilter(null);
                                listUserObj.setTopic_IsBookmarked(0);
                                CommonUses.showToast(_activity, "Bookmark Removed !!!");
                            }

                            // The BOOKMARK page lists only bookmarked topics, so a toggle removes
                            // the item from the shared list and redraws the whole list. An empty
                            // list posts RemoveItem on the default EventBus so that a subscriber
                            // can react.
                            if (pageFrom.equalsIgnoreCase("BOOKMARK")) {
                                forumQuestList.remove(listUserObj);
                                notifyDataChanged();

                                if (forumQuestList.size() == 0) {
                                    EventBus.getDefault().post(new RemoveItem());
                                }
                            }

                        }

                        // On failure the icon and flag stay as they were, with no message.
                        @Override
                        public void failure() {

                        }
                    });
                    }
                }
            });

            holder.reply_ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (AppPreferences.isGuest()) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        // Opens the comment dialog for this topic; see addCommentDialogOpen.
                        addCommentDialogOpen(listUserObj);
                    }

                }
            });

            // On the BOOKMARK page the model flag is forced to 1 as well, so the bookmark tap's
            // success takes the removal branch, which shows "Bookmark Removed".
            if (listUserObj.getTopic_IsBookmarked() == 1 || pageFrom.equalsIgnoreCase("BOOKMARK")) {
                listUserObj.setTopic_IsBookmarked(1);
                holder.add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(_activity, R.drawable.ic_bookmark_list));
                holder.add_to_bookmark.setColorFilter(ContextCompat.getColor(_activity, R.color.colorRedLight));
            } else {
                holder.add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(_activity, R.drawable.ic_bookmark_list_w));
                holder.add_to_bookmark.setColorFilter(null);
            }

            if (listUserObj.getTopic_IsBookmarked() == 1 && pageFrom.equalsIgnoreCase("SEARCH_TOPIC")) {
                listUserObj.setTopic_IsBookmarked(1);
                holder.add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(_activity, R.drawable.ic_bookmark_list));
                holder.add_to_bookmark.setColorFilter(ContextCompat.getColor(_activity, R.color.colorRedLight));
            }

            // The underline flag is added in both branches, so the label is always underlined;
            // only its text and colour change with getTopic_IsFollow.
            if (listUserObj.getTopic_IsFollow() == 1) {
                holder.notify_answer_tv.setText("Cancel Notifications");
                holder.notify_answer_tv.setTextColor(ContextCompat.getColor(_activity, R.color.colorRedLight));
                holder.notify_answer_tv.setPaintFlags(holder.notify_answer_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.notify_answer_tv.setText("Notify On Answer");
                holder.notify_answer_tv.setTextColor(ContextCompat.getColor(_activity, R.color.colorBlueLight));
                holder.notify_answer_tv.setPaintFlags(holder.notify_answer_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            holder.notify_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (AppPreferences.isGuest()) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        // The current model flag chooses whether to cancel or add notifications.
                        // The flag and label change only in success, so a failed request leaves
                        // the row as it was.
                        if (listUserObj.getTopic_IsFollow() == 1) {

                            // false == cancel notify on answer
                            AddCancelNotifyOnAnswer(false, String.valueOf(listUserObj.getTopic_ID()), new NetworkCallbackN() { //No I18N
                                @Override
                                public void success() {
                                    // Setting the model to 0 keeps the next tap, and the next
                                    // bind, consistent with the new label.
                                    listUserObj.setTopic_IsFollow(0);
                                    holder.notify_answer_tv.setText("Notify On Answer");
                                    holder.notify_answer_tv.setTextColor(ContextCompat.getColor(_activity, R.color.colorBlueLight));
                                    holder.notify_answer_tv.setPaintFlags(holder.notify_answer_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                }

                                @Override
                                public void failure() {

                                }
                            });


                        } else {

                            // true == notify on answer
                            AddCancelNotifyOnAnswer(true, String.valueOf(listUserObj.getTopic_ID()), new NetworkCallbackN() { //No I18N
                                @Override
                                public void success() {
                                    // Setting the model to 1 means the next tap sends a cancel
                                    // request instead.
                                    listUserObj.setTopic_IsFollow(1);
                                    holder.notify_answer_tv.setText("Cancel Notifications");
                                    holder.notify_answer_tv.setTextColor(ContextCompat.getColor(_activity, R.color.colorRedLight));
                                    holder.notify_answer_tv.setPaintFlags(holder.notify_answer_tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                }

                                @Override
                                public void failure() {

                                }
                            });

                        }
                    }
                }
            });


            // The user's own topics hide the follow and notify controls. With no stored user,
            // neither visibility is set, so they keep the values from an earlier bind of this
            // holder.
            UserData user = AppPreferences.getUser();
            if (user != null) {
                if (listUserObj.getUserEmailID().equalsIgnoreCase(user.getEmailAddress())) {
                    holder.follow_text.setVisibility(View.GONE);
                    holder.notify_answer_tv.setVisibility(View.GONE);
                } else {
                    holder.follow_text.setVisibility(View.VISIBLE);
                    holder.notify_answer_tv.setVisibility(View.VISIBLE);

                }

            }
            // Shows the state of following the topic's author, which is separate from
            // getTopic_IsFollow, the answer-notification state.
            if (listUserObj.getTopic_IsUserFollow() == 1){
                holder.follow_text.setText("Following");
                holder.follow_text.setBackgroundResource(R.drawable.following_button_bg);
            }else{
                holder.follow_text.setText("Follow");
                holder.follow_text.setBackgroundResource(R.drawable.search_button_bg);

            }

            // Follow a User
            holder.follow_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (AppPreferences.isGuest()) {
                        CommonUses.showToast(_activity, "Please Login !!!");
                    } else {
                        // Unfollowing asks for confirmation first; following is sent at once with
                        // no dialog.
                        if (listUserObj.getTopic_IsUserFollow() == 1){



                            final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(_activity);
                            builder.setTitle("Unfollow"); //No I18N
                            builder.setMessage("Stop following " + listUserObj.getUserFullName());
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() { //No I18N
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closes the dialog before sending the request; the progress
                                    // dialog opened in AddFollowUser then shows while the request
                                    // runs.
                                    dialog.cancel();
                                    // String.valueOf turns a null author email into the text
                                    // "null" before it is encoded.
                                    AddFollowUser(false, String.valueOf(listUserObj.getUserEmailID()), new NetworkCallbackN() { //No I18N
                                        @Override
                                        public void success() {
                                            listUserObj.setTopic_IsUserFollow(0);
                                            holder.follow_text.setText("Follow");
                                            holder.follow_text.setBackgroundResource(R.drawable.search_button_bg);
                                        }

                                        @Override
                                        public void failure() {

                                        }
                                    });
                                }
                            });

                            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() { //No I18N
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            builder.show();

                        }else {
                            AddFollowUser(true, String.valueOf(listUserObj.getUserEmailID()), new NetworkCallbackN() { //No I18N
                                @Override
                                public void success() {
                                    listUserObj.setTopic_IsUserFollow(1);
                                    holder.follow_text.setText("Following");
                                    holder.follow_text.setBackgroundResource(R.drawable.following_button_bg);
                                }

                                @Override
                                public void failure() {
                                }
                            });
                        }
                    }
                }
            });

        } catch (Exception e) {
            // A failure anywhere above stops the bind at that point, so later views and listeners
            // keep what an earlier bind of this recycled holder set.
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);        }
    }

    /**
     * callbackN.success runs only when the response's "message" equals "success", ignoring case.
     * Any other message, or JSON that fails to parse, calls neither callback. With no internet
     * only a snackbar shows, and the callback is never called.
     */
    final void addToBookmark(final ForumQuestionResponse.DataBean obj, final String tID, final NetworkCallbackN callbackN) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                UserData user = AppPreferences.getUser();

                // The topic id and phone number are added to the URL as they are; only the email
                // goes through Uri.encode. A null stored user throws here, and the outer catch
                // logs it.
                ServerRequest.POST_JSON_REQUEST(ServerRequest.SAVE_BOOKMARK + "?topicid=" + tID + "&emailid=" + Uri.encode(user.getEmailAddress()) + "&mobile=" + user.getPhoneNumber() +
                        "&from=MobileApp", null, new ServerRequest.ApiResponse() { //No I18N
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JSONObject mainObj = new JSONObject(response);
                            String message = mainObj.optString("message");
                            if (message.equalsIgnoreCase("success")) {
                                callbackN.success();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            callbackN.failure();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \n" +
                        "Please check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);        }
    }

    /**
     * Shows a "Loading" dialog and closes it on every path. success is called for any non-error
     * response, even one whose body fails to parse as a JSON object, because the catch calls
     * success too. failure is called for a network error, for no internet and for exceptions
     * raised while building the request.
     */
    final void AddCancelNotifyOnAnswer(final boolean isFollow, String forumTopicID, final NetworkCallbackN callback) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData user = AppPreferences.getUser();
                AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                String URL;

                // isfollow=1 turns on answer notifications for the topic and isfollow=0 turns them
                // off; the URL is otherwise the same.
                if (isFollow) {

                    // True for notify on answer
                    URL = ServerRequest.ADD_NOTIFICATION + "?topicid=" + forumTopicID + "&isfollow=1&myemailid=" +
                            Uri.encode(user.getEmailAddress());
                } else {
                    // False for cancel notify on answer
                    URL = ServerRequest.ADD_NOTIFICATION + "?topicid=" + forumTopicID + "&isfollow=0&myemailid=" +
                            Uri.encode(user.getEmailAddress());
                }

                ServerRequest.POST_JSON_REQUEST(URL, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {

                            JsonElement jelement = new JsonParser().parse(response);
                            JsonObject jobject = (JsonObject) jelement;
                            Gson gson = new Gson();

                            // Runs on every response that reaches here, whatever its contents; the
                            // parse above only serves to throw on a body that is not a JSON
                            // object.
                            callback.success();

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                            callback.success();                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            callback.failure();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                            callback.failure();                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                // failure is called before the snackbar is shown, so the caller's handler runs
                // even when offline.
                callback.failure();
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \n" +
                        "Please check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);            callback.failure();        }
    }

    /**
     * Follows the same dialog and callback rules as AddCancelNotifyOnAnswer, but the target is the
     * author's email (useremailid) rather than a topic id.
     */
    final void AddFollowUser(final boolean isFollow, String userEmailID, final NetworkCallbackN callback) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData user = AppPreferences.getUser();
                AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                String URL;

                // isfollow=1 follows the author and isfollow=0 unfollows; both emails are passed
                // through Uri.encode.
                if (isFollow) {

                    // True for Follow a User
                    URL = ServerRequest.ADD_FOLLOW_USER + "?useremailid=" + Uri.encode(userEmailID) + "&isfollow=1&myemailid=" +
                            Uri.encode(user.getEmailAddress());
                } else {
                    // False for Unfollow a User
                    URL = ServerRequest.ADD_FOLLOW_USER + "?useremailid=" + Uri.encode(userEmailID) + "&isfollow=0&myemailid=" +
                            Uri.encode(user.getEmailAddress());
                }


                ServerRequest.POST_JSON_REQUEST(URL, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onSuccessResponse(String response) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {

                            JsonElement jelement = new JsonParser().parse(response);
                            JsonObject jobject = (JsonObject) jelement;
                            Gson gson = new Gson();

                            // Like the notify request, any non-error response counts as success,
                            // including one whose body fails to parse, because the catch also
                            // calls success.
                            callback.success();

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                            callback.success();                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            callback.failure();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                            callback.failure();                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                callback.failure();
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \n" +
                        "Please check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);            callback.failure();        }
    }

    /**
     * The array passed in holds the disliked flag for this bind. It is set from getUserReview now
     * and again on each tap, so a like made in between, which sets the review to "1", is seen
     * here.
     */
    private void dislikeListenerMethods(final ForumQuestionsListAdapter.MyViewHolder holder, final boolean[] getLikedStatus, final ForumQuestionResponse.DataBean listUserObj) {
        getLikedStatus[0] = getDisLikedStatus(holder, getLikedStatus[0], listUserObj);
        holder.dislike_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPreferences.isGuest()) {
                    CommonUses.showToast(_activity, "Please Login !!!");
                } else {

                    getLikedStatus[0] = getDisLikedStatus(holder, getLikedStatus[0], listUserObj);
                    // Same as testing !getLikedStatus[0]: a new dislike happens only when the
                    // review is not already "0".
                    if (!getLikedStatus[0] == true) {
                        disLikeSelected(holder, true, true);
                        getLikedStatus[0] = true;
                        // The icon and count change before the request is sent; postLike does not
                        // undo them if the request fails.
                        postLike(0, listUserObj);

                        // Switching from a like to a dislike clears the like icon without
                        // animation.
                        if (listUserObj.getUserReview().equalsIgnoreCase("1")) {
                            likeSelected(holder, false, false);
                        }
                        // The local like count drops only when the row was liked, and never goes
                        // below zero. For example, 0 stays 0 and 3 becomes 2.
                        if (listUserObj.getUserReview().equalsIgnoreCase("1") && listUserObj.getTopic_User_Like() > 0) {
                            listUserObj.setTopic_User_Like(listUserObj.getTopic_User_Like() - 1);
                        }
                        if (listUserObj.getTopic_User_Like() == 0) {
                            listUserObj.setTopic_User_Like(0);
                        }
                        // Setting the review to "0" lets a later like tap see this dislike and
                        // clear it.
                        listUserObj.setUserReview("0");
                        holder.like_count_tv.setText(String.valueOf(listUserObj.getTopic_User_Like()) + " Likes");
                    } else {
                        CommonUses.showToast(_activity, "You Already DisLiked !!!");
                    }
                }
            }

        });


    }

    /**
     * Sets the like icon from getUserReview at bind time. Each tap recomputes the flag from the
     * model, so a dislike made since, which sets the review to "0", makes a new like allowed.
     */
    private void likeListenerMethods(final ForumQuestionsListAdapter.MyViewHolder holder, final boolean[] getLikedStatus, final ForumQuestionResponse.DataBean listUserObj) {
        getLikedStatus[0] = getLikedStatus(holder, getLikedStatus[0], listUserObj);
        holder.like_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppPreferences.isGuest()) {
                    CommonUses.showToast(_activity, "Please Login !!!");
                } else {
                    getLikedStatus[0] = getLikedStatus(holder, getLikedStatus[0], listUserObj);
                    if (!getLikedStatus[0] == true) {
                        likeSelected(holder, true, true);
                        getLikedStatus[0] = true;

                        postLike(1, listUserObj);
                        // The label shows the count plus one, and the next line stores it; for
                        // example, 4 likes shows "5 Likes". Unlike the dislike path, this count
                        // always goes up, even when moving from a dislike.
                        holder.like_count_tv.setText(String.valueOf(listUserObj.getTopic_User_Like() + 1) + " Likes");
                        listUserObj.setTopic_User_Like(listUserObj.getTopic_User_Like() + 1);

                        // Moving from a dislike to a like clears the dislike icon without
                        // animation.
                        if (listUserObj.getUserReview().equalsIgnoreCase("0")) {
                            disLikeSelected(holder, false, false);
                        }

                        // Setting the review to "1" makes a later dislike tap take one off the
                        // count.
                        listUserObj.setUserReview("1");
                    } else {
                        CommonUses.showToast(_activity, "You Already Liked !!!");
                    }
                }
            }
        });
    }

    /**
     * The selected state drives the SmallBangView's look, and the thumb icon is swapped to match.
     * The bang animation plays only when selecting with animation set to true, which happens only
     * on a user tap.
     */
    private void likeSelected(ForumQuestionsListAdapter.MyViewHolder holder, boolean like, boolean animation) {
        if (!like) {
            holder.like_text.setSelected(false);
            holder.likeImageView.setImageDrawable(_activity.getResources().getDrawable(R.drawable.ic_like));
        } else {
            holder.like_text.setSelected(true);
            holder.likeImageView.setImageDrawable(_activity.getResources().getDrawable(R.drawable.ic_like_thumb));
            if (animation) {
                holder.like_text.likeAnimation();
            }

        }
    }

    /**
     * Mirrors likeSelected for the dislike control, with its own pair of thumb drawables.
     */
    private void disLikeSelected(ForumQuestionsListAdapter.MyViewHolder holder, boolean disLike, boolean animation) {
        if (!disLike) {
            holder.dislike_text.setSelected(false);
            holder.disLikeImageView.setImageDrawable(_activity.getResources().getDrawable(R.drawable.ic_dislike));
        } else {
            holder.dislike_text.setSelected(true);
            holder.disLikeImageView.setImageDrawable(_activity.getResources().getDrawable(R.drawable.ic_dislike_thumb));
            if (animation) {
                holder.dislike_text.likeAnimation();
            }
        }
    }

    /**
     * Returns true only when the review is "1", ignoring case, and draws the like icon to match.
     * "N/A" and every other value give an unselected icon and false. A null review throws, and the
     * caller's catch logs it.
     */
    private boolean getLikedStatus(final ForumQuestionsListAdapter.MyViewHolder holder, boolean getLikedStatus, ForumQuestionResponse.DataBean listUserObj) {
        boolean likedStatus = false;

        if (listUserObj.getUserReview().equalsIgnoreCase("1")) {
            likeSelected(holder, true, false);
            likedStatus = true;
        } else if (listUserObj.getUserReview().equalsIgnoreCase("N/A")) {
            likeSelected(holder, false, false);
        } else {
            likeSelected(holder, false, false);
        }

        return likedStatus;
    }

    /**
     * Returns true only when the review is "0" and draws the dislike icon to match; "N/A", "1" and
     * all other values clear it.
     */
    private boolean getDisLikedStatus(final ForumQuestionsListAdapter.MyViewHolder holder, boolean getLikedStatus, ForumQuestionResponse.DataBean listUserObj) {
        boolean disLikedStatus = false;

        if (listUserObj.getUserReview().equalsIgnoreCase("0")) {
            disLikeSelected(holder, true, false);

            disLikedStatus = true;
        } else if (listUserObj.getUserReview().equalsIgnoreCase("N/A")) {
            disLikeSelected(holder, false, false);
        } else {
            disLikeSelected(holder, false, false);
        }

        return disLikedStatus;
    }

    /**
     * Matches "Bold", "Italic", "Normal" and "Bold & Italic", ignoring case. Any other string
     * leaves the title's typeface as it was, and a null style throws.
     */
    private void setFontStyle(MyViewHolder holder, ForumQuestionResponse.DataBean listUserObj) {
        String getTopic_TextStyle = listUserObj.getTopic_TextStyle();
        if (getTopic_TextStyle.equalsIgnoreCase("Bold")) {
            holder.question_title.setTypeface(null, Typeface.BOLD);

        } else if (getTopic_TextStyle.equalsIgnoreCase("Italic")) {
            holder.question_title.setTypeface(null, Typeface.ITALIC);

        } else if (getTopic_TextStyle.equalsIgnoreCase("Normal")) {
            holder.question_title.setTypeface(null, Typeface.NORMAL);
        } else if (getTopic_TextStyle.equalsIgnoreCase("Bold & Italic")) {
            holder.question_title.setTypeface(null, Typeface.BOLD_ITALIC);
        }
    }

    /**
     * Builds a comment request with an empty text, a creator of "0" and a parent id of "-1", plus
     * the user's email and phone. It serialises the request to JSON and passes it to
     * AddCommentAlert in a Bundle, together with the topic id and the "Questions_LIST" source tag.
     */
    private void addCommentDialogOpen(ForumQuestionResponse.DataBean listUserObj) {
        try {
            String eventData = null;
            Bundle args = null;

            UserData user = AppPreferences.getUser();

            SaveCommentsPostObj data = new SaveCommentsPostObj();
            data.setPost_Topic_ID(String.valueOf(listUserObj.getTopic_ID()));
            data.setPost_Comment("");
            data.setPost_CreatedBy(String.valueOf(0));
            data.setPost_Parent_ID(String.valueOf(-1));
            // A null stored user throws here; the catch only logs it and no dialog opens.
            data.setPost_Useremailid(String.valueOf(user.getEmailAddress()));
            data.setPost_Mobileno(String.valueOf(user.getPhoneNumber()));
            data.setPost_From("MobileApp"); //No I18N

            final Gson gson = new Gson();
            eventData = gson.toJson(data);
            args = new Bundle();
            args.putSerializable("from", "Questions_LIST");
            args.putSerializable("data", eventData);
            args.putSerializable("TopicId", String.valueOf(listUserObj.getTopic_ID()));


            AddCommentAlert objMandatory = AddCommentAlert.getAlert(args);
            objMandatory.showDialog(_activity);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);        }
    }

    /**
     * Opens the details page from the topic list, the bookmarks or the search results, and records
     * a view.
     */
    private void movetoDetailsPage(ForumQuestionResponse.DataBean object, String pageFrom) {

        // The whole DataBean is serialised, including local changes to like, bookmark and follow
        // flags made since the list loaded.
        Gson gson = new Gson();
        String json = gson.toJson(object); // this is the object to JSON string
        Bundle args = new Bundle();
        args.putString("from", "Questions_List"); //No I18N
        args.putString("data", json);

        // FORUM_QUESTIONS and SEARCH_TOPIC share one pair of goToThe codes and BOOKMARK uses
        // another. Any other pageFrom opens nothing but still records a view.
        if (pageFrom.equalsIgnoreCase("FORUM_QUESTIONS") || pageFrom.equalsIgnoreCase("SEARCH_TOPIC")) {
            AppUtil.getAppUtilInstance().goToThe(_activity, 38, 39, args); //No I18N
        }
        if (pageFrom.equalsIgnoreCase("BOOKMARK")) {
            AppUtil.getAppUtilInstance().goToThe(_activity, 42, 39, args); //No I18N
        }

        // Called after navigation is requested, whether or not a screen was opened.
        saveViewCount(object);


    }

    /**
     * Sends the view count and does not wait for the result. The response is only checked for
     * being a JSON object, and nothing on screen changes; the local read counter is not increased.
     */
    private void saveViewCount(final ForumQuestionResponse.DataBean object) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // Only the topic id is sent, with no user details, so every tap adds a view for
                // the same user.
                ServerRequest.POST_JSON_REQUEST(ServerRequest.SAVE_VIEWCOUNT + "?topicid=" + object.getTopic_ID(), null, new ServerRequest.ApiResponse() { //No I18N
                    @Override
                    public void onSuccessResponse(String response) {
                        try {

                            JsonElement jelement = new JsonParser().parse(response);
                            JsonObject jobject = (JsonObject) jelement;
                            Gson gson = new Gson();

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }
                });
            } else {
                // Offline, the snackbar appears even though the details page has already been
                // opened.
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \n" +
                        "Please check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);        }
    }

    /**
     * Sends the URL as ACTION_SEND text/plain without a chooser. When no installed app can handle
     * it, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private void shareLink(String shareLinkUrl) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLinkUrl);
        sharingIntent.setType("text/plain");
        try {
            _activity.startActivity(sharingIntent);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(_activity, "Please install this application first ...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * tp is 1 for a like and 0 for a dislike, while type stays fixed at 1. The caller has already
     * updated the icons, the count and the review, and an error response only closes the dialog,
     * so those local changes stay.
     */
    private void postLike(int type, ForumQuestionResponse.DataBean listUserObj) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData user = AppPreferences.getUser();


                ServerRequest.POST_JSON_REQUEST(ServerRequest.POST_LIKE_DISLIKE + "?topicid=" + listUserObj.getTopic_ID() + "&tp=" + type + "&type=1&emailid=" + Uri.encode(user.getEmailAddress()) +
                        "&mobile=" + user.getPhoneNumber() + "&from=MobileApp", null, new ServerRequest.ApiResponse() { //No I18N
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonElement jelement = new JsonParser().parse(response);
                            JsonObject jobject = (JsonObject) jelement;
                            Gson gson = new Gson();
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // The success toast is chosen by the same type value that was sent in
                            // the tp parameter.
                            if (type == 0){
                                CommonUses.showToast(_activity, "Dislike Done !!!");
                            }else {
                                CommonUses.showToast(_activity, "Like Done !!!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(_activity, "Slow or no internet connection! \n" +
                        "Please check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);        }
    }

}
