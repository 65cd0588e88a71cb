/*
 * Plays a YouTube video in an embedded player, lists more videos below it, shows the selected
 * video's title, description and counts, and lets the user like or comment under a chosen Google
 * account. onCreate reads a playlist id or a video id from the intent. A playlist loads through
 * getPlaylistVideos, which then selects the first item. A single video loads through getVideos for
 * the channel list and getDetail for that video's statistics. getDetail then builds a credential
 * and calls getResultsFromApi, which checks Play Services, the account and the network in turn
 * before running MakeRequestTask to fetch a token and the user's rating. Activity results under
 * codes 1000, 1001, 1002 and 101 re-enter that chain. defaultVideoID is the shared "current video"
 * that is cued, shared, rated and commented on, and nextPageToken drives paging and decides when
 * the list is cleared.
 */
package com.elrodex.ielts.Activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Adapter.VideoSubAdapter;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Fragment.WrapContentLinearLayoutManager;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.VideoDetail;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.elrodex.ielts.Utility.AppUtil;
import com.elrodex.ielts.Utility.CommonUses;
import com.elrodex.ielts.Utility.KeyboardUtil;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.Comment;
import com.google.api.services.youtube.model.CommentSnippet;
import com.google.api.services.youtube.model.CommentThread;
import com.google.api.services.youtube.model.CommentThreadSnippet;
import com.google.api.services.youtube.model.VideoGetRatingResponse;
import com.google.api.services.youtube.model.VideoRating;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.hanks.library.bang.SmallBangView;

/**
 * Receives three kinds of callback: row taps from VideoSubAdapter (setItemClickListener), player
 * setup results (onInitializationSuccess/Failure), and scroll-to-end requests from the adapter
 * (onLoadMore).
 */
