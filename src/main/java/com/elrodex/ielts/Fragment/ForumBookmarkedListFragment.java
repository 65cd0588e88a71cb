/*
 * Shows the user's bookmarked forum questions as a paged list, fetching ten rows per page from the
 * server into one list that the adapter also reads. initViews wires the views and, once the swipe
 * layout has been laid out, starts the first fetch unless the user is a guest. Pull-to-refresh
 * goes back to page one, and onLoadMore (the adapter's OnLoadMoreListener callback) advances the
 * static page counter before each fetch. Each response either replaces or extends
 * forumQuestionList depending on the page number, and an empty final list opens a bottom sheet
 * saying nothing is bookmarked. EventBus events received between onStart and onPause can post a
 * comment on a topic or reopen that empty-list sheet.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ForumQuestionsListAdapter;
import com.elrodex.ielts.Api.Request.BookMarkedTopicPostObj;
import com.elrodex.ielts.Api.Request.SaveCommentsPostObj;
import com.elrodex.ielts.Api.Response.ForumQuesCmntPOstRes;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.DismissListDialogEvent;
import com.elrodex.ielts.CallBack.RemoveItem;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.OnBackPressedListener;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's load-more and item-click listener and as the swipe layout's refresh
 * listener, so it is the single owner of paging state and the list contents.
 */
