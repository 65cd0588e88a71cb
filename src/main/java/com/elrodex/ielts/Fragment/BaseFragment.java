/*
 * Base for dashboard fragments. onCreateView inflates the subclass's layout from getLayoutId, lets
 * the subclass adjust the host window through configureWindow, then lets it bind views through
 * initViews, and subclasses use the activity field set here.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected View rootView, fragmentView;

    /**
     * Set at the start of each onCreateView, so subclasses can rely on it from configureWindow and
     * initViews onward.
     */
    protected Activity activity;

    protected abstract void initViews(View view);

    protected abstract int getLayoutId();

    protected abstract void configureWindow();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        try {

            activity = getActivity();
            // Detaches the previously inflated root view from the container before a new one is
            // inflated.
            if (container != null)
                container.removeView(rootView);

            rootView = inflater.inflate(getLayoutId(), container, false);
            fragmentView = rootView;
            // configureWindow runs before initViews, so window changes are in place when the views
            // are bound.
            configureWindow();
            initViews(rootView);

        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is rethrown after printing, so setup failures reach the framework
            // instead of returning a half-built view.
            throw ex;
        }
        // rootView is returned only when inflation and setup complete without an exception.
        return rootView;

    }

}
