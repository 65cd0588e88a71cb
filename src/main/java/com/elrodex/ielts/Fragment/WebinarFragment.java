/*
 * Fetches the webinar list with an authenticated GET, uses Gson to parse the response's "data"
 * array into webinarList, and refreshes the adapter built around that same list. Every failure
 * path ends on the dashboard's error page, whose retry runs getWebinars again: no network, a
 * request error or an empty list. Taps come back through RecyclerItemClickListener and are split
 * on whether the webinar has a video URL.
 */
package com.elrodex.ielts.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.WebinarAdapter;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Interfaces.RecyclerItemClickListener;
import com.elrodex.ielts.Model.WebinarModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Page 53: the webinars. Tapping an upcoming one opens the registration form; a recorded one
 * opens its video.
 */
public class WebinarFragment extends BaseFragment implements RecyclerItemClickListener {
    private static final String TAG = WebinarFragment.class.getSimpleName();
    /**
     * One instance for the fragment's life, because the adapter holds this list; updates must
     * clear and refill it, never replace it.
     */
    private final ArrayList<WebinarModel> webinarList = new ArrayList<>();
    private WebinarAdapter webinarAdapter;

    @Override
    protected void initViews(View view) {
        try {
            RecyclerView rcWebinarList = view.findViewById(R.id.rcWebinarList);
            rcWebinarList.setLayoutManager(new LinearLayoutManager(activity));
            webinarAdapter = new WebinarAdapter(webinarList, activity);
            webinarAdapter.setServiceItemClick(this);
            rcWebinarList.setAdapter(webinarAdapter);
            // Called last, once the adapter exists, because the response handler notifies it.
            getWebinars();
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("initViews", TAG, e);
        }
    }

    private void getWebinars() {
        // Checked before the dialog is shown, so no dialog is left open when offline.
        if (!AppUtil.getAppUtilInstance().isInternetAvailable()) {
            retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            return;
        }
        AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
        ServerRequest.GET_AUTH_REQUEST(ServerRequest.GET_WEBINAR_LIST, new ServerRequest.ApiResponse() {
            @Override
            public void onSuccessResponse(String response) {
                try {
                    // Dismissed first, so the screen is usable again even if the parsing below
                    // throws.
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    JsonObject object = JsonParser.parseString(response).getAsJsonObject();
                    ArrayList<WebinarModel> list = new Gson().fromJson(object.get("data"), new TypeToken<ArrayList<WebinarModel>>() {
                    }.getType());
                    // Clear then addAll keeps the adapter's reference valid, and a repeated load
                    // replaces the rows instead of appending to them.
                    webinarList.clear();
                    webinarList.addAll(list);
                    webinarAdapter.notifyDataSetChanged();
                    // An empty "data" array still succeeds as a request but shows the error page
                    // with a retry.
                    if (webinarList.isEmpty()) {
                        retryError("No webinar is scheduled right now.");
                    }
                } catch (Exception e) {
                    AppUtil.getAppUtilInstance().setException("getWebinars", TAG, e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Something went wrong, Please try after some time.");
            }
        });
    }

    private void retryError(String msg) {
        ((DashboardActivity) activity).onErrorPage(msg, new ClickAction() {
            @Override
            public void onClick() {
                getWebinars();
            }
        });
    }

    @Override
    public void setItemClickListener(View v, int pos) {
        WebinarModel webinar = webinarList.get(pos);
        // An empty or null video URL is the upcoming case, and the adapter gets the row position.
        // Any other URL opens in whatever app handles ACTION_VIEW for it.
        if (TextUtils.isEmpty(webinar.getVideoUrl())) {
            webinarAdapter.setGuesttUserdetails(pos);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webinar.getVideoUrl())));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webinar;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }
}