public class YoutubePlayerActivity extends YouTubeBaseActivity implements RecyclerItemClickListener, YouTubePlayer.OnInitializedListener, VideoSubAdapter.OnLoadMoreListener {
    /**
     * Set to this in onCreate and used as the context for dialogs, toasts, snackbars and
     * permission checks, including inside anonymous listeners and worker threads.
     */
    Activity _activity;
    private static final String BUTTON_TEXT = "Call YouTube Data API";
    /**
     * SCOPE below is built from this value when the class is initialised, so assigning TYPE_KEY
     * later does not change SCOPE.
     */
    public static String TYPE_KEY = "YOUR_OAUTH_CLIENT_ID.apps.googleusercontent.com";
    private static final String SCOPE = "oauth2:server:client_id:" + TYPE_KEY + ":api_scope:" + "https://www.googleapis.com/auth/plus.login";
    static final String TAG = "YoutubePlayerActivity";
    /**
     * Holds the last rating string, either read by getRating or set to "like" by a tap. The like
     * handlers compare it with "like" to refuse a second like. Being static, it keeps its value
     * across instances of this activity until getRating overwrites it.
     */
    private static String ratingStr = "";
    /**
     * Null until getDetail succeeds or getYouTubeService runs. checkForMCredentials gates every
     * use that dereferences it, and getYouTubeService replaces it with a new object on each call.
     */
    GoogleAccountCredential credential;
    /**
     * Points at this activity, which implements OnLoadMoreListener, so the adapter can ask for the
     * next page.
     */
    VideoSubAdapter.OnLoadMoreListener loadMoreListener;
    /**
     * Sent as the key parameter in the plain REST URLs (details, search, playlist items). These
     * requests carry no user credential.
     */
    private static final String YOUTUBE_DATA_API_KEY = "YOUR_YOUTUBE_DATA_API_KEY";
    public ImageView likeImageView;
    private YouTubePlayerView youTubeView;
    /**
     * Static, so it outlives a single activity instance. It is null until onInitializationSuccess
     * runs with wasRestored false. Every shown call on it sits inside a try block that catches
     * Exception.
     */
    static YouTubePlayer player;
    /**
     * Mirrors the player's last fullscreen callback so that onBackPressed can leave fullscreen
     * instead of finishing.
     */
    private static boolean fullScreen;
    public String videoId = "";
    public String playlistID = "";
    /**
     * Paging token from the last list response, or "" after the last page. An empty value makes
     * the next response clear videoList first, and it stops onLoadMore from requesting more.
     */
    public String nextPageToken = "";
    public String prevPageToken = "";
    /**
     * videodescription, videoTitle and imgURL act as scratch space while a page is parsed. They
     * are not reset per item, so an item missing a field inherits the previous item's value.
     */
    public String videodescription = "";
    public String defaultVideoID = "";
    public String videoTitle = "";
    public String imgURL;
    /**
     * Like count text from the last getDetail response. The like handlers parse it and add one for
     * an immediate display, without re-fetching.
     */
    String globalLikeCount = "";
    TextView txtViews, txtLikes, txtComments, txtTitle;
    private ImageView imgBack, imgHideShow, imgShare;
    TextView wbDetails;
    private LinearLayout lylDetail, like_linear, comment_count_linear;
    private Handler handler;
    RecyclerView recyclerVideo;
    VideoSubAdapter videoAdapter;
    /**
     * Request code for the player's recovery dialog. onActivityResult has no case for it, so its
     * result falls to the default return.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    public SmallBangView like_text;
    ArrayList<VideoDetail> videoList = new ArrayList<>();
    private SwipeRefreshLayout swipe_refresh_layout;
    private int catPos;
    private EditText commentEdt;
    private ImageView commentSendImg;
    private Context context;
    /**
     * currentVideoCount and prevVideoCount are the list size after the latest page and after the
     * previous page. Comparing them tells whether a later page added anything.
     */
    int currentVideoCount = 0;
    int prevVideoCount = 0;
    /**
     * Receives the OAuth token that MakeRequestTask fetches in the background.
     */
    private String authTokenStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_youtube_player);
        try {
            _activity = this;
            // Colours the status bar with the app's primary dark colour before any content is
            // loaded.
            _activity.getWindow().setStatusBarColor(ContextCompat.getColor(_activity, R.color.colorPrimaryDark));
            loadMoreListener = this;
            youTubeView = (YouTubePlayerView)
                    findViewById(R.id.youtube_view);
            // Both fields start as the intent's video. defaultVideoID follows later selections and
            // is what gets cued, shared and rated.
            defaultVideoID = videoId = getIntent().getStringExtra("videoId");
            // A null extra counts as empty for TextUtils.isEmpty, so a missing playlist id falls
            // through to the single-video branch.
            playlistID = getIntent().getStringExtra("playlistID");
            recyclerVideo = findViewById(R.id.recycler_section);
            // Wrap-content layout manager with vertical orientation. Nested scrolling is switched
            // off here and switched back on a few lines later, after the adapter is attached.
            recyclerVideo.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerVideo.setNestedScrollingEnabled(false);
            recyclerVideo.setHasFixedSize(true);
            recyclerVideo.setItemAnimator(new DefaultItemAnimator());
            // The adapter holds the same videoList instance that the response handlers mutate, so
            // they only need to notify it after adding or clearing.
            videoAdapter = new VideoSubAdapter(this, videoList, loadMoreListener);
            recyclerVideo.setAdapter(videoAdapter);
            videoAdapter.SetItemClick(this);
            recyclerVideo.setNestedScrollingEnabled(true);
            // A playlist id takes priority over a video id. When both are empty, no list or detail
            // request is made, although the player is still initialised.
            if (!TextUtils.isEmpty(playlistID)) {
                // An empty token requests the first page. That response clears the list and then
                // makes its first item the current video.
                getPlaylistVideos(playlistID, "");
            } else {
                if (!TextUtils.isEmpty(videoId)) {
                    // Loads the channel's newest videos into the list, while getDetail fills the
                    // title, description and counts for the intent's video and starts the account
                    // chain.
                    getVideos("");
                    getDetail(videoId);
                }

            }
            // The player key comes from manifest meta-data and is separate from
            // YOUTUBE_DATA_API_KEY, which is used for the REST calls. Any exception here lands in
            // the outer catch, which skips every view lookup and listener set up below.
            String apiKey = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData
                    .getString("com.ieltstutorials.app.myYoutubeKey");
            // Initialisation is asynchronous. The result arrives in onInitializationSuccess or
            // onInitializationFailure, which is where the first video gets cued.
            youTubeView.initialize(apiKey, this);
            /*ATTRIBUTES OF VIEW TO SHOW THE...........VIDEO TITLE, DESCRIPTION*/
            txtViews = findViewById(R.id.txt_views);
            txtLikes = findViewById(R.id.txt_like);
            txtComments = findViewById(R.id.txt_comment);
            txtTitle = findViewById(R.id.txt_video_title);
            imgHideShow = findViewById(R.id.img_hide_show);
            imgShare = findViewById(R.id.img_share);
            lylDetail = findViewById(R.id.lyl_detail);
            wbDetails = findViewById(R.id.wv_detail);
            like_text = findViewById(R.id.like_text);
            likeImageView = findViewById(R.id.likeImageView);
            like_linear = findViewById(R.id.like_linear);
            commentEdt = findViewById(R.id.commentEdt);
            commentSendImg = findViewById(R.id.commentSendImg);
            comment_count_linear = findViewById(R.id.comment_count_linear);
            context = this;
            // Toggles the description panel, turning the arrow 180 degrees while the panel is open
            // and back to 0 when it is hidden.
            imgHideShow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lylDetail.getVisibility() == View.VISIBLE) {
                        lylDetail.setVisibility(View.GONE);
                        imgHideShow.setRotation(0.0f);
                    } else {
                        lylDetail.setVisibility(View.VISIBLE);
                        imgHideShow.setRotation(180.0f);
                    }
                }
            });
            imgShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built from defaultVideoID, so sharing follows the row the user last picked
                    // rather than the intent's original video.
                    String shareUrl = "http://www.youtube.com/watch?v=" + defaultVideoID;
                    Intent intentCall = new Intent(Intent.ACTION_SEND);
                    intentCall.setType("text/plain");
                    intentCall.putExtra(Intent.EXTRA_SUBJECT, "IELTS Tutorials");
                    intentCall.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    startActivity(Intent.createChooser(intentCall, "Share Video"));
                }
            });
            
            // Tap order: account permission, then a credential, then a selected account, then the
            // like itself. Each missing step starts its own flow and returns without liking, so
            // the user taps again afterwards.
            like_text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasPermission = AppUtil.getAppUtilInstance().checkPermission(_activity, AppUtil.askGoogleAccountPermission);
                    if (!hasPermission) {
                        AppUtil.getAppUtilInstance().permissionDialog(_activity, AppUtil.askGoogleAccountPermission, AppUtil.permissionGETAccountDetails);
                        return;
                    }
                    // If credential is null, checkForMCredentials has already shown a toast. The
                    // else branch builds a credential through getYouTubeService so that the next
                    // tap can get past this check.
                    if (checkForMCredentials()) {
                        if (credential.getSelectedAccountName() == null || credential.getSelectedAccountName().isEmpty()) {
                            chooseAccount();
                        } else {
                            if (ratingStr.equalsIgnoreCase("like"))
                                CommonUses.showToast(_activity, "You Already Liked !!!");
                            else {
                                // The UI is updated before the network call: the animated thumb,
                                // ratingStr set to "like", and the count. postLikeMethod then
                                // sends the rating on a worker thread.
                                likeSelected(true, true);
                                ratingStr = "like";
                                postLikeMethod();
                                // For example, a globalLikeCount of "41" displays "42 Likes". An
                                // empty count leaves the label as it was.
                                if (!TextUtils.isEmpty(globalLikeCount))
                                    txtLikes.setText(String.valueOf(Integer.parseInt(globalLikeCount) + 1) + " Likes");
                            }
                        }
                    } else {
                        try {
                            getYouTubeService();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            
            // Same like flow as like_text, except that with a null credential it stops after the
            // toast and does not build one.
            like_linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasPermission = AppUtil.getAppUtilInstance().checkPermission(_activity, AppUtil.askGoogleAccountPermission);
                    if (!hasPermission) {
                        AppUtil.getAppUtilInstance().permissionDialog(_activity, AppUtil.askGoogleAccountPermission, AppUtil.permissionGETAccountDetails);
                        return;
                    }
                    if (checkForMCredentials()) {
                        if (credential.getSelectedAccountName() == null || credential.getSelectedAccountName().isEmpty())
                            chooseAccount();
                        else {
                            if (ratingStr.equalsIgnoreCase("like"))
                                CommonUses.showToast(_activity, "You Already Liked !!!");
                            else {
                                likeSelected(true, true);
                                ratingStr = "like";
                                postLikeMethod();
                                if (!TextUtils.isEmpty(globalLikeCount))
                                    txtLikes.setText(String.valueOf(Integer.parseInt(globalLikeCount) + 1) + " Likes");
                            }
                        }
                    }

                }
            });
            
            // Posting a comment needs the same permission and credential. This handler sends only
            // a null account name to chooseAccount, while the like handlers also treat an empty
            // name that way.
            commentSendImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean hasPermission = AppUtil.getAppUtilInstance().checkPermission(_activity, AppUtil.askGoogleAccountPermission);
                    if (!hasPermission) {
                        AppUtil.getAppUtilInstance().permissionDialog(_activity, AppUtil.askGoogleAccountPermission, AppUtil.permissionGETAccountDetails);
                        return;
                    }
                    if (checkForMCredentials()) {
                        if (credential.getSelectedAccountName() == null)
                            chooseAccount();
                        else {
                            // Input is trimmed, so whitespace-only text counts as empty and shows
                            // the prompt instead of posting.
                            String commentMessage = commentEdt.getText().toString().trim();
                            if (!commentMessage.isEmpty())
                                postCommentMethod(commentMessage);
                            else
                                CommonUses.showToast(context, "Please type some comment !");
                        }
                    } else {
                        try {
                            getYouTubeService();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            
            // Tapping the comment count focuses the comment box and feeds it a synthetic down/up
            // touch pair at (0,0), so the field behaves as if the user had touched it.
            comment_count_linear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentEdt.requestFocus();
                    commentEdt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                    commentEdt.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                }
            });
        } catch (Exception e) {
            // Any setup failure is printed and passed to setException. The activity stays open
            // with only the views and listeners wired before the throw.
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onCreate", TAG, e);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        try {
            // Errors the user can fix show the library's dialog under RECOVERY_DIALOG_REQUEST. Any
            // other error shows a long toast with the result's text.
            if (errorReason.isUserRecoverableError()) {
                errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
            } else {
                String errorMessage = String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());
                Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onInitializationFailure", TAG, e);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        try {
            // When the player restores its own state, nothing is re-cued and the static player
            // reference is left as it was.
            if (!wasRestored) {
                YoutubePlayerActivity.player = player;
                // Each fullscreen switch records the new state for onBackPressed and resumes
                // playback, so toggling fullscreen never leaves the video paused.
                YoutubePlayerActivity.player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                    @Override
                    public void onFullscreen(boolean b) {
                        fullScreen = b;
                        YoutubePlayerActivity.player.play();
                    }
                });
                // cueVideo loads the video without starting playback, so the user presses play to
                // begin.
                YoutubePlayerActivity.player.cueVideo(defaultVideoID);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onInitializationSuccess", TAG, e);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back while in fullscreen only exits fullscreen and keeps playing. A second back
            // press, with fullScreen now false, finishes the activity.
            if (fullScreen) {
                player.setFullscreen(false);
                fullScreen = false;
                player.play();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("onBackPressed", TAG, e);
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status, including ones the user
     * can resolve, counts as unavailable.
     */
    public boolean isGooglePlayServicesAvailable() {
        final int connectionStatusCode =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Fetches snippet and statistics for one video using only the API key, fills the text views,
     * then builds a fresh credential and calls getResultsFromApi. Each row tap calls this again,
     * so the rating check follows the newly selected video.
     */
    final void getDetail(final String videoId) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                // The part value is the URL-encoded list "contentDetails, snippet, statistics"
                // (%2C is a comma and + is a space). The video id is appended unescaped.
                String url = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails%2C+snippet%2C+statistics&id=" + videoId + "&key=" + YOUTUBE_DATA_API_KEY;
                ServerRequest.GET_REQUEST(url, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        // The retry snackbar repeats the same request with the same id.
                        AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getDetail(videoId);
                            }
                        });
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(response);
                            JsonObject object = element.getAsJsonObject();
                            JsonArray jsonArray = object.get("items").getAsJsonArray();
                            // An unknown id yields an empty items array. The handler returns
                            // early, leaving the previous texts on screen and no new credential.
                            if (jsonArray.size() == 0)
                                return;
                            // Only the first item is read, since the request asks for a single id.
                            JsonObject object1 = jsonArray.get(0).getAsJsonObject().get("snippet").getAsJsonObject();
                            String title = object1.get("title").getAsString();
                            txtTitle.setText(title);
                            String description = object1.get("description").getAsString();
                            wbDetails.setText(description);
                            JsonObject object2 = jsonArray.get(0).getAsJsonObject().get("statistics").getAsJsonObject();
                            // Gson's get returns null for an absent key, so a response without
                            // viewCount, likeCount or commentCount throws here. The catch below
                            // then skips the credential step.
                            String viewCount = object2.get("viewCount").getAsString();
                            txtViews.setText(viewCount + " Views");
                            String likeCount = object2.get("likeCount").getAsString();
                            txtLikes.setText(likeCount + " Likes");
                            globalLikeCount = likeCount;
                            String commentCount = object2.get("commentCount").getAsString();
                            txtComments.setText(commentCount + " Comments");
                            // Built with AppUtil.SCOPES and an exponential backoff so that
                            // transient failures are retried by the client library.
                            credential = GoogleAccountCredential
                                    .usingOAuth2(getApplicationContext(), Arrays.asList(AppUtil.SCOPES))
                                    .setBackOff(new ExponentialBackOff());
                            getResultsFromApi();

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getDetail:onSuccessResponse", TAG, e);
                        }
                    }
                });
            } else {
                // When offline, no request is made. The snackbar retries with the same id when
                // tapped.
                AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getDetail(videoId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("getDetail:onSuccessResponse", TAG, e);
        }
    }

    /**
     * Runs the account chain in a fixed order: Play Services, then the credential, then the
     * selected account, then the network, then MakeRequestTask. A failing step starts a UI flow
     * whose onActivityResult case calls this method again. Example with no saved account:
     * chooseAccount opens the picker (1000), case 1000 stores the name and re-enters here, and the
     * task runs.
     */
    final void getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (checkForMCredentials()) {
            // Only null is checked here. An empty name goes on to the network check and the task.
            if (credential.getSelectedAccountName() == null) {
                chooseAccount();
            } else if (!isDeviceOnline()) {
                CommonUses.showToast(_activity, "No network connection available.");
            } else {
                new MakeRequestTask(credential).execute();
            }
        } else {
            // With no credential, getYouTubeService creates one and the returned client is
            // discarded. Nothing is retried automatically.
            try {
                getYouTubeService();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns whether credential is set, showing the "not connected" toast itself on false so that
     * callers need not.
     */
    private boolean checkForMCredentials() {
        if (credential != null)
            return true;
        CommonUses.showToast(context, "Youtube didn't connected. Please try again !!!");
        return false;
    }

    /**
     * Only statuses the user can resolve get a dialog. Any other failure ends here without a
     * message.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    private void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Request code 1002 matches the onActivityResult case that re-runs getResultsFromApi when
        // the user returns with RESULT_OK.
        Dialog dialog = apiAvailability.getErrorDialog(
                YoutubePlayerActivity.this,
                connectionStatusCode,
                1002);
        dialog.show();
    }

    /**
     * Uses the saved account name when one exists and re-runs the chain straight away. Otherwise
     * it opens the account picker under code 1000. Without the accounts permission it asks for it,
     * and onRequestPermissionsResult calls back here once GET_ACCOUNTS is granted.
     */
    private void chooseAccount() {
        if (AppUtil.getAppUtilInstance().checkPermission(_activity, AppUtil.askGoogleAccountPermission)) {
            String accountName = AppPreferences.getGMAILAccName();
            if (!TextUtils.isEmpty(accountName)) {
                credential.setSelectedAccountName(accountName);
                getResultsFromApi();
            } else {
                // if you have multiple google account in your phone. it will open the google account select dialog
                startActivityForResult(credential.newChooseAccountIntent(), 1000);
            }
        } else {
            AppUtil.getAppUtilInstance().permissionDialog(_activity, AppUtil.askGoogleAccountPermission, AppUtil.permissionGETAccountDetails);
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network, which counts as offline
     * here.
     */
    private boolean isDeviceOnline() {
        ConnectivityManager connMgr =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (resultCode != RESULT_OK) {
                    CommonUses.showToast(this,
                            "This app requires Google Play Services. Please install " +
                                    "Google Play Services on your device and relaunch this app.");
                } else {
                    getResultsFromApi();
                }
                return;

            case 1000:
                // Receiving a result from the AccountPicker
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // The chosen name is saved to preferences so that later chooseAccount calls
                    // skip the picker.
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        AppPreferences.setGmailAccountName(accountName);
                        credential.setSelectedAccountName(accountName);
                        getResultsFromApi();
                    }
                }
                return;
            case 1001:
                // Receiving a result from the authorization request
                if (resultCode == RESULT_OK) {
                    getResultsFromApi();
                } else {
                    return;
                }
                break;

            // Code 101 comes from the consent screen started in MakeRequestTask.doInBackground. On
            // success the task runs again with the same credential.
            case 101:
                if (resultCode == RESULT_OK) {
                    new MakeRequestTask(credential).execute();
                } else {
                    return;
                }
                break;

            default:
                return;
        }
        getRating();
    }

    /**
     * Runs only with a credential and a selected account name. A worker thread asks YouTube for
     * the user's rating of defaultVideoID and shows it on the like button without animation.
     * getYouTubeService inside it replaces the credential field.
     */
    private void getRating() {
        if (checkForMCredentials() && credential.getSelectedAccountName() != null) {
            new Thread() {
                public void run() {
                    try {
                        com.google.api.services.youtube.YouTube ms = getYouTubeService();

                        Map<String, String> parameter = new HashMap<String, String>();

                        parameter.put("id", defaultVideoID);

                        // Because the map holds the same "" literal that the check compares
                        // against by reference, the condition is false and
                        // setOnBehalfOfContentOwner is never called.
                        parameter.put("onBehalfOfContentOwner", "");

                        YouTube.Videos.GetRating mQuery = ms.videos().getRating(parameter.get("id").toString());

                        // to let mQuery know to include onBehalfOfContentOwner as a param, the value should not be null or ""
                        if (parameter.containsKey("onBehalfOfContentOwner") && parameter.get("onBehalfOfContentOwner") != "") {
                            mQuery.setOnBehalfOfContentOwner(parameter.get("onBehalfOfContentOwner").toString());
                        }
                        VideoGetRatingResponse ratingResponse = mQuery.execute();
                        List<VideoRating> ratingList = ratingResponse.getItems();
                        // The first item's rating is stored in the static ratingStr, which the tap
                        // handlers read. Only "like" shows the selected thumb. "none" and anything
                        // else show it unselected.
                        ratingStr = ratingList.get(0).getRating();
                        if (ratingStr.equalsIgnoreCase("none"))
                            likeSelected(false, false);
                        else if (ratingStr.equalsIgnoreCase("like"))
                            likeSelected(true, false);
                        else
                            likeSelected(false, false);
                    } catch (Exception e) {
                        // Any failure, such as an auth error or an empty item list, is only
                        // printed and the like button keeps its previous state.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Both branches post to the UI thread, so this can be called from the worker thread in
     * getRating. animateLike is true only for a user tap, so a rating fetched from the server
     * changes the icon without the burst animation.
     */
    private void likeSelected(boolean isLiked, final boolean animateLike) {
        if (!isLiked) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    like_text.setSelected(false);
                    likeImageView.setImageDrawable(_activity.getResources().getDrawable(R.drawable.ic_like));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    like_text.setSelected(true);
                    likeImageView.setImageDrawable(_activity.getResources().getDrawable(R.drawable.ic_like_thumb));
                    if (animateLike) {
                        like_text.likeAnimation();
                    }
                }
            });
        }
    }

    /**
     * Each call replaces credential with a new one bound to the saved account name and builds a
     * YouTube client on it. An empty saved name makes the Account constructor throw after
     * credential has already been replaced. Every caller wraps this call in a try block.
     */
    private com.google.api.services.youtube.YouTube getYouTubeService() {
        credential = GoogleAccountCredential
                .usingOAuth2(getApplicationContext(), Arrays.asList(AppUtil.SCOPES))
                .setBackOff(new ExponentialBackOff());
        String accountName = AppPreferences.getGMAILAccName();
        credential.setSelectedAccount(new Account(accountName, "com.elrodex.ielts"));
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

        return new YouTube.Builder(
                transport, jsonFactory, credential)
                .setRootUrl(ServerRequest.route(YouTube.DEFAULT_ROOT_URL))
                .setApplicationName("IELTS")
                .build();
    }

     /*Search the latest videos of the provided channel id*/

    private void getPlayList(final String channelId) {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
                String url = "https://www.googleapis.com/youtube/v3/search?key=" + YOUTUBE_DATA_API_KEY + "&channelId=" + channelId + "&part=snippet,id&order=date&maxResults=20";
                ServerRequest.GET_REQUEST(url, new ServerRequest.ApiResponse() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getDetail(channelId);
                            }
                        });
                    }

                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(response);
                            JsonObject object = element.getAsJsonObject();
                            JsonArray jsonArray = object.get("items").getAsJsonArray();
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject object1 = jsonArray.get(i).getAsJsonObject().get("snippet").getAsJsonObject();
                                String title = object1.get("title").getAsString();
                                String description = object1.get("description").getAsString();
                                JsonObject object2 = jsonArray.get(i).getAsJsonObject().get("id").getAsJsonObject();
                                // Search results can also be channels or playlists, whose id
                                // object has no videoId, so those rows are skipped.
                                if (object2.has("videoId")) {
                                    String videoId = object2.get("videoId").getAsString();
                                    videoList.add(new VideoDetail(videoId, title, description, "", ""));
                                }
                            }
                            videoAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtil.getAppUtilInstance().setException("getPlayList:onSuccessResponse", TAG, e);
                        }
                        // The adapter is notified again after the try block, so rows added before
                        // a parse failure are still shown.
                        videoAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getDetail(channelId);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("getPlayList", TAG, e);
        }
    }

    /**
     * On a worker thread, builds a CommentThread whose snippet holds the text as a top-level
     * comment, a fixed channel id and defaultVideoID, then inserts it with part "snippet". On
     * success the UI thread clears the field and hides the keyboard.
     */
    private void postCommentMethod(final String commentMessage) {
        try {
            new Thread() {
                @Override
                public void run() {
                    Map<String, String> parameter = new HashMap<String, String>();
                    parameter.put("part", "snippet");

                    CommentThread resourceObject = new CommentThread();
                    CommentThreadSnippet snippet = new CommentThreadSnippet();
                    Comment comment = new Comment();
                    CommentSnippet commentSnippet = new CommentSnippet();

                    commentSnippet.setTextOriginal(commentMessage);

                    comment.setSnippet(commentSnippet);
                    snippet.setTopLevelComment(comment);
                    snippet.setChannelId("UClDuint417AzRLAJ2PaDTmQ");
                    snippet.setVideoId(defaultVideoID);
                    resourceObject.setSnippet(snippet);

                    try {
                        CommentThread returnedCommentThread = getYouTubeService().commentThreads()
                                .insert(parameter.get("part").toString(), resourceObject)
                                .execute();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonUses.showToast(context, "Comment Added Successfully !!!");
                                commentEdt.setText("");
                                KeyboardUtil.hideSoftKeyboard(_activity);
                            }
                        });
                    } catch (final Exception err) {
                        err.printStackTrace();
                        if (err instanceof UserRecoverableAuthIOException) {
                            startActivityForResult(((UserRecoverableAuthIOException) err).getIntent(), 1001);
                        } else if (err instanceof GoogleJsonResponseException) {
                            try {
                                // getContent is the error body text. The code expects a top-level
                                // "errors" array and a "message" string in it.
                                final JSONObject jsonObject = new JSONObject(((GoogleJsonResponseException) err).getContent());
                                JSONObject errorDetail = jsonObject.getJSONArray("errors").optJSONObject(0);
                                if (errorDetail.optString("reason").equalsIgnoreCase("ineligibleAccount")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUses.showToast(context, "Selected YouTube account is not connected to Google+.");
                                            commentEdt.setText("");
                                            KeyboardUtil.hideSoftKeyboard(_activity);
                                            // Clearing the saved name makes chooseAccount skip its
                                            // saved-name shortcut and open the account picker.
                                            AppPreferences.setGmailAccountName("");
                                            chooseAccount();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            CommonUses.showToast(context, jsonObject.optString("message"));
                                            commentEdt.setText("");
                                            KeyboardUtil.hideSoftKeyboard(_activity);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (err instanceof UserRecoverableAuthException) {
                                    startActivityForResult(((UserRecoverableAuthException) err).getIntent(), 1001);
                                }
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUses.showToast(context, "Comment could not be posted. Please try again.");
                                }
                            });
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            // This catch covers only creating and starting the thread. Errors inside the thread
            // are handled by the catch inside run.
            e.printStackTrace();
            if (e instanceof UserRecoverableAuthException) {
                startActivityForResult(((UserRecoverableAuthException) e).getIntent(), 1001);
            }
        }
    }

    /**
     * This is fire-and-forget. The like UI has already been updated, and an exception here is
     * only logged, so nothing is rolled back.
     */
    private void postLikeMethod() {
        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        com.google.api.services.youtube.YouTube ms = getYouTubeService();
                        Map<String, String> parameter = new HashMap<String, String>();
                        parameter.put("id", defaultVideoID);

                        parameter.put("rating", "like");

                        // defaultVideoID is read when the worker thread runs, so the rating goes
                        // to whichever video is current at that moment.
                        YouTube.Videos.Rate mQuery = ms.videos().rate(parameter.get("id").toString(), parameter.get("rating").toString());
                        mQuery.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setItemClickListener(View v, int pos) {
        try {
            defaultVideoID = videoList.get(pos).getVideoId();
            player.cueVideo(defaultVideoID);
            getDetail(defaultVideoID);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setItemClickListener", TAG, e);
        }
    }

    /**
     * An empty token means there is no further page, so nothing happens. Otherwise the source is
     * chosen the same way onCreate chose it: channel search when playlistID is empty, playlist
     * items when it is not.
     */
    private void loadMoreVideos(String nextPageToken) {
        try {
            if (!TextUtils.isEmpty(nextPageToken)) {
                // A change notice at the current last position is sent before the request. The
                // actual refresh happens when the page arrives.
                videoAdapter.notifyItemChanged(videoList.size() - 1);
                String idOrName = playlistID;
                if (TextUtils.isEmpty(idOrName)) {
                    getVideos(nextPageToken);
                } else {
                    getPlaylistVideos(idOrName, nextPageToken);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onLoadMore() {
        // Posting defers the work to a later message-loop pass, outside the adapter callback that
        // triggered it, before the adapter is changed.
        recyclerVideo.post(new Runnable() {

            public void run() {
                try {
                    // Any open loading dialog is closed first. The page request opens its own.
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    // Reads the field, which is "" after the last page, so scrolling to the end
                    // then requests nothing.
                    if (!TextUtils.isEmpty(nextPageToken)) {
                        loadMoreVideos(nextPageToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtil.getAppUtilInstance().setException("", "", e);
                }
            }
        });
    }

    /**
     * Requests 10 of a fixed channel's videos per page, newest first, using the given page token.
     * When there is no connection it does nothing and shows no message.
     */
    private void getVideos(final String nextPageToken) {
        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
            AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
            // An empty token leaves pageToken blank in the URL, which is how the first page is
            // requested.
            String url = "https://www.googleapis.com/youtube/v3/search?part=snippet&channelId=UClDuint417AzRLAJ2PaDTmQ&maxResults=10&key=" + YOUTUBE_DATA_API_KEY + "&order=date&pageToken=" + nextPageToken;
            ServerRequest.GET_REQUEST(url, new ServerRequest.ApiResponse() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                            @Override
                            public void onClick() {
                                getVideos(YoutubePlayerActivity.this.nextPageToken);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }

                }

                @Override
                public void onSuccessResponse(String response) {
                    try {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        // The field, not the argument, decides clearing. It is empty until a first
                        // response stores a token, so the first response replaces the list and
                        // later pages append to it.
                        if (TextUtils.isEmpty(YoutubePlayerActivity.this.nextPageToken)) {
                            videoList.clear();
                        }
                        JSONObject object = new JSONObject(response);
                        // Replaced by the response's token, or by "" on the last page, which stops
                        // further load-more requests.
                        YoutubePlayerActivity.this.nextPageToken = object.has("nextPageToken") ? object.getString("nextPageToken") : "";
                        if (object.has("prevPageToken")) {
                            YoutubePlayerActivity.this.prevPageToken = object.getString("prevPageToken");
                        }
                        JSONArray jsonArray = object.getJSONArray("items");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);
                            String videoId = "";
                            JSONObject object2 = object1.getJSONObject("id");
                            // Only search results whose id carries a videoId become rows. Channels
                            // and playlists in the results are skipped.
                            if (object2.has("videoId")) {
                                videoId = object2.getString("videoId");
                                if (object1.has("snippet")) {
                                    JSONObject jsonSnippet = object1.getJSONObject("snippet");
                                    videoTitle = jsonSnippet.getString("title");
                                    videodescription = jsonSnippet.getString("description");
                                    if (jsonSnippet.has("thumbnails")) {
                                        JSONObject jsonThumb = jsonSnippet.getJSONObject("thumbnails");
                                        // The medium thumbnail is required once thumbnails exist.
                                        // A missing key throws a JSONException, ending the page
                                        // with earlier items still added.
                                        JSONObject jsonMedium = jsonThumb.getJSONObject("medium");
                                        imgURL = jsonMedium.getString("url");
                                    }
                                }
                                videoList.add(new VideoDetail(videoId, videoTitle, videodescription, imgURL, ""));
                            }
                        }
                        // The argument is the token this request was sent with, so empty means
                        // this was the first page. Example: the first page adds 10 rows, so
                        // prevVideoCount becomes 10. A second page adds 10 more, so
                        // currentVideoCount is 20, which is greater than 10, and the list
                        // refreshes. A page that adds none leaves 20 equal to 20, which shows "No
                        // more videos".
                        if (TextUtils.isEmpty(nextPageToken)) {
                            if (videoList.size() > 0) {
                                prevVideoCount = videoList.size();
                                videoAdapter.notifyDataChanged();
                            } else {
                                // An empty first page turns off the adapter's load-more and offers
                                // a retry from the start.
                                videoAdapter.setMoreDataAvailable(false);
                                AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getVideos("");
                                    }
                                });
                            }
                        } else {
                            currentVideoCount = videoList.size();
                            if (videoList.size() > 0 && currentVideoCount > prevVideoCount) {
                                // Clearing the recycled pool discards cached row holders before
                                // the full refresh, so no row is rebound from a stale holder.
                                recyclerVideo.getRecycledViewPool().clear();
                                prevVideoCount = videoList.size();
                                videoAdapter.notifyDataChanged();
                            } else {
                                if (currentVideoCount == prevVideoCount) {
                                    Toast.makeText(_activity, "No more videos are available", Toast.LENGTH_LONG).show();
                                } else {
                                    videoAdapter.setMoreDataAvailable(false);
                                    AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                                        @Override
                                        public void onClick() {
                                            getVideos(YoutubePlayerActivity.this.nextPageToken);
                                        }
                                    });
                                }
                            }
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
     * Loads 10 items per page from a playlist, without checking connectivity first. It handles
     * paging and counts the same way getVideos does, prefers the maxres thumbnail, and reads each
     * video id from snippet.resourceId. After the first page it makes the first row the current
     * video.
     */
    final void getPlaylistVideos(final String idOrName, final String nextPageToken) {
        AppUtil.getAppUtilInstance().processDialog(_activity, "Loading");
        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + idOrName + "&key=" + YOUTUBE_DATA_API_KEY + "&maxResults=10&pageToken=" + nextPageToken;
        ServerRequest.GET_REQUEST(url, new ServerRequest.ApiResponse() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                AppUtil.getAppUtilInstance().snackAction(_activity, "Something went wrong, Please try after some time.", new ClickAction() {
                    @Override
                    public void onClick() {
                        getPlaylistVideos(idOrName, nextPageToken);
                    }
                });
            }

            @Override
            public void onSuccessResponse(String response) {
                try {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    // Same clearing rule as getVideos: an empty field means this response starts a
                    // fresh list.
                    if (TextUtils.isEmpty(YoutubePlayerActivity.this.nextPageToken))
                        videoList.clear();
                    JSONObject object = new JSONObject(response);
                    YoutubePlayerActivity.this.nextPageToken = object.has("nextPageToken") ? object.getString("nextPageToken") : "";
                    if (object.has("prevPageToken")) {
                        YoutubePlayerActivity.this.prevPageToken = object.getString("prevPageToken");
                    }
                    JSONArray jsonArray = object.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        if (object1.has("snippet")) {
                            JSONObject jsonSnippet = object1.getJSONObject("snippet");
                            videoTitle = jsonSnippet.getString("title");
                            videodescription = jsonSnippet.getString("description");
                            if (jsonSnippet.has("thumbnails")) {
                                JSONObject jsonThumb = jsonSnippet.getJSONObject("thumbnails");
                                // The maxres thumbnail is used when present, otherwise medium. A
                                // missing medium throws and ends the page.
                                if (jsonThumb.has("maxres")) {
                                    JSONObject jsonMedium = jsonThumb.getJSONObject("maxres");
                                    imgURL = jsonMedium.getString("url");
                                } else {
                                    JSONObject jsonMedium = jsonThumb.getJSONObject("medium");
                                    imgURL = jsonMedium.getString("url");
                                }
                            }
                            if (jsonSnippet.has("resourceId")) {
                                JSONObject jsonResourceId = jsonSnippet.getJSONObject("resourceId");
                                // Writes the activity field videoId, overwriting the id that came
                                // from the intent. The value then carries into the next item if
                                // that item lacks a resourceId.
                                videoId = jsonResourceId.getString("videoId");
                            }
                        }
                        // videoId, videoTitle, videodescription and imgURL are activity fields. An
                        // item without a snippet is still added with the values left over from the
                        // previous item.
                        videoList.add(new VideoDetail(videoId, videoTitle, videodescription, imgURL, ""));

                    }
                    // As in getVideos, the argument token selects first-page handling, and the
                    // counts decide whether a later page added rows.
                    if (TextUtils.isEmpty(nextPageToken)) {
                        if (videoList.size() > 0) {
                            prevVideoCount = videoList.size();
                            videoAdapter.notifyDataChanged();
                        } else {
                            videoAdapter.setMoreDataAvailable(false);
                            AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                                @Override
                                public void onClick() {
                                    getPlaylistVideos(idOrName, "");
                                }
                            });
                        }
                    } else {
                        currentVideoCount = videoList.size();
                        if (videoList.size() > 0 && currentVideoCount > prevVideoCount) {
                            recyclerVideo.getRecycledViewPool().clear();
                            prevVideoCount = videoList.size();
                            videoAdapter.notifyDataChanged();
                        } else {
                            if (currentVideoCount == prevVideoCount) {
                                Toast.makeText(_activity, "No more videos are available", Toast.LENGTH_LONG).show();
                            } else {
                                videoAdapter.setMoreDataAvailable(false);
                                AppUtil.getAppUtilInstance().snackAction(_activity, "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                                    @Override
                                    public void onClick() {
                                        getPlaylistVideos(idOrName, YoutubePlayerActivity.this.nextPageToken);
                                    }
                                });
                            }
                        }
                    }
                    // On the first page only, the first row becomes the current video. getDetail
                    // runs before cueVideo, so the details still load if the player is not yet
                    // initialised and cueVideo throws. An empty list throws at get(0) into the
                    // catch below.
                    if (TextUtils.isEmpty(nextPageToken)) {
                        defaultVideoID = videoList.get(0).getVideoId();
                        getDetail(defaultVideoID);
                        player.cueVideo(defaultVideoID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant state is read from the first permission only, and only the permission request
        // code (301) is acted on.
        boolean hasPermission = permissions.length > 0 && ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            if (requestCode == AppUtil.PERMISSION_REQUEST_CODE) {
                Log.d("Permission", "permissions");
                // Of the granted permissions, only GET_ACCOUNTS leads anywhere: a toast, then
                // chooseAccount to continue the like or comment flow.
                for (String permission : permissions) {
                    switch (permission) {
                        case android.Manifest.permission.GET_ACCOUNTS:
                            CommonUses.showToast(context, "Permission Granted");
                            chooseAccount();
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen view to the app's tracker on every resume, including returns from
        // the account picker and consent screens.
        IELTSTutorial.getInstance().trackScreenView("Youtube Player Screen");
    }

    /**
     * The background leg of the account chain. onPreExecute shows a progress dialog.
     * doInBackground fetches an OAuth token, starts getRating and reads a fixed channel's info.
     * onPostExecute re-cues the current video. A failure stores the error, cancels the task, and
     * onCancelled reports it.
     */
    private class MakeRequestTask extends AsyncTask<Void, Void, List<String>> {
        private com.google.api.services.youtube.YouTube mService = null;
        private Exception mLastError = null;
        /**
         * Created when the task is constructed, so it is tied to this activity. Every shown caller
         * constructs the task on the main thread.
         */
        ProgressDialog progressDialog = new ProgressDialog(YoutubePlayerActivity.this);

        MakeRequestTask(GoogleAccountCredential credential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            // The task builds its own client from the credential passed in, rather than calling
            // getYouTubeService, so the credential field is not replaced here.
            mService = new com.google.api.services.youtube.YouTube.Builder(
                    transport, jsonFactory, credential)
                    .setRootUrl(ServerRequest.route(YouTube.DEFAULT_ROOT_URL))
                    .setApplicationName(getString(R.string.app_name))
                    .build();
        }

        /**
         * Background task to call YouTube Data API.
         *
         * @param params no parameters needed for this task.
         */
        @Override
        protected List<String> doInBackground(Void... params) {
            try {
                try {
                    // getToken blocks on this background thread. If consent is needed it throws
                    // UserRecoverableAuthException, which opens the consent screen under code 101.
                    // On approval, onActivityResult runs a new task and getRating.
                    authTokenStr = credential.getToken();
                    // getRating starts its own thread and returns at once, so the rating check
                    // runs alongside the channel request.
                    getRating();
                    return getDataFromApi();

                } catch (UserRecoverableAuthException e) {
                    startActivityForResult(e.getIntent(), 101);
                    e.printStackTrace();
                } catch (GoogleAuthException e) {
                    e.printStackTrace();
                    // Other auth errors are rethrown so that the outer catch records them in
                    // mLastError and cancels the task.
                    throw e;
                }
            } catch (Exception e) {
                mLastError = e;
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute. The
                // consent path above instead returns null without cancelling, so onPostExecute
                // still runs.
                cancel(true);
                return null;
            }
            return null;
        }

        /**
         * Fetch information about the app's YouTube channel.
         *
         * @return List of Strings containing information about the channel.
         * @throws IOException
         */
        private List<String> getDataFromApi() throws IOException {
            List<String> channelInfo = new ArrayList<>();
            // Asks for snippet, contentDetails and statistics of a fixed channel id and turns the
            // first channel into one summary line.
            ChannelListResponse result = mService.channels().list("snippet,contentDetails,statistics")
                    .setId("UClDuint417AzRLAJ2PaDTmQ")
                    .execute();
            List<Channel> channels = result.getItems();
            // Null items give an empty list. Only the first channel is read.
            if (channels != null) {
                Channel channel = channels.get(0);
                channelInfo.add("This channel's ID is " + channel.getId() + ". " +
                        "Its title is '" + channel.getSnippet().getTitle() + ", " +
                        "and it has " + channel.getStatistics().getViewCount() + " views.");
            }
            return channelInfo;
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Getting youtube data ...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(List<String> output) {
            try {
                progressDialog.dismiss();
                // Re-cues the current video once the task finishes. Any exception, such as a
                // still-null player, is printed and ignored.
                player.cueVideo(defaultVideoID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
            progressDialog.dismiss();
            // mLastError is null when the task was cancelled without a recorded error, which shows
            // the plain "Request cancelled." toast.
            if (mLastError != null) {
                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                    showGooglePlayServicesAvailabilityErrorDialog(
                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                    .getConnectionStatusCode());
                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                    // Code 1001 re-enters onActivityResult, which re-runs getResultsFromApi and
                    // then getRating after approval.
                    startActivityForResult(
                            ((UserRecoverableAuthIOException) mLastError).getIntent(),
                            1001);
                } else {
                    CommonUses.showToast(context, "The following error occurred:\n"
                            + mLastError.getMessage());
                }
            } else {
                CommonUses.showToast(context, "Request cancelled.");
            }
        }
    }
}
