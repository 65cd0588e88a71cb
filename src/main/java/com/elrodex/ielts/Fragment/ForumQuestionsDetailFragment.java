/*
 * Displays one forum question, decoded from the JSON string passed in the fragment arguments under
 * "data", together with its list of answers. It lets a logged-in user like or dislike the
 * question, bookmark it, follow its author, switch answer notifications on or off, share its link,
 * and post an answer. initViews binds the views and calls loadDataFromPreviousScreen, which fills
 * singleDataObj and starts the first answers fetch; the listeners then read and update that one
 * shared singleDataObj so the screen and the model stay in step. Network actions go through
 * ServerRequest.POST_JSON_REQUEST and report back either through a NetworkCallbackN or by
 * re-running getCommentsData. Answer text typed in the AddCommentAlert dialog returns as a
 * DismissDialogEvent on the EventBus, which the fragment only receives while it is registered
 * between onResume and onPause.
 */
package com.elrodex.ielts.Fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.Request.GetCommentsPostObj;
import com.elrodex.ielts.Api.Request.SaveCommentsPostObj;
import com.elrodex.ielts.Api.Response.ForumQuesCmntPOstRes;
import com.elrodex.ielts.Api.Response.ForumQuestCmntLstResponse;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.DismissDialogEvent;
import com.elrodex.ielts.CallBack.NetworkCallbackN;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.OnBackPressedListener;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Shows a forum question with its answers, likes, bookmarks and follow options.
 */
