/*
 * Shows the signed-in user's forum notifications in a paged RecyclerView, requesting pages of 10
 * from the server by POST with the user's email address. initViews builds the list and adapter and
 * starts the page-1 fetch. Pull-to-refresh resets the shared static pageInt to 1 and fetches
 * again, while the adapter's load-more callback increments pageInt and appends the next page. The
 * success, error and no-connection paths each stop the progress dialog and the refresh spinner,
 * and an empty first page opens a bottom-sheet dialog. Guests get a login toast instead of a
 * fetch, and the lifecycle methods switch the dashboard's bottom tabs between the forum and main
 * sets.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ForumNotificationsListAdapter;
import com.elrodex.ielts.Api.Request.ForumNotiPostObj;
import com.elrodex.ielts.Api.Response.ForumNotificationResponse;
import com.elrodex.ielts.Api.ServerRequest;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumNotificationListFragment extends BaseFragment implements OnBackPressedListener, RecyclerItemClickListener,
        TabLayout.OnTabSelectedListener, ForumNotificationsListAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Displays forumNotiList through forumNotiListAdapter; its recycled view pool is cleared after
     * each appended page.
     */
    private RecyclerView notificaionRecyclerview;
   private ForumNotificationsListAdapter forumNotiListAdapter;
    /**
     * Handed to the adapter's constructor; page 1 replaces its contents and later pages append to
     * it, each change followed by notifyDataChanged.
     */
    private List<ForumNotificationResponse.DataBean> forumNotiList = new ArrayList<>();
    /**
     * Container that the no-internet error page is shown in.
     */
    private LinearLayout lylBottom;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set to this fragment in initViews and passed to the adapter, which calls onLoadMore when it
     * wants more rows.
     */
    ForumNotificationsListAdapter.OnLoadMoreListener loadMoreListener;
    private ImageView img_back;
    private LinearLayout lylBottomFilter;
    /**
     * This is static, so the page position is shared by every instance and survives the view being
     * rebuilt. In this class it goes back to 1 on pull-to-refresh and when the views are rebuilt
     * in initViews.
     */
    public static int pageInt=1;
    /**
     * Built from lylBottomFilter in initViews; both buttons of the empty-list dialog set it to
     * expanded.
     */
    public BottomSheetBehavior sheetBehavior;
    /**
     * Fetches one page: pageNum 1 replaces the list and any larger number appends to it. Without a
     * connection it shows an error page whose retry calls this again with pageInt.
     */
    private void getNotifications(int pageNum){
        try{
            if(AppUtil.getAppUtilInstance().isInternetAvailable()){
                // Final copy so the anonymous response callback can tell page 1 from later pages.
                final int pageNum1=pageNum;
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                UserData user = AppPreferences.getUser();
                ForumNotiPostObj obj = new ForumNotiPostObj();
                obj.setPageNum(String.valueOf(pageNum));
                // The page size has to stay in step with the pageNum1*10 check in
                // onSuccessResponse.
                obj.setPageSize("10");
                obj.setPost_Useremailid(user.getEmailAddress());
                JSONObject object = new JSONObject();
                Gson gson = new Gson();
                try {
                    // The request body is the Gson JSON of obj; if that string cannot be turned
                    // into a JSONObject, the empty object created above is sent instead.
                    String json = gson.toJson(obj);
                    object = new JSONObject(json);
                }catch (JSONException e){
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }


                ServerRequest.POST_JSON_REQUEST(ServerRequest.GET_FORUM_NOTIFICATION_LIST, object, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try{
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            try {
                                retryError("Something went wrong, Please try after some time.","GET_NUMBER_OF_QUESTIONS");
                            }catch (Exception e){
                                e.printStackTrace();
                                AppUtil.getAppUtilInstance().setException("", "", e);
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        }catch (Exception e){
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String result) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                            JsonParser parser = new JsonParser();
                            // If the body is not a JSON object, this cast throws, and the catch
                            // below only logs the error and stops the spinner.
                            JsonObject objects = (JsonObject) parser.parse(result);
                            Gson gson = new Gson();
                            ForumNotificationResponse response = gson.fromJson(objects, ForumNotificationResponse.class);
                            // A false flag shows the empty dialog only for page 1, not for
                            // load-more pages.
                            if (response.isFlag()) {
                                // Page 1 with data replaces the list and turns load-more back on,
                                // which an earlier last page may have turned off. An empty or null
                                // page 1 keeps the old rows and opens the empty dialog.
                                if (pageNum1 == 1) {
                                    if (response.getData()!=null) {
                                        if (response.getData().size() > 0) {
                                            forumNotiList.clear();
                                            forumNotiList.addAll(response.getData());
                                            forumNotiListAdapter.setMoreDataAvailable(true);
                                            forumNotiListAdapter.notifyDataChanged();
                                        } else {
                                            noDataAvailForSelectedItem(activity);
                                        }
                                    }else {
                                        noDataAvailForSelectedItem(activity);
                                    }
                                }
                                // Later pages append; an empty or null page marks the end, so the
                                // adapter stops asking for more.
                                if(pageNum1>1){
                                    if (response.getData()!=null) {
                                        if (response.getData().size() > 0) {
                                            forumNotiList.addAll(response.getData());
                                            forumNotiListAdapter.notifyDataChanged();
                                            // Discards pooled row views, so the appended rows are
                                            // bound into newly created holders rather than reused
                                            // ones.
                                            notificaionRecyclerview.getRecycledViewPool().clear();
                                        } else {
                                           forumNotiListAdapter.setMoreDataAvailable(false);
                                            forumNotiListAdapter.notifyDataChanged();
                                        }
                                    } else {
                                       forumNotiListAdapter.setMoreDataAvailable(false);
                                        forumNotiListAdapter.notifyDataChanged();
                                    }
                                }
                            }else if (pageNum1 == 1) {
                                noDataAvailForSelectedItem(activity);
                            }
                            // Runs whatever the flag says. With a count of 25, page 3 gives 25 <
                            // 30 and switches load-more off, while page 2 gives 25 < 20, which is
                            // false, so the state set above stays.
                            if (response.getCount()<pageNum1*10){
                                forumNotiListAdapter.setMoreDataAvailable(false);
                            }
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            mSwipeRefreshLayout.setRefreshing(false);
                        }catch (Exception e){
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            AppUtil.getAppUtilInstance().setException("", "", e);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }else {
                // No connection: stop the progress UI and show the error page inside lylBottom.
                try {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    mSwipeRefreshLayout.setRefreshing(false);
                    try {
                        AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, "NO INTERNET CONNECTION !!!", 400, new AppUtil.ActionHandler() {

                            @Override
                            public void actionListener() {
                                getNotifications(pageInt);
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
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Redraws the current last row, then requests pageNum; the list argument is used only to find
     * that row's index.
     */
    private void loadMoreFunc(int pageNum, List<ForumNotificationResponse.DataBean> filter_materialBeans_list){
        try{
            forumNotiListAdapter.notifyItemChanged(filter_materialBeans_list.size() - 1);
            getNotifications(pageNum);
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }
    /**
     * Shows the dashboard's error page; its retry fetches again only when tag matches, ignoring
     * case, the tag passed from onErrorResponse.
     */
    private void retryError(String message, final String tag) {
        ((DashboardActivity)this.activity).onErrorPage(message, new ClickAction() {

            @Override
            public void onClick() {
                if (tag.equalsIgnoreCase("GET_NUMBER_OF_QUESTIONS")) {
                    getNotifications(pageInt);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        if (AppPreferences.isGuest()){
            mSwipeRefreshLayout.setRefreshing(false);
            CommonUses.showToast(activity,"Please Login !!!");
        }else {
            pageInt=1;
            getNotifications(pageInt);
        }

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Fetches pageInt as it stands, so the list is replaced only when pageInt is 1; otherwise
        // that page is appended.
        getNotifications(pageInt);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void initViews(View rootView) {
        try {
            lylBottom = rootView.findViewById(R.id.lyl_bottom_error);
            // The list is emptied and pageInt is reset when the views are rebuilt.
            forumNotiList.clear();
            pageInt=1;
            loadMoreListener = this;
            notificaionRecyclerview = rootView.findViewById(R.id.forum_notification_recyclerview);
            img_back = rootView.findViewById(R.id.img_back);
            lylBottomFilter = rootView.findViewById(R.id.lyl_bottom_filter);
            // If lylBottomFilter has no bottom-sheet behavior, from throws and the catch below
            // skips the rest of the setup.
            sheetBehavior = BottomSheetBehavior.from(lylBottomFilter);
            lylBottomFilter.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout = fragmentView.findViewById(R.id.swipe_refresh_layout);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);
            notificaionRecyclerview.setLayoutManager(new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            notificaionRecyclerview.setItemAnimator(new DefaultItemAnimator());
            // Leaves 3 pixels below each row.
            notificaionRecyclerview.addItemDecoration(new SpacingItemDecoration(3));
            // The adapter gets the same list object this fragment changes, plus this fragment as
            // its load-more listener.
            forumNotiListAdapter = new ForumNotificationsListAdapter(activity, forumNotiList,loadMoreListener,"FORUM_QUESTIONS");
            notificaionRecyclerview.setAdapter(forumNotiListAdapter);
            forumNotiListAdapter.SetItemClick(ForumNotificationListFragment.this);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });
            // Posted so it runs once the view is attached. It turns the spinner on before the
            // first page-1 fetch, and guests get a toast with no fetch.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (AppPreferences.isGuest()){
                        mSwipeRefreshLayout.setRefreshing(false);
                        CommonUses.showToast(activity,"Please Login !!!");
                    }else {
                        mSwipeRefreshLayout.setRefreshing(true);
                        getNotifications(pageInt);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_notificaion_list;
    }

    @Override
    protected void configureWindow() {

    }

    /**
     * Builds a cancelable bottom-sheet dialog with the empty-list image and message, and hides the
     * second text line.
     */
    public void noDataAvailForSelectedItem(Activity activity1) {
        View mView = activity1.getLayoutInflater().inflate(R.layout.dailog_no_internet_connection_view, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(activity1);

        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setContentView(mView);

        ImageView imageView = mView.findViewById(R.id.main_image);
        imageView.setImageDrawable(activity1.getResources().getDrawable(R.drawable.ic_empty_list));
        TextView mainTv = mView.findViewById(R.id.mainTv);
        String messageStr= "You have no notifications !!!";
        mainTv.setText(messageStr);


        TextView anotherTv = mView.findViewById(R.id.anotherTv);
        anotherTv.setVisibility(View.GONE);

        LinearLayout okLinear = mView.findViewById(R.id.okLinear);




        TextView cancel = mView.findViewById(R.id.txt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog, expands the filter sheet, then navigates. With no chosen
                // category it goes to one screen and asks the user to choose one; otherwise it
                // resets ForumQuestionsListFragment's page counter to 1 before going to another.
                mBottomSheetDialog.dismiss();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (AppPreferences.getChoosedCategory().isEmpty()){
                    AppUtil.getAppUtilInstance().goToThe(activity,42,37,null);
                    CommonUses.showToast(activity,"Please Choose Category First !");
                }else {
                    ForumQuestionsListFragment.pageInt=1;
                    AppUtil.getAppUtilInstance().goToThe(activity,42,38,null);
                }
            }
        });

        TextView setting = mView.findViewById(R.id.txt_setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog and expands the filter sheet.
                mBottomSheetDialog.dismiss();
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        mBottomSheetDialog.show();
    }
    /**
     * Adds spacing pixels below each item and no other offset.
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
    public void setItemClickListener(View v, int position) {
    }
    @Override

    public void onStop() {
        // Leaving the screen switches the dashboard back to its main bottom tabs, as onPause also
        // does.
        super.onStop();
        ((DashboardActivity)activity).openMainBottomTab();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AppUtil.getAppUtilInstance().getBackToThe(activity);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Logs the screen view and shows the forum bottom tabs; any error here is only logged.
        super.onCreate(savedInstanceState);
        try {
            IELTSTutorial.getInstance().trackScreenView("FORUM NOTIFICATION SCREEN");
            ((DashboardActivity)activity).openForumBottomTab();
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }

    @Override
    public void onLoadMore() {
        try {
            // Posting moves the increment and the fetch to a later main-thread pass, outside the
            // adapter callback that asked for them, so the adapter is not notified during that
            // callback.
            notificaionRecyclerview.post(new Runnable() {
                @Override
                public void run() {
                    // pageInt is raised before the request, so it keeps the new page number even
                    // if that request fails.
                    pageInt++;
                    loadMoreFunc(pageInt,forumNotiList);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ((DashboardActivity)activity).openMainBottomTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Tracks the screen under a different name than onCreate does, and shows the forum
            // tabs again.
            IELTSTutorial.getInstance().trackScreenView("Ask Question List Screen");
            ((DashboardActivity)activity).openForumBottomTab();
        }catch (Exception e){
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
        // Rebinds the existing rows on return; an empty list is left alone.
        if(forumNotiList.size() > 0){
            forumNotiListAdapter.notifyDataChanged();
        }
    }
}
