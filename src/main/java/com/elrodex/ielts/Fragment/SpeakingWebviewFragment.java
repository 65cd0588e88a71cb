package com.elrodex.ielts.Fragment;

import android.view.View;

import com.elrodex.ielts.R;

/**
 * SpeakingWebviewFragment shows the speaking web view layout
 */
public class SpeakingWebviewFragment extends BaseFragment {

    @Override
    protected void initViews(View view) {
        // There are no implementation required here so it is left blank
    }

    @Override
    protected int getLayoutId() {
        // The layout alone provides this screen, so no views are bound and no window setup is
        // done.
        return R.layout.speaking_webview_layout;
    }

    @Override
    protected void configureWindow() {
        // There are no implementation required here so it is left blank
    }
}
