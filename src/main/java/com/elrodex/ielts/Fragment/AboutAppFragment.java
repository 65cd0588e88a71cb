package com.elrodex.ielts.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.CacheResponse;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import java.util.Calendar;

public class AboutAppFragment extends BaseFragment implements View.OnClickListener {

    TextView copyrightText;

    /**
     * Reads the year from the device clock each time the view is built, so the line follows the
     * clock rather than a fixed value.
     */
    private void getCopyright(View view) {
 
        copyrightText = view.findViewById(R.id.edt_copyright);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        copyrightText.setText("Copyright © " + year + " All Right Reserved.");
 
    }

    /**
     * Looks up this app's own package info by its own package name. A checked lookup exception or
     * a missing view is caught and printed, which leaves the version text as the layout set it.
     */
    private void getVersion(View view) {

        try {

            TextView versionName = view.findViewById(R.id.txt_version_code);
            versionName.setText("Version " + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews(View view) {
        try {

            // Both legal rows build the same bundle, differing only in the cached URL and the
            // title, and pass it to goToThe with the same arguments. The URL goes in through
            // putSerializable under the key buyUrl.
            view.findViewById(R.id.lyl_privacy_policy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("buyUrl", CacheResponse.PNC);
                    bundle.putString("title", "Privacy Policy");
                    bundle.putBoolean("header", true);
                    AppUtil.getAppUtilInstance().goToThe(activity, 15, 6, bundle);
                }
            });

            view.findViewById(R.id.lyl_terms_and_condition).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("buyUrl", CacheResponse.TNC);
                    bundle.putString("title", "Terms & Conditions");
                    bundle.putBoolean("header", true);
                    AppUtil.getAppUtilInstance().goToThe(activity, 15, 6, bundle);
                }
            });

            view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.getAppUtilInstance().getBackToThe(activity);
                }
            });

            getCopyright(view);

            getVersion(view);

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_app;
    }

    @Override
    protected void configureWindow() {

        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);

    }

    @Override
    public void onClick(View view) {

        view.getId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("About App Screen");
    }
}
