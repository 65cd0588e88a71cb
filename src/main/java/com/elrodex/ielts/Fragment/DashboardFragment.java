/*
 * Runs the app's home dashboard: it renders a server-provided dashboard, copies its lists and
 * named URLs into CacheResponse's static fields, and sends pending notification or link tags on to
 * other screens. initViews either renders the raw response cached in
 * CacheResponse.DASHBOARD_RESPONSE or calls getDashboard, whose success caches the new body and
 * calls loadView; loadView builds every section and ends with loadVideos. Playlists come from the
 * local database when they were stored that day, otherwise from the YouTube Data API. Subscribing
 * to the channel must first pass getResultsFromApi's checks for Play services and an account, and
 * then MakeRequestTask runs in the background.
 */
package com.elrodex.ielts.Fragment;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.Activity.YoutubePlayerActivity;
import com.elrodex.ielts.Adapter.BlogAdapter;
import com.elrodex.ielts.Adapter.DashboardVideoListAdapter;
import com.elrodex.ielts.Adapter.IELTSServicesAdapter;
import com.elrodex.ielts.Adapter.OfferListAdapter;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.Request.GetFCMPostObj;
import com.elrodex.ielts.Api.Response.DashboardResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Database.DBPlaylist;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.Advertise;
import com.elrodex.ielts.Model.BlogModel;
import com.elrodex.ielts.Model.MenuSectionModel;
import com.elrodex.ielts.Model.URLList;
import com.elrodex.ielts.Model.UserData;
import com.elrodex.ielts.Model.VideoDetail;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.elrodex.ielts.Utility.ThreadPool;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.Subscription;
import com.google.api.services.youtube.model.SubscriptionListResponse;
import com.google.api.services.youtube.model.SubscriptionSnippet;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Receives three kinds of callback: item clicks from the video, blog and services adapters through
 * setItemClickListener, taps on the dashboard's own views through onClick, and in-app message
 * clicks through messageClicked.
 */
