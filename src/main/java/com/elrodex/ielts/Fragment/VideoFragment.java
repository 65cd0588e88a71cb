/*
 * Shows a vertical list of playlists and opens the player for the one the user taps. initViews
 * builds the list from any "videolist" argument, then fetchVideos picks the source. If the stored
 * last-call date parses and is today, the stored playlists are shown. Otherwise, or when no date
 * is stored, getVideos requests the playlist feed and its success callback refills videoList in
 * place. Every load ends in one of two kinds of feedback: a modal process dialog when the load was
 * not started by a pull, or the swipe spinner when it was.
 */
package com.elrodex.ielts.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.YoutubePlayerActivity;
import com.elrodex.ielts.Adapter.VideoAdapter;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Database.DBPlaylist;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.CategoryModel;
import com.elrodex.ielts.Model.VideoDetail;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh, row-click and load-more listener, so the swipe layout and the adapter
 * call back into this instance.
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener, RecyclerItemClickListener, VideoAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "VideoFragment";
    private RecyclerView recyclerSampleView;
    public VideoAdapter videoAdapter;
    private ArrayList<CategoryModel> catList = new ArrayList<>();
    private static final String SHOWCASE_ID = "video";
    private int catPos, currentVideoCount = 0, prevVideoCount = 0;
    private LinearLayout lylBottom;
    /**
     * playlistID, videoTitle, videodescription and imgURL are scratch values reset for each parsed
     * item. nextPageToken gates onLoadMore and is passed on by retry and refresh.
     */
    private String catId, nextPageToken = "", prevPageToken = "", videoTitle = "", videodescription = "", playlistID = "", videoID, imgURL = "";
    private SwipeRefreshLayout swipe_refresh_layout;
    VideoAdapter.OnLoadMoreListener loadMoreListener;
    private String videoImage;
    private ArrayList<VideoDetail> videoList = new ArrayList<>();
    private Date date = new Date();
    /**
     * Pattern for parsing the stored last-call date: day, three-letter month and four-digit year,
     * separated by hyphens.
     */
    private SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
    private Date DBdate = null;
    private DBPlaylist dbPlaylist = null;


    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment;
    }

    /**
     * Requires the host to be a DashboardActivity, because the cast throws ClassCastException
     * otherwise.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    @Override
    protected void initViews(View view) {
        try {

            lylBottom = (LinearLayout) rootView.findViewById(R.id.lyl_bottom_error);
            // The adapter is given this listener, so reaching the end of the list triggers
            // onLoadMore here.
            loadMoreListener = this;


            swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
            swipe_refresh_layout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            swipe_refresh_layout.setOnRefreshListener(this);

            recyclerSampleView = (RecyclerView) view.findViewById(R.id.recycler_sample_videos);

            // A caller may pass a ready list under "videolist". Without arguments the field keeps
            // its initial empty list.
            Bundle bundle = getArguments();
            if(bundle!=null){
                videoList = (ArrayList<VideoDetail>) bundle.getSerializable("videolist");
            }
            recyclerSampleView.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerSampleView.setItemAnimator(new DefaultItemAnimator());
            videoAdapter = new VideoAdapter(activity, videoList, loadMoreListener);
            videoAdapter.SetItemClick(this);
            recyclerSampleView.setAdapter(videoAdapter);
            initializeVideosAdapter();

            // Runs after the adapter exists, because both the cached path and the network path
            // notify or replace videoAdapter.
            fetchVideos();


        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("initViews", TAG, e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void fetchVideos() {
        try {
            // An empty result means no earlier call is recorded, which forces a network load.
            String strlastCallDate = IELTSTutorial.getInstance().getDbHelper().getPlaylistLastCallDate();
            if (!TextUtils.isEmpty(strlastCallDate)) {
                try {
                    // A date that fails to parse is treated like a missing one, so the API is
                    // called.
                    DBdate = df.parse(strlastCallDate);
                } catch (ParseException e) {
                    DBdate = null;
                    e.printStackTrace();
                }
                // DateUtils.isToday compares with the device's current day, so a date stored on
                // any earlier day triggers a fresh request.
                if (DBdate != null && DateUtils.isToday(DBdate.getTime())) {
                    // Last call was made today, so use the stored playlists instead of calling the API
                    videoList = IELTSTutorial.getInstance().getDbHelper().getAllPlaylist();
                    // videoList now refers to a different list object, so the adapter is rebuilt
                    // over it rather than only notified.
                    initializeVideosAdapter();
                    // The dialog is shown only for loads not started by a pull, so closing it or
                    // stopping the spinner ends whichever feedback is visible.
                    if (!swipe_refresh_layout.isRefreshing()) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    } else {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                } else {
                    getVideos("");
                }
            } else {
                //first Time API Call
                getVideos("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests up to 20 playlists, newest first. Makes no request when there is no connection,
     * and only stops a running refresh spinner in that case.
     */
    private void getVideos(String pageToken) {
        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
            // A pull-to-refresh already shows the spinner, so the modal dialog is only added for
            // other loads.
            if (!swipe_refresh_layout.isRefreshing()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
            }
            String url = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=YOUR_CHANNEL_ID&key=YOUR_API_KEY&order=date&maxResults=20";
            ServerRequest.GET_REQUEST(url, new ServerRequest.ApiResponse() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                        if (!swipe_refresh_layout.isRefreshing()) {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } else {
                            swipe_refresh_layout.setRefreshing(false);
                        }
                        // Shows an inline error in the bottom bar whose retry action repeats the
                        // request with nextPageToken.
                        AppUtil.getAppUtilInstance().ErrorPage(activity, lylBottom, "Something went wrong, Please try after some time.", 400, new AppUtil.ActionHandler() {
                            @Override
                            public void actionListener() {
                                getVideos(nextPageToken);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.getAppUtilInstance().setException("", "", e);
                    }
                }

                @Override
                public void onSuccessResponse(String result) {
                    try {
                        if (!swipe_refresh_layout.isRefreshing()) {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } else {
                            swipe_refresh_layout.setRefreshing(false);
                        }
                        // Clearing and notifying before parsing means a response with no usable
                        // items leaves the list empty on screen.
                        videoList.clear();
                        videoAdapter.notifyDataSetChanged();
                        JSONObject mainObject = new JSONObject(result);
                        JSONArray itemsArray = mainObject.getJSONArray("items");
                        for (int i = 0; i < itemsArray.length(); i++) {
                            JSONObject object = itemsArray.getJSONObject(i);
                            // Items without an id are skipped. An item with an id but no snippet
                            // is still added, with an empty title, description and image.
                            if (object.has("id")) {
                                playlistID = object.getString("id");
                                videoTitle = "";
                                videodescription = "";
                                imgURL = "";
                                if (object.has("snippet")) {
                                    JSONObject snippetObject = object.getJSONObject("snippet");
                                    // getString throws JSONException when title or description is
                                    // missing. The catch below then stops parsing and keeps the
                                    // items already added.
                                    videoTitle = snippetObject.getString("title");
                                    videodescription = snippetObject.getString("description");
                                    if (snippetObject.has("thumbnails")) {
                                        JSONObject thumbnailObject = snippetObject.getJSONObject("thumbnails");
                                        // Only the maxres thumbnail is used. When it is absent,
                                        // imgURL stays empty.
                                        if (thumbnailObject.has("maxres")) {
                                            JSONObject maxresObject = thumbnailObject.getJSONObject("maxres");
                                            imgURL = maxresObject.getString("url");
                                        }
                                    }
                                }
                                // The first constructor argument is always empty here, and the
                                // playlist id is passed last.
                                videoList.add(new VideoDetail("", videoTitle, videodescription, imgURL, playlistID));
                            }
                        }
                        if (videoList.size() > 0) {
                            videoAdapter.notifyDataSetChanged();
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // When offline no dialog was opened, so only the spinner needs stopping.
            swipe_refresh_layout.setRefreshing(false);
        }
    }


    /**
     * Initializing the VideoAdapter
     */
    private void initializeVideosAdapter() {
        recyclerSampleView.setLayoutManager(new WrapContentLinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        recyclerSampleView.setItemAnimator(new DefaultItemAnimator());

        videoAdapter = new VideoAdapter(activity, videoList, loadMoreListener);
        videoAdapter.SetItemClick(this);
        recyclerSampleView.setAdapter(videoAdapter);
    }

    private void loadMoreVideos(String nextPageToken) {
        // Redraws the last row before the next request is sent.
        videoAdapter.notifyItemChanged(videoList.size() - 1);
        getVideos(nextPageToken);

    }

    /**
     * Shows the dashboard error page with a retry action that does nothing.
     */
    private void retryError(String error) {
        ((DashboardActivity) activity).onErrorPage(error, new ClickAction() {
            @Override
            public void onClick() {
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports the screen view once per fragment creation, not on each resume.
        IELTSTutorial.getInstance().trackScreenView("Video Screen");
    }


    @Override
    public void setItemClickListener(View v, int pos) {
        try {
            Intent mVideoDetailIntent = new Intent(activity, YoutubePlayerActivity.class);
            // pos indexes videoList directly, so it must match the adapter's positions. The whole
            // list is also sent to the player activity.
            mVideoDetailIntent.putExtra("playlistID", videoList.get(pos).getPlaylistID());
            mVideoDetailIntent.putExtra("list", videoList);
            startActivity(mVideoDetailIntent);
            // Uses no enter animation and the fade resource as the exit animation.
            activity.overridePendingTransition(0, R.anim.fade_in);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("setItemClickListener", TAG, e);
        }

    }

    @Override
    public void onLoadMore() {

        // Posting moves the check into a later message on the UI thread, outside the adapter
        // callback that fired it. Nothing loads while nextPageToken is empty.
        recyclerSampleView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(nextPageToken)) {
                    loadMoreVideos(nextPageToken);
                }
            }
        });

    }

    @Override
    public void onRefresh() {

        // A swipe goes straight to the network request and skips the once-per-day cache check in
        // fetchVideos.
        getVideos(nextPageToken);

    }

}
