/*
 * Shows the point calculator web page in a WebView inside a pull-to-refresh layout. initViews
 * configures the WebView and installs a client that sends phone, message and mail links to other
 * apps and loads every other link in place, remembering it in currentURL. It then calls mView,
 * which checks connectivity and either shows a loading dialog and loads the start URL, or shows
 * the host's error page with a retry that calls mView again. Page completion closes either the
 * dialog or the refresh spinner, a pull reloads the remembered page, and the back key walks the
 * WebView history. The host activity must be a DashboardActivity, since the retry, header and
 * full-screen calls cast to it.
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
import android.util.Log;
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

public class PointCalculatorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private WebView wv;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Start URL taken from CacheResponse, and the last link followed inside the WebView;
     * currentURL stays empty until the first in-page navigation, and onRefresh uses that to choose
     * between them.
     */
    private String buyNowUrl = "";
    private String currentURL = "";

    /**
     * Needs wv set and its clients installed, so initViews calls it only after that setup; the
     * loading dialog it opens is closed by onPageFinished.
     */
    private void mView() {

        try {

            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                AppUtil.getAppUtilInstance().getDeviceCountry(activity);

                buyNowUrl = CacheResponse.POINT_CALCULATOR;

                wv.loadUrl(buyNowUrl);

            } else {
                // With no connectivity, any dialog left open from an earlier attempt is closed
                // before the error page is shown.
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
        }
    }

    //method for empty view
    private void retryError(String errorMsg) {
        ((DashboardActivity) activity).onErrorPage(errorMsg, new ClickAction() {
            @Override
            public void onClick() {
                // The retry runs the whole check again, so a device that is still offline sees the
                // error page once more.
                mView();
            }
        });
    }

    @Override
    protected void initViews(View rootView) {
        try {
            wv = rootView.findViewById(R.id.web_view);
            WebSettings webSettings = wv.getSettings();

            swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            // The fragment itself handles pulls until onWvRefresh replaces this listener.
            swipeRefreshLayout.setOnRefreshListener(this);

            swipeRefreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAppCacheEnabled(false);
            // Clears cached resources, including disk files, so the page is not served from an
            // earlier cache.
            wv.clearCache(true);
            webSettings.setBuiltInZoomControls(false);
            wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // A pull-to-refresh load opens no dialog, so while the spinner is running it
                    // is stopped; otherwise the load came from mView and its dialog is closed.
                    if (!swipeRefreshLayout.isRefreshing())
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    else
                        swipeRefreshLayout.setRefreshing(false);
                }


                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    Log.d("error", "error");
                }

                @Override
                public void onReceivedHttpError(WebView view,
                                                WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    Log.d("error", "error");
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    // the default implementation cancels the load
                    super.onReceivedSslError(view, handler, error);
                    Log.d("error", "error");


                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links with these schemes are handed to whichever app handles ACTION_VIEW for
                    // them; if none is installed the exception is only printed, and true is
                    // returned either way so the WebView does not load them itself.
                    if (url.startsWith("tel:") ||
                            url.startsWith("sms:") ||
                            url.startsWith("smsto:") ||
                            url.startsWith("mailto:") ||
                            url.startsWith("mms:") ||
                            url.startsWith("mmsto:")) {
                        Intent openOtherApp = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(openOtherApp);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        // Every other link is loaded in the same WebView and remembered, so a
                        // pull-to-refresh returns to it rather than to the start URL.
                        currentURL = url;
                        view.loadUrl(url);
                        return true;
                    }

                }
            });

            wv.setWebChromeClient(new WebChromeClient() {

                // for OK dialog pop-up
                @Override
                public boolean onJsAlert(WebView view, String url, String message,
                                         final JsResult result) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            view.getContext());
                    alertDialog.setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                        }
                                    }).create().show();
                    // The alert is confirmed right after the dialog is shown, so page script
                    // continues without waiting for OK; the OK button only closes the dialog.
                    result.confirm();
                    return true;
                }

                // for Pop-up for OK or CANCEL option.
                @Override
                public boolean onJsConfirm(WebView view, String url, String message,
                                           final JsResult result) {
                    // Each way out of this dialog settles the JsResult: OK confirms, while CANCEL
                    // and a back-press dismissal cancel, so the page's confirm() always gets an
                    // answer.
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            result.confirm();
                                        }
                                    }).setNegativeButton("CANCEL",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    result.cancel();
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    result.cancel();
                                }
                            }).create().show();

                    return true;
                }
            });

            // The page load starts here, before the viewport and layout settings below are applied
            // to webSettings.
            mView();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv.requestFocus();
            wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(true);
                webSettings.setAllowFileAccessFromFileURLs(true);
            }

            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down is handled, so one press steps back one page; when there is no
                    // history, returning false lets the back key reach the activity.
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
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain web_view and swipe_refresh_layout, which initViews looks up.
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
        // A screen view is recorded each time the fragment is created.
        IELTSTutorial.getInstance().trackScreenView("Point Calculator Screen");
    }

    @Override
    public void onRefresh() {
        // Reloads the last in-page link, or the start URL when no link has been followed yet.
        if (TextUtils.isEmpty(currentURL))
            wv.loadUrl(buyNowUrl);
        else
            wv.loadUrl(currentURL);
    }

    public void onWvRefresh(final String mUrl) {
        // Replaces this fragment as the swipe listener, so later pulls call reload on the current
        // page instead of onRefresh above.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wv.reload(); //Reload WebView when page is scrolled to the top
            }
        });
    }
}
