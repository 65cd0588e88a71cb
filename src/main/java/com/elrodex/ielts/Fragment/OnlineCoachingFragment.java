/*
 * Shows an online coaching web page in a WebView inside a pull-to-refresh layout. A loading dialog
 * covers the first load, and an error page with a retry action appears when there is no
 * connection. Links the page follows pass through shouldOverrideUrlLoading. Phone, message, mail,
 * WhatsApp and Telegram links are handed to other apps, cart, PDF and close links trigger app
 * navigation, and every other link loads in the same WebView and is remembered in currentURL.
 * onRefresh reloads that remembered page, or the start page if none was recorded, and page alert
 * and confirm calls are shown as native dialogs.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

public class OnlineCoachingFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private String buyNowUrl = "";
    private WebView wv;
    private ImageView imgClose;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when a link is followed inside the WebView and when a page finishes loading. It stays
     * empty until then, so a refresh falls back to buyNowUrl.
     */
    private String currentURL = "";

    /**
     * Loads the start page only when a connection is reported. The loading dialog opened here is
     * closed later by onPageFinished, not by this method. buyNowUrl is assigned only on this path,
     * so after an offline first attempt it stays empty and onRefresh has nothing but an empty
     * fallback.
     */
    private void mView() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                buyNowUrl = CacheResponse.ONLINE_COUCHING;
                wv.loadUrl(buyNowUrl);
            } else {
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
        }
    }

    /**
     * Sends the message to the dashboard's error page, whose retry action calls mView again, so
     * each retry checks the connection anew.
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
    protected int getLayoutId() {
        return R.layout.fragment_online_coaching;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
    }

    @Override
    protected void initViews(View view) {
        try {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so form fields in the page
            // can stay in view.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            imgClose = view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(this);
            wv = view.findViewById(R.id.web_view1);
            swipeRefreshLayout =  view.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            //set webviewer
            WebSettings webSettings = wv.getSettings();
            // Page scripts and DOM storage are enabled because the page's dialogs and cart links
            // depend on scripts running.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);

            wv.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(final WebView view, String url) {
                    // Stores the finished URL for onRefresh. If the load came from a
                    // pull-to-refresh, only the spinner is stopped. Otherwise the loading dialog
                    // is dismissed, which also runs after ordinary link loads when no dialog is
                    // open.
                    currentURL = url;
                    if(!swipeRefreshLayout.isRefreshing()) {
                        AppUtil.getAppUtilInstance().dismissProcessDialog();
                    }else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Scheme links go to an external app through ACTION_VIEW. If no app handles
                    // one, the failure is only logged, and true is returned either way so the
                    // WebView never tries to load the scheme itself.
                    if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:") || url.startsWith("mailto:") ||
                            url.startsWith("mms:") || url.startsWith("mmsto:")) {
                        try {
                            Intent intentDial = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intentDial);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else if (url.startsWith("whatsapp://send")) {
                        try {
                            Uri uri = Uri.parse(url);
                            String msg = uri.getQueryParameter("text");
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                            sendIntent.setType("text/plain");
                            sendIntent.setPackage("com.whatsapp");
                            startActivity(sendIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "Please install WhatsApp....", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return true;
                    } else if (url.contains("cart_action=add")) {
                        ((DashboardActivity) activity).updateCartCount();
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtil.getAppUtilInstance().goToThe(activity, 50, 19, null);

                            }
                        }, 2000);
                        return true;
                    } else if (url.startsWith("tg://")) {
                        try {
                            Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(telegram);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "Please install Telegram App....", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return true;
                    } else if (url.endsWith(".pdf")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("buyUrl", url);
                        bundle.putString("title", "PDF");
                        AppUtil.getAppUtilInstance().goToThe(activity, 20, 8, bundle);
                        return true;
                    } else if (url.contains("close_Online_Coaching")) {
                        AppUtil.getAppUtilInstance().getBackToThe(activity);
                        return true;
                    } else {
                        // currentURL is set before loading, so a pull-to-refresh targets this link
                        // even if its load never finishes. Loading it here and returning true
                        // keeps navigation inside this WebView.
                        currentURL = url;
                        view.loadUrl(url);
                        return true;
                    }
                }
            });

            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                    return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
                }

                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // result.confirm runs right after show, so the page script resumes while the
                    // dialog is still open. The OK button only closes the dialog.
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .create()
                            .show();
                    result.confirm();
                    return true;
                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                    // The result is settled by OK, by CANCEL, or by dismissing the dialog through
                    // onCancel. The page script waiting on confirm therefore gets exactly one
                    // answer.
                    new AlertDialog.Builder(view.getContext())
                            .setTitle("IELTS TUTORIALS")
                            .setMessage(message)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                            .setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {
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
                    return true;
                }

            });

            // Wide viewport with overview mode makes the page open zoomed out to fit the screen
            // width.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv.requestFocus();
            wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            // The file URL access setters exist from API 16, so they are called only on those
            // versions, turning off cross-origin reads from file URLs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
            // mView runs only after both clients are attached, so the first load already passes
            // through the routing and dialog handling above.
            mView();
            wv.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Back key presses walk the WebView history first. When canGoBack is false,
                    // false is returned and the key falls through to the fragment's normal back
                    // handling.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                        WebView webView = (WebView) view;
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
            // Any setup failure is only logged, which can leave the fragment showing a WebView
            // that never loads.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            // The close button leaves the screen whatever page the WebView is on.
            AppUtil.getAppUtilInstance().getBackToThe(activity);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen view is recorded once per fragment creation, not on each page load or
        // refresh.
        IELTSTutorial.getInstance().trackScreenView("Online Coaching Screen");
    }

    @Override
    public void onRefresh() {
        // Reloads the last recorded page so a refresh keeps the user where they were, falling back
        // to the start page before any page has finished.
        if(!TextUtils.isEmpty(currentURL)){
            wv.loadUrl(currentURL);
        }else{
            wv.loadUrl(buyNowUrl);
        }
    }
}