public class ForumBookmarkedListFragment extends BaseFragment implements OnBackPressedListener, RecyclerItemClickListener,
        TabLayout.OnTabSelectedListener, ForumQuestionsListAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private LinearLayout asknew_question_linear;
    /**
     * The same instance is handed to the adapter and is only ever cleared and refilled in place,
     * never reassigned, so the adapter always sees the current rows.
     */
    private List<ForumQuestionResponse.DataBean> forumQuestionList = new ArrayList<>();
    private ImageView img_back;
    private LinearLayout lylBottom;
    private RelativeLayout forum_header_height;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ForumQuestionsListAdapter forumQuestionsListAdapter;
    private RecyclerView questRecyclerView;
    /**
     * Being public and static, its value outlives this fragment; initViews does not reset it, so
     * the first fetch requests whatever value it holds when the posted runnable runs.
     */
    public static int pageInt = 1;
    private int actionBarHeight;
    /**
     * Behavior of the filter panel; both buttons of the empty-list sheet expand it.
     */
    public  BottomSheetBehavior sheetBehavior;

    /**
     * Assigned to this in initViews before the adapter is constructed with it.
     */
    ForumQuestionsListAdapter.OnLoadMoreListener loadMoreListener;
    @Override
    protected void initViews(View view) {
        try {
            lylBottom = (LinearLayout) view.findViewById(R.id.lyl_bottom_error);
            // The list field lives as long as the fragment instance, so rows left from an earlier
            // view are dropped before the new adapter is built around the list.
            forumQuestionList.clear();
            // Must be set before the adapter is created, which receives this field.
            loadMoreListener=this;
            questRecyclerView = (RecyclerView) view.findViewById(R.id.forum_questions_recyclerview);
            img_back = (ImageView) view.findViewById(R.id.img_back);
            forum_header_height=(RelativeLayout)view.findViewById(R.id.forum_header_height);
            asknew_question_linear=(LinearLayout)view.findViewById(R.id.asknew_question_linear);
            LinearLayout lylFilter = (LinearLayout) view.findViewById(R.id.lyl_bottom_filter);
            // BottomSheetBehavior.from throws IllegalArgumentException when the layout has no
            // bottom sheet behavior, and the catch below would then skip all the setup that
            // follows.
            sheetBehavior = BottomSheetBehavior.from(lylFilter);
            lylFilter.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout =  rootView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // Colours the refresh spinner cycles through while loading.
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);

            questRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            questRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Adds 3 pixels below every row and nothing on the other sides.
            questRecyclerView.addItemDecoration(new SpacingItemDecoration(3));

            forumQuestionsListAdapter = new ForumQuestionsListAdapter(activity, forumQuestionList,loadMoreListener,"BOOKMARK");
            questRecyclerView.setAdapter(forumQuestionsListAdapter);
            forumQuestionsListAdapter.SetItemClick(this);

            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });

            // Posting defers the first load until the swipe layout is on screen; setting
            // refreshing to true first also means getBookMarkedQuestions sees isRefreshing() and
            // opens no separate Loading dialog.
            mSwipeRefreshLayout.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             // A guest gets only a toast; no request is made and
                                             // the list stays empty.
                                             if(AppPreferences.isGuest()){
                                                 mSwipeRefreshLayout.setRefreshing(false);
                                                 CommonUses.showToast(activity, "Please Login !!!");
                                             }else{
                                                 mSwipeRefreshLayout.setRefreshing(true);
                                                 getBookMarkedQuestions(pageInt);
                                             }
                                         }
                                     }
            );
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_bookmarked_question_list;
    }

    @Override
    protected void configureWindow() {

    }


    /**
     * Static pageInt is shared by every instance, and the error and offline retries reload pageInt
     * rather than the page argument. onResume (with no rows held) and onRefresh reset it to 1 and onLoadMore advances
     * it before calling here.
     */
    private void getBookMarkedQuestions(final int page) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                // The spinner and the modal dialog are alternatives: a refresh or the initial load
                // shows the spinner, while a load-more call arrives with it off and so opens the
                // Loading dialog.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                }

                final UserData userData = AppPreferences.getUser();
                BookMarkedTopicPostObj postObj = new BookMarkedTopicPostObj();
                // Paging values go as strings, for example page 3 sends PageNo "3" with PageSize
                // "10".
                postObj.setPageNo(String.valueOf(page));
                postObj.setPageSize("10");
                postObj.setUseremailid(userData.getEmailAddress());
                postObj.setMobileno(userData.getPhoneNumber());
                postObj.setFrom("MobileApp");

                // If the Gson-to-JSONObject conversion fails, the empty JSONObject created here is
                // still posted.
                JSONObject object = new JSONObject();
                try {
                    String jsonString = new Gson().toJson(postObj);
                    object = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("","",e);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_BOOKMARK_TOPIC, object, new ServerRequest.ApiResponse() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        try {
                            // Both indicators are cleared because either one may be showing,
                            // depending on how the load started.
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, "Something went wrong, Please try after some time.", 400,
                                    new AppUtil.ActionHandler() {
                                        @Override
                                        public void actionListener() {
                                            getBookMarkedQuestions(pageInt);
                                        }
                                    });


                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("","",e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {

                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // The indicators are already cleared at this point, so a malformed
                            // body, which makes parse or the cast throw into the catch, leaves no
                            // spinner but keeps the old rows.
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                            Gson gson = new Gson();
                            ForumQuestionResponse forumQuestionResponse = gson.fromJson(jsonObject, ForumQuestionResponse.class);

                            // A first page replaces the list. An empty or null first page clears
                            // the rows shown and shows a toast.
                            if (page == 1) {
                                forumQuestionList.clear();
                                // Re-enables load-more, so a list that earlier reached its end can
                                // page again after a refresh.
                                forumQuestionsListAdapter.setMoreDataAvailable(true);
                                // Redraws the now empty list before the new rows are added.
                                forumQuestionsListAdapter.notifyDataChanged();
                                if (forumQuestionResponse.getData() != null) {
                                    if (forumQuestionResponse.getData().size() > 0) {
                                        forumQuestionList.clear();
                                        forumQuestionList.addAll(forumQuestionResponse.getData());
                                        forumQuestionsListAdapter.notifyDataChanged();
                                    } else {
                                        CommonUses.showToast(activity, "No More Data Available !!!");
                                    }

                                } else {
                                    if (page == 1) {
                                        CommonUses.showToast(activity, "No More Data Available !!!");
                                    }
                                }
                            }
                            // Later pages append to the list; an empty or missing page turns
                            // load-more off. Example: pages 1 and 2 return 10 rows each, page 3
                            // returns [] and the list keeps its 20 rows with load-more disabled.
                            if (page > 1) {
                                if (forumQuestionResponse.getData() != null) {
                                    if (forumQuestionResponse.getData().size() > 0) {
                                        forumQuestionList.addAll(forumQuestionResponse.getData());
                                        forumQuestionsListAdapter.notifyDataChanged();
                                        // Discards cached view holders so the appended rows are
                                        // bound from fresh views.
                                        questRecyclerView.getRecycledViewPool().clear();
                                    } else {
                                        // pageInt has already advanced to this empty page and
                                        // stays there until a refresh or onResume with no rows
                                        // resets it.
                                        forumQuestionsListAdapter.setMoreDataAvailable(false);
                                        forumQuestionsListAdapter.notifyDataChanged();
                                        CommonUses.showToast(activity, "No More Data Available !!!");
                                    }
                                } else {
                                    forumQuestionsListAdapter.setMoreDataAvailable(false);
                                    forumQuestionsListAdapter.notifyDataChanged();
                                    CommonUses.showToast(activity, "No More Data Available !!!");
                                }
                            }

                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Checked after both branches, so an empty first page and a later page
                            // arriving while no rows are held both open the empty-list sheet.
                            if (forumQuestionList.size() == 0) {
                                noDataAvailForSelectedItem(activity);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("","",e);
                        }
                    }
                });


            } else {
                // Offline path: shows the error panel with a retry; the Loading dialog is opened
                // only on the online path, so only the spinner needs clearing.
                AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, null, 511,
                        new AppUtil.ActionHandler() {
                            @Override
                            public void actionListener() {
                                getBookMarkedQuestions(pageInt);
                            }
                        });

                mSwipeRefreshLayout.setRefreshing(false);

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    /**
     * Builds a bottom-sheet dialog from the given activity showing an empty-list icon and message,
     * with the second text line hidden. Either button dismisses it and expands the filter panel;
     * txt_cancel also navigates elsewhere, choosing the target by whether a category has been
     * chosen.
     */
    public void noDataAvailForSelectedItem(Activity view) {
        final View sheetView = view.getLayoutInflater().inflate(R.layout.dailog_no_internet_connection_view, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(view);
        dialog.setCancelable(true);
        dialog.setContentView(sheetView);
        ImageView imgIcon = sheetView.findViewById(R.id.main_image);
        TextView mainTv = sheetView.findViewById(R.id.mainTv);
        TextView anotherTv = sheetView.findViewById(R.id.anotherTv);
        LinearLayout okLinear = sheetView.findViewById(R.id.okLinear);
        imgIcon.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_empty_list));
        mainTv.setText("No Data Available For Bookmarked Questions !!!");
        anotherTv.setVisibility(View.GONE);
        TextView txtCancel = sheetView.findViewById(R.id.txt_cancel);
        TextView txtSetting = sheetView.findViewById(R.id.txt_setting);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // With no chosen category it navigates to one target and asks the user to pick a
                // category; otherwise it goes to the other target.
                if (AppPreferences.getChoosedCategory().isEmpty()) {
                    AppUtil.getAppUtilInstance().goToThe(activity, 42, 37, null);
                    CommonUses.showToast(activity, "Please Choose Category First !");
                } else {
                    // Resets the other list fragment's static page counter so that screen starts
                    // from its first page.
                    ForumQuestionsListFragment.pageInt = 1;
                    AppUtil.getAppUtilInstance().goToThe(activity, 42, 38, null);
                }
            }
        });

        txtSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        dialog.show();
    }

    @Override
    public void setItemClickListener(View view, int pos) {

    }

    /**
     * Inner class that sets only the bottom offset, so rows are separated by exactly spacing
     * pixels and have no side or top inset.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // RecyclerView passes outRect zeroed for each item, so leaving the other sides
            // untouched means no offset there.
            outRect.bottom = spacing;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Same navigation as the header back button.
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is DashboardActivity; a ClassCastException, like any other
        // failure here, is logged through the catch instead of crashing.
        try {
            IELTSTutorial.getInstance().trackScreenView("FORUM BOOK MARK SCREEN");
            ((DashboardActivity) activity).openForumBottomTab();
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Requests whatever page pageInt holds without resetting it, so only a value of 1 takes
        // the replace branch.
        getBookMarkedQuestions(pageInt);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onLoadMore() {

        try {
            // Posting moves the counter change and the adapter notification out of the current
            // scroll or layout pass, where RecyclerView rejects adapter change notifications.
            // Example: with pageInt at 1 the runnable sets it to 2 and requests page 2.
            questRecyclerView.post(new Runnable() {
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

    /**
     * arrayIndexInt is a page number, not a list index, and changedQuestionList is the same list
     * the adapter holds.
     */
    private void loadMoreFunc(int arrayIndexInt, List<ForumQuestionResponse.DataBean> changedQuestionList) {
        try {
            // Notifies a change at the current last index before the next page is requested.
            forumQuestionsListAdapter.notifyItemChanged(changedQuestionList.size() - 1);

            getBookMarkedQuestions(arrayIndexInt);

        } catch (Exception e) {

            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events posted while paused are not delivered, because the subscription ends here and is
        // restored in onResume or onStart.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }

    @Override
    public void onRefresh() {

        // SwipeRefreshLayout has already turned its spinner on before calling onRefresh, so the
        // guest path must turn it off itself.
        if(AppPreferences.isGuest()){
            mSwipeRefreshLayout.setRefreshing(false);
            CommonUses.showToast(activity, "Please Login !!!");
        }else{
            // Going back to page 1 takes the replace branch, and because the spinner is showing no
            // Loading dialog opens.
            pageInt = 1;
            getBookMarkedQuestions(pageInt);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveItem(RemoveItem removeItem) {
        try {
            noDataAvailForSelectedItem(activity);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("","",e);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has normally registered already, and EventBus throws if the same subscriber
        // registers twice, so this check lets onResume register again only after onPause has
        // unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            IELTSTutorial.getInstance().trackScreenView("Forum BookMarked List Screen");
            ((DashboardActivity) activity).openForumBottomTab();
            // Paging restarts from page 1 only when no rows are held; rows already held stay and
            // are only redrawn.
            if (forumQuestionList.isEmpty()) {
                pageInt = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
        // Rows held from before are redrawn when returning to this screen, without a new request.
        if (forumQuestionList.size()>0){
            forumQuestionsListAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers without checking; this is safe because onStop, or onPause before it, has
        // unregistered this subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After onPause this subscriber is usually already unregistered, and EventBus then only
        // logs a warning.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity) activity).openMainBottomTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(DismissListDialogEvent dismissListDialogEvent) {
        if(!dismissListDialogEvent.cmntStrorBlankForCancelTmp.isEmpty()){
            if(AppPreferences.isGuest()){
                CommonUses.showToast(activity, "Please Login !!!");
            }else{
                postComment(dismissListDialogEvent.cmntStrorBlankForCancelTmp,dismissListDialogEvent.topicIdStr);
            }
        }
    }
    /**
     * Sends one comment for a topic with the parent id set to "-1", then reports the outcome only
     * through toasts; the list is not reloaded afterwards.
     */
    private void postComment(String cmntStrorBlankForCancelTmp, String topucId) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                final UserData userData = AppPreferences.getUser();
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                SaveCommentsPostObj postObj = new SaveCommentsPostObj();
                // String.valueOf on a String argument returns it unchanged, or the text "null" for
                // a null reference.
                postObj.setPost_Topic_ID(String.valueOf(topucId));
                postObj.setPost_Comment(cmntStrorBlankForCancelTmp);
                postObj.setPost_Parent_ID(String.valueOf(-1));
                postObj.setPost_Useremailid(userData.getEmailAddress());
                postObj.setPost_Mobileno(userData.getPhoneNumber());
                postObj.setPost_From("MobileApp");
                JSONObject object = new JSONObject();
                try {
                    String jsonString = new Gson().toJson(postObj);
                    object = new JSONObject(jsonString);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.POST_COMMENTS_QUESTION, object, new ServerRequest.ApiResponse() {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            CommonUses.showToast(ForumBookmarkedListFragment.this.activity, "Server error. Something wrong. Comment not submitted !!!");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                            Gson gson = new Gson();
                            ForumQuesCmntPOstRes forumQuesCmntPOstRes = gson.fromJson(jsonObject, ForumQuesCmntPOstRes.class);
                            // Three outcomes: flag true with message "Success" in any case gives
                            // the approval toast, flag true with any other message shows nothing,
                            // and flag false gives the failure toast.
                            if (forumQuesCmntPOstRes.isFlag()) {
                                if (forumQuesCmntPOstRes.getMessage().equalsIgnoreCase("Success")) {
                                    CommonUses.showToast(ForumBookmarkedListFragment.this.activity, "Comment Submitted Successfully, Please wait for Admin Approval !!!");
                                }
                            } else {
                                CommonUses.showToast(ForumBookmarkedListFragment.this.activity, "Something wrong. Comment not submitted !!!");
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                // Offline: only a snackbar is shown; no dialog is opened, nothing is sent, and the
                // comment text is not kept.
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }
}
