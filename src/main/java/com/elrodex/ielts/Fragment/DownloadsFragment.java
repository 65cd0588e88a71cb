/*
 * Shows the downloads web page inside a WebView with pull-to-refresh and routes tapped links to
 * the right place. initViews configures the WebView and installs two clients: one that hands
 * phone, mail, chat and Facebook links to other apps, sends PDFs to another screen and loads every
 * other link in place, and one that turns page alerts and confirms into native dialogs. It then
 * calls mView, which loads the start page with a loading dialog when online or shows an error page
 * whose retry calls mView again. buyNowUrl and currentUrl hold the start page and the last
 * followed link, and a swipe refresh reloads whichever is set.
 */
package com.elrodex.ielts.Fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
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

public class DownloadsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Start page URL, set from CacheResponse.DOWNLOADS only when mView finds the device online; it
     * stays empty before that.
     */
    private String buyNowUrl = "";
    /**
     * Last URL loaded through the fallback branch of shouldOverrideUrlLoading. The first page load
     * does not pass through that method, so this stays empty until a link is followed, and
     * onRefresh then uses buyNowUrl.
     */
    private String currentUrl = "";
    private WebView wv;

    /**
     * Shows the loading dialog before starting the load so that onPageFinished has a dialog to
     * close when the page arrives.
     */
    private void mView() {
        try {
            if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
                AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
                buyNowUrl = CacheResponse.DOWNLOADS;
                wv.loadUrl(buyNowUrl);
            } else {
                // Closes any loading dialog still open before the error page replaces the content.
                AppUtil.getAppUtilInstance().dismissProcessDialog();
                retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
            }

        } catch (Exception e) {
            // Any failure while starting the load closes the dialog so it does not stay on screen.
            AppUtil.getAppUtilInstance().dismissProcessDialog();
            e.printStackTrace();
        }
    }

    /**
     * Casts the host to DashboardActivity, so this fragment must live inside that activity. The
     * retry action calls mView again, which comes back here for as long as the device stays
     * offline.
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
    protected void initViews(View mainView) {
        try {
            wv = (WebView) mainView.findViewById(R.id.web_view);
            swipeRefreshLayout = mainView.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            WebSettings webSettings = wv.getSettings();
            // JavaScript and DOM storage are enabled so the page's scripts run; their alert and
            // confirm calls reach the chrome client below.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setBuiltInZoomControls(false);
            wv.setWebViewClient(new WebViewClient() {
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
                public void onLoadResource(WebView view, String url) {
                }

                // Always returns true, so the WebView never navigates by itself. Each branch
                // either hands the URL elsewhere or loads it explicitly. The contains() checks
                // match anywhere in the URL, including the host and query. Any URL with
                // "whatsapp" or "telegram" in it, or starting with "tg:", therefore leaves the
                // WebView, and these checks run before the ".pdf" check.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                    // Phone, SMS, MMS and mail links are handed to external apps
                    if (url.startsWith("tel:") || url.startsWith("sms:") ||
                            url.startsWith("smsto:") || url.startsWith("mailto:") ||
                            url.startsWith("mms:") || url.startsWith("mmsto:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            // Only a missing handler app is caught, so tapping such a link on a
                            // device without one does nothing.
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (url.startsWith("fb://send?text=")) {
                            String replacingURL = url.replace("fb://send?text=", "");
                            try {
                                // getPackageInfo throws when the Facebook app is not installed,
                                // which sends control to the catch block; there the stripped URL
                                // is opened with ACTION_VIEW.
                                activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                Uri uri = Uri.parse(replacingURL);
                                String case2 = uri.getQueryParameter("u");
                                Intent fb = new Intent(Intent.ACTION_SEND);
                                fb.putExtra(Intent.EXTRA_TEXT, case2);
                                fb.setType("text/plain");
                                fb.setPackage("com.facebook.katana");
                                startActivity(fb);
                            } catch (Exception e) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(replacingURL));
                                startActivity(intent);
                            }
                        } else if (url.contains("whatsapp")) {
                            try {
                                Uri uri = Uri.parse(url);
                                // The "text" query parameter becomes the shared text; the intent
                                // is aimed only at the WhatsApp package, so a missing app raises
                                // ActivityNotFoundException and shows the toast.
                                String whatsAppMsg = uri.getQueryParameter("text");
                                Intent waIntent = new Intent(Intent.ACTION_SEND);
                                waIntent.putExtra(Intent.EXTRA_TEXT, whatsAppMsg);
                                waIntent.setType("text/plain");
                                waIntent.setPackage("com.whatsapp");
                                startActivity(waIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, "Please install WhatsApp ....", Toast.LENGTH_SHORT).show();
                            }
                        } else if (url.contains("telegram") || url.startsWith("tg:")) {
                            try {
                                // Telegram links are opened with the full URL as an ACTION_VIEW
                                // intent.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(activity, "Please install Telegram App....", Toast.LENGTH_SHORT).show();
                            }
                        } else if(url.endsWith(".pdf")){
                            // PDFs are not loaded in this WebView; the URL is passed under
                            // "buyUrl" with the title "PDF" to AppUtil.goToThe.
                            Bundle bundle = new Bundle();
                            bundle.putString("buyUrl", url);
                            bundle.putString("title", "PDF");
                            AppUtil.getAppUtilInstance().goToThe(activity, 20, 8, bundle);
                        } else {
                            // Recorded before loading so that a later swipe refresh reloads this
                            // page and not the start page.
                            currentUrl = url;
                            view.loadUrl(url);
                        }
                    }
                    return true;
                }

            });
            wv.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
                    // Shows the page's alert text in a native dialog. result.confirm() runs at
                    // once, so the script continues without waiting for OK, and returning true
                    // tells the WebView the alert was handled.
                    final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(view.getContext()).setTitle("IELTS TUTORIALS").setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
                    // The JsResult stays open until the user answers: OK confirms, and both CANCEL
                    // and a back-press or outside-touch cancel, so each path settles the result
                    // once.
                    final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(view.getContext()).setTitle("IELTS TUTORIALS").setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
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
            // Overview mode with a wide viewport lays the page out at its own viewport width and
            // zooms it out to fit the screen.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv.requestFocus();
            wv.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv.setScrollbarFadingEnabled(false);
            // These two setters only exist from API 16, hence the version check.
            if (Build.VERSION.SDK_INT >= 16) {
                webSettings.setAllowUniversalAccessFromFileURLs(false);
                webSettings.setAllowFileAccessFromFileURLs(false);
            }
            // Called after both clients are installed so that the first load already uses them.
            mView();
            // Handles only the key-down of Back. It steps back in WebView history when there is
            // any; otherwise returning false lets the activity handle Back.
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
            // A failure anywhere above skips the rest of the setup, including the first load.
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
        // Records one screen view each time the fragment is created.
        IELTSTutorial.getInstance().trackScreenView("Downloads  Screen");
    }

    @Override
    public void onRefresh() {
        if (TextUtils.isEmpty(currentUrl)) {
            wv.loadUrl(buyNowUrl);
        } else {
            wv.loadUrl(currentUrl);
        }

    }

    /**
     * Replaces this fragment as the refresh listener, so later swipes reload the WebView's current
     * page and onRefresh above is no longer called.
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
