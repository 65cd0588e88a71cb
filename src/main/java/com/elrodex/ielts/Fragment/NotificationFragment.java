/*
 * Shows the user's notification list, fetched from the server, and a banner offering an app
 * update. initViews wires the views and hands the shared notifications list to
 * NotificationAdapter, then starts getNotification. On success that list is refilled in place; on
 * failure a snackbar offers a retry that runs the request again. Tapping a row either opens a URL,
 * starts a video screen, or goes through redirectForGeneralNotifications, which logs a tracking
 * event and navigates by module type. The update banner's visibility is decided in several places
 * from the same comparison of AppPreferences.getCurVersion() with AppPreferences.getVersion().
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.CheckMyScorePromoVideoActivity;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.Response.NotificationResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.NotifyModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The host activity must be a DashboardActivity, because initViews and configureWindow cast
 * activity to it and would throw ClassCastException otherwise.
 */
public class NotificationFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;
    LinearLayout noDataLayout;
    TextView appUpdateText, updateFeaturesText;
    LinearLayout newUpdateLayout;
    private ImageView imgBack;
    /**
     * The adapter holds this same list instance, so it must be changed in place (clear and addAll)
     * and never reassigned. The 10 is only an initial capacity, not a limit.
     */
    ArrayList<NotifyModel> notifications = new ArrayList<>(10);

    NotificationAdapter adapter;

    /**
     * Holds the feature text for a new version, read from AppPreferences in initViews; an empty
     * value leaves the update banner's text untouched.
     */
    private String details = "";
    private int tabpos;

    /**
     * Hides the update banner when the two stored version strings are equal, ignoring case, and
     * shows it otherwise. For example, "2.1" against "2.1" gives GONE, and "2.1" against "2.2"
     * gives VISIBLE.
     */
    private void checkAppUpdate() {
        if (AppPreferences.getCurVersion().equalsIgnoreCase(AppPreferences.getVersion())) {
            newUpdateLayout.setVisibility(View.GONE);
        } else {
            newUpdateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews(View rootView) {
        imgBack = (ImageView) rootView.findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        // The remaining views are looked up through fragmentView rather than rootView, so
        // fragmentView must already be set by the base class before initViews runs.
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recycler_Notification_list);
        recyclerView.setNestedScrollingEnabled(false);
        noDataLayout = (LinearLayout) fragmentView.findViewById(R.id.lyl_no_data);

        appUpdateText = (TextView) fragmentView.findViewById(R.id.tv_app_update);
        newUpdateLayout = (LinearLayout) fragmentView.findViewById(R.id.lyl_new_update);
        updateFeaturesText = (TextView) fragmentView.findViewById(R.id.txtUpdateFeatures);
        appUpdateText.setOnClickListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

        // The adapter starts empty and only fills once getNotification succeeds and calls
        // notifyDataSetChanged on it.
        adapter = new NotificationAdapter(activity, notifications);
        recyclerView.setAdapter(adapter);

        details = AppPreferences.getVersionFeatureDetails();
        // A non-empty feature text shows the banner here, but checkAppUpdate at the end of
        // initViews runs later and can hide it again. With text present and equal versions, the
        // banner ends up GONE.
        if (!TextUtils.isEmpty(details)) {
            newUpdateLayout.setVisibility(View.VISIBLE);
            updateFeaturesText.setText(details);
        }

        // Starts the network load, then clears the stored unread-notification flag and hides the
        // dashboard's indicator, since the user is now on this screen.
        getNotification();
        AppPreferences.setNF(false);
        ((DashboardActivity) activity).nfIndicator.setVisibility(View.GONE);
        checkAppUpdate();
    }

    /**
     * Runs only when AppUtil reports internet access; otherwise it shows a message and makes no
     * request. Each snackbar retry calls this method again, which shows a new progress dialog and
     * issues a fresh request. Any exception thrown while setting up the request is printed and
     * passed to setException.
     */
    private void getNotification() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                ServerRequest.GET_AUTH_REQUEST(ServerRequest.GET_NOTIFICATION, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // The progress dialog opened before the request is dismissed first, so
                            // it closes on every error type.
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            error.printStackTrace();
                            String errorMessage = "";
                            // Each error class maps to its own message. ParseError leaves the
                            // message empty, so the length check below shows nothing. Any class
                            // not listed gets its own retry snackbar in the last branch, also
                            // leaving the message empty so only one snackbar appears.
                            if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                                errorMessage = "Request Time Out.Please try again";
                            } else if (error instanceof AuthFailureError || error instanceof ServerError) {
                                errorMessage = "Please try again";
                            } else if (error instanceof NetworkError) {
                                errorMessage = "Please check your internet connection";
                            } else if (error instanceof ParseError) {
                                // parse errors are not reported to the user
                            } else {
                                AppUtil.getAppUtilInstance().snackAction(activity, "PLease try after sometime", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getNotification();
                                    }
                                });
                            }
                            if (errorMessage.length() > 0) {
                                AppUtil.getAppUtilInstance().snackAction(activity, errorMessage, new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getNotification();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("", "", e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser parser = new JsonParser();
                            // The cast assumes the body is a JSON object; an array or other value
                            // throws ClassCastException, which the catch below reports.
                            JsonObject obj = (JsonObject) parser.parse(response);
                            NotificationResponse notificationResponse = new Gson().fromJson(obj, NotificationResponse.class);
                            // Rows are replaced only when the flag is true and the list has at
                            // least one entry. A null data or list object throws
                            // NullPointerException here and falls to the catch.
                            if (notificationResponse.isFlag() && notificationResponse.getData().getNotificationList().size() > 0) {
                                noDataLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Clearing before adding stops a repeated load from duplicating
                                // rows, because the adapter reads this same list.
                                notifications.clear();
                                notifications.addAll(notificationResponse.getData().getNotificationList());
                                adapter.notifyDataSetChanged();


                            } else {
                                // With no rows to show, the screen shows either the empty-state
                                // layout or the update banner, based on the same version
                                // comparison as checkAppUpdate. Equal versions show empty-state;
                                // different versions show the banner.
                                if (AppPreferences.getCurVersion().equalsIgnoreCase(AppPreferences.getVersion())) {
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    newUpdateLayout.setVisibility(View.GONE);
                                } else {
                                    noDataLayout.setVisibility(View.GONE);
                                    newUpdateLayout.setVisibility(View.VISIBLE);
                                }
                            }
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
    protected int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    @Override
    public void onClick(View view) {
        // Only the update text and the back image register this fragment as their click listener,
        // so only these two ids are handled.
        switch (view.getId()) {
            case R.id.tv_app_update:
                try {
                    // Builds a store listing URL from this app's package name and opens it with
                    // ACTION_VIEW. If no app can handle it, the catch shows a toast instead of
                    // crashing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }
                break;
            case R.id.img_back:
                AppUtil.getAppUtilInstance().getBackToThe(activity);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen view once per fragment creation, not once per view creation.
        IELTSTutorial.getInstance().trackScreenView("Notification Screen");
    }

    /**
     * Binds NotifyModel entries to rows. It reads the outer fragment's notifications list through
     * the reference passed at construction, so it sees every in-place update.
     */
    private class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {
        private Activity context;
        private List<NotifyModel> notificationList;

        public NotificationAdapter(Activity context, List<NotifyModel> notificationList) {
            this.context = context;
            this.notificationList = notificationList;
        }

        @Override
        public int getItemCount() {
            return notificationList.size();
        }

        @Override
        public long getItemId(int i) {
            // Returns the row position as its id, so ids move when the list contents change.
            return i;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            try {
                // The title, message and image URL are compared with an empty string, so a null
                // value throws NullPointerException. The catch then reports it and the rest of the
                // row is left unbound.
                NotifyModel notification = notificationList.get(i);
                if (!notification.getTitle().equalsIgnoreCase("")) {
                    holder.txtTitle.setText(notification.getTitle());
                }
                if (!notification.getMessage().equalsIgnoreCase("")) {
                    // Restores the title padding captured from the layout in MyViewHolder. Without
                    // this, a recycled holder that last showed a message-less row would keep the
                    // 18, 0, 18, 18 padding.
                    holder.txtTitle.setPadding(holder.titlePadding[0], holder.titlePadding[1], holder.titlePadding[2], holder.titlePadding[3]);
                    holder.txtsubTitle.setText(notification.getMessage());
                    holder.txtsubTitle.setVisibility(View.VISIBLE);
                } else {
                    // With no message, the subtitle is hidden and the title gets 18 pixels of
                    // padding on the left, right and bottom and none on top. The subtitle text is
                    // cleared so a recycled row shows nothing stale.
                    holder.txtTitle.setPadding(18, 0, 18, 18);
                    holder.txtsubTitle.setText("");
                    holder.txtsubTitle.setVisibility(View.GONE);
                }

                if (!notification.getImageUrl().equalsIgnoreCase("")) {
                    // Loads the image at high priority with a placeholder and no fade, scaled with
                    // fitCenter to fit the view.
                    Glide.with(context)
                            .load(notification.getImageUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ic_default)
                                    .fitCenter()
                                    .dontAnimate()
                                    .priority(Priority.HIGH))
                            .into(holder.imgNotification);
                } else {
                    // Clearing the view cancels any load still pending for a recycled holder and
                    // removes its old image, so the row does not show another notification's
                    // picture.
                    Glide.with(context).clear(holder.imgNotification);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtil.getAppUtilInstance().setException("", "", e);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_notification_list_row, viewGroup, false);
            // Each row uses layout_notification_list_row, inflated without attaching to the parent
            // as RecyclerView requires.
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView txtTitle;
            public TextView txtsubTitle;
            public LinearLayout lylNotification;
            public ImageView imgNotification;
            /**
             * Holds the title's left, top, right and bottom padding from the inflated layout,
             * captured once so onBindViewHolder can restore it after changing it.
             */
            public int[] titlePadding;


            public MyViewHolder(View view) {
                super(view);
                try {
                    lylNotification = (LinearLayout) view.findViewById(R.id.lylNotification);
                    txtTitle = (TextView) view.findViewById(R.id.txtNotificationTitle);
                    titlePadding = new int[]{txtTitle.getPaddingLeft(), txtTitle.getPaddingTop(), txtTitle.getPaddingRight(), txtTitle.getPaddingBottom()};
                    txtsubTitle = (TextView) view.findViewById(R.id.txtNotificationSubtitle);
                    imgNotification = (ImageView) view.findViewById(R.id.imgNotificationimage);

                    lylNotification.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Reads the holder's current position at click time rather than at
                                // bind time, so the click matches the row even after list changes.
                                int position = getAdapterPosition();
                                Bundle bundle = new Bundle();
                                bundle.putString("title", notificationList.get(position).getTitle());
                                String notificationOpenType = notificationList.get(position).getNotificationOpenType();
                                // The open type is matched ignoring case: "browser" opens the URL,
                                // and "App" opens the video or a module screen. An empty or other
                                // value does nothing.
                                if (!TextUtils.isEmpty(notificationOpenType)) {
                                    if (notificationOpenType.equalsIgnoreCase("browser")) {
                                        bundle.putString("buyUrl", notificationList.get(position).getUrl());
                                        // ACTION_VIEW on the notification URL hands the link to
                                        // whatever app handles it. If none can, the exception is
                                        // only printed.
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(notificationList.get(position).getUrl()));
                                        startActivity(intent);
                                    } else if (notificationOpenType.equalsIgnoreCase("App")) {
                                        String type = notificationList.get(position).getNotificationModuleType();
                                        // notifications and notificationList are the same list, so
                                        // this reads the same entry. A non-empty video id takes
                                        // priority over the module type.
                                        if (!TextUtils.isEmpty(notifications.get(position).getVideoId())) {
                                            Intent intent = new Intent(activity, CheckMyScorePromoVideoActivity.class);
                                            intent.putExtra("videoId", notificationList.get(position).getVideoId());
                                            startActivity(intent);
                                            // Runs right after startActivity so the transition
                                            // applies to this launch: no enter animation, and a
                                            // fade_in resource for the exit.
                                            activity.overridePendingTransition(0, R.anim.fade_in);
                                        } else if (!TextUtils.isEmpty(type)) {
                                            // The module type is lowercased before matching,
                                            // because redirectForGeneralNotifications compares
                                            // exact lowercase strings.
                                            redirectForGeneralNotifications(type.toLowerCase());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }

            }
        }
    }


    /**
     * Expects a lowercase module type. Each known value logs a NotificationClick event and then
     * navigates with goToThe, passing that case's fixed numbers and an optional bundle. An unknown
     * type matches no case, so it only reaches setArguments(null). Every exception is printed and
     * nothing else.
     */
    private void redirectForGeneralNotifications(String type) {
        try {
            Bundle bundle = new Bundle();
            switch (type) {
                case "blog":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "BLOG", "View more");
                    bundle = new Bundle();
                    bundle.putString("title", "IELTS Tutorials");
                    // The blog, online coaching and inquiry screens each get a title and a URL
                    // stored under "buyUrl" from CacheResponse.
                    bundle.putString("buyUrl", CacheResponse.BLOGS);
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 3, bundle);
                    break;

                case "join_teligram":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "TELEGRAM", "Telegram Group");
                    // Opens the group link in an external app; if no app can take it, the catch
                    // asks the user to install Telegram.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CacheResponse.TELEGRAM_URL));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "Please install Telegram application ...", Toast.LENGTH_LONG).show();
                    }
                    break;


                case "writing_correction":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "WRITING CORRECTION", "Writing Correction");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 50, null);
                    break;


                case "score_converter":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "SCORE CONVERTER", "Score Converter");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 21, null);
                    break;

                case "point_calculator":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "POINT CALCULATOR", "Point Calculator");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 22, null);
                    break;
                case "free_materials":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "FREE MATERIAL", "Free material");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 43, null);
                    break;

                case "get_my_policy":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "GET MY POLICY", "Get My Policy");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 4, null);
                    break;

                // This key contains a space, unlike the underscore keys, so the server value must
                // be exactly "free webinar" once lowercased.
                case "free webinar":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "WEBINAR", "WEBINAR");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 53, null);
                    break;

                case "online_coaching":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "ONLINE COACHING", "Online Coaching");
                    bundle = new Bundle();
                    bundle.putString("title", "Online Coaching");
                    bundle.putString("buyUrl", CacheResponse.ONLINE_COACHING_LINK);
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 11, bundle);

                    break;

                case "support":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "SUPPORT", "Support");

                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 31, null);
                    break;

                case "mock_test":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "PRACTICE_TEST_CLICK", "PRACTICE TEST CLICK FROM DASHBOARD PAGE.");
                    bundle = new Bundle();
                    // "mock_test" and "test_result" log the same event and differ only in their
                    // fromTo value and destination number.
                    bundle.putString("fromTo", "PRACTICE_TEST");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 47, bundle);
                    break;

                case "test_result":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "PRACTICE_TEST_CLICK", "PRACTICE TEST CLICK FROM DASHBOARD PAGE.");
                    bundle = new Bundle();
                    bundle.putString("fromTo", "TEST_RESULT");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 49, bundle);
                    break;

                case "notification_screen":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "NOTIFICATION SCREEN", "Notification Screen");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 34, null);
                    break;

                case "refer_friend":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "REFER A FRIEND", "Refer a Friend");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 33, null);
                    break;

                case "feedback":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "FEEDBACK", "Feedback");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 30, null);
                    break;


                case "forum_list":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "FORUM_LIST", "Forum_List");
                    // With no stored category, the user is sent to another destination and told to
                    // choose a category first. Otherwise the forum list's static page counter is
                    // reset to 1 before navigating, so the list loads from its first page.
                    if (AppPreferences.getChoosedCategory().isEmpty()) {
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 37, null);
                        CommonUses.showToast(activity, "Please Choose Category First !");
                    } else {
                        ForumQuestionsListFragment.pageInt = 1;
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 38, null);
                    }
                    break;

                case "flight_booking":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "BOOKING FLIGHT", "Booking Flight");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 46, null);
                    break;

                case "check_my_visa":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "CHECK MY VISA", "Check My Visa");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 48, null);
                    break;

                case "make_inquiry":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "MAKE IN INQUIRY", "Make In Inquiry");
                    try {
                        // Uses its own bundle and try block, so an error here is printed and the
                        // switch still reaches setArguments(null).
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("title", "Make An Inquiry");
                        bundle2.putString("buyUrl", CacheResponse.MAKE_IN_INQUIRY);
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 28, bundle2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case "score_calculator":
                    IELTSTutorial.getInstance().trackEvent("NotificationClick", "SCORE CALCULATOR", "SCORE CALCULATOR");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 54, null);
                    break;
            }
            // Runs after every type, matched or not, and clears this fragment's arguments. An
            // IllegalStateException from doing so is caught by the outer handler.
            setArguments(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
