/*
 * Shows an answer key web page inside the dashboard, with pull-to-refresh, back navigation within
 * the page, and native dialogs for page alerts and confirms. initViews configures the WebView and
 * its two clients, then calls mView. mView loads the cached URL when a connection is available and
 * shows a loading dialog that onPageFinished dismisses. With no connection it shows the
 * dashboard's error page, whose retry calls mView again. currentURL is updated on each finished
 * page and each in-view link, and onRefresh reloads it. Links with phone, SMS, MMS or mail schemes
 * leave the WebView as system intents.
 */
package com.elrodex.ielts.Fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

public class AnswerKeyFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ImageView imgClose;
    /**
     * Start URL, set by mView. It stays empty until a connection check first succeeds.
     */
    private String buyNowUrl = "";
    private WebView wv;
    /**
     * The page most recently loaded or navigated to, kept so a refresh can reload it.
     */
    private String currentURL = "";
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The connection is checked first so that the loading dialog is shown only when a load
     * actually starts. Without a connection, any open dialog is dismissed before the error page
     * appears.
     */
    private void mView() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                buyNowUrl = CacheResponse.ANSWER_KEY;
                wv.loadUrl(buyNowUrl);
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception ex) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            ex.printStackTrace();
        }
    }

    /**
     * The retry action calls mView, which checks the connection again, so each retry either starts
     * the load or shows the error page again.
     */
    private void retryError(String msg) {

        ((DashboardActivity) activity).onErrorPage(msg, new ClickAction() {
            @Override
            public void onClick() {
                mView();
            }
        });
    }


    @Override
    protected void initViews(View view) {
        try {

            // ADJUST_RESIZE shrinks the window when the keyboard opens, so input fields in the
            // page can stay visible above it.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            imgClose = (ImageView) view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(this);
            wv = (WebView) view.findViewById(R.id.web_view1);

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

            WebSettings settings = wv.getSettings();
            // JavaScript and DOM storage are enabled so the loaded page can run its scripts and
            // use local storage.
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setBuiltInZoomControls(false);

            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Ends whichever indicator started the load: the spinner when the load came
                    // from a pull-to-refresh, otherwise the loading dialog from mView.
                    currentURL = url;
                    if (!swipeRefreshLayout.isRefreshing())
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    else
                        swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Ordinary links load inside this WebView, and returning true tells the
                    // WebView the navigation was handled here. The six listed schemes go to an app
                    // through ACTION_VIEW instead. If no app handles one, the exception is printed
                    // and the page stays as it is.
                    if (!url.startsWith("tel:") && !url.startsWith("sms:") && !url.startsWith("smsto:") && !url.startsWith("mailto:") && !url.startsWith("mms:") && !url.startsWith("mmsto:")) {
                        currentURL = url;
                        view.loadUrl(url);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {

                }
            });

            wv.setWebChromeClient(new WebChromeClient() {

                // Defers to the default implementation, which does not open a new window, so a
                // page that asks for one gets none.
                @Override
                public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                    return super.onCreateWindow(view, dialog, userGesture, resultMsg);
                }

                // Shows the dialog but confirms the result straight away, so the page's script
                // continues without waiting, and OK only closes the dialog.
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).create().show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    // OK confirms the result, while CANCEL or cancelling the dialog with back or
                    // an outside touch cancels it, so the page's confirm call returns false in
                    // those cases.
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.cancel();
                                        }
                                    })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    result.cancel();
                                }
                            })
                            .create()
                            .show();
                    // Returning true makes the page wait until the dialog calls confirm or
                    // cancel.
                    return true;
                }
            });

            // Overview mode with a wide viewport zooms the page out to fit the view's width, and
            // SINGLE_COLUMN lays its content out in one column.
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv.requestFocus();
            wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            // These two setters exist from API 16 on. Setting both false keeps scripts in file
            // pages from reading other files or other origins.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccessFromFileURLs(false);
            }

            // The first load starts only after both clients are attached, so its onPageFinished
            // reaches the client that dismisses the loading dialog.
            mView();

            // Back steps through the WebView's history while it has earlier pages. On the first
            // page this returns false and lets the back press reach the activity.
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Only key-down is handled here, so the matching key-up always falls through
                    // to return false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        WebView webView = (WebView) v;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                if (webView.canGoBack()) {
                                    webView.goBack();
                                    return true;
                                }
                                break;
                        }
                    }
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_key_fragment;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                AppUtil.getAppUtilInstance().getBackToThe(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Answer Key Screen");
    }

    /**
     * Called by the refresh layout after a pull, with its spinner already showing. Because of
     * that, onPageFinished stops the spinner instead of dismissing a dialog.
     */
    @Override
    public void onRefresh() {
        // Refresh reloads the page last loaded, or the start URL if no page has loaded yet.
        if (!TextUtils.isEmpty(currentURL))
            wv.loadUrl(currentURL);
        else
            wv.loadUrl(buyNowUrl);
    }
}
