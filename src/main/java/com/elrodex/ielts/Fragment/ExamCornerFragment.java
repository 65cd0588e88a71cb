/*
 * Shows the exam corner web page inside a WebView with pull-to-refresh, loading dialogs and link
 * routing. initViews configures the WebView, installs a client that tracks the current URL and
 * shows or hides a loading indicator on each page start and finish, and routes phone and mail
 * links to other apps, PDFs and writing-correction links to other screens, and everything else
 * back into the WebView. A chrome client turns page alerts and confirms into native dialogs. mView
 * loads the start page when online or shows an error page whose retry calls mView again, and a
 * swipe refresh reloads currentURL or, if it is empty, the start page.
 */
package com.elrodex.ielts.Fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

public class ExamCornerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Start page URL, set from CacheResponse.EXAM_CORNER only when mView finds the device online.
     */
    private String buyNowUrl = "";

    private WebView wv;
    /**
     * Set by onPageStarted for every load, including the first one and redirects, so onRefresh
     * reloads the page actually shown.
     */
    private String currentURL = "";


    @Override
    protected void initViews(View mainView) {
        try {

            wv = mainView.findViewById(R.id.web_view);
            WebSettings webSettings = wv.getSettings();
            swipeRefreshLayout = mainView.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    if (!swipeRefreshLayout.isRefreshing()) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    try {
                        currentURL = url;
                        if (swipeRefreshLayout.isRefreshing()) {
                            AppUtil.getAppUtilInstance().dismissProcessDialog();
                        } else {
                            AppUtil.getAppUtilInstance().processDialog(activity, "Loading...");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    // Phone, SMS, MMS and mail links are handed to external apps
                    if (url.startsWith("tel:") || url.startsWith("sms:") ||
                            url.startsWith("smsto:") || url.startsWith("mailto:") ||
                            url.startsWith("mms:") || url.startsWith("mmsto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            // Only a missing handler app is caught; the tap then does nothing.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if(url.endsWith(".pdf")){
                        // The PDF URL goes under "buyUrl" with the title "PDF" to AppUtil.goToThe
                        // instead of being loaded here.
                        Bundle bundle = new Bundle();
                        bundle.putString("buyUrl", url);
                        bundle.putString("title", "PDF");
                        AppUtil.getAppUtilInstance().goToThe(activity, 20, 8, bundle);
                    } else if(url.contains("app_writing_correction")){
                      // Opens another screen through AppUtil.goToThe with no bundle, so the URL
                      // itself is not passed on.
                      AppUtil.getAppUtilInstance().goToThe(activity, 25, 50, null);
                    }else {
                            // Set here as well as in onPageStarted, so the value is in place even
                            // before the load begins.
                            currentURL = url;
                            view.loadUrl(url);
                    }
                    return true;
                }
            });
            wv.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
                    final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(view.getContext()).setTitle("IELTS TUTORIALS").setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    mAlertDialog.create().show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(final WebView view, String url, String message, final JsResult result) {
                    final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(view.getContext()).setTitle("IELTS TUTORIALS").setMessage(message)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            });
                    mAlertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
                    mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
                    mAlertDialog.create().show();
                    return true;
                }
            });
            // getScale returns a float that the cast truncates, e.g. 2.75 becomes 2, before it is
            // used as the initial scale.
            int pix = (int) wv.getScale();
            wv.setInitialScale(pix);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv.requestFocus();
            wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            // These setters only exist from API 16, hence the version check.
            if (Build.VERSION.SDK_INT >= 16) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
            // Called after the clients are installed so the first load already shows the dialog
            // and sets currentURL.
            mView();
            // Consumes Back only when the WebView has history to go back to; otherwise the
            // activity handles it.
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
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
        } catch (Exception e) {
            // A failure above skips the rest of the setup, including the first load.
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view_with_header;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Exam Corner Screen");
    }

    /**
     * Shows no dialog itself; onPageStarted does that once the load begins.
     */
    private void mView() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                buyNowUrl = CacheResponse.EXAM_CORNER;
                wv.loadUrl(buyNowUrl);
            } else {
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            // Closes any open dialog if starting the load throws.
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
        }
    }

    /**
     * The host must be a DashboardActivity; the retry action calls mView again, which returns here
     * while the device stays offline.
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
    public void onRefresh() {
        if (TextUtils.isEmpty(currentURL)) {
            wv.loadUrl(buyNowUrl);
        } else {
            wv.loadUrl(currentURL);
        }

    }

    /**
     * Replaces this fragment as the refresh listener, so later swipes reload the current page and
     * onRefresh above is no longer called.
     */
    public void onWvRefresh(String url) {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wv.reload();
            }
        });
    }
}
