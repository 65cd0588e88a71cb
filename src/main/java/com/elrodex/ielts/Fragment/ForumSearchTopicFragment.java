/*
 * Searches forum topics by the text in the search box and shows the results, ten per page, in a
 * recycler list that supports swipe-to-refresh and load-more paging. The search button, swipe
 * refresh and onResume all restart from page one through getSearchedTopics. The adapter's
 * load-more callback instead increments the shared static pageInt and fetches the next page into
 * the same list. The fragment owns forumQuestionList and the adapter holds a reference to it, so
 * every change is a clear or addAll followed by a notify call. Comments arrive as a
 * DismissListDialogEvent and are posted through postComment, so the fragment is registered with
 * EventBus only while it is resumed.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ForumQuestionsListAdapter;
import com.elrodex.ielts.Api.Request.FilterTopicPostObj;
import com.elrodex.ielts.Api.Request.SaveCommentsPostObj;
import com.elrodex.ielts.Api.Response.ForumQuesCmntPOstRes;
import com.elrodex.ielts.Api.Response.ForumQuestionResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.CallBack.DismissListDialogEvent;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumSearchTopicFragment extends BaseFragment implements OnBackPressedListener,
        RecyclerItemClickListener, TabLayout.OnTabSelectedListener, ForumQuestionsListAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{

    private ImageView img_back;
    /**
     * Public and static, so the page number is shared by every instance of this fragment and
     * outlives any one of them; each fresh search sets it back to 1 before fetching, and
     * onLoadMore increments it.
     */
    public static int pageInt = 1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Container of the bottom sheet; besides backing sheetBehavior, it anchors the offline error
     * page shown by getSearchedTopics.
     */
    private LinearLayout lylBottom;
    /**
     * Expanded again by both buttons of the empty-results dialog.
     */
    public BottomSheetBehavior sheetBehavior;
    /**
     * Set to this fragment in initViews and handed to the adapter, which calls onLoadMore when it
     * wants the next page.
     */
    ForumQuestionsListAdapter.OnLoadMoreListener loadMoreListener;
    private ForumQuestionsListAdapter forumQuestionsListAdapter;
    /**
     * The same instance is handed to the adapter; it is cleared when the views are built and on
     * every first-page response.
     */
    private List<ForumQuestionResponse.DataBean> forumQuestionList = new ArrayList<>();
    private RecyclerView questRecyclerView;
    private EditText search_topic_et;
    private LinearLayout searchlayout;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records one screen view per creation; onResume records a differently named view each
        // time the fragment resumes.
        IELTSTutorial.getInstance().trackScreenView("Forum Search Topic List Screen");
    }


    /**
     * Posts one page of search results for filter and merges the reply into forumQuestionList:
     * page 1 replaces the list and later pages append. A later page that comes back empty or null
     * turns load-more off in the adapter. The blocking progress dialog is shown only when the
     * swipe spinner isn't already running, and both are cleared on every reply.
     */
    private void getSearchedTopics(final int page, String filter) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                }
                FilterTopicPostObj filterTopicPostObj = new FilterTopicPostObj();
                filterTopicPostObj.setPageNo(String.valueOf(page));
                // Each request asks for 10 rows; with pageInt at 3 the body carries pageNo "3" and
                // pageSize "10".
                filterTopicPostObj.setPageSize("10");
                filterTopicPostObj.setCatid("");
                filterTopicPostObj.setFilterParam(filter);
                // Guests send an empty email, so AppPreferences.getUser is read only for signed-in
                // users.
                if (AppPreferences.isGuest()) {
                    filterTopicPostObj.setUseremailid("");
                } else {
                    filterTopicPostObj.setUseremailid(AppPreferences.getUser().getEmailAddress());
                }
                // The request object is serialised by Gson and re-parsed into an org.json object;
                // if that parse throws, the empty JSONObject created here is what gets posted.
                JSONObject jsonObject = new JSONObject();
                try {
                    Gson gson1 = new Gson();
                    String ILTSListStr = gson1.toJson(filterTopicPostObj);
                    jsonObject = new JSONObject(ILTSListStr);
                } catch (JSONException je) {
                    je.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", je);
                }
                // The callbacks run later: page and filter are fixed for this request, while the
                // retry actions below read pageInt and the box text afresh when tapped.
                ServerRequest.POST_JSON_REQUEST(ServerRequest.SEARCH_TOPIC, jsonObject, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            error.printStackTrace();
                            String errorMsg = "";
                            // Volley's NoConnectionError is a subclass of NetworkError, so testing
                            // it here first gives no-connection failures the time-out message
                            // rather than the connection one.
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                errorMsg = "Request Time Out.Please try again";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Please try again";
                            } else if (error instanceof ServerError) {
                                errorMsg = "Please try again";
                            } else if (error instanceof NetworkError) {
                                errorMsg = "Please check your internet connection";
                            } else if (error instanceof ParseError) {
                            }
                            // A ParseError, or any error type not listed above, leaves errorMsg
                            // empty, so no snackbar appears.
                            if (errorMsg.length() > 0) {
                                // The snackbar action retries with the current pageInt and the
                                // current box text, which may differ from the failed request if
                                // the user has typed since.
                                AppUtil.getAppUtilInstance().snackAction(activity, errorMsg, new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        if (!search_topic_et.getText().toString().trim().isEmpty()) {
                                            getSearchedTopics(pageInt, search_topic_et.getText().toString().trim());
                                        }
                                    }
                                });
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
                            mSwipeRefreshLayout.setRefreshing(false);
                            // A reply whose top level is not a JSON object fails this cast and
                            // falls into the catch below, leaving the list as it was.
                            JsonElement jsonElement = new JsonParser().parse(result);
                            JsonObject jsonObject = (JsonObject) jsonElement;
                            ForumQuestionResponse dailyExam = new Gson().fromJson(jsonObject, ForumQuestionResponse.class);
                            // The first page always replaces the previous results, so an empty
                            // or null first page shows the empty-list sheet below.
                            if (page == 1) {
                                forumQuestionList.clear();
                                // Re-enables load-more, which an earlier search may have switched
                                // off when it ran out of pages.
                                forumQuestionsListAdapter.setMoreDataAvailable(true);
                                forumQuestionsListAdapter.notifyDataChanged();
                                if (dailyExam.getData() != null) {
                                    if (dailyExam.getData().size() > 0) {
                                        forumQuestionList.addAll(dailyExam.getData());
                                        forumQuestionsListAdapter.notifyDataChanged();
                                    }
                                } else {
                                    // No more data available from serverSide
                                }
                            }
                            // For pages after the first, an empty array switches load-more off and
                            // tells the user, while a missing data array switches it off silently.
                            if (page > 1) {
                                if (dailyExam.getData() != null) {
                                    if (dailyExam.getData().size() > 0) {
                                        forumQuestionList.addAll(dailyExam.getData());
                                        forumQuestionsListAdapter.notifyDataChanged();
                                        // Drops the cached row views after an append.
                                        questRecyclerView.getRecycledViewPool().clear();
                                    } else {
                                        forumQuestionsListAdapter.setMoreDataAvailable(false);
                                        forumQuestionsListAdapter.notifyDataChanged();
                                        CommonUses.showToast(activity, "No More Data Available For Selected Filters !!!");
                                    }
                                } else {
                                    forumQuestionsListAdapter.setMoreDataAvailable(false);
                                    forumQuestionsListAdapter.notifyDataChanged();
                                }
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (forumQuestionList.size() == 0) {
                                noDataAvailForSelectedItem(activity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                // When offline, the error page is shown inside lylBottom; its handler repeats the
                // search at the current pageInt if the box holds text. The spinner is stopped here
                // because no request was sent to stop it.
                AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, null, 511, new AppUtil.ActionHandler() {
                    @Override
                    public void actionListener() {
                        if (!search_topic_et.getText().toString().trim().isEmpty()) {
                            getSearchedTopics(pageInt, search_topic_et.getText().toString().trim());
                        }
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            // Stops the spinner even when building the request throws.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Notifies a change at the last index before fetching. With 10 rows loaded that is position
     * 9; with an empty list it is -1.
     */
    private void loadMoreFunc(int page, List<ForumQuestionResponse.DataBean> forumQuestionList) {
        try {
            forumQuestionsListAdapter.notifyItemChanged(forumQuestionList.size() - 1);
            // An empty box fetches nothing, even though the adapter has already asked for a page.
            if (!search_topic_et.getText().toString().trim().isEmpty()) {
                getSearchedTopics(page, search_topic_et.getText().toString().trim());
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Submits comment as a new post on topicId for the signed-in user. It is reached only from
     * onDismissDialog after the guest check, and it reads the stored user's email and phone
     * without any further check.
     */
    private void postComment(String comment, String topicId) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                UserData userData = AppPreferences.getUser();
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                SaveCommentsPostObj saveCommentsObj = new SaveCommentsPostObj();
                saveCommentsObj.setPost_Topic_ID(String.valueOf(topicId));
                saveCommentsObj.setPost_Comment(comment);
                saveCommentsObj.setPost_Parent_ID(String.valueOf(-1));
                saveCommentsObj.setPost_Useremailid(userData.getEmailAddress());
                saveCommentsObj.setPost_Mobileno(userData.getPhoneNumber());
                saveCommentsObj.setPost_From("MobileApp");
                JSONObject jsonObject1 = new JSONObject();
                try {
                    Gson gson1 = new Gson();
                    String ILTSListStr = gson1.toJson(saveCommentsObj);
                    jsonObject1 = new JSONObject(ILTSListStr);
                } catch (JSONException je) {
                    je.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", je);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.POST_COMMENTS_QUESTION, jsonObject1, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            CommonUses.showToast(activity, "Server error. Something wrong. Comment not submitted !!!");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonElement jsonElement = new JsonParser().parse(result);
                            JsonObject jsonObject = (JsonObject) jsonElement;
                            ForumQuesCmntPOstRes forumQuesCmntPOstRes = new Gson().fromJson(jsonObject, ForumQuesCmntPOstRes.class);
                            // Success is announced only when flag is true and the message equals
                            // "Success" ignoring case; a true flag with any other message shows
                            // nothing.
                            if (forumQuesCmntPOstRes.isFlag()) {
                                if (forumQuesCmntPOstRes.getMessage().equalsIgnoreCase("Success")) {
                                    CommonUses.showToast(activity, "Comment Submitted Successfully, Please wait for Admin Approval !!!");
                                }
                            } else {
                                CommonUses.showToast(activity, "Something wrong. Comment not submitted !!!");
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }
                });
            } else {
                // When offline, only a snackbar message is shown; there is no retry action as the
                // search has.
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \n" +
                        "Please check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Binds the views, wires the adapter to forumQuestionList and this fragment's listeners, and
     * installs the search-button handler. No search runs here; onResume starts one only when the
     * box already holds text.
     */
    @Override
    protected void initViews(final View rootView) {
        try {
            // Drops results from an earlier view of this fragment, since the list field outlives
            // its views.
            forumQuestionList.clear();
            loadMoreListener = this;
            questRecyclerView = rootView.findViewById(R.id.forum_questions_recyclerview);
            img_back = rootView.findViewById(R.id.img_back);
            search_topic_et=rootView.findViewById(R.id.search_topic_et);
            searchlayout=rootView.findViewById(R.id.searchlayout);
            lylBottom = rootView.findViewById(R.id.lyl_bottom_filter);
            // BottomSheetBehavior.from throws unless lylBottom is a child of a CoordinatorLayout
            // carrying that behavior.
            sheetBehavior = BottomSheetBehavior.from(lylBottom);
            lylBottom.setVisibility(View.VISIBLE);

            // the refresh layout is looked up on the fragment's stored root view
            mSwipeRefreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);

            questRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            questRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Three pixels of space under each row.
            questRecyclerView.addItemDecoration(new SpacingItemDecoration(3));
            forumQuestionsListAdapter = new ForumQuestionsListAdapter(activity, forumQuestionList, loadMoreListener, "SEARCH_TOPIC");
            questRecyclerView.setAdapter(forumQuestionsListAdapter);
            // Row clicks are routed to setItemClickListener.
            forumQuestionsListAdapter.SetItemClick(this);


            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });

            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {

                }
            });
            // Runs a new search from its first page. Only an empty or whitespace-only query is
            // rejected.
            searchlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!search_topic_et.getText().toString().trim().isEmpty()) {
                        pageInt = 1;
                        getSearchedTopics(pageInt, search_topic_et.getText().toString().trim());
                    }else{
                        CommonUses.showToast(activity, "Please enter something to search !!!");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    /**
     * Adds a fixed bottom gap, in pixels, below every row and sets no other offsets.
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

    @Override
    protected void configureWindow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_search_topic_list;
    }

    /**
     * Shows a cancelable bottom-sheet dialog with an empty-list image and a single message. Its
     * cancel button expands the fragment's bottom sheet and then branches on AppPreferences. With
     * no chosen category it navigates to one screen and shows a choose-category toast. Otherwise
     * it resets ForumQuestionsListFragment.pageInt to 1 and navigates to another screen. Its
     * setting button only dismisses the dialog and expands the sheet.
     */
    public void noDataAvailForSelectedItem(final Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dailog_no_internet_connection_view, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setContentView(view);
        ImageView img = view.findViewById(R.id.main_image);
        img.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_empty_list));
        TextView mainTv = view.findViewById(R.id.mainTv);
        mainTv.setText("No Data Available For Bookmarked Questions !!!");
        TextView anotherTv = view.findViewById(R.id.anotherTv);
        anotherTv.setVisibility(View.GONE);
        LinearLayout linearLayoutOk = (LinearLayout) view.findViewById(R.id.okLinear);
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (AppPreferences.getChoosedCategory().isEmpty()) {
                    AppUtil.getAppUtilInstance().goToThe(ForumSearchTopicFragment.this.activity, 42, 37, null);
                    CommonUses.showToast(ForumSearchTopicFragment.this.activity, "Please Choose Category First !");
                } else {
                    ForumQuestionsListFragment.pageInt = 1;
                    AppUtil.getAppUtilInstance().goToThe(ForumSearchTopicFragment.this.activity, 42, 38, null);

                }
            }
        });
        TextView txt_setting = view.findViewById(R.id.txt_setting);
        txt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        mBottomSheetDialog.show();
    }

    @Override
    public void setItemClickListener(View v, int position) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Re-runs the search at the current pageInt rather than page 1, so if pageInt has
        // advanced, the reply is treated as a later page and appended.
        if (!search_topic_et.getText().toString().trim().isEmpty()) {
            getSearchedTopics(pageInt, search_topic_et.getText().toString().trim());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Called by the adapter. The work is posted to the RecyclerView so the adapter notifications
     * run after the callback that triggered them has returned.
     */
    @Override
    public void onLoadMore() {
        try {
            questRecyclerView.post(new Runnable() {
                public void run() {
                    if (!search_topic_et.getText().toString().trim().isEmpty()) {
                        // pageInt advances only when there is a query, so an empty box doesn't
                        // skip page numbers.
                        pageInt++;
                    }
                    loadMoreFunc(pageInt, forumQuestionList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh resets paging, so a query still in the box reloads from page one and
        // replaces the list.
        pageInt = 1;
        if (!search_topic_et.getText().toString().trim().isEmpty()) {
            getSearchedTopics(pageInt, search_topic_et.getText().toString().trim());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart has normally registered already, and EventBus throws if a subscriber registers
        // twice, so registration here is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            IELTSTutorial.getInstance().trackScreenView("Forum Search topic Screen");
            ((DashboardActivity)activity).openForumBottomTab();
            // Resuming re-fetches page one for any query still in the box, replacing the list.
            pageInt = 1;
            if (!search_topic_et.getText().toString().trim().isEmpty()) {
                getSearchedTopics(pageInt, search_topic_et.getText().toString().trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
        // Redraws the rows already held in the list, such as those kept across a pause.
        if (forumQuestionList.size() > 0)
            forumQuestionsListAdapter.notifyDataChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unguarded; this relies on the earlier onPause or onStop having unregistered, since a
        // second register call throws.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        ((DashboardActivity)activity).openMainBottomTab();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both onPause and onStop unregister and switch the dashboard back to its main bottom tab,
        // undoing what onResume set up.
        EventBus.getDefault().unregister(this);
        ((DashboardActivity)activity).openMainBottomTab();
    }

    /**
     * Delivered on the main thread, so postComment can show dialogs and toasts directly. An empty
     * comment string posts nothing, and guests are asked to log in instead of posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialog(DismissListDialogEvent event) {
        if (!event.cmntStrorBlankForCancelTmp.isEmpty()) {
            if (AppPreferences.isGuest()) {
                CommonUses.showToast(activity, "Please Login !!!");
            } else {
                postComment(event.cmntStrorBlankForCancelTmp, event.topicIdStr);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Same navigation as the img_back click handler.
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }
}