public class DashboardFragment extends BaseFragment implements RecyclerItemClickListener, View.OnClickListener, FirebaseInAppMessagingClickListener {
    /**
     * TAG takes DashboardActivity's simple name, so exceptions this fragment reports through
     * setException are filed under the activity's name rather than the fragment's.
     */
    static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * Id handed to MaterialShowcaseSequence in loadView. The library records per id whether the
     * sequence has already run, so the three-step tour shows once for this id, and a different
     * string would make it show again.
     */
    private static final String SHOWCASE_ID = "dashboard";
    /**
     * Parsed dashboard. getDashboard's success callback sets it; when the screen is built from
     * cache, loadView parses it from the cached raw string. The rest of loadView expects it to be
     * non-null after that step.
     */
    DashboardResponse dashboardResponse;
    RecyclerView videoRecycler;
    LinearLayout videoLayout, rateLayout;
    UserData userData;
    GoogleAccountCredential credential;
    /**
     * The first swipe-to-refresh arms this flag and the second clears it. Only the armed swipe
     * calls getDashboard, so it takes two swipes to reload.
     */
    boolean refreshRequested = false;
    /**
     * Text shown by permissionDialog beside the permission array it is paired with in onClick. The
     * first array goes with askPermission for the mock test; the second goes with
     * askStoragePermission for test results and writing correction.
     */
    String[] micPermissionMessages = new String[]{"Let IELTS Tutorials record your voice.", "Let IELTS Tutorials access your storage files."}, storagePermissionMessages = new String[]{"Let IELTS Tutorials access your storage files."};
    public DashboardVideoListAdapter videoAdapter;
    private String videoImage;
    private View view, blogStripe, rateStripe;
    private LinearLayout lylDashboard, lyloffers;
    private RecyclerView rcServicesList, rcOffersList;
    private NestedScrollView prentScroll;
    /**
     * All of these must be granted before the mock-test tile opens page 47. Otherwise onClick only
     * asks for them, and the user has to tap again.
     */
    private String[] askPermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    private TextView txtVideoSubscribe;
    /**
     * Checked before both the test-result tile and the writing-correction tile; if any is missing,
     * the tap only shows the permission dialog.
     */
    private String[] askStoragePermission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] askAudioPermission = {Manifest.permission.CAMERA};
    /**
     * notification_module holds at most one pending screen tag. initViews sets it from the
     * NOTIFICATION_MODULE argument, or loadView takes it from a CacheResponse tag, and it is reset
     * to empty once routed. notification_videoID comes from NOTIFICATION_VIDEOID; when it is
     * non-empty, loadView skips loadVideos and the videos route plays that id. videoTitle,
     * videodescription, playlistID and imgURL are scratch values that getVideos overwrites for
     * each playlist item.
     */
    private String notification_module = "", videoID = "", videoTitle = "", videodescription = "", playlistID = "", imgURL = "", notification_videoID = "", str_notify, catId;
    private ArrayList<BlogModel> blogList = new ArrayList<>();

    /**
     * Backing list of the horizontal video adapter. getVideos clears and refills this same object
     * and then notifies the adapter, while loadVideos may swap in a list read from the database
     * before the adapter is created. The whole list is also passed to YoutubePlayerActivity and to
     * the video list page.
     */
    private ArrayList<VideoDetail> videoList = new ArrayList<>();
    /**
     * Service tiles. setUPServices rebuilds this list, and setServices sorts it in place before
     * the adapter receives it. setItemClickListener looks up the tapped tile by adapter position
     * in this same list, so the two line up as long as the adapter keeps the order it was given.
     */
    private ArrayList<MenuSectionModel> servicesList = new ArrayList<>();
    /**
     * Captured when the fragment is created. Every "today" used by the playlist cache is this
     * instant, not the moment the check runs.
     */
    private Date date = new Date();
    /**
     * Writes the apiDate stamped on stored playlists and parses it back in loadVideos, so both
     * sides must keep this pattern. With no explicit Locale, month abbreviations follow the
     * device's default locale. A stamp written under one locale may fail to parse under another,
     * and loadVideos then falls back to a network fetch.
     */
    private SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * YouTube client built in initViews from the OAuth credential; it is null until then.
     * MakeRequestTask and checkIfUserAlreadySubscribed both make blocking network calls with it.
     */
    private YouTube mService = null;

    /**
     * Shows Play services' own resolution dialog only when the error is one the user can resolve;
     * other failures show nothing. onActivityResult has no case for request code 1002, so after
     * the dialog the user has to tap subscribe again.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(activity);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            apiAvailability.getErrorDialog(activity, connectionStatusCode, 1002).show();
        }
    }

    /**
     * Registers this device's FCM token together with the user's email and mobile number, with
     * status "1". loadView runs this on ThreadPool.pool every time it executes, so the token is
     * re-sent on every dashboard build, cached or fresh. Both callbacks dismiss the shared
     * progress dialog; the success message is parsed but changes nothing.
     */
    private void addFCMTokenToServer() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                // Reads the user from AppPreferences. getDashboard's success callback refreshes
                // that value before calling loadView, so after a fresh fetch this sends the new
                // profile's email and mobile.
                UserData userData = AppPreferences.getUser();
                String email = userData.getEmailAddress();
                String mobile = userData.getPhoneNumber();
                String fullName = userData.getName();
                String token = AppPreferences.getFCMToken();

                GetFCMPostObj obj = new GetFCMPostObj();
                obj.setUseremailid(email);
                obj.setMobileno(mobile);
                obj.setFCM_Token(token);
                obj.setStatus("1");
                JSONObject reqObj = new JSONObject();
                try {
                    // Serializes the object with Gson and parses the result again, so the JSON
                    // keys are whatever Gson produces for GetFCMPostObj's fields. If that parse
                    // fails, reqObj stays the empty object created above and the request is still
                    // sent.
                    String json = new Gson().toJson(obj);
                    reqObj = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
                }
                ServerRequest.POST_JSON_REQUEST(ServerRequest.SEND_FCM_TOKEN, reqObj, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JSONObject jObj = new JSONObject(response);
                            String message = jObj.optString("message");

                            if (message.equalsIgnoreCase("success")) {

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Offline, nothing is queued; the token is sent the next time loadView runs.
                AppUtil.getAppUtilInstance().snackMsg(activity, "Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Second check of getResultsFromApi. Without the account permission, it only opens the
     * permission dialog and stops, so the user must tap subscribe again. With the permission and a
     * stored account name, it sets that name on the credential and re-runs getResultsFromApi at
     * once. With no stored name, it opens the account picker under request code 1000;
     * onActivityResult stores the chosen name and re-runs getResultsFromApi.
     */
    private void chooseAccount() {
        if (!AppUtil.getAppUtilInstance().checkPermission(activity, AppUtil.askGoogleAccountPermission)) {
            AppUtil.getAppUtilInstance().permissionDialog(activity, AppUtil.askGoogleAccountPermission, AppUtil.permissionGETAccountDetailsForSubscribe);
        } else {
            String gmailAccount = AppPreferences.getGMAILAccName();

            if (!TextUtils.isEmpty(gmailAccount)) {
                credential.setSelectedAccountName(gmailAccount);
                getResultsFromApi();
            } else {
                startActivityForResult(credential.newChooseAccountIntent(), 1000);
            }
            return;
        }
    }

    /**
     * Asks for this device's dashboard; the home page and a linked page opened before it (see
     * DashboardActivity.moveToPage) share it.
     */
    public static void requestDashboard(Activity activity, ServerRequest.ApiResponse response) throws JSONException {
        String country = AppUtil.getAppUtilInstance().getDeviceCountry(activity);
        String deviceID = AppUtil.getAppUtilInstance().getDeviceId();

        JSONObject params = new JSONObject();
        // The body carries the device id, the stored FCM token and the device's country code. A
        // JSONException from put reaches the caller, where getDashboard's outer catch dismisses
        // the loading dialog.
        params.put("DeviceId", deviceID);
        params.put("TokenId", AppPreferences.getFCMToken());
        params.put("ccode", country);

        // Uses the authenticated POST variant, while addFCMTokenToServer uses the plain
        // POST_JSON_REQUEST.
        ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.DASHBOARD_DEVICE, params, response);
    }

    /**
     * Stores the response's urlList, from which the pages take their addresses.
     */
    public static void storeUrlList(DashboardResponse dashboardResponse) {
        // Only a non-empty urlList replaces the cache. A null or empty one leaves
        // CacheResponse.URLList and every URL field from the last good response untouched.
        // Clearing and refilling keeps the same list object, and setURLList then copies each named
        // entry into its field.
        if ((dashboardResponse.getData().getUrlList() != null) && (dashboardResponse.getData().getUrlList().size() > 0)) {
            CacheResponse.URLList.clear();
            CacheResponse.URLList.addAll(dashboardResponse.getData().getUrlList());
            setURLList(CacheResponse.URLList);
        }
    }

    /**
     * Fetches the dashboard and renders it. Offline, or on a request error, it shows the
     * activity's error page, whose retry action calls this method again. On success it caches the
     * raw body before parsing, saves the cart count, blog list and user, and calls loadView to
     * build the screen. The loading dialog is dismissed afterwards even if any of that throws.
     */
    private void getDashboard() {

        try {

            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                requestDashboard(activity, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            // The error page replaces the dashboard content; its retry calls
                            // getDashboard, which opens a new loading dialog.
                            retryError("Something went wrong, Please try after some time.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getDashboard:error", TAG, e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            // Caching the raw string first lets initViews rebuild the screen from
                            // it later without a request. It is stored even if the parsing below
                            // throws.
                            CacheResponse.DASHBOARD_RESPONSE = response;
                            dashboardResponse = CacheResponse.getInstance().getDashboard(CacheResponse.DASHBOARD_RESPONSE);
                            AppPreferences.setCartCount(dashboardResponse.getData().getCartCount());
                            // CacheResponse.blogLists is taken from getVideoLists(). loadView
                            // passes it to setBlog, and the blog click handler passes it on, so
                            // these are the items the blog section shows.
                            CacheResponse.blogLists = dashboardResponse.getData().getVideoLists();
                            // Must run before loadView, because addFCMTokenToServer, started from
                            // loadView, reads the user through AppPreferences.getUser.
                            AppPreferences.setUser(dashboardResponse.getData().getUserInfo());
                            loadView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getDashboard:onErrorResponse", TAG, e);
                        }
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }
                });

            } else {
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            AppUtil.getAppUtilInstance().setException("getDashboard", TAG, e);
        }
    }

    /**
     * Three checks in order: Play services must report SUCCESS, an account must be set on the
     * credential, and only then does MakeRequestTask subscribe to the channel id given here. Each
     * failed check starts its own fix-up (a resolution dialog or account selection), and the flow
     * has to reach this method again to continue.
     */
    private void getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (credential.getSelectedAccountName() == null) {
            chooseAccount();
        } else {
            // Shown here and dismissed in MakeRequestTask.onPostExecute, whatever the task
            // returns.
            AppUtil.getAppUtilInstance().processDialog(activity, "Please wait...");
            new MakeRequestTask(credential, "UCdQeqot463YjYOSQ9YjGHcW").execute();
        }
    }

    /**
     * Requests the channel's playlists from the YouTube Data API v3 playlists endpoint, with
     * order=date and maxResults=50 in the query. It then replaces both videoList and the stored
     * playlist rows. Offline it does nothing, so the video section keeps whatever the layout gave
     * it.
     */
    private void getVideos(final String limits) {
        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
            String VIDEOS_URL = "https://www.googleapis.com/youtube/v3/" + "playlists?part=snippet&channelId=UCdQeqot463YjYOSQ9YjGHcW&key=YOUR_YOUTUBE_API_KEY&order=date&maxResults=50";
            ServerRequest.GET_REQUEST(VIDEOS_URL, new ServerRequest.ApiResponse() {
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
                public void onSuccessResponse(String response) {
                    try {
                        // The in-memory list and the stored rows are both dropped before parsing.
                        // If parsing throws part way, the list and the database keep only the
                        // items read up to that point, and the visibility update below is skipped.
                        videoList.clear();
                        IELTSTutorial.getInstance().getDbHelper().deletePreviousPlaylist();
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            // Reset for each item, so an item without a maxres thumbnail gets an
                            // empty image URL instead of the previous item's.
                            imgURL = "";
                            // Items without an id are skipped entirely. An item with an id is
                            // listed and stored even when it has no snippet or thumbnails.
                            if (jsonObject.has("id")) {
                                playlistID = jsonObject.getString("id");
                                if (jsonObject.has("snippet")) {
                                    jsonObject = jsonObject.getJSONObject("snippet");
                                    videoTitle = jsonObject.getString("title");
                                    videodescription = jsonObject.getString("description");
                                    if (jsonObject.has("thumbnails")) {
                                        jsonObject = jsonObject.getJSONObject("thumbnails");
                                        if (jsonObject.has("maxres")) {
                                            jsonObject = jsonObject.getJSONObject("maxres");
                                            imgURL = jsonObject.getString("url");
                                        }
                                    }
                                }

                                // Entries are built with an empty first argument and the playlist
                                // id last; videoRecyclerListener reads getPlaylistID() from them.
                                videoList.add(new VideoDetail("", videoTitle, videodescription, imgURL, playlistID));
                                //save video list details to DB...

                                DBPlaylist dbPlaylist = new DBPlaylist();
                                dbPlaylist.setChannel_ID("UCdQeqot463YjYOSQ9YjGHcW");
                                dbPlaylist.setPlaylist_ID(playlistID);
                                dbPlaylist.setTitle(videoTitle);
                                dbPlaylist.setDescription(videodescription);
                                dbPlaylist.setImageURL(imgURL);
                                // Stamps every row with the fragment's creation day. loadVideos
                                // reads this back through getPlaylistLastCallDate to decide
                                // whether the stored list is still current.
                                dbPlaylist.setApiDate(df.format(date));
                                IELTSTutorial.getInstance().getDbHelper().insertPlaylist(dbPlaylist);
                            }
                        }

                        // notifyDataSetChanged reaches the adapter because loadVideos handed it
                        // this same videoList object before the response arrived. With no items,
                        // the whole section is hidden.
                        if (videoList.size() > 0) {
                            videoLayout.setVisibility(View.VISIBLE);
                            videoRecycler.setVisibility(View.VISIBLE);
                            videoAdapter.notifyDataSetChanged();
                        } else {
                            videoLayout.setVisibility(View.GONE);
                            videoRecycler.setVisibility(View.GONE);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * True only for ConnectionResult.SUCCESS. Any other status, including one the user could fix,
     * makes getResultsFromApi call acquireGooglePlayServices.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Chooses between the one-day database cache and a network fetch, then attaches the horizontal
     * adapter to videoList. If a stored date parses and falls on the current day, getPlaylist("5")
     * is read from the database. If there is no stored date, it does not parse, or it is an
     * earlier day, getVideos is called, and it fills the list after this method returns.
     */
    private void loadVideos() {
        videoRecycler = (RecyclerView) view.findViewById(R.id.recycler_videos);
        videoLayout = (LinearLayout) view.findViewById(R.id.lylVideos);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        String todaysDate = df.format(date);
        Date d = null;
        String lastApiCalldate = IELTSTutorial.getInstance().getDbHelper().getPlaylistLastCallDate();
        if (!TextUtils.isEmpty(lastApiCalldate)) {
            try {
                d = df.parse(lastApiCalldate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // df.parse yields midnight of the stored day, and DateUtils.isToday compares calendar
            // days in the device's time zone. A stamp written at any time today therefore matches,
            // and one from yesterday does not.
            if (d != null && DateUtils.isToday(d.getTime())) {

                // Replaces the videoList reference. The adapter below is created after this, so it
                // receives the database list. If that list is empty, the section keeps the
                // visibility the layout gave it.
                videoList = IELTSTutorial.getInstance().getDbHelper().getPlaylist("5");
                if (videoList.size() > 0) {
                    videoLayout.setVisibility(View.VISIBLE);
                    videoRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                getVideos("5");
            }
        } else {
            getVideos("5");
        }

        videoRecycler.setLayoutManager(layoutManager1);
        videoRecycler.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the enclosing NestedScrollView handles vertical scrolling
        // while this list scrolls sideways.
        videoRecycler.setNestedScrollingEnabled(false);
        videoRecycler.setHasFixedSize(true);

        // The adapter is created after either branch has run. In the network branch the list is
        // still empty at this point, and getVideos fills it and calls notifyDataSetChanged later.
        videoAdapter = new DashboardVideoListAdapter(activity, videoList);
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.SetItemClick(this);

    }

    /**
     * Builds the whole screen from dashboardResponse; initViews calls it for a cached response,
     * and getDashboard calls it after a fetch. The order is: wire the click targets and the
     * services grid; fill the sections and CacheResponse lists when the response flag is set;
     * route at most one pending tag; start the FCM upload and the showcase tour; run a second tag
     * pass; load videos last. Any exception lands in the outer catch and skips every later step,
     * including loadVideos.
     */
    private void loadView() {
        try {
            LinearLayout rlMockTest = (LinearLayout) view.findViewById(R.id.rl_practice_test);
            rlMockTest.setOnClickListener(this);
            LinearLayout rlTestResult = (LinearLayout) view.findViewById(R.id.rl_test_result);
            rlTestResult.setOnClickListener(this);
            LinearLayout rlExamCorner = (LinearLayout) view.findViewById(R.id.rl_exam_corner);
            rlExamCorner.setOnClickListener(this);
            LinearLayout rlWritingCorrection = (LinearLayout) view.findViewById(R.id.rl_writing_correction);
            rlWritingCorrection.setOnClickListener(this);

            TextView txtRate = (TextView) view.findViewById(R.id.txt_rate);
            txtRate.setOnClickListener(this);

            TextView txtInvite = (TextView) view.findViewById(R.id.txt_invite);

            TextView txtVideoMore = (TextView) view.findViewById(R.id.txt_video_more);
            txtVideoMore.setOnClickListener(this);

            txtVideoSubscribe = (TextView) view.findViewById(R.id.txt_subscribe);
            txtVideoSubscribe.setOnClickListener(this);

            TextView txtDownloadNow = (TextView) view.findViewById(R.id.txt_download);
            txtDownloadNow.setOnClickListener(this);

            TextView txtBookOnlineCoaching = (TextView) view.findViewById(R.id.txt_book_online_coaching);
            txtBookOnlineCoaching.setOnClickListener(this);

            TextView txtSupport = (TextView) view.findViewById(R.id.txt_support);
            txtSupport.setOnClickListener(this);

            TextView txtTestFormat = (TextView) view.findViewById(R.id.txt_test_format);

            TextView txtWebinar = (TextView) view.findViewById(R.id.txt_free_webinar);

            txtWebinar.setOnClickListener(this);
            txtTestFormat.setOnClickListener(this);

            setUPServices();

            // The cart count saved by getDashboard goes to the activity's toolbar counter; an
            // empty value leaves the counter unchanged.
            if (!TextUtils.isEmpty(AppPreferences.getCartCount())) {
                ((DashboardActivity) activity).txtCartCounter.setText(AppPreferences.getCartCount());
            }
            // Only switches the label to "Subscribed"; nothing here changes it when the preference
            // is false.
            if (AppPreferences.getIsSubscribe()) {
                txtVideoSubscribe.setText("Subscribed");
            }

            // Null when initViews builds the screen from cache. Parsing the cached raw string here
            // gives the same object getDashboard would have stored.
            if (dashboardResponse == null) {
                dashboardResponse = CacheResponse.getInstance().getDashboard(CacheResponse.DASHBOARD_RESPONSE);
            }

            // Both the server's flag and a data block are required. Otherwise the dashboard is
            // hidden, and the error page shows the response's message with a retry that calls
            // getDashboard.
            if (dashboardResponse.isFlag() && dashboardResponse.getData() != null) {

                lylDashboard.setVisibility(View.VISIBLE);

                // Blogs appear only when the cached list has items. Otherwise the blog section
                // keeps its layout visibility, and the view-more link is never wired.
                if(CacheResponse.blogLists.size()>0)
                    setBlog(CacheResponse.blogLists);

                //Urllist values
                storeUrlList(dashboardResponse);

                // As in storeUrlList, each of these lists is replaced only by a non-empty list; an
                // empty or missing one keeps its previous contents.
                if ((dashboardResponse.getData().getPurposeofInquiryList() != null) && (dashboardResponse.getData().getPurposeofInquiryList().size() > 0)) {
                    CacheResponse.purposeOfInquiryList.clear();
                    CacheResponse.purposeOfInquiryList.addAll(dashboardResponse.getData().getPurposeofInquiryList());
                }

                if ((dashboardResponse.getData().getApplicationList() != null) && (dashboardResponse.getData().getApplicationList().size() > 0)) {
                    CacheResponse.allAppsList.clear();
                    CacheResponse.allAppsList.addAll(dashboardResponse.getData().getApplicationList());
                }

                // From here on the user info must be present. If getUserInfo() returns null, the
                // next call throws into the outer catch and the remaining steps are skipped.
                userData = dashboardResponse.getData().getUserInfo();

                // Gender is saved to preferences only when the server sent one, so an empty value
                // keeps any earlier gender.
                if (!TextUtils.isEmpty(userData.getGender())) {
                    AppPreferences.setGender(userData.getGender());
                }

                if ((dashboardResponse.getData().getAdvertisementList() != null) && (dashboardResponse.getData().getAdvertisementList().size() > 0)) {
                    CacheResponse.offerList.clear();
                    CacheResponse.offerList.addAll(dashboardResponse.getData().getAdvertisementList());
                    setOffersList(CacheResponse.offerList);
                }
                // The rate-us block stays visible until the user has tapped rate once; onResume
                // runs the same check again.
                loadRateUsView();
                prentScroll = (NestedScrollView) view.findViewById(R.id.prent_scroll);
                // Scrolls back to the top after the sections above may have changed height.
                prentScroll.fullScroll(ScrollView.FOCUS_UP);
                ((DashboardActivity) activity).setUserDetails(dashboardResponse);
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                // Blocks the calling thread for 500 ms after the dialog is dismissed. An
                // InterruptedException goes to the outer catch and skips everything after it.
                Thread.sleep(500);

                // Takes only the first non-empty tag in this order and clears only that one; any
                // other set tags remain for the second pass further down. For example, with
                // MOCK_TEST_TAG and TEST_RESULT_TAG both set, this pass routes the mock-test tag
                // and the second pass then routes the test-result tag.
                if (!TextUtils.isEmpty(CacheResponse.MOCK_TEST_TAG)) {
                    notification_module = CacheResponse.MOCK_TEST_TAG;
                    CacheResponse.MOCK_TEST_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG)) {
                    notification_module = CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG;
                    CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.SCORE_CONVERTER_TAG)) {
                    notification_module = CacheResponse.SCORE_CONVERTER_TAG;
                    CacheResponse.SCORE_CONVERTER_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.POINT_CALCULATOR_TAG)) {
                    notification_module = CacheResponse.POINT_CALCULATOR_TAG;
                    CacheResponse.POINT_CALCULATOR_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.TEST_RESULT_TAG)) {
                    notification_module = CacheResponse.TEST_RESULT_TAG;
                    CacheResponse.TEST_RESULT_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.WRITING_CORRECTION_TAG)) {
                    notification_module = CacheResponse.WRITING_CORRECTION_TAG;
                    CacheResponse.WRITING_CORRECTION_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.ONLINE_COACHING_TAG)) {
                    notification_module = CacheResponse.ONLINE_COACHING_TAG;
                    CacheResponse.ONLINE_COACHING_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.GET_MY_POLICY_TAG)) {
                    notification_module = CacheResponse.GET_MY_POLICY_TAG;
                    CacheResponse.GET_MY_POLICY_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.MAKE_AN_INQUIRY_TAG)) {
                    notification_module = CacheResponse.MAKE_AN_INQUIRY_TAG;
                    CacheResponse.MAKE_AN_INQUIRY_TAG = "";
                } else if (!TextUtils.isEmpty(CacheResponse.CHECK_MY_VISA_TAG)) {
                    notification_module = CacheResponse.CHECK_MY_VISA_TAG;
                    CacheResponse.CHECK_MY_VISA_TAG = "";

                } else if (!TextUtils.isEmpty(CacheResponse.SCORE_CAL_TAG)) {
                    notification_module = CacheResponse.SCORE_CAL_TAG;
                    CacheResponse.SCORE_CAL_TAG = "";
                }

                // A dynamic-link screen name overrides whichever tag was picked above. That tag
                // has already been cleared, so it is dropped.
                if (!TextUtils.isEmpty(CacheResponse.DYNAMIC_LINK_SCREEN_NAME)) {
                    notification_module = CacheResponse.DYNAMIC_LINK_SCREEN_NAME;
                    CacheResponse.DYNAMIC_LINK_SCREEN_NAME = "";
                }

                // An empty city, nationality or country, or a null gender, opens the
                // non-cancelable address dialog. The routing below runs straight after without
                // waiting for the dialog.
                if (userData.getCity().equalsIgnoreCase("") || userData.getNationality().equalsIgnoreCase("") || userData.getCountry().equalsIgnoreCase("") || userData.getGender() == null) {
                    setUserAddressdetails(userData);
                }

                // A pending tag needs a signed-in user. If the user is not signed in, the tag is
                // dropped, LoginActivity starts with NEW_TASK|CLEAR_TASK, which clears the
                // existing task, and this activity finishes. Otherwise the tag is routed and then
                // cleared.
                if (!TextUtils.isEmpty(notification_module)) {
                    if (!AppPreferences.getIsLoggedIN()) {
                        CommonUses.showToast(activity, "Please Login !!!");
                        notification_module = "";
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, R.anim.fade_in);
                        activity.finish();
                    } else {
                        redirectForGeneralNotifications(notification_module);
                        notification_module = "";
                    }
                }

            } else {
                // The dashboard container is hidden so that only the activity's error page with
                // its retry remains in view.
                lylDashboard.setVisibility(View.GONE);
                retryError(dashboardResponse.getMessage());
            }

            // Runs off the main thread on the shared pool. It is reached after both branches
            // above, so the token is sent even when the dashboard flag is false.
            ThreadPool.pool.execute(new Runnable() {
                @Override
                public void run() {
                    addFCMTokenToServer();
                }
            });

            // The tour waits 300 ms before each step. Its steps point at the activity's menu icon,
            // its chat button and the mock-test tile, so these views must already exist when
            // loadView runs.
            ShowcaseConfig config = new ShowcaseConfig();

            config.setDelay(300);

            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(activity, SHOWCASE_ID);

            sequence.setConfig(config);

            sequence.addSequenceItem(
                    ((DashboardActivity) activity).imgMenu,
                    "Explore menu..",
                    "You can find the more features here...", "NEXT");

            sequence.addSequenceItem(
                    ((DashboardActivity) activity).rbChat,
                    "Ask A Question", "Ask your question with IELTS Tutorials..", "NEXT");

            sequence.addSequenceItem(
                    rlMockTest,
                    "Mock Test", "IELTS Practice Tests....", "NEXT");

            sequence.start();

            // The invite link opens page 33, the same page the refer_friend tag routes to.
            txtInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_REFER_FRIEND_INVITE_CLICK", "DASHBOABD_REFER_FRIEND_INVITE_CLICK");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 33, null);
                }
            });

            AppUtil.getAppUtilInstance().dismissProcessDialog();
            Thread.sleep(500);

            // Second pass over the tags, reached after both branches above. It uses the same order
            // as the first pass but ends with WEBINAR_TAG instead of SCORE_CAL_TAG and has no
            // dynamic-link step, so a webinar tag is routed only from here.
            if (!TextUtils.isEmpty(CacheResponse.MOCK_TEST_TAG)) {
                notification_module = CacheResponse.MOCK_TEST_TAG;
                CacheResponse.MOCK_TEST_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG)) {
                notification_module = CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG;
                CacheResponse.DOWNLOAD_FREE_MATERIAL_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.SCORE_CONVERTER_TAG)) {
                notification_module = CacheResponse.SCORE_CONVERTER_TAG;
                CacheResponse.SCORE_CONVERTER_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.POINT_CALCULATOR_TAG)) {
                notification_module = CacheResponse.POINT_CALCULATOR_TAG;
                CacheResponse.POINT_CALCULATOR_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.TEST_RESULT_TAG)) {
                notification_module = CacheResponse.TEST_RESULT_TAG;
                CacheResponse.TEST_RESULT_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.WRITING_CORRECTION_TAG)) {
                notification_module = CacheResponse.WRITING_CORRECTION_TAG;
                CacheResponse.WRITING_CORRECTION_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.ONLINE_COACHING_TAG)) {
                notification_module = CacheResponse.ONLINE_COACHING_TAG;
                CacheResponse.ONLINE_COACHING_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.GET_MY_POLICY_TAG)) {
                notification_module = CacheResponse.GET_MY_POLICY_TAG;
                CacheResponse.GET_MY_POLICY_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.MAKE_AN_INQUIRY_TAG)) {
                notification_module = CacheResponse.MAKE_AN_INQUIRY_TAG;
                CacheResponse.MAKE_AN_INQUIRY_TAG = "";
            } else if (!TextUtils.isEmpty(CacheResponse.CHECK_MY_VISA_TAG)) {
                notification_module = CacheResponse.CHECK_MY_VISA_TAG;
                CacheResponse.CHECK_MY_VISA_TAG = "";

            } else if (!TextUtils.isEmpty(CacheResponse.WEBINAR_TAG)) {
                notification_module = CacheResponse.WEBINAR_TAG;
                CacheResponse.WEBINAR_TAG = "";
            }

            // Same login rule as the first pass: if the user is not signed in, the tag is dropped
            // and LoginActivity replaces this activity.
            if (!TextUtils.isEmpty(notification_module)) {
                if (!AppPreferences.getIsLoggedIN()) {

                    CommonUses.showToast(activity, "Please Login !!!");
                    notification_module = "";
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, R.anim.fade_in);
                    activity.finish();
                } else {
                    redirectForGeneralNotifications(notification_module);
                    notification_module = "";
                }
            }

            // With a notification video id pending, the video section is not loaded; videoList
            // stays as it was, and the videos route plays that id directly.
            if (TextUtils.isEmpty(notification_videoID))
                loadVideos();

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("loadView", TAG, e);
        }
    }

    /**
     * Two-step routing: the tag string picks a screen number, and the number picks the page id
     * passed to goToThe. An unknown or empty tag leaves screeId at -1 and falls through to the
     * default, the notification screen, page 34. For example, "free webinar", with a space, gives
     * 20 and opens page 53. The fragment's arguments are cleared at the end.
     */
    private void redirectForGeneralNotifications(String notification_module) {
        IELTSTutorial.getInstance().trackEvent("NotificationClick", "VIEW NOIFICATION FROM NOTIFICATION CLICK", "View Noification");
        Bundle bundle = new Bundle();
        int screeId = -1;
        switch (notification_module) {
            case "mock_test":
                screeId = 0;
                break;
            case "test_result":
                screeId = 1;
                break;
            case "online_coaching":
                screeId = 2;
                break;
            case "point_calculator":
                screeId = 3;
                break;
            case "get_my_policy":
                screeId = 4;
                break;
            case "join_teligram":
                screeId = 5;
                break;
            case "make_inquiry":
                screeId = 6;
                break;
            case "flight_booking":
                screeId = 7;
                break;
            case "blog":
                screeId = 8;
                break;
            case "free_materials":
                screeId = 9;
                break;
            case "videos":
                screeId = 10;
                break;
            case "feedback":
                screeId = 11;
                break;
            case "support":
                screeId = 12;
                break;
            case "notification_screen":
                screeId = 13;
                break;
            case "refer_friend":
                screeId = 14;
                break;
            case "forum_list":
                screeId = 15;
                break;
            case "check_my_visa":
                screeId = 16;
                break;
            case "score_calculator":
                screeId = 17;
                break;
            case "writing_correction":
                screeId = 18;
                break;
            case "score_converter":
                screeId = 19;
                break;
            case "free webinar":
                screeId = 20;
                break;
        }

        // Cases 2, 6 and 8 pass a bundle with a title and a URL from CacheResponse, so setURLList
        // must already have filled those fields; a URL not yet filled is passed as it stands.
        switch (screeId) {
            case 0:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "PRACTICE_TEST_CLICK", "PRACTICE TEST CLICK FROM DASHBOARD PAGE.");
                bundle.putString("fromTo", "PRACTICE_TEST");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 47, null);
                break;
            case 1:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "PRACTICE_TEST_CLICK", "PRACTICE TEST CLICK FROM DASHBOARD PAGE.");
                bundle.putString("fromTo", "TEST_RESULT");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 49, null);
                break;
            case 2:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "ONLINE COACHING", "Online Coaching");
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "Online Coaching");
                // setURLList fills ONLINE_COACHING_LINK from the ONLINE_COACHING_PTE entry, not
                // from the ONLINE_COACHING entry.
                bundle1.putString("buyUrl", CacheResponse.ONLINE_COACHING_LINK);
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 11, bundle1);
                break;
            case 3:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "POINT CALCULATOR", "Point Calculator");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 22, null);
                break;
            case 4:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "GET MY POLICY", "Get My Policy");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 4, null);
                break;
            case 5:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "TELEGRAM", "Telegram Group");
                // Opens CacheResponse.TELEGRAM_URL with ACTION_VIEW. When no installed app can
                // handle it, startActivity throws ActivityNotFoundException and a toast asks the
                // user to install one.
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(CacheResponse.TELEGRAM_URL));
                try {
                    startActivity(intent3);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Please install Telegram application ...", Toast.LENGTH_LONG).show();
                }
                break;
            case 6:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "MAKE IN INQUIRY", "Make In Inquiry");
                try {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("title", "Make An Inquiry");
                    bundle4.putString("buyUrl", CacheResponse.MAKE_IN_INQUIRY);
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 28, bundle4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "BOOKING FLIGHT", "Booking Flight");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 46, null);
                break;
            case 8:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "BLOG", "View more");
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "IELTS Tutorials");
                bundle3.putString("buyUrl", CacheResponse.BLOGS);
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 3, bundle3);
                break;
            case 9:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "FREE MATERIAL", "Free material");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 43, null);
                break;
            case 10:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "VIDEOS", "Videos");
                try {
                    // Without a notification video id this opens the video list page. With one it
                    // starts the player on that id and passes videoList, which may still be empty
                    // because loadView skips loadVideos in this case.
                    if (TextUtils.isEmpty(notification_videoID)) {
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 52, null);
                    } else {
                        Intent intent = new Intent(activity, YoutubePlayerActivity.class);
                        intent.putExtra("videoId", notification_videoID);
                        intent.putExtra("list", videoList);
                        startActivity(intent);
                        activity.overridePendingTransition(0, R.anim.fade_in);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 11:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "FEEDBACK", "Feedback");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 30, null);
                break;
            case 12:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "SUPPORT", "Support");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 31, null);
                break;
            case 13:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "NOTIFICATION SCREEN", "Notification Screen");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 34, null);
                break;
            case 14:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "REFER A FRIEND", "Refer a Friend");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 33, null);
                break;
            case 15:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "FORUM_LIST", "Forum_List");
                // With no chosen forum category, the user goes to the category page (37) first.
                // Otherwise the forum list's page counter is reset to 1 before page 38 opens, so
                // the list starts from its first page.
                if (AppPreferences.getChoosedCategory().isEmpty()) {
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 37, null);
                    CommonUses.showToast(activity, "Please Choose Category First !");
                } else {
                    ForumQuestionsListFragment.pageInt = 1;
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 38, null);
                }
                break;
            case 16:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "CHECK MY VISA", "Check My Visa");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 48, null);
                break;
            case 17:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "SCORE CALCULATOR", "SCORE CALCULATOR");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 54, null);
                break;
            case 18:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "WRITING CORRECTION", "Writing Correction");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 50, null);
                break;
            case 19:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "SCORE CONVERTER", "Score Converter");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 21, null);
                break;
            case 20:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "WEBINAR", "WEBINAR");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 53, null);
                break;
            default:
                IELTSTutorial.getInstance().trackEvent("NotificationClick", "DEFAULT NOTIFICATION SCREEN", "Default Notification Screen");
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 34, null);
                break;
        }
        // Clearing the arguments stops initViews from reading the same NOTIFICATION_MODULE and
        // NOTIFICATION_VIDEOID again when the view is rebuilt.
        setArguments(null);
    }

    /**
     * The activity's error page shows the message and runs the retry action on tap. The retry
     * always re-fetches the dashboard, even when the call that failed was the profile update.
     */
    private void retryError(String message) {
        ((DashboardActivity) activity).onErrorPage(message, new ClickAction() {
            @Override
            public void onClick() {
                getDashboard();
            }
        });
    }

    /**
     * Saves the name and picture the server accepted, so the drawer and the next screens show them.
     */
    private void setUserDetails(String image, String name, String phone) {
        AppPreferences.setName(name);
        AppPreferences.setURL(image);
        userData.setPhoneNumber(phone);
    }

    /**
     * Sends the dialog's city, state, nationality and gender together with the name, phone, birth
     * date, email and inquiry purpose already held in userData, so the update carries the whole
     * profile. The address dialog passes its country field as nationality. On success it updates
     * the drawer name, the stored name, image and phone, and the four new fields on userData, and
     * sets the user-update flag. On error only the progress dialog is dismissed, and the typed
     * values are not kept.
     */
    final void sendUserAddress(final String city, final String state, final String nationality, final String gender) {

        try {

            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {

                // Either callback closes the progress dialog opened here; offline, the error page
                // opens instead.
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                JSONObject obj = new JSONObject();

                // userData is the field loadView set from the response. It must be non-null with a
                // name and phone, because toString() is called on them directly.
                obj.put("Name", userData.getName().toString());
                obj.put("MobileNumber", userData.getPhoneNumber().toString());
                obj.put("State", state);
                obj.put("City", city);
                obj.put("DateOfBirth", userData.getDateOfBirth());
                obj.put("EmailAddress", userData.getEmailAddress());
                obj.put("Nationality", nationality);
                obj.put("PurposeOfIELTSExam", userData.getPurposeOfInquiry());
                obj.put("Gender", gender);

                ServerRequest.POST_JSON_AUTH_REQUEST(ServerRequest.USER_PROFILE_UPDATE, obj, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } catch (Exception e) {

                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("sendUserAddress", TAG, e);
                        }
                    }

                    @Override
                    public void onSuccessResponse(String response) {

                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JSONObject jObj = new JSONObject(response);
                            String message = jObj.optString("message");

                            if (message.equalsIgnoreCase("success")) {
                                ((DashboardActivity) activity).userName.setText(userData.getName().toString());
                                String profileImage = userData.getDisplayImage();

                                setUserDetails(userData.getDisplayImage(), userData.getName().toString(), userData.getPhoneNumber().toString());

                                AppPreferences.setUserImage(profileImage);

                                userData.setCity(city);
                                userData.setState(state);
                                userData.setNationality(nationality);
                                userData.setGender(gender);
                                // As after the profile page's update, the home page asks for the
                                // dashboard again, which holds the whole stored profile.
                                AppPreferences.setUserUpdate(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("sendUserAddress", TAG, e);
                        }

                    }
                });
            } else {
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the blog section with its own adapter. txt_view_more is wired here, so the view-more
     * link responds only after the section has been shown once.
     */
    private void setBlog(final ArrayList<BlogModel> blogList) {

        try {
            TextView txtViewMore = (TextView) view.findViewById(R.id.txt_view_more);
            txtViewMore.setOnClickListener(this);

            LinearLayout lylBlogs = (LinearLayout) view.findViewById(R.id.lylBlogs);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_blog);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

            blogStripe.setVisibility(View.VISIBLE);
            lylBlogs.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);

            BlogAdapter adapter = new BlogAdapter(activity, blogList);
            recyclerView.setAdapter(adapter);
            // Item clicks return to setItemClickListener, which recognises blog items by the
            // R.id.lyl_blog view id.
            adapter.SetItemClick(this);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setBlog", TAG, e);
        }
    }

    /**
     * Offers are laid out as a vertical list and get no click listener here, so any tap handling
     * sits inside OfferListAdapter.
     */
    private void setOffersList(ArrayList<Advertise> GallerylinkList) {

        lyloffers = (LinearLayout) view.findViewById(R.id.lyloffers);
        rcOffersList = (RecyclerView) view.findViewById(R.id.rlOffer);

        lyloffers.setVisibility(View.VISIBLE);
        rcOffersList.setVisibility(View.VISIBLE);

        RecyclerView.LayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcOffersList.setLayoutManager(gridLayoutManager);
        rcOffersList.setItemAnimator(new DefaultItemAnimator());
        rcOffersList.setNestedScrollingEnabled(false);
        rcOffersList.setHasFixedSize(true);

        OfferListAdapter adapter = new OfferListAdapter(GallerylinkList, activity);
        rcOffersList.setAdapter(adapter);
    }

    private void setServices() {
        try {


            LinearLayout cvCheckScore = (LinearLayout) view.findViewById(R.id.lyl_check_score);
            cvCheckScore.setOnClickListener(this);
            LinearLayout llCheckScoreRight = (LinearLayout) view.findViewById(R.id.lyl_check_score_right);
            llCheckScoreRight.setOnClickListener(this);
            LinearLayout llOnlineCoaching = (LinearLayout) view.findViewById(R.id.lyl_online_coaching);
            llOnlineCoaching.setOnClickListener(this);
            RelativeLayout rlCaclTutorial = (RelativeLayout) view.findViewById(R.id.lyl_ccl_tut);
            rlCaclTutorial.setOnClickListener(this);
            LinearLayout llPteVoucher = (LinearLayout) view.findViewById(R.id.lyl_pte_voucher);
            llPteVoucher.setOnClickListener(this);
            LinearLayout llGetMyPolicy = (LinearLayout) view.findViewById(R.id.lyl_get_policy);
            llGetMyPolicy.setOnClickListener(this);
            LinearLayout llGetMyPolicyRight = (LinearLayout) view.findViewById(R.id.lyl_get_policy_right);
            llGetMyPolicyRight.setOnClickListener(this);
            RelativeLayout rlJoinTelegram = (RelativeLayout) view.findViewById(R.id.lyl_ielts_telegram);
            rlJoinTelegram.setOnClickListener(this);
            LinearLayout llMakeInquiry = (LinearLayout) view.findViewById(R.id.lyl_make_inquiry);
            llMakeInquiry.setOnClickListener(this);
            LinearLayout llBookAccount = (LinearLayout) view.findViewById(R.id.lyl_bank_account);
            llBookAccount.setOnClickListener(this);
            LinearLayout llBookAccountRight = (LinearLayout) view.findViewById(R.id.lyl_bank_account_right);
            llBookAccountRight.setOnClickListener(this);
            LinearLayout llBookFilght = (LinearLayout) view.findViewById(R.id.lyl_flight_booking);
            llBookFilght.setOnClickListener(this);
            LinearLayout llBookFilghtRight = (LinearLayout) view.findViewById(R.id.lyl_flight_booking_right);
            llBookFilghtRight.setOnClickListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setServices", TAG, e);
        }
    }

    private void setServices(ArrayList<MenuSectionModel> sectionList) {
        try {
            rcServicesList = (RecyclerView) view.findViewById(R.id.lylServices);
            // Four columns: the nine services from setUPServices fill two rows of four and one more.
            RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
            rcServicesList.setHasFixedSize(true);
            rcServicesList.setLayoutManager(gridLayoutManager);
            rcServicesList.setItemAnimator(new DefaultItemAnimator());
            rcServicesList.setNestedScrollingEnabled(false);

            // Sorts in place using MenuSectionModel's natural ordering. servicesList itself is
            // reordered, so click positions in setItemClickListener refer to the sorted order.
            Collections.sort(sectionList);

            IELTSServicesAdapter adapter = new IELTSServicesAdapter(sectionList, activity);
            rcServicesList.setAdapter(adapter);
            adapter.setItemClickListener(this);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUPServices() {
        try {
            // Cleared first because loadView, and with it this method, can run more than once on
            // the same fragment; without the clear, the grid would repeat its tiles.
            servicesList.clear();
            // Menu ids 1 to 9 here select the cases in the services switch of
            // setItemClickListener, so a new entry needs a matching case there.
            servicesList.add(new MenuSectionModel("Online\nCoaching", 1, R.mipmap.ic_online_couching, 1));
            servicesList.add(new MenuSectionModel("Score\nCalculator", 2, R.mipmap.ic_score_calculator, 2));
            servicesList.add(new MenuSectionModel("Score\nConverter", 3, R.mipmap.ic_score_converter, 3));
            servicesList.add(new MenuSectionModel("Point\nCalculator", 4, R.mipmap.ic_point_calculator, 4));
            servicesList.add(new MenuSectionModel("Get My\nPolicy", 5, R.mipmap.ic_get_my_policy, 5));
            servicesList.add(new MenuSectionModel("Make An\nInquiry", 6, R.mipmap.ic_make_inquery, 6));
            servicesList.add(new MenuSectionModel("Check\nMy Visa", 7, R.drawable.check_my_visa, 7));
            servicesList.add(new MenuSectionModel("Join\nTelegram", 8, R.drawable.ic_dashboard_telegram, 8));
            servicesList.add(new MenuSectionModel("Contact\nUs", 9, R.drawable.ic_location_other, 9));
            setServices(servicesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies URLs into named CacheResponse fields by matching each entry's name, ignoring case.
     * Names in the empty branches and names not listed are skipped, and when a name appears twice
     * the later entry wins. For example, an entry named "blog" sets CacheResponse.BLOGS. An entry
     * with a null name throws, the catch ends the loop, and no later entry is copied.
     */
    private static void setURLList(ArrayList<URLList> URLlinkList) {
        try {
            for (int j = 0; j < URLlinkList.size(); j++) {

                if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("VOCABULARY")) {
                    CacheResponse.VOCABULARY = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ptevoucherapi") || (URLlinkList.get(j).getUrlName().equalsIgnoreCase("pte_payment_payu"))) {
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ONLINE_COACHING")) {
                    // ONLINE_COACHING feeds CacheResponse.ONLINE_COUCHING, while the
                    // online-coaching notification route reads ONLINE_COACHING_LINK, which comes
                    // from ONLINE_COACHING_PTE further down.
                    CacheResponse.ONLINE_COUCHING = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("TEST_RESULT")) {
                    CacheResponse.TEST_RESULT = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("CART")) {
                    CacheResponse.CART = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("app_materials")) {
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("MAKE_IN_INQUIRY")) {
                    CacheResponse.MAKE_IN_INQUIRY = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ABOUT_USTERMS&CONDITION")) {
                    CacheResponse.TNC = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ABOUT_US_PRIVACY_POLICY")) {
                    CacheResponse.PNC = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("SCORE_CONVERTER")) {
                    CacheResponse.SCORE_CONVERTER = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("POINT_CALCULATOR")) {
                    CacheResponse.POINT_CALCULATOR = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("TEST_FORMAT")) {
                    CacheResponse.TEST_FORMAT = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("EXAM_CORNER")) {
                    CacheResponse.EXAM_CORNER = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("SCORE_CARD")) {
                    CacheResponse.SCORE_CARD = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("accept_pte")) {
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("LOGIN_HELP")) {
                    CacheResponse.LOGIN_HELP = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("FAQ")) {
                    CacheResponse.FAQS_SUPPORT = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("DOWNLOADS")) {
                    CacheResponse.DOWNLOADS = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("BLOG")) {
                    CacheResponse.BLOGS = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ASK_A_QUESTION")) {
                    CacheResponse.ASK_A_QUESTION = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("CATEGORISED_PTE")) {
                    CacheResponse.CATEGORISED_PTE = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("COMING_SOON")) {
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("TELEGRAM_URL")) {
                    CacheResponse.TELEGRAM_URL = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("REFER_URL")) {
                    CacheResponse.REFER_URL = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("reffer_friend_terms")) {
                    CacheResponse.REFER_FRIEND_TERMS_CONDITION = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("score_card_analysis")) {
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("FORUM")) {
                    CacheResponse.FORUM = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("PointCalculator_SideSection")) {
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ANSWER_KEY")) {
                    CacheResponse.ANSWER_KEY = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("LOGIN_TERMS&CONDITION")) {
                    CacheResponse.SIGNUP_TNC = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("MOCK_TEST")) {
                    CacheResponse.MOCK_TEST = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("FLIGHT_URL")) {
                    CacheResponse.FLIGHT_BOOKING = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("CHECK_MY_VISA")) {
                    CacheResponse.CHECK_MY_VISA = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("writing_correction")) {
                    CacheResponse.WRITING_CORRECTION = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ONLINE_COACHING_CLOSE")) {
                    CacheResponse.ONLINE_COACHING_CLOSE = URLlinkList.get(j).getUrl();
                } else if (URLlinkList.get(j).getUrlName().equalsIgnoreCase("ONLINE_COACHING_PTE")) {
                    CacheResponse.ONLINE_COACHING_LINK = URLlinkList.get(j).getUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for city, state, country and gender in a dialog that back presses and outside taps
     * cannot dismiss. It closes only after every field passes the checks and sendUserAddress has
     * been called. The fields are prefilled from userData when it is given.
     */
    private void setUserAddressdetails(UserData userData) {
        try {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            // The no-title feature has to be requested before the dialog's content is created,
            // which show() does further down.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View view = inflater.inflate(R.layout.user_address_dialog, null);

            final EditText cityEdit = (EditText) view.findViewById(R.id.edt_dialog_ielts_city);
            final EditText stateEdit = (EditText) view.findViewById(R.id.edt_dialog_ielts_state);
            final EditText countryEdit = (EditText) view.findViewById(R.id.edt_dialog_ielts_country);

            if (userData != null) {
                cityEdit.setText(userData.getCity());
                countryEdit.setText(userData.getCountry());
                stateEdit.setText(userData.getState());
            }

            final RadioGroup genderGroup = (RadioGroup) view.findViewById(R.id.radioGender);

            // Focus starts in the city field, the first value the checks below require.
            cityEdit.requestFocus();
            TextView btnDialogContinue = (TextView) view.findViewById(R.id.txt_ielts_continue);
            btnDialogContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String gender = null;
                        String city = cityEdit.getText().toString();
                        String state = stateEdit.getText().toString();
                        String country = countryEdit.getText().toString();
                        try {
                            // With no radio button checked, the id is -1, findViewById returns
                            // null and reading its text throws. The catch then shows the fill-up
                            // toast, and gender stays null.
                            int selectedId = genderGroup.getCheckedRadioButtonId();

                            RadioButton genderButton = (RadioButton) genderGroup.findViewById(selectedId);
                            gender = genderButton.getText().toString();
                        } catch (Exception e) {
                            if (TextUtils.isEmpty(gender)) {
                                Toast.makeText(activity, "please fill up all the details", Toast.LENGTH_SHORT).show();
                            }
                            e.printStackTrace();
                        }
                        // Checks stop at the first missing value, in the order city, state,
                        // country, gender, so only one error marker shows at a time.
                        if (city.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(cityEdit, "Enter city");
                        } else if (state.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(stateEdit, "Enter state");
                        } else if (country.length() == 0) {
                            AppUtil.getAppUtilInstance().errorMsg(countryEdit, "Enter country");
                        } else if (TextUtils.isEmpty(gender)) {
                            AppUtil.getAppUtilInstance().errorMsg(genderGroup, "please select gender");
                        } else {
                            // The dialog closes as soon as the request is sent. The outcome shows
                            // only through the progress dialog and, on success, the updated drawer
                            // name.
                            sendUserAddress(city, state, country, gender);
                            alertDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }
            });
            alertDialog.setView(view);
            alertDialog.show();
            //Set width and height after showing dialog else this setting will not be work.
            Window window = alertDialog.getWindow();
            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Width is 95% of the display, cast down to whole pixels: on a 1080-pixel-wide
            // display, 1080 × 0.95 = 1026. Height wraps the content.
            window.setLayout((int) (width * .95), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    /**
     * Opens the player on the tapped playlist's id, together with the whole videoList. A position
     * outside the list throws IndexOutOfBoundsException, which the catch only logs.
     */
    private void videoRecyclerListener(int position) {
        try {
            IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_DASHBOARD_VIDEO_ITEM_CLICK.", "LABEL_DASHBOARD_VIDEO_ITEM_CLICK.");
            Intent intent = new Intent(activity, YoutubePlayerActivity.class);
            intent.putExtra("playlistID", videoList.get(position).getPlaylistID());
            intent.putExtra("list", videoList);
            startActivity(intent);
            activity.overridePendingTransition(0, R.anim.fade_in);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setItemClickListener", TAG, e);
        }
    }

    @Override
    protected void initViews(View rootView) {
        try {
            // Stored first because loadView, setBlog, loadVideos and the other section builders
            // all look up their views from this root.
            this.view = rootView;
            lylDashboard = (LinearLayout) view.findViewById(R.id.lyl_dashboard);
            rateStripe = (View) view.findViewById(R.id.rateStripe);
            rateLayout = (LinearLayout) view.findViewById(R.id.rateLayout);
            blogStripe = (View) view.findViewById(R.id.blog_stripe);

            Bundle args = getArguments();

            //Initialize credential
            credential = GoogleAccountCredential.usingOAuth2(activity, Arrays.asList("https://www.googleapis.com/auth/youtube")).setBackOff(new ExponentialBackOff());
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            // mService shares the credential set up just above, so setting an account on that
            // credential in chooseAccount or onActivityResult is what authorises its calls. The
            // root URL is passed through ServerRequest.route.
            mService = new YouTube.Builder(transport, jsonFactory, credential).setRootUrl(ServerRequest.route(YouTube.DEFAULT_ROOT_URL)).setApplicationName("com.elrodex.ielts").build();

            // Notification arguments are read only here; redirectForGeneralNotifications clears
            // the arguments after routing.
            if (args != null) {
                notification_module = args.getString("NOTIFICATION_MODULE");
                notification_videoID = args.getString("NOTIFICATION_VIDEOID");
            }

            // A cached raw response is reused unless the user-update flag is set. sendUserAddress
            // sets that flag, so the next time this runs it clears the flag and fetches a fresh
            // dashboard. For example, after a successful address update, the next initViews calls
            // getDashboard instead of loadView.
            if (!TextUtils.isEmpty(CacheResponse.DASHBOARD_RESPONSE) && !AppPreferences.getUserUpdate()) {
                lylDashboard.setVisibility(View.VISIBLE);
                loadView();
            } else {
                AppPreferences.setUserUpdate(false);
                getDashboard();
            }


            final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The first swipe only stops the spinner and arms refreshRequested. The second
                    // swipe reloads and disarms it, so a reload happens on every other swipe.
                    if (refreshRequested) {
                        getDashboard();
                        refreshLayout.setRefreshing(false);
                        refreshRequested = false;
                    } else {
                        refreshLayout.setRefreshing(false);
                        refreshRequested = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("initViews", TAG, e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard1;
    }

    /**
     * Turns off full-screen mode, shows the activity header, and points the header's support icon
     * at showAllApps each time this fragment configures the window.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
        ((DashboardActivity) activity).imgSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAllApps();
            }
        });
    }

    /**
     * Lists the signed-in account's subscriptions for channelId with part snippet,contentDetails.
     * The call runs on the calling thread, so it must not be made from the main thread, and it
     * needs the mService built in initViews. Returns true whenever the call returns a response
     * object, and false when it throws.
     */
    public boolean checkIfUserAlreadySubscribed(String channelId) {
        SubscriptionListResponse response = null;
        try {
            HashMap<String, String> parameters = new HashMap<String, String>();

            parameters.put("part", "snippet,contentDetails");
            parameters.put("forChannelId", channelId);
            parameters.put("mine", "true");

            YouTube.Subscriptions.List paramsAdd = mService.subscriptions().list(parameters.get("part").toString());

            if (parameters.containsKey("forChannelId") && parameters.get("forChannelId") != "") {
                paramsAdd.setForChannelId(parameters.get("forChannelId").toString());
            }

            if (parameters.containsKey("mine") && parameters.get("mine") != "") {
                boolean mine = (parameters.get("mine") == "true") ? true : false;
                paramsAdd.setMine(mine);
            }
            // Blocking network call; any exception leaves response null, which leads to the false
            // result below.
            response = paramsAdd.execute();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response == null) {
            return false;
            // user not subscribed
        } else {
            return true;
            // user already subscribed
        }
    }

    /**
     * Shows AllAppsFragment as a dialog through the platform FragmentManager with an empty tag;
     * each call adds a new instance.
     */
    void showAllApps() {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // Create and show the dialog.
        AllAppsFragment newFragment = AllAppsFragment.newInstance();
        // Create the fragment and show it as a dialog.
        newFragment.show(transaction, "");
    }

    /**
     * The rate-us block stays visible until AppPreferences.getRvDone() turns true. Its stripe is
     * only ever hidden, never shown again.
     */
    public void loadRateUsView() {
        if (!AppPreferences.getRvDone()) {
            rateLayout.setVisibility(View.VISIBLE);
        } else {
            rateLayout.setVisibility(View.GONE);
            rateStripe.setVisibility(View.GONE);
        }
    }

    @Override
    public void messageClicked(@NonNull InAppMessage inAppMessage, @NonNull Action action) {
        String urlString = action.getActionUrl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the account picker started in chooseAccount; 101 is the consent screen that
        // MakeRequestTask starts when the API asks the user to authorise.
        switch (requestCode) {
            case 1000:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);//Retrives the account name
                    if (accountName != null) {
                        // Saving the name lets chooseAccount reuse it next time without the
                        // picker. getResultsFromApi then repeats its checks and, with the account
                        // now set, starts the subscribe task.
                        AppPreferences.setGmailAccountName(accountName);
                        credential.setSelectedAccountName(accountName);
                        getResultsFromApi();
                    }
                }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // After consent the task starts directly, without the progress dialog
                    // getResultsFromApi would show.
                    new MakeRequestTask(credential, "UCdQeqot463YjYOSQ9YjGHcW").execute();
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Handles taps on the tiles and links wired in loadView and setBlog. Several pages open only
     * when all their permissions are granted; otherwise the permission dialog is shown and the tap
     * does nothing more.
     */
    @Override
    public void onClick(View view) {
        try {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.rl_exam_corner:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_EXAM_CORNER_CLICK", "CLICK ON EXAM CORNER FROM DASHBORAD PAGE");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 25, bundle);
                    break;
                case R.id.rl_practice_test:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_MOCK_TEST_CLICK", "LABEL_MOCK_TEST_CLICK.");
                    if (!AppUtil.getAppUtilInstance().checkPermission(activity, askPermission)) {
                        AppUtil.getAppUtilInstance().permissionDialog(activity, askPermission, micPermissionMessages);
                    } else {
                        // Clears the stored last visited URL before opening page 47; the test
                        // result and writing correction tiles do the same before their pages.
                        AppPreferences.setLastVisitedUrl("");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 47, bundle);
                    }
                    break;
                case R.id.rl_test_result:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_TEST_RESULT_CLICK", "LABEL_TEST_RESULT_CLICK.");

                    // some time dynamic permission may not granted. So we are checking permission manually.
                    if (!AppUtil.getAppUtilInstance().checkPermission(activity, askStoragePermission)) {
                        AppUtil.getAppUtilInstance().permissionDialog(activity, askStoragePermission, storagePermissionMessages);
                    } else {
                        AppPreferences.setLastVisitedUrl("");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 49, bundle);
                    }
                    break;
                case R.id.rl_writing_correction:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_WRITING_CORRECTION_CLICK", "LABEL_WRITING_CORRECTION_CLICK.");

                    // some time dynamic permission may not granted. So we are checking permission manually.
                    if (!AppUtil.getAppUtilInstance().checkPermission(activity, askStoragePermission)) {
                        AppUtil.getAppUtilInstance().permissionDialog(activity, askStoragePermission, storagePermissionMessages);
                    } else {
                        AppPreferences.setLastVisitedUrl("");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 50, bundle);
                    }
                    break;
                case R.id.txt_subscribe:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_YOTUBE_SUBSCRIBE_CLICK", "LABEL_DASHBOARD_YOTUBE_SUBSCRIBE_CLICK.");
                    // Subscribing starts only while the stored subscribe flag is false;
                    // MakeRequestTask sets the flag once the API returns the new subscription.
                    if (!AppPreferences.getIsSubscribe())
                        getResultsFromApi();
                    else
                        Toast.makeText(activity, "You are already Subscribed the channel.", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.txt_rate:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_RATE_US_CLICK", "LABEL_DASHBOARD_RATE_US_CLICK.");
                    // The flag is set before the store page opens, so the block is hidden on this
                    // tap and stays hidden on later onResume checks, whether or not the user
                    // rates.
                    if (!AppPreferences.getRvDone()) {
                        AppPreferences.setRvDone(true);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        rateLayout.setVisibility(View.GONE);
                        rateStripe.setVisibility(View.GONE);
                    }
                    break;
                case R.id.txt_video_more:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_VIDEO_MORE_CLICK.", "LABEL_DASHBOARD_VIDEO_MORE_CLICK.");
                    // Passes videoList as a Serializable extra, so the list page receives whatever
                    // playlists this screen holds when the tap happens.
                    bundle.putSerializable("videolist", videoList);
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 52, bundle);
                    break;
                case R.id.txt_download:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_DOWNLOAD_NOW_CLICK", "LABEL_DASHBOARD_DOWNLOAD_NOW_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 43, null);
                    break;
                case R.id.txt_book_online_coaching:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_ONLINE_COACHING_BOOK_BUTTON_CLICK", "DASHBOARD_ONLINE_COACHING_BOOK_BUTTON_CLICK");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 11, null);
                    break;
                case R.id.txt_support:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_SUPPORT_CLICK", "LABEL_DASHBOARD_SUPPORT_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 31, null);
                    break;
                case R.id.txt_test_format:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_TF_VID_CLICK", "LABEL_DASHBOARD_TF_VID_CLICK.");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 24, null);
                    break;
                case R.id.txt_free_webinar:
                    IELTSTutorial.getInstance().trackEvent("Click", "DASHBOARD_WEBINAR_CLICK", "WEBINAR_APPLICATION_CLICK_FROM_DASHBOARD_PAGE");
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 53, null);
                    break;
                case R.id.txt_view_more:
                    IELTSTutorial.getInstance().trackEvent("CLICK", "DASHBOARD_BLOGS_MORE_CLICK", "LABEL_DASHBOARD_BLOGS_MORE_CLICK.");
                    // Passes the fragment's blogList field and its size as bgPos.
                    bundle.putSerializable("bgList", blogList);
                    bundle.putInt("bgPos", blogList.size());
                    AppUtil.getAppUtilInstance().goToThe(activity, 1, 3, bundle);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onClick", TAG, e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen view once for each fragment creation, not on every resume.
        IELTSTutorial.getInstance().trackScreenView("Dashboard Screen");
    }

    @Override
    public void onDetach() {
        // Dismisses the shared progress dialog before detaching, so a request still running when
        // the fragment leaves does not leave the dialog on screen.
        AppUtil.getAppUtilInstance().dismissProcessDialog();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks the rate-us flag on return, for example from the store page opened by the rate
        // link.
        loadRateUsView();
    }

    /**
     * Shared click callback for the video, blog and services adapters; the clicked view's id tells
     * which list the position belongs to. Video item views go to videoRecyclerListener. lyl_blog
     * opens page 3 at that blog's position in CacheResponse.blogLists. serviceContainer switches
     * on the menu id of servicesList at that position.
     */
    @Override
    public void setItemClickListener(View v, int pos) {
        try {
            switch (v.getId()) {
                case R.id.txt_video_title:
                case R.id.txt_video_detail:
                case R.id.lylVideos:
                case R.id.img_video:
                    videoRecyclerListener(pos);
                    break;
            }

            if (v.getId() == R.id.lyl_blog) {
                IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_BLOG_CLICK", "LABEL_BLOG_CLICK.");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bgList", CacheResponse.blogLists);
                bundle.putInt("bgPos", pos);
                AppUtil.getAppUtilInstance().goToThe(activity, 1, 3, bundle);
            } else if (v.getId() == R.id.serviceContainer) {
                // The menu id, not the position, picks the action, so sorting the tiles does not
                // change where a tile leads. For example, tapping the tile whose menu id is 3
                // opens page 58.
                switch (servicesList.get(pos).getMenuID()) {
                    case 1:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_ONLINE_COACHING_CLICK", "LABEL_ONLILNE_COACHING_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 11, null);
                        break;
                    case 2:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_SCORE_CALCULATOR_CLICK", "LABEL_SCORE_CALCULATOR_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 54, null);
                        break;
                    case 3:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_SCORE_CONVERTER_CLICK", "LABEL_SCORE_CONVERTER_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 58, null);
                        break;
                    case 4:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_POINT_CALCULATOR_CLICK", "LABEL_POINT_CALCULATOR_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 22, null);
                        break;
                    case 5:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_GET_MY_POLICY_CLICK", "LABEL_GET_MY_POLICY_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 4, null);
                        break;
                    case 6:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_MAKE_IN_INQUIRY_CLICK", "LABEL_MAKE_IN_INQUIRY_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 28, null);
                        break;
                    case 7:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_CHECK_MY_VISA_CLICK", "LABEL_CHECK_MY_VISA_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 48, null);
                        break;
                    case 8:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_JOIN_TELEGRAM_CLICK", "LABEL_JOIN_TELEGRAM_CLICK.");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CacheResponse.TELEGRAM_URL));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "Please install Telegram application ...", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 9:
                        IELTSTutorial.getInstance().trackEvent("CLICK", "CATEGORY_CONTACT_US_CLICK", "LABEL_CONTACT_US_CLICK.");
                        AppUtil.getAppUtilInstance().goToThe(activity, 1, 55, null);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setItemClickListener", TAG, e);
        }

    }

    /**
     * Subscribes the account set on the credential to one channel, on a background thread. Calls
     * go through the fragment's mService, which initViews built with the same credential object.
     */
    private class MakeRequestTask extends AsyncTask<Object, Object, Subscription> {
        private String channelId;


        MakeRequestTask(GoogleAccountCredential credential, String channelId) {
            this.channelId = channelId;
        }

        /**
         * Runs on the main thread after the call. A null result, from either failure path, only
         * closes the progress dialog. A returned subscription changes the label and the stored
         * flag and shows a toast.
         */
        @Override
        protected void onPostExecute(Subscription subscription) {
            super.onPostExecute(subscription);
            try {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                if (subscription != null) {
                    Toast.makeText(activity, "Channel Subscribed Successfully", Toast.LENGTH_SHORT).show();
                    txtVideoSubscribe.setText("Subscribed");
                    AppPreferences.setIsSubscribe(true);
                    Log.d("Subscription details", subscription.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Subscription doInBackground(Object... params) {
            // Builds a subscription whose snippet's resourceId names the channel with kind
            // youtube#channel, and inserts it with part snippet.
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("part", "snippet");

            Subscription subscription = new Subscription();
            SubscriptionSnippet snippet = new SubscriptionSnippet();
            ResourceId resourceId = new ResourceId();
            resourceId.set("channelId", channelId);
            resourceId.set("kind", "youtube#channel");
            snippet.setResourceId(resourceId);
            subscription.setSnippet(snippet);
            YouTube.Subscriptions.Insert subscriptionInsert = null;
            try {
                subscriptionInsert = mService.subscriptions().insert(parameters.get("part").toString(), subscription);
                Subscription returnedSubscription = subscriptionInsert.execute();
                return returnedSubscription;
            } catch (UserRecoverableAuthIOException e) {
                // When the account has not yet authorised the scope, the exception carries the
                // consent intent. It is started with request code 101, this call returns null, and
                // onActivityResult restarts the task if the user accepts.
                startActivityForResult(e.getIntent(), 101);
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

}
