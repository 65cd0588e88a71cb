/*
 * Hosts a three-page score calculator whose pages are switched only by a radio group, not by
 * swiping. initViews builds the pager and its adapter and maps each radio button to a page index.
 * onResume recreates the adapter when it is missing.
 */
package com.elrodex.ielts.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.ScoreCalculatorPagerAdapter;
import com.elrodex.ielts.CustomView.CustomViewPager;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

public class ScoreCalculatorFragment extends BaseFragment {

    private ScoreCalculatorPagerAdapter scoreCalculatorPagerAdapter;
    private CustomViewPager viewPager;
    private RadioGroup radioGroupSection;

    @Override
    protected void initViews(View view) {
        try {
            viewPager = view.findViewById(R.id.vpSectionScorePager);
            // With swiping turned off, the radio group is the only way to change page, so the
            // checked button and the visible page stay in step.
            viewPager.setPagingEnabled(false);
            scoreCalculatorPagerAdapter = new ScoreCalculatorPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(scoreCalculatorPagerAdapter);
            viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    // Each page turns about the vertical axis by -30 degrees per unit of offset; a
                    // page half off to the right, at position 0.5, turns -15 degrees.
                    page.setRotationY(position * -30f);
                }
            });
            radioGroupSection = view.findViewById(R.id.rgScoreSection);
            radioGroupSection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Indexes 0, 1 and 2 must match the adapter's page order; any other checked id
                    // leaves the current page unchanged.
                    switch (checkedId) {

                        case R.id.rbListening:
                            viewPager.setCurrentItem(0);
                            break;

                        case R.id.rbReading:
                            viewPager.setCurrentItem(1);
                            break;
                        case R.id.rbOverAllScore:
                            viewPager.setCurrentItem(2);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Failures are reported through AppUtil under the tags shown, and the radio listener
            // may be left unset.
            AppUtil.getAppUtilInstance().setException("intiView", "SCORE_CONVERTER", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_converter_fragment;
    }

    @Override
    protected void configureWindow() {
        ((DashboardActivity) activity).fullScreen(false);
        ((DashboardActivity) activity).showHeader(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Score Calculator Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The adapter is null here only when initViews failed before creating it; it is then
            // rebuilt on the child fragment manager, and if viewPager is also unset the call
            // throws into the catch.
            if (scoreCalculatorPagerAdapter == null) {
                scoreCalculatorPagerAdapter = new ScoreCalculatorPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(scoreCalculatorPagerAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
