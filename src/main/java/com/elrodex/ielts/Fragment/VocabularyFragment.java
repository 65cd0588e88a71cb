/*
 * Shows the vocabulary web page inside a WebView, with pull-to-refresh, in-page back navigation
 * and native dialogs for JavaScript alerts and confirms. mView loads the start page when a
 * connection is present. Otherwise it shows the dashboard error page, whose retry calls mView
 * again. The WebView client records each URL it loads or finishes in currentURL, and onRefresh
 * reloads that page, falling back to the start page. Links for calls, texts and mail are sent to
 * other apps instead of being loaded.
 */
package com.elrodex.ielts.Fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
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

public class VocabularyFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "VocabularyFragment";
    private WebView wv;
    /**
     * buyNowUrl holds the start page. currentURL holds the page last loaded, and onRefresh
     * reloads it.
     */
    private String buyNowUrl = "", currentURL = "";
    private SwipeRefreshLayout swipeRefreshLayout;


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
    protected void initViews(View view) {
        try {
            wv = (WebView) view.findViewById(R.id.web_view);
            WebSettings webSettings = wv.getSettings();
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

            // The pages rely on JavaScript and DOM storage, and zoom controls stay hidden.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);

            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Recording the URL here also covers loads that may not pass through
                    // shouldOverrideUrlLoading, such as history navigation, so refresh reloads
                    // what is on screen.
                    currentURL = url;
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    if (!swipeRefreshLayout.isRefreshing()) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                // These three overrides keep the default WebViewClient handling. For SSL errors
                // the default cancels the load.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Call, text and mail schemes are handed to another app through ACTION_VIEW.
                    // If no app can take one, the exception is logged and true is still returned,
                    // so the WebView loads nothing.
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                            || url.startsWith("mailto:") || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    // Every other URL loads in this same WebView instead of leaving the app, and
                    // becomes the refresh target.
                    currentURL = url;
                    view.loadUrl(url);
                    return true;
                }
            });
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // The page's alert is shown as a native dialog. result.confirm() runs at once,
                    // so the script resumes without waiting for OK.
                    new AlertDialog.Builder(view.getContext()).setTitle("IELTS TUTORIALS").setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).create().show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    new AlertDialog.Builder(view.getContext()).setTitle("IELTS TUTORIALS").setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    }).create().show();
                    return true;
                }

            });

            // The page is laid out at its wide-viewport width, zoomed out to fit the screen, in a
            // single column.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            wv.requestFocus();
            wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);

            // Stops pages loaded from file URLs from reading other files or other origins.
            // JELLY_BEAN is 16, so the inner check repeats the outer one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                if (Build.VERSION.SDK_INT >= 16) {

                    webSettings.setAllowFileAccessFromFileURLs(false);
                }
            }
            // Starts the first load only after all settings and clients are in place.
            mView();

            // Back key navigates back inside the WebView history when possible
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down is handled, so one press moves back one page. With no history,
                    // false lets the back press reach the activity.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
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
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("backPress", TAG, e);
        }
    }

    private void mView() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                // buyNowUrl is set before loading so onRefresh has a fallback before any page has
                // finished.
                buyNowUrl = CacheResponse.VOCABULARY;
                wv.loadUrl(buyNowUrl);
            } else {
                // Offline, any open dialog is closed before the error page is shown.
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("mView", TAG, e);
        }
    }

    private void retryError(String error) {
        ((DashboardActivity) activity).onErrorPage(error, new ClickAction() {
            @Override
            public void onClick() {
                mView();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IELTSTutorial.getInstance().trackScreenView("Vocabulary Screen");
    }

    @Override
    public void onRefresh() {
        // currentURL stays empty until the first navigation or finished page, so an early pull
        // loads the start page.
        if (TextUtils.isEmpty(currentURL)) {
            wv.loadUrl(buyNowUrl);
        } else {
            wv.loadUrl(currentURL);
        }
    }

    public void onWvRefresh(String url) {
        // Replaces this fragment as the refresh listener. After the call, a pull reloads the
        // WebView's current page and onRefresh is no longer invoked.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wv.reload();
            }
        });
    }

}
