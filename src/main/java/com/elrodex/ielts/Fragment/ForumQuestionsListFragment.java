/*
 * Shows a paged, pull-to-refresh list of forum questions filtered by the category ids stored in
 * AppPreferences. initViews finds the views, builds the adapter over forumQuestionList and posts
 * the first request. getNumberofForumQuestions sends one page request, then replaces the rows on
 * page 1 or appends them on later pages. The adapter's load-more callback and the swipe gesture
 * drive paging through the static pageInt. A scroll listener slides the card_view header away and
 * back. While the fragment is registered with EventBus, a DismissListDialogEvent posts a comment
 * through postComment.
 */
package com.elrodex.ielts.Fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ForumQuestionsListAdapter;
import com.elrodex.ielts.Api.Request.RecentTopicPostObj;
import com.elrodex.ielts.Api.Request.SaveCommentsPostObj;
import com.elrodex.ielts.Api.Response.ForumQuesCmntPOstRes;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.DismissListDialogEvent;
import com.elrodex.ielts.CustomView.RecyclerviewScrollListener;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.OnBackPressedListener;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.FrmSelectedCategory;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the listener interfaces, only paging, refresh and back do real work; the item click and tab
 * unselect/reselect handlers are empty, and tab selection just re-requests the current page.
 */
public class ForumQuestionsListFragment extends BaseFragment implements OnBackPressedListener, RecyclerItemClickListener, TabLayout.OnTabSelectedListener,
        ForumQuestionsListAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView questRecyclerView;
    private LinearLayout lylBottom;
    /**
     * The same list object is handed to the adapter in initViews; this fragment clears and fills
     * it and follows each change with a notifyDataChanged call on the adapter.
     */
    private List<ForumQuestionResponse.DataBean> forumQuestionList = new ArrayList<>();
    /**
     * Static, so every instance shares it and it outlives the fragment. It holds the last page
     * requested; onLoadMore increments it, and a new view of the list and onRefresh reset it to 1.
     */
    public static int pageInt = 1;
    /**
     * Set to this fragment in initViews before the adapter is built, so the adapter's load-more
     * callback lands in onLoadMore.
     */
    ForumQuestionsListAdapter.OnLoadMoreListener loadMoreListener;
    private ImageView img_back;
    private ForumQuestionsListAdapter forumQuestionsListAdapter;
    private TextView txt_filter_cnt;
    private ImageView img_filter_cnt;
    private ImageView img_filter;
    private CardView card_view;
    private ImageView img_user_profile;
    private RelativeLayout forum_header_height;
    private EditText ask_question_et;
    private RecyclerviewScrollListener recyclerviewScrollListener;
    private ProgressBar progressBar;
    /**
     * Passed straight to View.setElevation, which takes pixels, so this is 10 px and not 10 dp.
     */
    private float TOOLBAR_ELEVATION = 10f;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView search_filter;

    /**
     * Reads the stored category selection only to show how many categories are chosen, then wires
     * the filter controls. The count label, the count icon and the filter icon all make the same
     * goToThe call; search_filter differs only in its second number.
     */
    private void getFiltersOfCategory(){
        try{
            String frmSelected = AppPreferences.getChoosedCategory();
            Gson gson = new Gson();
            Type listType1 = new TypeToken<List<FrmSelectedCategory>>(){}.getType();
            // Gson returns null for a missing or empty stored value, which counts as no selected
            // categories.
            List<FrmSelectedCategory> frmSelectedCategories = gson.fromJson(frmSelected, listType1);
            // For example, a stored list of three categories shows "3", and nothing stored shows
            // "0".
            int size = frmSelectedCategories == null ? 0 : frmSelectedCategories.size();
            txt_filter_cnt.setText(String.valueOf(size));

            txt_filter_cnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().goToThe(activity, 38, 37, null);
                }
            });

            img_filter_cnt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().goToThe(activity, 38, 37, null);
                }
            });

            img_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().goToThe(activity, 38, 37, null);
                }
            });

            search_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtil.getAppUtilInstance().goToThe(activity, 38, 44, null);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    /**
     * Sends one page request of ten rows, filtered by category and with the user's email unless a
     * guest is signed in. The result is merged into forumQuestionList asynchronously. The views
     * and adapter from initViews must exist before it is called.
     */
    private void getNumberofForumQuestions(final int pageNo) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                List<FrmSelectedCategory> frmSelectedCategories;
                String frmSelected = AppPreferences.getChoosedCategory();
                Gson gson = new Gson();
                Type listType1 = new TypeToken<List<FrmSelectedCategory>>(){}.getType();
                frmSelectedCategories = gson.fromJson(frmSelected, listType1);
                // Category ids are gathered in the order they were stored.
                ArrayList<String> cateList = new ArrayList<>();
                for (FrmSelectedCategory frmSelectedCategory : frmSelectedCategories){
                    cateList.add(frmSelectedCategory.getCatId());
                }

                // The swipe spinner is already on for the first load and for a pull-to-refresh, so
                // the "Loading" dialog only appears for other calls such as load-more, and only
                // one indicator shows at a time.
                if(!mSwipeRefreshLayout.isRefreshing())
                    AppUtil.getAppUtilInstance().processDialog(activity, "Loading");

                final UserData user = AppPreferences.getUser();
                JSONObject paramObject;

                RecentTopicPostObj recentTopicPost = new RecentTopicPostObj();
                // The two branches differ only in the email: guests send an empty string, so user
                // is read but not used for them.
                if (AppPreferences.isGuest()) {
                    recentTopicPost.setPageNo(String.valueOf(pageNo));
                    recentTopicPost.setPageSize("10");
                    recentTopicPost.setUseremailid("");
                    // List.toString gives "[4, 7]" for ids 4 and 7; removing the brackets sends
                    // "4, 7", with a space after each comma.
                    recentTopicPost.setCatid(cateList.toString().replaceAll("\\[","").replaceAll("\\]",""));
                    recentTopicPost.setFCM_Token(AppPreferences.getFCMToken());
                } else {
                    recentTopicPost.setPageNo(String.valueOf(pageNo));
                    recentTopicPost.setPageSize("10");
                    recentTopicPost.setUseremailid(user.getEmailAddress());
                    recentTopicPost.setCatid(cateList.toString().replaceAll("\\[","").replaceAll("\\]",""));
                    recentTopicPost.setFCM_Token(AppPreferences.getFCMToken());
                }

                // Starts as an empty object, so if the Gson output cannot be parsed an empty JSON
                // body is still posted.
                paramObject = new JSONObject();
                try {
                    // Gson turns the request object into a JSON string, which is then reparsed
                    // into the org.json type that ServerRequest takes.
                    paramObject = new JSONObject(new Gson().toJson(recentTopicPost));
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("","",e);
                }

                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_RECENT_TOPIC, paramObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // The retry page reloads pageInt, which is the shared static page and
                            // not the pageNo this call captured.
                            retryError("Something went wrong, Please try after some time.", "GET_NUMBER_OF_QUESTIONS");
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("","",ex);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            JsonParser jsonParser = new JsonParser();
                            // A response body that is not a JSON object fails this cast, and the
                            // catch below only logs it.
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(result);
                            Gson gson = new Gson();

                            ForumQuestionResponse forumQuestionResponse = gson.fromJson(jsonObject, ForumQuestionResponse.class);
                            // A false flag leaves the list as it is and only shows the toast.
                            if (forumQuestionResponse.isFlag()) {
                                // Page 1 replaces the list. An empty or null first page clears the
                                // rows shown and shows a toast.
                                if (pageNo == 1) {
                                    forumQuestionList.clear();
                                    // Re-enables load-more, which an earlier empty page may have
                                    // turned off.
                                    forumQuestionsListAdapter.setMoreDataAvailable(true);
                                    forumQuestionsListAdapter.notifyDataChanged();
                                    if (forumQuestionResponse.getData() != null) {
                                        if (forumQuestionResponse.getData().size() > 0) {
                                            forumQuestionList.addAll(forumQuestionResponse.getData());
                                            forumQuestionsListAdapter.notifyDataChanged();
                                        } else {
                                            CommonUses.showToast(activity, "No More Data Available For Selected Filters !!!");
                                        }
                                    } else {
                                        if (pageNo == 1) {
                                            CommonUses.showToast(activity, "No More Data Available For Selected Filters !!!");
                                        }
                                    }
                                }
                                // Later pages append; an empty or missing page marks the adapter
                                // as having no more data, so paging stops until a page-1 load sets
                                // it back.
                                if (pageNo > 1) {
                                    if (forumQuestionResponse.getData() != null) {
                                        if (forumQuestionResponse.getData().size() > 0) {
                                            forumQuestionList.addAll(forumQuestionResponse.getData());
                                            forumQuestionsListAdapter.notifyDataChanged();
                                            // Discards the cached row views after an append, so
                                            // rows are bound again into newly created holders.
                                            questRecyclerView.getRecycledViewPool().clear();
                                        } else {
                                            forumQuestionsListAdapter.setMoreDataAvailable(false);
                                            forumQuestionsListAdapter.notifyDataChanged();
                                            CommonUses.showToast(activity, "No More Data Available For Selected Filters !!!");
                                        }
                                    } else {
                                        forumQuestionsListAdapter.setMoreDataAvailable(false);
                                        forumQuestionsListAdapter.notifyDataChanged();
                                        CommonUses.showToast(activity, "No More Data Available For Selected Filters !!!");
                                    }
                                }
                            } else {
                                CommonUses.showToast(activity, "No More Data Available For Selected Filters !!!");
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("","",ex);
                        }
                    }
                });
            } else {
                // Offline, an error view is shown inside lylBottom, and its retry action requests
                // the current pageInt; the swipe spinner is stopped because no request is made.
                AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, null, 511, new AppUtil.ActionHandler() {
                    @Override
                    public void actionListener() {
                        getNumberofForumQuestions(pageInt);
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
            AppUtil.getAppUtilInstance().dismissProcessDialog();
        }
    }

    private void hideProgressbar() {
        progressBar.setVisibility(View.GONE);
    }

    private void loadMoreFunc(final int pageNo, List<ForumQuestionResponse.DataBean> postValueList) {
        try {
            // Notifies a change at the current last position, 9 for ten rows, before the next page
            // is requested; the list itself is unchanged here.
            forumQuestionsListAdapter.notifyItemChanged(postValueList.size() - 1);
            getNumberofForumQuestions(pageNo);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    /**
     * Adds a fixed gap below every row and none on the other sides; initViews uses 3, which is
     * pixels because Rect offsets are in pixels.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }

    /**
     * Posts one comment on the given topic, always sending -1 as the parent id, together with the
     * signed-in user's email and phone. It needs a non-guest user, which onDismissDialog checks
     * before calling it.
     */
    private void postComment(String cmntStrorBlankForCancelTmp, String topicIdStr) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                final UserData user = AppPreferences.getUser();

                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                SaveCommentsPostObj saveCommentsPost = new SaveCommentsPostObj();
                saveCommentsPost.setPost_Topic_ID(String.valueOf(topicIdStr));
                saveCommentsPost.setPost_Comment(cmntStrorBlankForCancelTmp);
                saveCommentsPost.setPost_Parent_ID(String.valueOf(-1));
                saveCommentsPost.setPost_Useremailid(user.getEmailAddress());
                saveCommentsPost.setPost_Mobileno(user.getPhoneNumber());
                saveCommentsPost.setPost_From("MobileApp");

                JSONObject paramObject = new JSONObject();
                try {
                    paramObject = new JSONObject(new Gson().toJson(saveCommentsPost));
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("","",e);
                }

                ServerRequest.POST_JSON_REQUEST(ServerRequest.POST_COMMENTS_QUESTION, paramObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            CommonUses.showToast(activity, "Server error. Something wrong. Comment not submitted !!!");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("","",ex);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = (JsonObject) jsonParser.parse(result);
                            Gson gson = new Gson();

                            ForumQuesCmntPOstRes forumQuesCmntPOstRes = gson.fromJson(jsonObject, ForumQuesCmntPOstRes.class);
                            if (forumQuesCmntPOstRes.isFlag()) {
                                // The success toast needs a true flag and a message equal to
                                // "Success", ignoring case; a true flag with any other message
                                // shows nothing.
                                if (forumQuesCmntPOstRes.getMessage().equalsIgnoreCase("Success")) {
                                    CommonUses.showToast(activity, "Comment Submitted Successfully, Please wait for Admin Approval !!!");
                                }
                            } else {
                                CommonUses.showToast(activity, "Something wrong. Comment not submitted !!!");
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("","",e);
                        }
                    }
                });
            } else {
                // Without a connection no request is sent; only a snack message is shown.
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    /**
     * Casts the host to DashboardActivity to show its error page. The retry click only acts for
     * the "GET_NUMBER_OF_QUESTIONS" action; any other action string makes the click do nothing.
     */
    private void retryError(String error, final String action) {
        ((DashboardActivity) activity).onErrorPage(error, new ClickAction() {
            @Override
            public void onClick() {
                if (action.equalsIgnoreCase("GET_NUMBER_OF_QUESTIONS")) {
                    getNumberofForumQuestions(pageInt);
                }
            }
        });
    }

    private int actionBarHeight;
    /**
     * Resolves the action bar height once, then moves card_view up in step with the list while it
     * is dragged and settles it shown or hidden when scrolling stops.
     */
    private void scrollAnimations() {
        TypedValue tv = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // The theme attribute is resolved to a resource id and read as whole pixels; it is added
        // to the full-hide offset used here and in toolbarAnimateHide.
        actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);

        questRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrollingDown;
            int totalDy;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy adds up every scroll delta since the listener was attached, so it stands
                // for the distance from the top of the list; 0 or less means the list is at the
                // top.
                totalDy += dy;
                scrollingDown = dy > 0;

                // Sums this step with how far the card is already hidden. For example, a card 120
                // px tall at translation -40 with dy 25 gives 65, so the card moves to -65.
                // Scrolling up by 30 from there gives 35 and the card moves to -35.
                int areaToHide = (int) (dy - card_view.getTranslationY());
                // Stops any running show or hide animation so it does not fight the manual
                // translation set below.
                card_view.animate().cancel();
                if (scrollingDown) {
                    if (areaToHide >= card_view.getHeight()) {
                        toolbarSetElevation(0);
                        // Moves the card past its own height plus the header and action bar
                        // heights so that it is fully off screen.
                        card_view.setTranslationY(-(card_view.getHeight() + forum_header_height.getHeight() + actionBarHeight));
                        return;
                    } else if (totalDy > card_view.getHeight()) toolbarSetElevation(TOOLBAR_ELEVATION);
                } else {
                    // Scrolling up
                    if (areaToHide < 0) {
                        // At the top of the list no rows sit under the card, so its shadow is
                        // removed.
                        if (totalDy <= 0) {
                            toolbarSetElevation(0);
                        }
                        card_view.setTranslationY(0);
                        return;
                    } else if (totalDy > card_view.getHeight()) toolbarSetElevation(TOOLBAR_ELEVATION);
                }
                card_view.setTranslationY(-areaToHide);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only reacts when the list comes to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                // Scrolling down hides the card once past its height. Scrolling up keeps it hidden
                // only if it is more than 60 percent hidden and still past its height: with a 100
                // px card, translation -70 and totalDy 300 it hides, while translation -50 shows
                // it.
                if (scrollingDown ? totalDy > card_view.getHeight()
                        : card_view.getTranslationY() < -card_view.getHeight() * 0.6 && totalDy > card_view.getHeight())
                {
                    toolbarAnimateHide();
                } else
                {
                    // The hide animation ends with GONE, so the card is made visible again before
                    // it slides back.
                    card_view.setVisibility(View.VISIBLE);
                    toolbarAnimateShow(totalDy);
                }
            }
        });
    }

    /**
     * Animates the card over 180 ms to the same full-hide offset used while scrolling, then drops
     * its shadow and sets it GONE. setListener replaces the listener on the view's shared
     * animator, so a later show swaps out this end handler.
     */
    private void toolbarAnimateHide() {
        final int duration = 180;
        card_view.animate()
                .translationY(-(card_view.getHeight() + forum_header_height.getHeight() + actionBarHeight))
                .setInterpolator(new LinearInterpolator())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toolbarSetElevation(0);
                        card_view.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Slides the card back to 0 over 180 ms. The shadow is set when the animation starts: none
     * when totalDy is 0, since the list is at the top, and TOOLBAR_ELEVATION otherwise.
     */
    private void toolbarAnimateShow(final int totalDy) {
        final int duration = 180;
        card_view.animate()
                .translationY(0)
                .setInterpolator(new LinearInterpolator())
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        toolbarSetElevation(totalDy == 0 ? 0 : TOOLBAR_ELEVATION);
                    }
                });
    }

    /**
     * A view animation moves only what is drawn; fillAfter keeps it drawn at the end point, while
     * the layout bounds and touch area stay where they were. Visibility changes at once, not when
     * the animation ends.
     */
    public void slideToBottom(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, view.getHeight());
        animate.setDuration(180);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Same as slideToBottom but upward by the view's height, and the view is set GONE as soon as
     * the animation starts.
     */
    public void slideToTop(View view) {
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -view.getHeight());
        animate.setDuration(180);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 15 sp at a scaledDensity of 1.5
     * is 22.5 + 0.5 = 23 px.
     */
    public static int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void toolbarSetElevation(float elevation) {
        // Returns below API 21, so elevation is applied from API 21 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        card_view.setElevation(elevation);
    }

    /**
     * Records the screen view and asks the host DashboardActivity to show its forum bottom tab;
     * onPause and onStop switch it back to the main tab. A failed cast is caught and reported.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            IELTSTutorial.getInstance().trackScreenView("FORUM QUESTION LIST SCREEN");
            ((DashboardActivity) getActivity()).openForumBottomTab();
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_question_list;
    }

    /**
     * Views must be found and the adapter attached before getFiltersOfCategory and the posted
     * first load run, since both use these fields.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViews(View rootView) {
        try {
            lylBottom = rootView.findViewById(R.id.lyl_bottom_error);
            // The list is a field, so it can still hold rows from an earlier view of this fragment
            // instance; clearing it before the adapter is built starts the new view empty.
            forumQuestionList.clear();
            loadMoreListener = this;
            questRecyclerView = rootView.findViewById(R.id.forum_questions_recyclerview);
            img_back = rootView.findViewById(R.id.img_back);
            img_filter = rootView.findViewById(R.id.img_filter);
            search_filter = rootView.findViewById(R.id.search_filter);
            txt_filter_cnt = rootView.findViewById(R.id.txt_filter_cnt);
            img_filter_cnt = rootView.findViewById(R.id.img_filter_cnt);
            card_view = rootView.findViewById(R.id.card_view);
            img_user_profile = rootView.findViewById(R.id.img_user_profile);
            forum_header_height = rootView.findViewById(R.id.forum_header_height);
            ask_question_et = rootView.findViewById(R.id.ask_question_et);
            progressBar = rootView.findViewById(R.id.progress_bar);

            mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            questRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);
            questRecyclerView.setItemAnimator(new DefaultItemAnimator());
            questRecyclerView.addItemDecoration(new SpacingItemDecoration(3));
            forumQuestionsListAdapter = new ForumQuestionsListAdapter(activity, forumQuestionList, loadMoreListener, "FORUM_QUESTIONS");
            questRecyclerView.setAdapter(forumQuestionsListAdapter);
            forumQuestionsListAdapter.SetItemClick(this);

            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });

            getFiltersOfCategory();

            // Posting waits until the layout is attached, so the refresh spinner can show. Because
            // the spinner is on, the first request skips the dialog. pageInt is reset because it
            // is static and may hold a page from an earlier screen.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    pageInt = 1;
                    getNumberofForumQuestions(pageInt);
                }
            });

//          Here you check recycleViewScroll Up & Down
            scrollAnimations();

            ask_question_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IELTSTutorial.getInstance().trackEvent("Click", "ASK NEW QUESTION", "ASK NEW QUESTION click from Question List Page");
                    AppUtil.getAppUtilInstance().goToThe(activity, 38, 36, null);
                }
            });

            // Loads the stored profile image URL into a circular crop, showing the placeholder
            // while it loads.
            String urlexist = AppPreferences.getURL();
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.profile_thumb).dontAnimate().priority(Priority.HIGH);
            Glide.with(activity).load(urlexist).apply(requestOptions.circleCrop()).into(img_user_profile);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered. An empty string
     * does nothing; a guest gets a login toast instead of a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(DismissListDialogEvent dismissListDialogEvent) {
        if (!dismissListDialogEvent.cmntStrorBlankForCancelTmp.isEmpty()) {
            if (AppPreferences.isGuest()) {
                CommonUses.showToast(activity, "Please Login !!!");
            } else {
                postComment(dismissListDialogEvent.cmntStrorBlankForCancelTmp, dismissListDialogEvent.topicIdStr);
            }
        }
    }

    @Override
    protected void configureWindow() {

    }

    @Override
    public void onBackPressed() {
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Comment events posted while the fragment is paused are not delivered to it.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }

    @Override
    public void setItemClickListener(View v, int position) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Re-requests whatever page pageInt points at; above 1 this appends that page's rows
        // again.
        getNumberofForumQuestions(pageInt);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The increment and the adapter notify in loadMoreFunc run in a posted Runnable, because
     * RecyclerView rejects adapter notifications made while it is computing a layout or scrolling.
     * For example, pageInt 1 becomes 2 and page 2 is requested.
     */
    @Override
    public void onLoadMore() {
        try {
            questRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    pageInt = pageInt + 1;
                    loadMoreFunc(pageInt, forumQuestionList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers for events; onResume checks before registering, because EventBus throws when
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause unregisters, this registers again on return; on a fresh start onStart has
        // already registered, so the check skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Rebinds the rows kept in the list when the fragment comes back into view.
        if (forumQuestionList.size() > 0) {
            forumQuestionsListAdapter.notifyDataChanged();
        }
    }

    /**
     * The swipe gesture has already turned the spinner on, so no dialog appears; page 1 replaces
     * all rows and turns load-more back on.
     */
    @Override
    public void onRefresh() {
        pageInt = 1;
        getNumberofForumQuestions(pageInt);
    }
}
