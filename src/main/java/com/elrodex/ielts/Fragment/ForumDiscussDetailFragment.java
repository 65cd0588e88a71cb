/*
 * Shows one forum post with its replies, and lets a signed-in user thank the post or any reply and
 * submit a new reply. The post arrives as JSON in the "data" argument and is parsed into
 * singleDataObj. That object fills the header and then drives getCommentsData, which posts a page
 * request and rebuilds one inflated row per returned reply. Replies go out through postComment,
 * either from the inline field or after AddCommentAlert reports back with a
 * DismissDiscssDialogEvent on EventBus, which is received only between onStart and onStop.
 * Thank-you taps change the counts on screen first and then call postLike, while guests only get a
 * login toast.
 */
package com.elrodex.ielts.Fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.Request.GetCommentsPostObj;
import com.elrodex.ielts.Api.Request.SaveCommentsPostObj;
import com.elrodex.ielts.Api.Response.ForumQuesCmntPOstRes;
import com.elrodex.ielts.Api.Response.ForumQuestCmntLstResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.DismissDiscssDialogEvent;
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
 * Several callbacks cast activity to DashboardActivity to show error pages and switch bottom tabs,
 * so this fragment expects that activity as its host.
 */
public class ForumDiscussDetailFragment extends BaseFragment implements OnBackPressedListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Container that AppUtil.ErrorPage uses to show the server's message when a comments response
     * comes back with a false flag.
     */
    private LinearLayout lylBottom;
    private ImageView comments_givn_userimg;
    private TextView comments_givn_username,
            comments_givn_details;
    private TextView comment_of_user,
            totalAnswersCount;
    private EditText answerEdt;
    private TextView logedin_user_name;
    private ImageView loggedInUserImage;
    private ImageView answerSendImg;
    private SmallBangView mainThankyouIc;
    private LinearLayout addCommentsLinear;
    private RelativeLayout answersLinear;
    private ImageView commentsOpnCloseImg;
    private LinearLayout commentLinear;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayout discuss_linear;
    private LinearLayout mainThankyouLinear;
    private ImageView thankYouImageView;

    /**
     * Holds the post passed in from the previous screen. It stays null until
     * loadDataFromPreviousScreen parses it, and every request built here reads its topic ID, post
     * ID or comment count.
     */
    private ForumQuestCmntLstResponse.DataBean singleDataObj = null;

    /**
     * Tracks whether the reply list is shown. Each tap on answersLinear flips it and picks the
     * expand or the collapse animation.
     */
    boolean answersExpanded = false;
    /**
     * Text of the reply to send. It is set from answerEdt on the send button or from the dialog
     * event, and postComment reads it when building the request.
     */
    private String commentStr = "";
    /**
     * Single slot for the topic's liked flag. Each tap re-derives it from singleDataObj before
     * deciding between like and unlike.
     */
    final boolean[] mainLikedState = {false};
    /**
     * One slot shared by every reply row. Each row's click re-derives it from that row's own model
     * first, so a value left behind by another row does not decide the toggle.
     */
    private boolean[] commentLikedCondition = {false};

    /**
     * Builds the save-comment request for this post and hands it to AddCommentAlert. The actual
     * send happens later in onDismissDialog, when the dialog returns non-blank text.
     */
    private void addCommentDialogOpen() {
        try {
            // The inline reply bar is hidden while the dialog is up. onDismissDialog makes it
            // visible again on both send and cancel.
            commentLinear.setVisibility(View.GONE);
            UserData user = AppPreferences.getUser();

            SaveCommentsPostObj body = new SaveCommentsPostObj();
            // The reply is attached to this post by its topic ID and by the post's own ID as
            // parent, the same pairing that postComment and getCommentsData use.
            body.setPost_Topic_ID(String.valueOf(singleDataObj.getPost_Topic_ID()));
            body.setPost_Comment(answerEdt.getText().toString().trim());
            body.setPost_Parent_ID(String.valueOf(singleDataObj.getPost_ID()));
            body.setPost_Useremailid(String.valueOf(user.getEmailAddress()));
            body.setPost_Mobileno(String.valueOf(user.getPhoneNumber()));
            body.setPost_From("MobileApp");

            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            bundle.putSerializable("from", "Discuss_DetailsPage");
            // The dialog gets the request as a Gson JSON string under "data", and the page name
            // under "from".
            bundle.putSerializable("data", gson.toJson(body));

            AddCommentAlert.getAlert(bundle)
                    .showDialog(activity);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Shrinks v from its current measured height down to nothing over 500 ms, then hides it. For
     * an initialHeight of 200, a frame at interpolatedTime 0.25 sets the height to 200 - 50 = 150.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation animation = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is set to GONE instead of a height of 0. Its layout
                // params keep the last computed height, which expand later overwrites.
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(500L);
        v.startAnimation(animation);
    }

    /**
     * Measures the height v wants, then grows it from about zero to that height. On the final
     * frame it switches to WRAP_CONTENT, so rows added later still resize it.
     */
    public static void expand(final View v) {
        v.measure(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This is the height the animation aims for. Later frames scale it by interpolatedTime, so
        // 300 px at 0.5 gives 150 px.
        final int targetHeight = v.getMeasuredHeight();

        // Starts the view from a one-pixel height before making it visible, so it appears
        // collapsed and then grows instead of flashing at full size.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Switching to WRAP_CONTENT at the end, instead of keeping the measured pixel
                // value, lets the list follow later content changes such as a refresh that adds
                // rows.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Duration scales with the target height in dp
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // With the duration rule above, 600 px at density 3.0 runs for 200 ms, so a taller reply
        // list opens more slowly.
        v.startAnimation(a);
    }

    /**
     * Decides the topic's liked state only from singleDataObj.getPost_liketype(): 1 gives true,
     * and 0 or any other value gives false. The isLiked argument does not change the result.
     */
    private boolean getCommentLikedStatus(boolean isLiked) {
        boolean likedNow = false;
        if (singleDataObj.getPost_liketype() == 1) {
            likedNow = true;
        } else {
            singleDataObj.getPost_liketype();
        }

        return likedNow;
    }

    /**
     * Fetches the replies to singleDataObj and rebuilds addCommentsLinear from the response.
     * isRefreshing true also rewrites the header counts from the returned list size, as the later
     * comment there explains. It is called on first load, on swipe refresh, after a successful
     * post and from retry buttons.
     */
    private void getCommentsData(boolean isRefreshing) {
        try {
            // With no connection it only shows a snackbar and stops the swipe spinner. No request
            // is made and the current rows stay as they are.
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity,"Loading");
                UserData user = AppPreferences.getUser();

                final GetCommentsPostObj body = new GetCommentsPostObj();

                // Guests send blank email and mobile fields, while signed-in users send their
                // stored ones. Both cases ask for page 1.
                if (AppPreferences.isGuest()) {
                    body.setPageNum(String.valueOf(1));
                    // The page size asks for the known count plus 10, so that replies added since
                    // the count was taken also fit on the single page. Five known comments request
                    // 15.
                    body.setPageSize(String.valueOf(singleDataObj.getNoOfComments() + 10));
                    body.setPost_Topic_ID(String.valueOf(singleDataObj.getPost_Topic_ID()));
                    body.setPost_Useremailid("");
                    body.setPost_Mobileno("");
                    body.setPost_From("MobileApp");
                    body.setPost_Parent_ID(String.valueOf(singleDataObj.getPost_ID()));
                } else {
                    body.setPageNum(String.valueOf(1));
                    body.setPost_Topic_ID(String.valueOf(singleDataObj.getPost_Topic_ID()));
                    body.setPageSize(String.valueOf(singleDataObj.getNoOfComments() + 10));
                    body.setPost_Useremailid(user.getEmailAddress());
                    body.setPost_Mobileno(user.getPhoneNumber());
                    body.setPost_From("MobileApp");
                    body.setPost_Parent_ID(String.valueOf(singleDataObj.getPost_ID()));
                }

                // With no known comments the size becomes 10, which matches 0 + 10 from the branch
                // above.
                if (singleDataObj.getNoOfComments() == 0) {
                    body.setPageSize(String.valueOf(10));
                }

                // The body goes Gson to String to org.json JSONObject because POST_JSON_REQUEST
                // takes a JSONObject. If that conversion throws, the empty object created first is
                // what gets sent.
                JSONObject jsonobj = new JSONObject();
                try {
                    Gson gsonvalues = new Gson();
                    String jsonString = gsonvalues.toJson(body);
                    jsonobj = new JSONObject(jsonString);

                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }

                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_COMMENTS_QUESTION, jsonobj, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // The spinner is stopped on failure as well, otherwise a failed
                            // pull-to-refresh would keep spinning.
                            mSwipeRefreshLayout.setRefreshing(false);

                            try {
                                // Retry
                                ((DashboardActivity) activity).onErrorPage("Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getCommentsData(false);
                                    }
                                });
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

                            // A response that is not a JSON object makes this cast or the parse
                            // throw. The outer catch logs it and stops the spinner, and the old
                            // rows remain.
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            ForumQuestCmntLstResponse response = gson.fromJson(jsonObject, ForumQuestCmntLstResponse.class);

                            // A false flag shows the server's message in lylBottom with an empty
                            // action handler, so nothing is retried from there.
                            if (response.isFlag()) {
                                if (response.getData() != null) {
                                    if (response.getData().size() > 0) {
                                        // All existing rows are removed before adding new ones, so
                                        // a refresh replaces the list instead of appending
                                        // duplicates. This runs only when the list is non-empty.
                                        addCommentsLinear.removeAllViews();
                                        for (int i = 0; i < response.getData().size(); i++) {
                                            final ForumQuestCmntLstResponse.DataBean model = response.getData().get(i);
                                            LayoutInflater inflater = (LayoutInflater) ForumDiscussDetailFragment.this.activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                                            // A new row is inflated for each reply. With a null
                                            // parent, the root layout params from the row XML are
                                            // not applied until addView gives it the container's
                                            // defaults.
                                            View linearView = inflater.inflate(R.layout.forum_answer_list_item, null);
                                            final CircleImageView comments_givn_userimg_inner = (CircleImageView) linearView.findViewById(R.id.comments_givn_userimg);
                                            final TextView comments_givn_username_inner = (TextView) linearView.findViewById(R.id.comments_givn_username);
                                            final TextView comments_givn_details_inner = (TextView) linearView.findViewById(R.id.comments_givn_details);
                                            final TextView comment_of_user_inner = (TextView) linearView.findViewById(R.id.commentof_user);
                                            final LinearLayout discuss_linear_inner = (LinearLayout) linearView.findViewById(R.id.discuss_linear);
                                            final ImageView thankYouImageView_inner = (ImageView) linearView.findViewById(R.id.thankYouImageView);
                                            final SmallBangView mainThankyouIc_inner = (SmallBangView) linearView.findViewById(R.id.thankyou_ic);

                                            // The row's discuss area is made INVISIBLE, so it
                                            // keeps its layout space but cannot be seen or tapped.
                                            discuss_linear_inner.setVisibility(View.INVISIBLE);

                                            Drawable drawable = null;
                                            // Post_liketype 1 shows the selected, filled icon. A
                                            // value of 0, or any other value, shows the normal
                                            // icon unselected.
                                            if (model.getPost_liketype() == 1) {
                                                mainThankyouIc_inner.setSelected(true);
                                                drawable = ForumDiscussDetailFragment.this.activity.getResources().getDrawable(R.drawable.ic_action_thankyou);
                                            } else if (model.getPost_liketype() == 0) {
                                                mainThankyouIc_inner.setSelected(false);
                                                drawable = ForumDiscussDetailFragment.this.activity.getResources().getDrawable(R.drawable.ic_thankyou_normal);
                                            } else {
                                                mainThankyouIc_inner.setSelected(false);
                                                drawable = ForumDiscussDetailFragment.this.activity.getResources().getDrawable(R.drawable.ic_thankyou_normal);
                                            }
                                            thankYouImageView_inner.setImageDrawable(drawable);

                                            // Each row gets its own click handler bound to this
                                            // row's model and views, so taps change only that
                                            // row's counts.
                                            likeListenerMethodsForComments(model, comments_givn_details_inner, thankYouImageView_inner, mainThankyouIc_inner);

                                            // Builds the row's stats line, for example "<created>
                                            // • 3 Discussions • 5 Thank You", using the row's own
                                            // comment and like counts.
                                            String tempStr = model.getPost_CreatedOn()
                                                    + " \u2022 " + model.getNoOfComments()
                                                    + " Discussions \u2022 " + model.getPost_likes()
                                                    + " Thank You";

                                            comments_givn_username_inner.setText(model.getUserFullName());
                                            comments_givn_details_inner.setText(tempStr);

                                            // The reply text is selectable, and LinkMovementMethod
                                            // makes links in the HTML tappable.
                                            comment_of_user_inner.setTextIsSelectable(true);
                                            comment_of_user_inner.setMovementMethod(LinkMovementMethod.getInstance());
                                            // On API 24 and up the flagged fromHtml with compact
                                            // mode is used. Older versions only have the
                                            // one-argument form.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                comment_of_user_inner.setText(Html.fromHtml(model.getPost_Comment(), Html.FROM_HTML_MODE_COMPACT));
                                            } else {
                                                comment_of_user_inner.setText(Html.fromHtml(model.getPost_Comment()));
                                            }

                                            new ImageLoader(activity).DisplayImage(model.getPost_Topic_UserImageName(),
                                                    R.drawable.ic_user_pic, comments_givn_userimg_inner, 1);
                                            addCommentsLinear.addView(linearView);
                                        }

                                        // Only refreshes update the header and the post's reply
                                        // count, from the size of the returned list. The first load
                                        // keeps the counts from the previous screen.
                                        if (isRefreshing) {
                                            singleDataObj.setNoOfComments(response.getData().size());
                                            // The header reads "N Answers" after a refresh, while
                                            // the first load from loadDataFromPreviousScreen
                                            // writes "N Discussions".
                                            totalAnswersCount.setText(String.valueOf(response.getData().size()) + " Answers");
                                            String tempStr = singleDataObj.getPost_CreatedOn() +
                                                    " \u2022 " + response.getData().size() + " Discussions \u2022 " + singleDataObj.getPost_likes()
                                                    + " Thank You";
                                            comments_givn_details.setText(tempStr);
                                        }
                                    } else {
                                        // An empty list only shows a toast. Because removeAllViews
                                        // was skipped, any rows already on screen stay there.
                                        CommonUses.showToast(activity, "No More Data Available !!!");
                                    }
                                }
                            } else {
                                AppUtil.getAppUtilInstance().ErrorPage(ForumDiscussDetailFragment.this.activity, lylBottom, response.getMessage(),
                                        400, new AppUtil.ActionHandler() {
                                            @Override
                                            public void actionListener() {

                                            }
                                        });
                            }

                            // The dialog and spinner are cleared again here so that every branch
                            // above, including a null data list, ends with both stopped.
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            // Parse or layout failures still stop the spinner, so the user can
                            // pull to refresh again.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same rule as getCommentLikedStatus, but for the given reply: true only when model's
     * Post_liketype is 1. The isLiked argument does not change the result.
     */
    private boolean getDiscissCommentLikedStatus(boolean isLiked, ForumQuestCmntLstResponse.DataBean model) {
        boolean likedNow = false;
        if (model.getPost_liketype() == 1) {
            likedNow = true;
        } else {
            model.getPost_liketype();
        }

        return likedNow;
    }

    private void likeListenerMethodsForComments(final ForumQuestCmntLstResponse.DataBean model, final TextView comments_givn_details_inner,
                                                final ImageView thankYouImageView_inner, final SmallBangView mainThankyouIc_inner) {
        // Comment like state
        commentLikedCondition[0] = getDiscissCommentLikedStatus(commentLikedCondition[0], model);
        // Toggles the thank-you for one reply. The screen and model change at once, and postLike
        // sends the change without waiting for it. postLike's callbacks do not touch the counts,
        // so a failed request leaves the changed numbers on screen.
        mainThankyouIc_inner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppPreferences.isGuest()) {
                    // The toggle direction comes from the model's stored Post_liketype. That value
                    // is updated below, so repeated taps alternate correctly even though the slot
                    // is shared across rows.
                    commentLikedCondition[0] = getDiscissCommentLikedStatus(commentLikedCondition[0], model);
                    if (commentLikedCondition[0]) {
                        mainThankyouIc_inner.setSelected(false);
                        thankYouImageView_inner.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                        commentLikedCondition[0] = false;
                        postLike(0, singleDataObj, true, model);

                        // Unlike with a positive count: 3 likes becomes 2 on screen and in the
                        // model, and liketype becomes 0.
                        if (model.getPost_likes() > 0) {
                            String tempStr = model.getPost_CreatedOn()
                                    + " \u2022 " + model.getNoOfComments()
                                    + " Discussions \u2022 " + (model.getPost_likes() - 1)
                                    + " Thank You";
                            comments_givn_details_inner.setText(tempStr);
                            model.setPost_likes(model.getPost_likes() - 1);
                            model.setPost_liketype(0);
                        }

                        // After dropping from 1 to 0, or when the count was already 0, the line is
                        // rewritten with 0 and liketype is forced to 0. This keeps the count from
                        // going negative.
                        if(model.getPost_likes() == 0){
                            String tempStr = model.getPost_CreatedOn()
                                    + " \u2022 " + model.getNoOfComments()
                                    + " Discussions \u2022 " + model.getPost_likes()
                                    + " Thank You";
                            comments_givn_details_inner.setText(tempStr);
                            model.setPost_likes(0);
                            model.setPost_liketype(0);
                        }
                    } else {
                        // Like path: the bang animation plays, then the count goes up by one. For
                        // example, 5 becomes 6 and liketype becomes 1, so the next tap takes the
                        // unlike path.
                        mainThankyouIc_inner.setSelected(true);
                        mainThankyouIc_inner.likeAnimation();
                        commentLikedCondition[0] = true;
                        thankYouImageView_inner.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_thankyou));
                        postLike(1, singleDataObj, true, model);

                        String tempStr = model.getPost_CreatedOn()
                                + " \u2022 " + model.getNoOfComments()
                                + " Discussions \u2022 " + (model.getPost_likes() + 1)
                                + " Thank You";
                        comments_givn_details_inner.setText(tempStr);
                        model.setPost_likes(model.getPost_likes() + 1);
                        model.setPost_liketype(1);
                    }
                } else {
                    CommonUses.showToast(activity, "Please Login !!!");
                }
            }
        });
    }

    /**
     * Parses the post passed in, fills the header and post body, starts the reply fetch, and shows
     * the signed-in user's name and picture. It needs the views from initViews to be found first.
     */
    private void loadDataFromPreviousScreen(String stringExtra) {
        try {
            Gson gson = new Gson();
            // Gson returns null for a null string, and then the next line throws. The catch logs
            // it, and the header and reply list stay empty.
            singleDataObj = gson.fromJson(stringExtra, ForumQuestCmntLstResponse.DataBean.class);
            totalAnswersCount.setText(String.valueOf(singleDataObj.getNoOfComments()) + " Discussions");

            // With zero comments the expand arrow is made invisible, but answersLinear still
            // reacts to taps.
            if (singleDataObj.getNoOfComments() == 0) {
                commentsOpnCloseImg.setVisibility(View.INVISIBLE);
            } else {
                commentsOpnCloseImg.setVisibility(View.VISIBLE);
            }

            // Header stats line in the same "<created> • N Discussions • M Thank You" form that
            // the like handlers rewrite.
            String tempStr = singleDataObj.getPost_CreatedOn() + " \u2022 " + singleDataObj.getNoOfComments()
                    + " Discussions \u2022 " + singleDataObj.getPost_likes()
                    + " Thank You";

            comments_givn_username.setText(singleDataObj.getUserFullName());
            comments_givn_details.setText(tempStr);

            comment_of_user.setTextIsSelectable(true);
            comment_of_user.setMovementMethod(LinkMovementMethod.getInstance());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                comment_of_user.setText(Html.fromHtml(singleDataObj.getPost_Comment(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                comment_of_user.setText(Html.fromHtml(singleDataObj.getPost_Comment()));
            }

            new ImageLoader(activity).DisplayImage(singleDataObj.getPost_Topic_UserImageName(),
                    R.drawable.ic_user_pic, comments_givn_userimg, 1);

            // Reply loading starts here with isRefreshing false, so the header keeps the counts
            // that came from the previous screen.
            getCommentsData(false);

            if (!AppPreferences.isGuest()) {
                UserData user = AppPreferences.getUser();
                logedin_user_name.setText(user.getName());

                // The avatar is loaded only when a picture is stored. Otherwise loggedInUserImage
                // keeps whatever the layout gives it.
                if (!TextUtils.isEmpty(user.getProfilePicture())) {
                    Uri.parse(user.getProfilePicture());

                    // Both the disk and the memory cache are skipped, so each load fetches the
                    // picture again and a changed profile picture shows up. ic_default is shown
                    // while it loads.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.ic_default)
                            .fitCenter()
                            .dontAnimate()
                            .priority(Priority.HIGH)
                            .dontTransform();

                    Glide.with(activity).load(user.getProfilePicture()).apply(options).into(loggedInUserImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Sends commentStr as a reply to this post. On success it reloads the list with isRefreshing
     * true, so the new count reaches the header. Callers must set commentStr first; both callers
     * in this class do so and skip blank text.
     */
    private void postComment() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData user = AppPreferences.getUser();
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                final SaveCommentsPostObj body = new SaveCommentsPostObj();
                body.setPost_Topic_ID(String.valueOf(singleDataObj.getPost_Topic_ID()));
                // commentStr is read here, not from answerEdt, so text returned by the dialog is
                // sent the same way as inline text.
                body.setPost_Comment(commentStr);
                body.setPost_Parent_ID(String.valueOf(singleDataObj.getPost_ID()));
                body.setPost_Useremailid(user.getEmailAddress());
                body.setPost_Mobileno(user.getPhoneNumber());
                body.setPost_From("MobileApp");

                JSONObject jsonobj = new JSONObject();
                try {
                    Gson gsonvalues = new Gson();
                    String jsonString = gsonvalues.toJson(body);
                    jsonobj = new JSONObject(jsonString);

                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }

                // The reply goes to POST_COMMENTS_QUESTION. The error callback shows
                // DashboardActivity's error page with a retry button.
                ServerRequest.POST_JSON_REQUEST(ServerRequest.POST_COMMENTS_QUESTION, jsonobj, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            try {
                                // Retry
                                ((DashboardActivity) activity).onErrorPage("Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getCommentsData(false);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("", "", e);
                            }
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
                            ForumQuesCmntPOstRes response = gson.fromJson(jsonObject, ForumQuesCmntPOstRes.class);

                            if (response.isFlag()) {
                                // Only a "Success" message, in any letter case, triggers the
                                // approval toast and the reload. A true flag with any other
                                // message changes nothing on screen.
                                if (response.getMessage().equalsIgnoreCase("Success")) {
                                    CommonUses.showToast(activity, "Reply on comment Submitted Successfully, Please wait for Admin Approval !!!");
                                    CommonUses.showToast(activity, "Reply on comment Submitted Successfully, Please wait for Admin Approval !!!");
                                    // The reload uses isRefreshing true, so the header count and
                                    // "Answers" label follow the returned list.
                                    getCommentsData(true);
                                }
                            } else {
                                // A false flag shows the server's message, and that error page's
                                // action reloads the reply list.
                                AppUtil.getAppUtilInstance().ErrorPage(ForumDiscussDetailFragment.this.activity, lylBottom, response.getMessage(),
                                        400, new AppUtil.ActionHandler() {
                                            @Override
                                            public void actionListener() {
                                                getCommentsData(true);
                                            }
                                        });
                            }

                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Sends a like (likeType 1) or an unlike (likeType 0) as query parameters. includesComment
     * chooses type=2 with tempModelForComments' ID, and false chooses type=1 with model's ID. The
     * callers here have already changed the counts, so this only reports the change to the server.
     */
    final void postLike(int likeType, final ForumQuestCmntLstResponse.DataBean model, boolean includesComment, ForumQuestCmntLstResponse.DataBean tempModelForComments) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData user = AppPreferences.getUser();

                // type=1 is for the main topic, type=2 for a comment
                String urlPath = "";
                if (!includesComment) {
                    // Example: a post ID of 42 with likeType 1 builds
                    // "...?topicid=42&tp=1&type=1&emailid=<encoded>&mobile=<digits>&from=MobileApp".
                    // The email is percent-encoded so characters such as '@' or '+' survive in the
                    // query, while the mobile number is added as it is.
                    urlPath = ServerRequest.POST_LIKE_DISLIKE + "?topicid=" + model.getPost_ID() +
                            "&tp=" + likeType + "&type=1" +
                            "&emailid=" + Uri.encode(user.getEmailAddress()) +
                            "&mobile=" + user.getPhoneNumber() +
                            "&from=MobileApp";
                } else {
                    urlPath = ServerRequest.POST_LIKE_DISLIKE + "?topicid=" + tempModelForComments.getPost_ID() +
                            "&tp=" + likeType + "&type=2" +
                            "&emailid=" + Uri.encode(user.getEmailAddress()) +
                            "&mobile=" + user.getPhoneNumber() +
                            "&from=MobileApp";
                }

                // The request body is null because everything is carried in the query string.
                ServerRequest.POST_JSON_REQUEST(urlPath, null, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();

                            try {
                                // Retry
                                ((DashboardActivity) activity).onErrorPage("Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        // The retry button resends the exact same like or unlike
                                        // with the same models.
                                        postLike(likeType, model, includesComment, tempModelForComments);
                                    }
                                });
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
                        // Success only dismisses the progress dialog. The counts on screen were
                        // already set by the click handler.
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                            Gson gson = new Gson();
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    protected void initViews(View root) {
        try {
            lylBottom = root.findViewById(R.id.lyl_bottom_error);
            comments_givn_userimg = root.findViewById(R.id.comments_givn_userimg);
            comments_givn_username = root.findViewById(R.id.comments_givn_username);
            comments_givn_details = root.findViewById(R.id.comments_givn_details);
            comment_of_user = root.findViewById(R.id.commentof_user);
            discuss_linear = root.findViewById(R.id.discuss_linear);
            mainThankyouLinear = root.findViewById(R.id.thankyou_linear);
            totalAnswersCount = root.findViewById(R.id.totalAnswersCount);
            logedin_user_name = root.findViewById(R.id.logedin_user_name);
            answerEdt = root.findViewById(R.id.answerEdt);
            answerSendImg = root.findViewById(R.id.answerSendImg);
            mainThankyouIc = root.findViewById(R.id.thankyou_ic);
            addCommentsLinear = root.findViewById(R.id.addCommentsLinear);
            answersLinear = root.findViewById(R.id.answersLinear);
            commentsOpnCloseImg = root.findViewById(R.id.commentsOpnCloseImg);
            loggedInUserImage = root.findViewById(R.id.loggedInUserImage);
            commentLinear = root.findViewById(R.id.commentLinear);
            thankYouImageView = root.findViewById(R.id.thankYouImageView);
            // The "data" argument must hold a JSON post object. Without arguments, getArguments()
            // is null and the outer catch ends setup here.
            String stringExtra = getArguments().getString("data");

            // The swipe layout is set up before loading because the getCommentsData callbacks call
            // setRefreshing on it.
            mSwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

            // This must run before the like-state block below, which dereferences singleDataObj.
            // If parsing failed, that block throws and the listeners are never attached.
            loadDataFromPreviousScreen(stringExtra);

            answersExpanded = false;

            // The topic's icon follows Post_liketype the same way as the reply rows: 1 means
            // selected, and anything else means normal.
            if (singleDataObj.getPost_liketype() == 1) {
                mainThankyouIc.setSelected(true);
                thankYouImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_thankyou));
                mainLikedState[0] = true;
            } else if (singleDataObj.getPost_liketype() == 0) {
                mainThankyouIc.setSelected(false);
                thankYouImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                mainLikedState[0] = false;
            } else {
                mainThankyouIc.setSelected(false);
                thankYouImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                mainLikedState[0] = false;
            }

            try {
                // Main topic like state
                mainLikedState[0] = getCommentLikedStatus(mainLikedState[0]);
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);
            }

            // The topic's thank-you toggle follows the same rules as
            // likeListenerMethodsForComments, applied to singleDataObj and the header line. The
            // count is changed optimistically and never goes below 0.
            mainThankyouIc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppPreferences.isGuest()) {
                        mainLikedState[0] = getCommentLikedStatus(mainLikedState[0]);
                        if (mainLikedState[0]) {
                            mainThankyouIc.setSelected(false);
                            thankYouImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_thankyou_normal));
                            mainLikedState[0] = false;
                            postLike(0, singleDataObj, true, singleDataObj);

                            // Unlike with a positive count: 4 likes shows 3 in the header and
                            // stores 3 with liketype 0.
                            if (singleDataObj.getPost_likes() > 0) {
                                String tempStr = singleDataObj.getPost_CreatedOn()
                                        + " \u2022 " + singleDataObj.getNoOfComments()
                                        + " Discussions \u2022 " + (singleDataObj.getPost_likes() - 1)
                                        + " Thank You";
                                comments_givn_details.setText(tempStr);
                                singleDataObj.setPost_likes(singleDataObj.getPost_likes() - 1);
                                singleDataObj.setPost_liketype(0);
                            }

                            // Covers reaching 0 on this tap or already being at 0: the line is
                            // rewritten with 0 and liketype is forced to 0.
                            if(singleDataObj.getPost_likes() == 0){
                                String tempStr = singleDataObj.getPost_CreatedOn()
                                        + " \u2022 " + singleDataObj.getNoOfComments()
                                        + " Discussions \u2022 " + singleDataObj.getPost_likes()
                                        + " Thank You";
                                comments_givn_details.setText(tempStr);
                                singleDataObj.setPost_likes(0);
                                singleDataObj.setPost_liketype(0);
                            }
                        } else {
                            mainThankyouIc.setSelected(true);
                            thankYouImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_action_thankyou));
                            mainThankyouIc.likeAnimation();
                            mainLikedState[0] = true;
                            postLike(1, singleDataObj, true, singleDataObj);

                            String tempStr = singleDataObj.getPost_CreatedOn()
                                    + " \u2022 " + singleDataObj.getNoOfComments()
                                    + " Discussions \u2022 " + (singleDataObj.getPost_likes() + 1)
                                    + " Thank You";
                            comments_givn_details.setText(tempStr);
                            singleDataObj.setPost_likes(singleDataObj.getPost_likes() + 1);
                            singleDataObj.setPost_liketype(1);
                        }
                    } else {
                        CommonUses.showToast(activity, "Please Login !!!");
                    }
                }
            });

            // Tapping the post's discuss area opens the reply dialog for signed-in users and shows
            // a login toast to guests.
            discuss_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!AppPreferences.isGuest()) {
                            addCommentDialogOpen();
                        } else {
                            CommonUses.showToast(activity, "Please Login !!!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }
            });

            // Shows or hides the reply list with the height animation and swaps the arrow to match
            // answersExpanded.
            answersLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!answersExpanded) {
                        answersExpanded = true;
                        // The list is made visible before expand runs, and expand then measures it
                        // for the target height.
                        addCommentsLinear.setVisibility(View.VISIBLE);
                        commentsOpnCloseImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_keyboard_arrow_up));
                        ForumDiscussDetailFragment.expand(addCommentsLinear);
                    } else {
                        answersExpanded = false;
                        commentsOpnCloseImg.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_keyboard_arrow_down));
                        ForumDiscussDetailFragment.collapse(addCommentsLinear);
                    }
                }
            });

            // The inline send button posts the trimmed field text directly, without the dialog.
            answerSendImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppPreferences.isGuest()) {
                        CommonUses.showToast(activity, "Please Login !!!");
                        return;
                    }
                    commentStr = answerEdt.getText().toString().trim();
                    // Empty or whitespace-only text is ignored, so postComment never sends a blank
                    // reply from here.
                    if (!commentStr.isEmpty()) {
                        postComment();
                    }
                }
            });

            // Tapping the text field opens the reply dialog instead of the keyboard flow, which
            // also hides the inline bar until the dialog closes.
            answerEdt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppPreferences.isGuest()) {
                        addCommentDialogOpen();
                    } else {
                        CommonUses.showToast(activity, "Please Login !!!");
                    }
                }
            });

            mSwipeRefreshLayout.post(new Runnable() {
                                         @Override
                                         public void run() {
                                         }
                                     }
            );
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    private void retryError(String message, String typeMethod) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_discuss_detail;
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    public void onBackPressed() {
        // Back navigation is handed to AppUtil.getBackToThe for the hosting activity.
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is recorded once per creation under this name, while onResume records a
        // different name on every resume.
        IELTSTutorial.getInstance().trackScreenView("FORUM DISCUSS SCREEN");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(DismissDiscssDialogEvent event) {
        commentLinear.setVisibility(View.VISIBLE);

        // An empty string marks a cancelled dialog, so nothing is sent.
        if (!event.cmntStrorBlankForCancelTmp.isEmpty()) {
            if (!AppPreferences.isGuest()) {
                commentStr = event.cmntStrorBlankForCancelTmp;
                postComment();
            } else {
                CommonUses.showToast(activity, "Please Login !!!");
            }
        }
    }

    @Override
    public void onPause() {
        // Leaving this screen switches the dashboard's bottom tab back to the main tab. onStop
        // does the same.
        super.onPause();
        ((DashboardActivity) activity).openMainBottomTab();
    }

    @Override
    public void onRefresh() {
        getCommentsData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume records this screen name and selects the forum tab in the dashboard's bottom
        // bar.
        IELTSTutorial.getInstance().trackScreenView("Ask Question Comment Reply Screen");
        ((DashboardActivity) activity).openForumBottomTab();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop. A dialog result posted while the fragment is
        // stopped is not delivered, and registering twice without this pairing would make EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here keeps the bus from holding this fragment after it stops.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }
}