public class ForumQuestionsDetailFragment extends BaseFragment implements OnBackPressedListener,
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Layout containers. lylBottom hosts the error page when a posted answer is rejected.
     * addCommentsLinear holds the inflated answer rows and is rebuilt on each fetch. commentLinear
     * is hidden while the add-answer dialog is open and shown again when that dialog reports back.
     */
    private LinearLayout lylBottom,comments_linear,share_linear,addCommentsLinear,commentLinear;
    /**
     * Header and counter labels. like_count_tv, comments_count_tv and totalAnswersCount are
     * rewritten locally after likes, dislikes and refreshes, so their text may differ from the
     * counts first passed in with the question.
     */
    private TextView user_posted_name,user_posted_time_place,question_title,
             question_description,like_count_tv,view_count_tv,comments_count_tv,logedin_user_name,totalAnswersCount,
            notify_answer_tv,follow_text;
    /**
     * Tapping this field opens the add-answer dialog instead of editing in place. Its trimmed text
     * seeds that dialog, and the send icon posts it directly.
     */
    private EditText answerEdt;
    /**
     * Used only for content type 3, where the title is drawn on a server-supplied background
     * colour instead of in question_title.
     */
    private EditText coloredQuestionTitleEt;
    private LinearLayout coloredBgLayout;
    /**
     * commentsOpnCloseImg shows an up or down arrow that mirrors commentsExpanded. topic_ImageView
     * is only made visible for image questions (content type 2).
     */
    private ImageView answerSendImg,comment_ic,commentsOpnCloseImg,topic_ImageView;
    public ImageView add_to_bookmark,reply_ic;
    /**
     * Header row whose click expands or collapses the answer list in addCommentsLinear.
     */
    private RelativeLayout answersLinear;
    /**
     * A pull on this layout triggers onRefresh. Every completion path of getCommentsData turns the
     * spinner off again.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The question being shown, parsed in loadDataFromPreviousScreen and mutated in place by the
     * like, bookmark, follow and notify handlers. If parsing fails it stays null, and the first
     * dereference in initViews throws into that method's outer catch, so the listeners after that
     * point are never attached.
     */
    private ForumQuestionResponse.DataBean singleDataObj = null;
    /**
     * True while the answer list is open. Tapping answersLinear flips it and picks the arrow icon
     * and the expand or collapse animation.
     */
    boolean commentsExpanded = false;
    private CircleImageView loggedInUserImage,topic_posted_user_img;
    /**
     * Text of the answer to post. The send icon or a DismissDialogEvent fills it, and postComment
     * reads it. A POST_COMMENTS retry from retryError therefore resends the same text.
     */
    private String commentStr = "";
    public ImageView likeImageView;
    public ImageView disLikeImageView;
    public SmallBangView like_text;
    public SmallBangView dislike_text;

    /**
     * Android recreates fragments through a public no-argument constructor, so the question must
     * arrive through getArguments() rather than constructor parameters.
     */
    public ForumQuestionsDetailFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout resource for the base class to inflate before initViews runs.
        return R.layout.forum_question_detail;
    }

    /**
     * No window flags or soft-input modes are changed for this screen.
     */
    @Override
    protected void configureWindow() {

    }

    /**
     * Binds every view, loads the question from the arguments, derives the initial like, dislike,
     * bookmark, notify and follow states, and attaches one anonymous listener per control. Most
     * listeners read singleDataObj at click time rather than capturing values, so they see the
     * updates made by earlier clicks.
     */
    @Override
    protected void initViews(View view) {
        // The whole body shares one catch. An exception at any step is logged through
        // setException, and every binding or listener after that step is skipped.
        try {
            lylBottom = (LinearLayout)view.findViewById(R.id.lyl_bottom_error);
            user_posted_name = (TextView)view.findViewById(R.id.user_posted_name);
            user_posted_time_place = (TextView)view.findViewById(R.id.user_posted_time_place);
            question_title = (TextView)view.findViewById(R.id.question_title);
            question_description = (TextView)view.findViewById(R.id.question_description);
            like_count_tv = (TextView)view.findViewById(R.id.like_count_tv);
            view_count_tv = (TextView)view.findViewById(R.id.view_count_tv);
            comments_count_tv = (TextView)view.findViewById(R.id.comments_count_tv);
            totalAnswersCount = (TextView)view.findViewById(R.id.totalAnswersCount);
            logedin_user_name = (TextView)view.findViewById(R.id.logedin_user_name);
            answerEdt = (EditText)view.findViewById(R.id.answerEdt);
            answerSendImg = (ImageView)view.findViewById(R.id.answerSendImg);
            notify_answer_tv = (TextView)view.findViewById(R.id.notify_answer_tv);
            follow_text = (TextView)view.findViewById(R.id.follow_text);
            topic_ImageView = (ImageView)view.findViewById(R.id.topic_ImageView);
            coloredQuestionTitleEt = view.findViewById(R.id.coloredQuestionTitleEt);
            coloredBgLayout = view.findViewById(R.id.coloredBgLayout);

            // This lookup goes through the rootView field from the base class rather than the view
            // parameter used by the other lookups.
            mSwipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // The refresh spinner cycles through these four colours while it spins.
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            comments_linear = (LinearLayout)view.findViewById(R.id.comments_linear);
            share_linear = (LinearLayout)view.findViewById(R.id.share_linear);
            comment_ic = (ImageView)view.findViewById(R.id.comment_ic);
            addCommentsLinear = (LinearLayout)view.findViewById(R.id.addCommentsLinear);
            answersLinear = (RelativeLayout)view.findViewById(R.id.answersLinear);
            commentsOpnCloseImg = (ImageView)view.findViewById(R.id.commentsOpnCloseImg);
            loggedInUserImage = (CircleImageView) view.findViewById(R.id.loggedInUserImage);
            topic_posted_user_img = (CircleImageView) view.findViewById(R.id.topic_posted_user_img);
            commentLinear = (LinearLayout)view.findViewById(R.id.commentLinear);
            like_text = (SmallBangView)view.findViewById(R.id.like_text);
            dislike_text = (SmallBangView)view.findViewById(R.id.dislike_text);
            likeImageView = (ImageView)view.findViewById(R.id.likeImageView);
            disLikeImageView = (ImageView)view.findViewById(R.id.disLikeImageView);
            add_to_bookmark = (ImageView)view.findViewById(R.id.add_to_bookmark);
            reply_ic = (ImageView)view.findViewById(R.id.reply_ic);
            // Has to run before the state checks and listeners below, because they all dereference
            // singleDataObj. The arguments must contain a "data" string holding the question JSON.
            loadDataFromPreviousScreen(getArguments().getString("data"));

            commentsExpanded = false;
            // Seeds likedState and dislikedState from getUserReview, where "1" means liked and "0"
            // means disliked. The helpers also paint both icons without animation. This inner
            // catch lets listener setup continue even if the review value cannot be read.
            try {
                likedState[0] = getLikedStatus(likedState[0], singleDataObj);
                dislikedState[0] = getDisLikedStatus(dislikedState[0], singleDataObj);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);
            }
            like_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1) {
                    // Guests get a login toast and nothing changes. The same gate protects every
                    // control in this method except share and the answer-list toggle.
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else {
                        // Re-derives the state from the model on every click rather than trusting
                        // the cached flag, because a dislike sets the review to "0", and that must
                        // unlock liking again.
                        likedState[0] = getLikedStatus(likedState[0], singleDataObj);
                        if(likedState[0] == false){
                            likeSelected(true, true);
                            likedState[0] = true;
                            postLike(1, singleDataObj, false, null);
                            // The label shows the old count plus one before the model is updated,
                            // so 4 stored likes becomes "5 Likes" and the model then holds 5. This
                            // happens at once, without waiting for postLike's response.
                            like_count_tv.setText(String.valueOf((singleDataObj.getTopic_User_Like() + 1)) + " Likes");
                            singleDataObj.setTopic_User_Like(singleDataObj.getTopic_User_Like() + 1);

                            // A previous dislike (review "0") has its highlighted icon cleared, so
                            // the like and dislike icons are never both selected.
                            if(singleDataObj.getUserReview().equalsIgnoreCase("0")){
                                disLikeSelected(false,false);
                            }
                            // Setting the review to "1" makes the next getDisLikedStatus return
                            // false, which allows a later dislike.
                            singleDataObj.setUserReview("1");

                        }else{
                            CommonUses.showToast(activity,"You Already Liked !!!");
                        }
                    }
                }
            });
            dislike_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view1) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else {
                        // As with likes, the disliked state is recomputed from getUserReview so
                        // that a prior like does not block this click.
                        dislikedState[0] = getDisLikedStatus(dislikedState[0], singleDataObj);

                        if(dislikedState[0] == false){
                            disLikeSelected(true, true);
                            dislikedState[0] = true;
                            postLike(0, singleDataObj, false, null);
                            boolean wasLiked = singleDataObj.getUserReview().equalsIgnoreCase("1");
                            if(singleDataObj.getUserReview().equalsIgnoreCase("1")){
                               likeSelected(false,false);
                            }

                            singleDataObj.setUserReview("0");

                            if(wasLiked && singleDataObj.getTopic_User_Like() > 0){
                                singleDataObj.setTopic_User_Like(singleDataObj.getTopic_User_Like() - 1);
                            }
                            if(singleDataObj.getTopic_User_Like() == 0){
                                singleDataObj.setTopic_User_Like(0);
                            }
                            // The label is rebuilt from the model after any decrement, so it
                            // always matches getTopic_User_Like.
                            like_count_tv.setText(String.valueOf(singleDataObj.getTopic_User_Like()) + " Likes");

                        }else{
                            CommonUses.showToast(activity,"You Already DisLiked !!!");
                        }
                    }
                }
            });


            // Not gated for guests. Opening sets the list VISIBLE and animates its height up from
            // 1 px; closing animates it down and hides it on the last frame.
            answersLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(commentsExpanded==false){
                        commentsExpanded = true;
                        addCommentsLinear.setVisibility(View.VISIBLE);
                        commentsOpnCloseImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_keyboard_arrow_up));
                        expand(addCommentsLinear);
                    }else{
                        commentsExpanded = false;
                        commentsOpnCloseImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_keyboard_arrow_down));
                        collapse(addCommentsLinear);
                    }

                }
            });

            answerSendImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  if(AppPreferences.isGuest()){
                      CommonUses.showToast(activity,"Please Login !!!");
                  }else{
                      // Posts the trimmed field text directly. The dialog flow reaches postComment
                      // separately through onDismissDialog.
                      commentStr = answerEdt.getText().toString().trim();
                      postComment();
                  }                }
            });
            answerEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else{
                        addCommentDialogOpen();
                    }
                }
            });
            comments_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else{
                        addCommentDialogOpen();
                    }
                }
            });

            share_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Not gated for guests. Hands the question's redirect URL to shareLink as
                    // plain text.
                    shareLink(singleDataObj.getRedirect_Url());
                }
            });

            add_to_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else{
                        // addToBookmark sends no add or remove flag, so the success callback
                        // decides which way to flip using the current Topic_IsBookmarked. Failure
                        // leaves the icon and flag as they are.
                        addToBookmark(singleDataObj, String.valueOf(singleDataObj.getTopic_ID()), new NetworkCallbackN() {
                            @Override
                            public void failure() {

                            }

                            @Override
                            public void success() {
                               // 0 becomes bookmarked, with a filled icon, red tint and flag 1.
                               // Any other value is treated as bookmarked and is cleared back to
                               // the outline icon, no tint and flag 0.
                               if(singleDataObj.getTopic_IsBookmarked() == 0) {
                                   add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark_list));
                                   add_to_bookmark.setColorFilter(ContextCompat.getColor(activity,R.color.colorRedLight));
                                   singleDataObj.setTopic_IsBookmarked(1);
                                   CommonUses.showToast(activity,"Bookmark Added !!!");
                               }else{
                                   add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark_list_w));
                                   add_to_bookmark.setColorFilter(null);
                                   singleDataObj.setTopic_IsBookmarked(0);
                                   CommonUses.showToast(activity,"Bookmark Removed !!!");
                               }
                            }
                        });
                    }
                }
            });
            if(singleDataObj.getTopic_IsBookmarked() == 1){
                add_to_bookmark.setColorFilter(ContextCompat.getColor(activity,R.color.colorRedLight));

            }

            reply_ic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else{
                     addCommentDialogOpen();
                    }
                }
            });
            mSwipeRefreshLayout.post(new Runnable() {
                                         @Override
                                         public void run() {
                                         }
                                     }
            );
            // Questions that arrive already bookmarked get the filled icon and red tint. Otherwise
            // the icon from the layout is kept.
            if(singleDataObj.getTopic_IsBookmarked() == 1){
                add_to_bookmark.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_bookmark_list));
                singleDataObj.setTopic_IsBookmarked(1);
                add_to_bookmark.setColorFilter(ContextCompat.getColor(activity,R.color.colorRedLight));
            }

            // Both branches underline the label, but only an active subscription (Topic_IsFollow
            // 1) changes its text to "Cancel Notifications" and its colour to red. Otherwise the
            // layout's own text and colour stay.
            if(singleDataObj.getTopic_IsFollow() == 1){
                notify_answer_tv.setText("Cancel Notifications");
                notify_answer_tv.setTextColor(ContextCompat.getColor(activity,R.color.colorRedLight));
                notify_answer_tv.setPaintFlags(notify_answer_tv .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }else{
                notify_answer_tv.setPaintFlags(notify_answer_tv .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            notify_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else{
                        // Requests the opposite of the current subscription. The flag, text and
                        // colour change only in the success callback, so a failure or being
                        // offline leaves the label unchanged.
                        if(singleDataObj.getTopic_IsFollow() == 1){
                            AddCancelNotifyOnAnswer(false, String.valueOf(singleDataObj.getTopic_ID()), new NetworkCallbackN() {
                                @Override
                                public void failure() {

                                }

                                @Override
                                public void success() {
                                    singleDataObj.setTopic_IsFollow(0);
                                    notify_answer_tv.setText("Notify On Answer");
                                    notify_answer_tv.setTextColor(ContextCompat.getColor(activity,R.color.colorBlueLight));
                                    notify_answer_tv.setPaintFlags(notify_answer_tv .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                }
                            });
                        }else{
                            AddCancelNotifyOnAnswer(true, String.valueOf(singleDataObj.getTopic_ID()), new NetworkCallbackN() {
                                @Override
                                public void failure() {

                                }

                                @Override
                                public void success() {
                                    singleDataObj.setTopic_IsFollow(1);
                                    notify_answer_tv.setText("Cancel Notifications");
                                    notify_answer_tv.setTextColor(ContextCompat.getColor(activity,R.color.colorRedLight));
                                    notify_answer_tv.setPaintFlags(notify_answer_tv .getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                }
                            });
                        }
                    }
                }
            });

            // The follow and notify controls are hidden when the question's author email matches
            // the logged-in user's email, ignoring case. With no stored user, the layout's default
            // visibility is kept.
            UserData userData = AppPreferences.getUser();
            if (userData!=null) {
                if (singleDataObj.getUserEmailID().equalsIgnoreCase(userData.getEmailAddress())) {
                    follow_text.setVisibility(View.GONE);
                    notify_answer_tv.setVisibility(View.GONE);
                } else {
                    follow_text.setVisibility(View.VISIBLE);
                    notify_answer_tv.setVisibility(View.VISIBLE);
                }
            }

            // Only Topic_IsUserFollow 1 shows "Following". Any other value shows "Follow" with the
            // search-style background.
            if(singleDataObj.getTopic_IsUserFollow() == 1){
                follow_text.setText("Following");
                follow_text.setBackgroundResource(R.drawable.following_button_bg);
            }else{
                follow_text.setText("Follow");
                follow_text.setBackgroundResource(R.drawable.search_button_bg);
            }

            follow_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    if(AppPreferences.isGuest()){
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else{
                        // Unfollowing needs confirmation in a dialog, while following is sent
                        // immediately. In both cases the label changes only after the request
                        // succeeds.
                        if(singleDataObj.getTopic_IsUserFollow() == 1){
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle("Unfollow");
                            builder.setMessage("Stop following "+singleDataObj.getUserFullName());
                            // add a button
                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closes the confirmation before the request starts, so the
                                    // loading dialog shown by AddFollowUser is the only dialog on
                                    // screen.
                                    dialog.cancel();
                                    AddFollowUser(false, String.valueOf(singleDataObj.getUserEmailID()), new NetworkCallbackN() {
                                        @Override
                                        public void failure() {

                                        }

                                        @Override
                                        public void success() {
                                            singleDataObj.setTopic_IsUserFollow(0);
                                            follow_text.setText("Follow");
                                            follow_text.setBackgroundResource(R.drawable.search_button_bg);
                                        }
                                    });
                                }
                            });

                            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                            AlertDialog dialog = builder.show();

                        }else{
                            AddFollowUser(true, String.valueOf(singleDataObj.getUserEmailID()), new NetworkCallbackN() {
                                @Override
                                public void failure() {

                                }

                                @Override
                                public void success() {
                                    singleDataObj.setTopic_IsUserFollow(1);
                                    follow_text.setText("Following");
                                    follow_text.setBackgroundResource(R.drawable.following_button_bg);

                                }
                            });
                        }
                    }}
            });

            } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);

        }

    }

    /**
     * Subscribes to or unsubscribes from answer notifications for one topic. It shows a loading
     * dialog, dismisses it in both network callbacks, and maps the outcome onto the callback. Only
     * a Volley error, being offline, or an exception before the request is sent results in
     * failure().
     */
    private void AddCancelNotifyOnAnswer(boolean notify, String topicId, NetworkCallbackN callback) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData userData = AppPreferences.getUser();
                String url = "";
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                if (notify) {
                    // For notify true and topicId "12", the query is
                    // "?topicid=12&isfollow=1&myemailid=" followed by the URL-encoded email. The
                    // topic id is appended without encoding.
                    url = ServerRequest.ADD_NOTIFICATION + "?topicid=" + topicId + "&isfollow=1&myemailid=" + Uri.encode(userData.getEmailAddress());
                } else {
                    url = ServerRequest.ADD_NOTIFICATION + "?topicid=" + topicId + "&isfollow=0&myemailid=" + Uri.encode(userData.getEmailAddress());
                }

                ServerRequest.POST_JSON_REQUEST(url, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            callback.failure();
                        }catch (Exception e){
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            callback.failure();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {

                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            // The reply is parsed, but no field is checked. A reply that is not a
                            // JSON object lands in the catch, which still calls success(), so any
                            // answer from the server counts as success.
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            callback.success();
                        }catch (Exception e){
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            callback.success();
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                // Offline, the caller receives failure() so it keeps its current state, and the
                // user sees a snack message.
                callback.failure();
                AppUtil.getAppUtilInstance().snackMsg(activity,
                        "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            // An exception thrown while building or sending the request dismisses the dialog and
            // reports failure().
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            callback.failure();
        }
    }

    /**
     * Follows or unfollows the question's author on behalf of the logged-in user. It follows the
     * same dialog, callback and success rules as AddCancelNotifyOnAnswer, and is keyed by email
     * addresses instead of a topic id.
     */
    private void AddFollowUser(boolean follow, String userEmailID, NetworkCallbackN callback) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData userData = AppPreferences.getUser();
                String url = "";
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                if (follow) {
                    // Both the target author's email and the user's own email are URL-encoded.
                    // isfollow carries 1 to follow and 0 to unfollow.
                    url = ServerRequest.ADD_FOLLOW_USER + "?useremailid=" + Uri.encode(userEmailID) + "&isfollow=1&myemailid=" + Uri.encode(userData.getEmailAddress());
                } else {
                    url = ServerRequest.ADD_FOLLOW_USER + "?useremailid=" + Uri.encode(userEmailID) + "&isfollow=0&myemailid=" + Uri.encode(userData.getEmailAddress());
                }

                ServerRequest.POST_JSON_REQUEST(url, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            callback.failure();
                        }catch (Exception e){
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            callback.failure();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {

                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        try {
                            // As in the notification request, a reply that is not a JSON object
                            // still reaches success() through the catch.
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            callback.success();
                        }catch (Exception e){
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            callback.success();
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                callback.failure();
                AppUtil.getAppUtilInstance().snackMsg(activity,
                        "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            callback.failure();
        }
    }

    /**
     * Attaches the thank-you toggle to one answer row. All rows share commentLikedStates[0], so
     * the slot is refreshed from this row's model at the start of every click, and the shared
     * value always describes the row that was tapped.
     */
    private void likeListenerMethodsForComments(ForumQuestCmntLstResponse.DataBean model, TextView like_count_tv,ImageView thankyou_ic,
                                                SmallBangView thankyou_text) {
        commentLikedStates[0] = getCommentLikedStatus(commentLikedStates[0], model);
        thankyou_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!AppPreferences.isGuest()){
                    commentLikedStates[0] = getCommentLikedStatus(commentLikedStates[0], model);
                    // The row was already thanked, so this click removes it. It sends tp 0 and
                    // decrements the count only when it is above zero. For example, 3 thanks gives
                    // a label ending in "2 Thank You" and a model count of 2, and liketype is
                    // reset to 0.
                    if (commentLikedStates[0]) {
                        thankyou_text.setSelected(false);
                        thankyou_ic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                        commentLikedStates[0] = false;
                        postLike(0, singleDataObj, true, model);
                        if (model.getPost_likes() > 0) {
                            String temp = model.getPost_CreatedOn() + " • " + model.getNoOfComments() + " Discussions • " + (model.getPost_likes() - 1) +
                                    " Thank You";
                            like_count_tv.setText(temp);
                            model.setPost_likes(model.getPost_likes() - 1);
                            model.setPost_liketype(0);
                        }
                        // Reached after the decrement when the count has reached zero, for
                        // instance 1 falling to 0. It rewrites the label with 0 and pins the model
                        // at 0.
                        if (model.getPost_likes() == 0) {
                            String temp = model.getPost_CreatedOn() + " • " + model.getNoOfComments() + " Discussions • " + model.getPost_likes() +
                                    " Thank You";
                            like_count_tv.setText(temp);
                            model.setPost_likes(0);
                            model.setPost_liketype(0);
                        }
                    } else {
                        // The row was not thanked, so this click animates the icon, sends tp 1,
                        // raises the count by one and sets liketype 1, which makes the next click
                        // remove the thanks again.
                        thankyou_text.setSelected(true);
                        thankyou_text.likeAnimation();
                        commentLikedStates[0] = true;
                        thankyou_ic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_thankyou));
                        postLike(1, singleDataObj, true, model);
                        // Must keep the "<created> • <n> Discussions • <likes> Thank You" format
                        // used when the row is first inflated in getCommentsData.
                        String temp = model.getPost_CreatedOn() + " • " + model.getNoOfComments() + " Discussions • " + (model.getPost_likes() + 1) +
                                " Thank You";
                        like_count_tv.setText(temp);
                        model.setPost_likes(model.getPost_likes() + 1);
                        model.setPost_liketype(1);
                    }
                }else{
                    CommonUses.showToast(activity,"Please Login !!!");
                }
            }
        });
    }

    /**
     * One-element final arrays let the anonymous listeners write the state without it being a
     * field they reassign. Each array is a single slot shared by every listener that uses it.
     */
    final boolean likedState[] = {false};
    final boolean dislikedState[] = {false};
    final boolean commentLikedStates[] = {false};

    /**
     * Only liketype 1 counts as thanked. A liketype of 0 or any other value gives false, and
     * oldLiked is ignored.
     */
    private boolean getCommentLikedStatus(boolean oldLiked, ForumQuestCmntLstResponse.DataBean
            model) {
        if (model.getPost_liketype() == 1) {
            return true;
        } else if (model.getPost_liketype() == 0) {
            return false;
        }
        return false;
    }

    /**
     * A review of "0" means disliked. As a side effect, it paints the dislike icon without
     * animation so the screen matches the returned value. oldLiked is ignored.
     */
    private boolean getDisLikedStatus(boolean oldLiked, ForumQuestionResponse.DataBean
            model) {
        if (model.getUserReview().equalsIgnoreCase("0")) {
            disLikeSelected(true,false);
            return true;
        } else {
            disLikeSelected(false,false);
            return false;
        }
    }

    /**
     * A review of "1" means liked, and the like icon is repainted to match without animation.
     * oldLiked is ignored.
     */
    private boolean getLikedStatus(boolean oldLiked, ForumQuestionResponse.DataBean
            model) {
        if (model.getUserReview().equalsIgnoreCase("1")) {
            likeSelected(true,false);
            return true;
        } else {
            likeSelected(false,false);
            return false;
        }
    }

    /**
     * Sets the SmallBangView selection and swaps between the outline and thumb icons. isAnimate is
     * true only for user clicks, so the status refreshes in initViews and the getters never play
     * the burst animation.
     */
    private void likeSelected(boolean selected, boolean isAnimate) {
        if (selected == false) {
            like_text.setSelected(false);
            likeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like));
        } else {
            like_text.setSelected(true);
            likeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_like_thumb));
            if (isAnimate) {
                like_text.likeAnimation();
            }
        }
    }
    /**
     * Mirror of likeSelected for the dislike control, with its own icons and burst animation.
     */
    private void disLikeSelected(boolean selected, boolean isAnimate) {
        if (selected == false) {
            dislike_text.setSelected(false);
            disLikeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dislike));
        } else {
            dislike_text.setSelected(true);
            disLikeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_dislike_thumb));
            if (isAnimate) {
                dislike_text.likeAnimation();
            }
        }
    }
    /**
     * Sends one like or dislike. isCmmntLike chooses the target: an answer uses model.getPost_ID
     * with type=2, and the question uses topicModel.getTopic_ID with type=1. likeType travels as
     * tp, with 1 meaning like and 0 meaning dislike or un-thank.
     */
    private void postLike(int likeType, ForumQuestionResponse.DataBean
            topicModel,boolean isCmmntLike,ForumQuestCmntLstResponse.DataBean model) {
        String url;
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData userData = AppPreferences.getUser();
                if(isCmmntLike){
                    url = ServerRequest.POST_LIKE_DISLIKE + "?topicid=" +model.getPost_ID()+ "&tp=" + likeType + "&type=2&emailid=" + Uri.encode(userData.getEmailAddress()) + "&mobile=" + userData.getPhoneNumber()+ "&from=MobileApp" ;
                }else{
                    // For example, liking question 7 sends "?topicid=7&tp=1&type=1&emailid=" with
                    // the encoded email, then the phone number without encoding and
                    // "&from=MobileApp".
                    url = ServerRequest.POST_LIKE_DISLIKE + "?topicid=" +topicModel.getTopic_ID()+ "&tp=" + likeType + "&type=1&emailid=" + Uri.encode(userData.getEmailAddress()) + "&mobile=" + userData.getPhoneNumber()+ "&from=MobileApp" ;
                }
                ServerRequest.POST_JSON_REQUEST(url, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // Toasts: tp 0 on the question shows "Dislike Done", tp 0 on an answer
                            // shows nothing, and tp 1 on either target shows "Like Done".
                            if (likeType == 0) {
                                if(isCmmntLike){

                                }else{
                                    CommonUses.showToast(activity,"Dislike Done !!!");
                                }
                            } else {
                                CommonUses.showToast(activity,"Like Done !!!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });

            } else {
                // Offline, only a snack message appears. The counts and icons the caller has
                // already changed stay as they are.
                AppUtil.getAppUtilInstance().snackMsg(activity,
                        "Slow or no internet connection! \nPlease check your internet connection setting.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is left entirely to AppUtil's helper.
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }

    @Override
    public void onClick(View view) {
        try {
            // No view ids are dispatched here. Each control has its own anonymous listener set in
            // initViews.
            switch (view.getId()) {            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a screen-view event once per fragment creation. onResume records a second name
        // on every resume.
        IELTSTutorial.getInstance().trackScreenView("FORUM QUESTION DETAIL SCREEN");
    }
    @Override
    public void onStop() {
        super.onStop();
        // Unregisters from the EventBus and switches the dashboard back to its main bottom tab
        // when the fragment stops.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }

    /**
     * Delivered on the main thread because it touches views. It always restores commentLinear,
     * which addCommentDialogOpen hid. An empty string means the dialog was cancelled; any other
     * text becomes commentStr and is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(DismissDialogEvent event) {
        commentLinear.setVisibility(View.VISIBLE);
        if(!event.cmntStrorBlankForCancelTmp.isEmpty()) {
            if(AppPreferences.isGuest()){
                CommonUses.showToast(activity,"Please Login !!!");
            }else{
                commentStr = event.cmntStrorBlankForCancelTmp;
                postComment();
            }
        }
    }
    /**
     * Hides the inline answer bar and opens AddCommentAlert with a prefilled request, serialised
     * to JSON under "data", with "from" marking this screen. The draft is the current answerEdt
     * text, and the parent id "-1" matches what postComment sends.
     */
    private void addCommentDialogOpen() {
        try {
            commentLinear.setVisibility(View.GONE);
            UserData userdata = AppPreferences.getUser();
            SaveCommentsPostObj sendObj = new SaveCommentsPostObj();
            sendObj.setPost_Topic_ID(String.valueOf(singleDataObj.getTopic_ID()));
            sendObj.setPost_Comment(answerEdt.getText().toString().trim());
            sendObj.setPost_Parent_ID(String.valueOf(-1));
            sendObj.setPost_Useremailid( String.valueOf(userdata.getEmailAddress()));
            sendObj.setPost_Mobileno(String.valueOf(userdata.getPhoneNumber()));
            sendObj.setPost_From("MobileApp");
            Gson gson = new Gson();
            Bundle data = new Bundle();
            data.putSerializable("from", "Questions_DetailsPage");
            data.putSerializable("data", gson.toJson(sendObj));
            AddCommentAlert.getAlert(data).showDialog(activity);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }
    /**
     * Toggles a bookmark through one endpoint keyed by topic id and the user's email and phone.
     * success() is called only when the reply's "message" equals "success", ignoring case. Any
     * other message, a parse error or being offline calls neither callback, so the caller's icon
     * stays unchanged.
     */
    private void addToBookmark(ForumQuestionResponse.DataBean modelObj,String topic_id, NetworkCallbackN callback) {
    try {
        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
            UserData userData = AppPreferences.getUser();
            String url = ServerRequest.SAVE_BOOKMARK + "?topicid="
                    + topic_id + "&emailid="
                    + Uri.encode(userData.getEmailAddress())
                    + "&mobile="
                    + userData.getPhoneNumber()+ "&from=MobileApp";
            ServerRequest.POST_JSON_REQUEST(url,null, new ServerRequest.ApiResponse() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        callback.failure();
                    }catch (Exception e){
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }
                @Override
                public void onSuccessResponse(String result) {
                    try {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("message");
                        if(msg.equalsIgnoreCase("success")){
                            callback.success();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }
            });

        } else {
            AppUtil.getAppUtilInstance().snackMsg(activity,
                    "Slow or no internet connection! \nPlease check your internet connection setting.");
        }
    } catch (Exception e) {
        e.printStackTrace();
        AppUtil.getAppUtilInstance().setException("", "", e);
    }
}
    @Override
    public void onStart() {
        super.onStart();
        // Registers for DismissDialogEvent while visible. onPause unregisters, and onResume
        // registers again only if not already registered, so events arrive only while the fragment
        // is resumed.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Same teardown as onStop: unregister and return the dashboard to its main tab. onResume
        // reverses both.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }
    @Override
    public void onRefresh() {
        // Passes true so the Answers and Comments counters are rewritten from the number of rows
        // the refresh returns.
        getCommentsData(true);
    }
    @Override
    public void onResume() {
        super.onResume();
        IELTSTutorial.getInstance().trackScreenView("Ask Question Details Screen");
        // The isRegistered check prevents a double registration on the first resume, which follows
        // onStart's register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        ((DashboardActivity) activity).openForumBottomTab();
    }

    /**
     * Parses the question JSON into singleDataObj, fills the header and counters, picks one of
     * four layouts by content type, starts the first answers fetch, and then shows the logged-in
     * user's name and picture. Any exception is logged, and the remaining steps are skipped.
     */
    private void loadDataFromPreviousScreen(String data) {
        try {
            Gson gson = new Gson();
            singleDataObj = gson.fromJson(data, ForumQuestionResponse.DataBean.class);
            // Caching is turned off in both memory and disk, so the author's picture is downloaded
            // again on each visit. ic_default is shown until it loads.
            Glide.with(activity).load(singleDataObj.getUser_imagename()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.ic_default)
                    .fitCenter()
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .dontTransform())
                    .into(topic_posted_user_img);
            user_posted_name.setText(singleDataObj.getUserFullName());
            user_posted_time_place.setText(singleDataObj.getTopic_createdOn());
            question_title.setText(singleDataObj.getTopic_Title());
            question_description.setText(singleDataObj.getTopic_Name());
            like_count_tv.setText(String.valueOf(singleDataObj.getTopic_User_Like())+" Likes");
            view_count_tv.setText(String.valueOf(singleDataObj.getTopic_ReadCounter())+" Views");
            comments_count_tv.setText(String.valueOf(singleDataObj.getNoOfComments())+" Comments");
            // Both counters start from the count passed in with the question. Only a getAllData
            // refresh replaces them with the size of the fetched list.
            totalAnswersCount.setText(String.valueOf(singleDataObj.getNoOfComments())+" Answers");

            // With zero answers the arrow is INVISIBLE rather than GONE, so it keeps its space in
            // the header row.
            if(singleDataObj.getNoOfComments() == 0){
                commentsOpnCloseImg.setVisibility(View.INVISIBLE);
            }else{
                commentsOpnCloseImg.setVisibility(View.VISIBLE);
            }

            // Content type 0 is plain text, 1 adds a font style, 2 adds an image, and 3 uses a
            // coloured background. Any other value leaves the visibility from the layout.
            if(singleDataObj.getTopic_ContentType() == 0){//Text Content Only
                question_title.setVisibility(View.VISIBLE);
                topic_ImageView.setVisibility(View.GONE);
                coloredBgLayout.setVisibility(View.GONE);
                question_title.setText(singleDataObj.getTopic_Title());
            }else if(singleDataObj.getTopic_ContentType() == 1){//Text with font style
                question_title.setVisibility(View.VISIBLE);
                topic_ImageView.setVisibility(View.GONE);
                coloredBgLayout.setVisibility(View.GONE);
                question_title.setText(singleDataObj.getTopic_Title());
                setFontStyle(singleDataObj);
            }else if(singleDataObj.getTopic_ContentType() == 2){//Image
                question_title.setVisibility(View.VISIBLE);
                topic_ImageView.setVisibility(View.VISIBLE);
                coloredBgLayout.setVisibility(View.GONE);
                // Image questions may have no title. An empty title hides question_title rather
                // than showing a blank line.
                if(!singleDataObj.getTopic_Title().isEmpty()){
                    question_title.setText(singleDataObj.getTopic_Title());
                }else{
                    question_title.setVisibility(View.GONE);
                }
                Glide.with(activity).load(singleDataObj.getTopic_ImageURL()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.drawable.ic_default)
                        .fitCenter()
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .dontTransform())
                        .into(topic_ImageView);
                setFontStyle(singleDataObj);
            }
            else if(singleDataObj.getTopic_ContentType() == 3){//Colored background
                question_title.setVisibility(View.GONE);
                topic_ImageView.setVisibility(View.GONE);
                coloredBgLayout.setVisibility(View.VISIBLE);
                coloredQuestionTitleEt.setText(singleDataObj.getTopic_Title());
                // Color.parseColor throws IllegalArgumentException on a string it cannot read.
                // That lands in this method's catch and skips the answers fetch and the user
                // header below.
                coloredBgLayout.setBackgroundColor(Color.parseColor(singleDataObj.getTopic_BGColor()));
                coloredQuestionTitleEt.setBackgroundColor(Color.parseColor(singleDataObj.getTopic_BGColor()));
                coloredQuestionTitleEt.setTextColor(Color.parseColor(singleDataObj.getTopic_TextColor()));
            }
            // Passes false so the counters set above from the question model are not overwritten
            // by the first fetch.
            getCommentsData(false);

            if(AppPreferences.isGuest()){
                logedin_user_name.setText("Guest User !");
            }
            else{

                UserData userData = AppPreferences.getUser();
                logedin_user_name.setText(userData.getName());

                // The picture is loaded only when the stored profile picture string is non-empty.
                // Otherwise the layout's default image stays.
                if(!TextUtils.isEmpty(userData.getProfilePicture())) {
                    Uri uri = Uri.parse(userData.getProfilePicture());
                    Glide.with(activity).load(uri).apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .dontTransform())
                            .into(loggedInUserImage);
                }
                }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Maps the four style names, compared case-insensitively, to a typeface style. Any other value
     * leaves question_title's current typeface. A null family keeps the default font and applies
     * only the style.
     */
    private void setFontStyle(ForumQuestionResponse.DataBean singleDataObj) {
        String content_TextStyle = singleDataObj.getTopic_TextStyle();
        if(content_TextStyle.equalsIgnoreCase("Bold")){
            question_title.setTypeface(null, Typeface.BOLD);
        }else if(content_TextStyle.equalsIgnoreCase("Italic")){
            question_title.setTypeface(null, Typeface.ITALIC);
        }
        else if(content_TextStyle.equalsIgnoreCase("Normal")){
            question_title.setTypeface(null, Typeface.NORMAL);

        }else if(content_TextStyle.equalsIgnoreCase("Bold & Italic")){
            question_title.setTypeface(null, Typeface.BOLD_ITALIC);
        }
    }

    /**
     * Shrinks the view from its current measured height to zero over 500 ms and hides it on the
     * last frame. For example, a 300 px view is 150 px at the halfway point. The height stays at
     * its last animated value, which expand overwrites before showing the view again.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame sets GONE instead of a zero height, so the view stops taking
                // part in layout.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(500);
        v.startAnimation(a);
    }

    /**
     * Grows the view from 1 px to its full content height, then switches to WRAP_CONTENT so later
     * changes to its contents still resize it.
     */
    public static void expand(final View v) {
        // Measures at the parent's exact width with an unspecified height to get the full height
        // the content needs. The parent must already be laid out, or the measurement uses a width
        // of zero.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Duration example: a target of 600 px on a density-3 screen gives 200 ms.
        final int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Sends the URL as text/plain through ACTION_SEND without a chooser. If no app can handle it,
     * ActivityNotFoundException shows a toast instead of crashing.
     */
    private void shareLink(String redirect_url) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, redirect_url);
            sharingIntent.setType("text/plain");
            try {
                activity.startActivity(sharingIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(activity,"Please install this application first ...",  Toast.LENGTH_LONG).show();
            }
    }


    /**
     * Loads every top-level answer in one page and rebuilds addCommentsLinear from the result.
     * getAllData true also rewrites the Answers and Comments counters from the number of returned
     * rows. Every path stops the refresh spinner and dismisses the loading dialog.
     */
    private void getCommentsData(boolean getAllData) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                UserData userData = AppPreferences.getUser();
                GetCommentsPostObj reqObj = new GetCommentsPostObj();
                if (AppPreferences.isGuest()) {
                    reqObj.setPageNum(String.valueOf(1));
                    // The page size is the known answer count plus 10, so a single page covers
                    // existing answers and some new ones. For example, 25 answers requests "35",
                    // and 0 answers requests "10".
                    reqObj.setPageSize(String.valueOf(singleDataObj.getNoOfComments()+10));
                    reqObj.setPost_Topic_ID(String.valueOf(singleDataObj.getTopic_ID()));
                    // Guests send empty email and mobile strings. The rest of the request matches
                    // the logged-in case.
                    reqObj.setPost_Useremailid("");
                    reqObj.setPost_Mobileno("");
                    reqObj.setPost_From("MobileApp");

                } else {
                    reqObj.setPageNum(String.valueOf(1));
                    reqObj.setPageSize(String.valueOf(singleDataObj.getNoOfComments()+10));
                    reqObj.setPost_Topic_ID(String.valueOf(singleDataObj.getTopic_ID()));
                    reqObj.setPost_Useremailid(userData.getEmailAddress());
                    reqObj.setPost_Mobileno(userData.getPhoneNumber());
                    reqObj.setPost_From("MobileApp");
                }
                reqObj.setPost_Parent_ID("-1");
                if(singleDataObj.getNoOfComments() == 0){
                    reqObj.setPageSize(String.valueOf(10));
                }
                // The request is built with Gson and then turned into a JSONObject. If that
                // conversion fails, the empty JSONObject created here is sent instead.
                JSONObject jsonObject = new JSONObject();
                try {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(reqObj);
                    jsonObject = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }

                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_COMMENTS_QUESTION, jsonObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failure closes the dialog and spinner, then shows the dashboard
                        // error page. Its retry button re-runs this fetch with getAllData false.
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            try {
                                retryError("Something went wrong, Please try after some time.","GET_COMMENTS");
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("", "", e);
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            ForumQuestCmntLstResponse jsonRestResponse = gson.fromJson(jsonObject, ForumQuestCmntLstResponse.class);
                            // Rows are rendered only when flag is true and data is non-null. An
                            // empty list keeps the old rows and shows a toast. A false flag
                            // changes nothing apart from closing the dialog and spinner.
                            if (jsonRestResponse.isFlag() && jsonRestResponse.getData() != null) {
                                if (jsonRestResponse.getData().size() > 0) {

                                    // Clears the old rows first so a refresh replaces the list
                                    // instead of appending duplicate answers.
                                    addCommentsLinear.removeAllViews();

                                    for (int counter = 0; counter < jsonRestResponse.getData().size(); counter++) {
                                        final ForumQuestCmntLstResponse.DataBean comment = jsonRestResponse.getData().get(counter);
                                        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View view = inflater.inflate(R.layout.forum_answer_list_item, null);
                                        CircleImageView comments_givn_userimg = (CircleImageView) view.findViewById(R.id.comments_givn_userimg);
                                        TextView comments_givn_username = (TextView) view.findViewById(R.id.comments_givn_username);
                                        TextView comments_givn_details = (TextView) view.findViewById(R.id.comments_givn_details);
                                        TextView commentof_user = (TextView) view.findViewById(R.id.commentof_user);
                                        LinearLayout discuss_linear = (LinearLayout) view.findViewById(R.id.discuss_linear);
                                        ImageView thankyou_ic = (ImageView) view.findViewById(R.id.thankYouImageView);
                                        SmallBangView thankyou_text = (SmallBangView)view.findViewById(R.id.thankyou_ic);

                                        // Initial thank-you state: liketype 1 is selected, and
                                        // every other value is unselected with the normal icon.
                                        if (comment.getPost_liketype() == 1) {
                                            thankyou_text.setSelected(true);
                                            thankyou_ic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_thankyou));
                                        } else if (comment.getPost_liketype() == 0) {
                                            thankyou_text.setSelected(false);
                                            thankyou_ic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                                        } else {
                                            thankyou_text.setSelected(false);
                                            thankyou_ic.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                                        }
                                        likeListenerMethodsForComments(comment, comments_givn_details,thankyou_ic,thankyou_text);
                                        String temp = comment.getPost_CreatedOn() + " • " + comment.getNoOfComments() + " Discussions • " + comment
                                                .getPost_likes()
                                                + " Thank You";
                                        comments_givn_username.setText(comment.getUserFullName());
                                        comments_givn_details.setText(temp);

                                        // Answer text is rendered as HTML. Selectable text with
                                        // LinkMovementMethod lets links in it be tapped. The
                                        // two-argument fromHtml exists only from API 24, so older
                                        // devices use the one-argument form.
                                        commentof_user.setTextIsSelectable(true);
                                        commentof_user.setMovementMethod(LinkMovementMethod.getInstance());
                                        commentof_user.setText(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ?
                                                Html.fromHtml(comment.getPost_Comment(), Html.FROM_HTML_MODE_COMPACT) :
                                                Html.fromHtml(comment.getPost_Comment()));

                                        new ImageLoader(activity).DisplayImage(comment.getPost_Topic_UserImageName(), R.drawable.ic_user_pic,
                                                comments_givn_userimg, 1);
                                        addCommentsLinear.addView(view);

                                        // Opens the discussion screen for this answer, passing the
                                        // answer serialised as JSON under "data" and this screen's
                                        // name under "from".
                                        discuss_linear.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                try {
                                                    Gson gson = new Gson();
                                                    String data = gson.toJson(comment);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("from", "Questions_DetailsPage");
                                                    bundle.putString("data", data);
                                                    AppUtil.getAppUtilInstance()
                                                            .goToThe(activity, 39,
                                                                    40, bundle);

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    AppUtil.getAppUtilInstance().setException("", "", e);
                                                }
                                            }
                                        });
                                    }

                                    // Counters come from the number of rows returned, which is
                                    // limited by the requested page size. For example, 12 rows
                                    // gives "12 Answers" and "12 Comments".
                                    if(getAllData){
                                        totalAnswersCount.setText(String.valueOf(jsonRestResponse.getData().size()) + " Answers");
                                        comments_count_tv.setText(String.valueOf(jsonRestResponse.getData().size()+" Comments"));
                                    }
                                } else {
                                    CommonUses.showToast(activity, "No More Data Available !!!");
                                }
                            }

                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", ex);
                            totalAnswersCount.setText(String.valueOf(0) + " Answers");
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity,
                        "Slow or no internet connection! \nPlease check your internet connection setting.");
                // Offline, only the spinner needs stopping, because the loading dialog is shown
                // only on the online path.
                mSwipeRefreshLayout.setRefreshing(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Shows the dashboard error page, and its retry action re-runs the request named by from.
     * POST_COMMENTS reposts the current commentStr. Any other tag makes the retry do nothing.
     */
    private void retryError(String message, String from) {
        ((DashboardActivity) activity).onErrorPage(message, new ClickAction() {
            @Override
            public void onClick() {
                if(from.equalsIgnoreCase("GET_COMMENTS")){
                    getCommentsData(false);
                }
                if(from.equalsIgnoreCase("POST_COMMENTS")){
                    postComment();
                }            }
        });
    }

    /**
     * Posts commentStr as a top-level answer (parent "-1") on the current question. The caller
     * must have set commentStr and excluded guests, because the user's email and phone are read
     * from the stored user.
     */
    private void postComment() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData userData = AppPreferences.getUser();
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                SaveCommentsPostObj reqObj = new SaveCommentsPostObj();
                reqObj.setPost_Topic_ID(String.valueOf(singleDataObj.getTopic_ID()));
                reqObj.setPost_Comment(commentStr);
                reqObj.setPost_Parent_ID(String.valueOf(-1));
                reqObj.setPost_Useremailid(userData.getEmailAddress());
                reqObj.setPost_Mobileno(userData.getPhoneNumber());
                reqObj.setPost_From("MobileApp");


                // As in getCommentsData, a failed Gson-to-JSONObject conversion sends an empty
                // JSON object.
                JSONObject jsonObject = new JSONObject();
                try {
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(reqObj);
                    jsonObject = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }

                ServerRequest.POST_JSON_REQUEST(ServerRequest.POST_COMMENTS_QUESTION, jsonObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            try {
                                // A network failure offers a retry that posts the same commentStr
                                // again.
                                retryError("Something went wrong, Please try after some time.","POST_COMMENTS");
                            } catch (Exception e) {

                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("", "", e);
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            ForumQuesCmntPOstRes jsonRestResponse = gson.fromJson(jsonObject, ForumQuesCmntPOstRes.class);
                            if (jsonRestResponse.isFlag()) {
                                // A true flag with message "Success" shows the approval toast and
                                // refreshes the list with the counters rewritten. A true flag with
                                // any other message does nothing beyond closing the dialog.
                                if (jsonRestResponse.getMessage().equalsIgnoreCase("Success")) {

                                    CommonUses.showToast(activity,"Comment Submitted Successfully, Please wait for Admin Approval !!!");
                                    CommonUses.showToast(activity,"Comment Submitted Successfully, Please wait for Admin Approval !!!");
                                    getCommentsData(true);
                                }
                            }else{
                                // A false flag shows the server's message as an error page inside
                                // lylBottom. Its action reloads the answers rather than resending
                                // the post.
                                AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, jsonRestResponse.getMessage(), 400, new AppUtil.ActionHandler() {
                                    @Override
                                    public void actionListener() {
                                        getCommentsData(true);
                                    }
                                });
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", ex);

                        }
                    }
                });
            } else {
                // Offline, nothing is sent and commentStr is kept, so the same text can be sent
                // again later.
                AppUtil.getAppUtilInstance().snackMsg(activity,
                        "Slow or no internet connection! \nPlease check your internet connection setting.");
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }




}
