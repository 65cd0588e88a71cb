/*
 * Hosts a chat page in a WebView inside DashboardActivity. It loads the fixed chatSupport address
 * through ServerRequest.route when AppUtil reports a connection, and otherwise shows the
 * activity's error page with a retry. initViews wires the views and WebView settings, starts the
 * first load, installs a chrome client for file pickers and sets the refresh, close and back-key
 * handlers. MyWebViewClient swaps the progress bar and refresh icon as pages start, finish or
 * fail. A page's file request is kept in uploadMessage until onActivityResult answers it with the
 * chosen files.
 */
package com.elrodex.ielts.Fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.ServerRequest;
import com.elrodex.ielts.Interfaces.ClickAction;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

/**
 * TawkSupportFragment is responsible for Setting Chat Support web link
 */
public class TawkSupportFragment extends BaseFragment implements View.OnClickListener {

    // Web View
    private WebView webView;
    /**
     * Request code that ties the picker started in onShowFileChooser to its result in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback of the file request now waiting, or null when none is; it is answered at most once,
     * either in onActivityResult or when a newer request replaces it.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private ProgressBar webViewProgressBar;
    private ImageView refresh;
    private ImageView close;
    private TextView web_title;

    /**
     * Start page used by the first load, by the offline retry and by refresh when no page has
     * loaded.
     */
    private String chatSupport = "https://chat-support.example/tawk_code.html";

    /**
     * Load Web View URL
     *
     * @param url represent current Browse view URL
     */
    private void LoadWebViewUrl(String url) {
        // When offline, nothing is loaded; the refresh icon is shown, and the error page's retry
        // calls back into this method with the start page rather than with url.
        if (AppUtil.getAppUtilInstance().isInternetAvailable()) {
            webView.loadUrl(ServerRequest.route(url));
        } else {
            refresh.setVisibility(View.VISIBLE);
            retryError("Slow or no internet connection! \nPlease check your internet connection setting.");
        }
    }

    /**
     * Check back pressed from web view page
     */
    private void isWebViewCanGoBack() {
        // Steps back through the WebView's own history first, and leaves the screen only once no
        // earlier page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AppUtil.getAppUtilInstance().getBackToThe(activity);
        }
    }


    /*
     * Show error page with a retry action
     * */
    private void retryError(String message) {
        ((DashboardActivity) activity).onErrorPage(message, new ClickAction() {
            @Override
            public void onClick() {
                // Retry always goes to the start page, so a failed reload of another page restarts
                // at the chat page.
                LoadWebViewUrl(chatSupport);
            }
        });
    }


    @Override
    protected void initViews(View rootView) {
        try {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the page's input can
            // stay in view.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            refresh = (ImageView) rootView.findViewById(R.id.webviewReload);
            close = (ImageView) rootView.findViewById(R.id.webviewClose);
            webViewProgressBar = (ProgressBar) rootView.findViewById(R.id.webViewProgressBar);
            webView = (WebView) rootView.findViewById(R.id.sitesWebView);
            web_title = (TextView) rootView.findViewById(R.id.web_title);
            web_title.setText("Chat");
            webView.setWebViewClient(new MyWebViewClient());
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            LoadWebViewUrl(chatSupport);

            webView.setWebChromeClient(new WebChromeClient() {
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    // An earlier request that is still waiting is answered with null first, so its
                    // callback is not left pending when the new one replaces it.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    uploadMessage = filePathCallback;
                    // createIntent builds the picker intent from the page's accepted types and its
                    // multiple-selection setting.
                    Intent intent = fileChooserParams.createIntent();
                    try {
                        startActivityForResult(intent, REQUEST_SELECT_FILE);
                    } catch (ActivityNotFoundException e) {
                        // With no app to handle the intent, the callback is dropped, and returning
                        // false tells the WebView that no chooser was shown.
                        uploadMessage = null;
                        Toast.makeText(getActivity().getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    return true;
                }
            });

            refresh.setOnClickListener(this);
            close.setOnClickListener(this);
            // Must run after webView is found above, since it installs its key listener on it.
            backPress();
        } catch (Exception e) {
            // A failure during setup is only logged, which can leave the screen partly wired.
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blog;
    }

    /**
     * Relies on the host being DashboardActivity, as the cast shows; onResume asks for full screen
     * again each time the fragment returns.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(true);
    }

    public void backPress() {
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the down and the up event of a back press arrive here, and acting only on
                // ACTION_DOWN makes one press go back one step.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView webView = (WebView) v;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            isWebViewCanGoBack();
                            break;
                    }
                }
                // The back key is consumed here; other keys go on to the WebView.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

    }


    private class MyWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After a load, the refresh icon is shown again so the page can be reloaded.
            refresh.setVisibility(View.VISIBLE);
            if (webViewProgressBar.isShown())
                webViewProgressBar.setVisibility(View.GONE);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Refresh is hidden while a page is loading, and the progress bar is shown in its
            // place.
            refresh.setVisibility(View.GONE);
            if (!webViewProgressBar.isShown())
                webViewProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            refresh.setVisibility(View.VISIBLE);
            if (webViewProgressBar.isShown())
                webViewProgressBar.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            refresh.setVisibility(View.VISIBLE);
            if (webViewProgressBar.isShown())
                webViewProgressBar.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The base implementation cancels the load, so a page with a certificate error is not
            // shown, and only the icons are reset here.
            super.onReceivedSslError(view, handler, error);
            refresh.setVisibility(View.VISIBLE);
            if (webViewProgressBar.isShown())
                webViewProgressBar.setVisibility(View.GONE);
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String webUrl) {
            // Every link, on any host, opens inside this WebView instead of an outside browser,
            // and returning true skips the WebView's default handling.
            webView.loadUrl(webUrl);
            return true;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            //For Android 5.0 & Above
            if (Build.VERSION.SDK_INT >= 21) {
                // Results for other request codes are ignored, and so is a result with no request
                // waiting.
                if (requestCode != REQUEST_SELECT_FILE) {
                    return;
                }
                if (uploadMessage == null)
                    return;
                // parseResult gives the picked Uris, or null when the picker was cancelled, and
                // the callback is then cleared so the next request starts fresh.
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            } else {
                // Below API 21, the result is not passed to the page; only a toast is shown.
                Toast.makeText(getActivity().getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onClick(View source) {
        try {
            switch (source.getId()) {
                case R.id.webviewReload:
                    // Reloads the page currently shown, which can differ from the chat start page,
                    // or the chat start page when nothing has loaded yet.
                    LoadWebViewUrl(webView.getUrl() != null ? webView.getUrl() : chatSupport);
                    break;
                case R.id.webviewClose:
                    // Close leaves the screen in the same way as a back press with no web history
                    // left.
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) activity).fullScreen(true);
    }
}
