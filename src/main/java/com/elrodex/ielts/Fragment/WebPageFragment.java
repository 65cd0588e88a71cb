/*
 * Resolves one address per fragment, from its arguments or its router tag, and loads it in a
 * WebView with scripts enabled. A blocking progress dialog is shown for the load, and the client's
 * onPageFinished dismisses it and ends the pull-to-refresh spinner. load() is the single path to
 * content. With no network or no address, it gives the dashboard an error page whose retry calls
 * load() again. The url field is the state shared by initViews, the retry action and load, and
 * ServerRequest.route is applied to it on each load.
 */
package com.elrodex.ielts.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.Model.BlogModel;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every page whose screen is a web page: it loads the bundle's buyUrl, the tapped blog of page 3,
 * or else the address the dashboard's urlList gave for its page number; a "title" shows in the
 * page's own header. Page 7 posts the bundle's "data" to the address.
 */
public class WebPageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = WebPageFragment.class.getSimpleName();

    private WebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts empty rather than null, and stays empty or becomes null when no address resolves;
     * load() shows the not-available message for either.
     */
    private String url = "";

    /**
     * The address a page number stands for, from the urlList of the dashboard response.
     */
    static String pageUrl(int page) {
        // Page numbers with no address, such as 5, fall to null; pages 31 and 32 share one
        // address.
        switch (page) {
            case 3:
                return CacheResponse.BLOGS;
            case 18:
                return CacheResponse.MOCK_TEST;
            case 19:
                return CacheResponse.CART;
            case 21:
                return CacheResponse.SCORE_CONVERTER;
            case 24:
                return CacheResponse.TEST_FORMAT;
            case 26:
                return CacheResponse.SCORE_CARD;
            case 28:
                return CacheResponse.MAKE_IN_INQUIRY;
            case 31:
            case 32:
                return CacheResponse.FAQS_SUPPORT;
            case 46:
                return CacheResponse.FLIGHT_BOOKING;
            case 48:
                return CacheResponse.CHECK_MY_VISA;
            case 49:
                return CacheResponse.TEST_RESULT;
            case 50:
                return CacheResponse.WRITING_CORRECTION;
            default:
                return null;
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            webView = view.findViewById(R.id.web_view);
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);

            WebSettings webSettings = webView.getSettings();
            // Scripts in the loaded pages run, and DOM storage lets them use localStorage and
            // sessionStorage.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Runs for every page that finishes, including links followed inside the
                    // WebView, so it ends both the first load's dialog and the spinner after a
                    // refresh.
                    AppUtil.getAppUtilInstance().dismissProcessDialog();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String link) {
                    // The WebView cannot open dialer, mail or SMS schemes itself, so these go to
                    // the device's apps, and returning true stops the WebView from trying.
                    if (link.startsWith("tel:") || link.startsWith("mailto:") || link.startsWith("sms:")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                        return true;
                    }
                    // false lets the WebView follow every other link in place, so browsing stays
                    // inside this page.
                    return false;
                }
            });
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String link, String userAgent, String disposition, String mimeType, long length) {
                    // A file the WebView can't show (the PDF of page 8) opens in the device's viewer.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(link), mimeType));
                    } catch (Exception e) {
                        AppUtil.getAppUtilInstance().setException("onDownloadStart", TAG, e);
                    }
                }
            });

            // A missing bundle becomes an empty one, so the lookups below return null or 0 instead
            // of throwing.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            Serializable buyUrl = args.getSerializable("buyUrl");
            String title = args.getString("title");
            // Page 3 gets the blog list and the tapped position; "view more" passes a position past
            // the list, which opens the blog index of the urlList.
            ArrayList<BlogModel> blogs = (ArrayList<BlogModel>) args.getSerializable("bgList");
            int blogPos = args.getInt("bgPos");
            // The order picks the source: buyUrl wins over a blog, and either wins over the page
            // number. Example: bgPos 2 with 5 blogs opens blog 2's url under its title, while
            // bgPos 5 with 5 blogs falls to the page-number address.
            if (buyUrl != null) {
                url = buyUrl.toString();
            } else if (blogs != null && blogPos < blogs.size()) {
                url = blogs.get(blogPos).getUrl();
                title = blogs.get(blogPos).getTitle();
            } else {
                // The router tags each page with its number.
                url = pageUrl(Integer.parseInt(getTag()));
            }
            // The fragment's own header appears only when a title came from the bundle or from the
            // chosen blog.
            if (!TextUtils.isEmpty(title)) {
                view.findViewById(R.id.lyl_header).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.txt_title)).setText(title);
                view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtil.getAppUtilInstance().getBackToThe(activity);
                    }
                });
            }
            load();
        } catch (Exception e) {
            AppUtil.getAppUtilInstance().setException("initViews", TAG, e);
        }
    }

    private void load() {
        // An empty url is checked along with connectivity so that no load is started with nothing,
        // and the message tells which of the two failed.
        if (!AppUtil.getAppUtilInstance().isInternetAvailable() || TextUtils.isEmpty(url)) {
            ((DashboardActivity) activity).onErrorPage(TextUtils.isEmpty(url)
                    ? "This page is not available right now."
                    : "Slow or no internet connection! \nPlease check your internet connection setting.", new ClickAction() {
                @Override
                public void onClick() {
                    // A page number's address is read again: the dashboard may have come since.
                    if (TextUtils.isEmpty(url)) {
                        url = pageUrl(Integer.parseInt(getTag()));
                    }
                    load();
                }
            });
            return;
        }
        // Shown before the request starts; onPageFinished dismisses it.
        AppUtil.getAppUtilInstance().processDialog(activity, "Loading");
        String data = getArguments() != null ? getArguments().getString("data") : null;
        // With a "data" string, the address is opened by a POST of that string's bytes; otherwise
        // a plain GET is used.
        if (data != null) {
            webView.postUrl(ServerRequest.route(url), data.getBytes());
        } else {
            webView.loadUrl(ServerRequest.route(url));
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
    public void onRefresh() {
        // Reloads whatever page the WebView currently shows, which may be a followed link rather
        // than url; onPageFinished stops the spinner.
        webView.reload();
    }
}
