/*
 * Builds the pager over a fixed five-element array of slide fragments that the adapter both reads
 * and rewrites. Because of this, the page-change listener calls each slide's animation on the
 * instance that is actually on screen. The NEXT button reads the pager's position: before the last
 * slide it moves one page, and on the last it saves the preference and dismisses.
 */
package com.elrodex.ielts.IntroFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;

/**
 * The intro shown over the login screen until it is seen once (AppPreferences.isShowIntro): the
 * five slides in a pager; each slide plays its animation when it comes into view. NEXT advances;
 * on the last slide it closes the intro for good.
 */
public class IntroSlidesDialog extends DialogFragment {
    /**
     * The array order is the slide order, and onPageSelected casts by index, so reordering the
     * array means changing those casts as well.
     */
    private final Fragment[] slides = {SlideOneFragment.newInstance(), IntroFragment.newInstance(),
            SlideThreeFragment.newInstance(), SlideFourFragment.newInstance(), SlideFiveFragment.newInstance()};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar makes the dialog cover the screen beneath it
        // entirely.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_intro, container, false);
        final ViewPager pager = view.findViewById(R.id.intro_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible slide is resumed; the
        // others are held at started.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides[position];
            }

            // After a re-creation the pager shows the restored slides; they replace the new ones.
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns the fragment the FragmentManager already holds for this position
                // if there is one, and only otherwise asks getItem.
                slides[position] = (Fragment) super.instantiateItem(container, position);
                return slides[position];
            }

            @Override
            public int getCount() {
                return slides.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The listener is added after the adapter, and ViewPager does not report the first
                // page as selected, so these calls run only on page changes.
                if (position == 0) {
                    ((SlideOneFragment) slides[0]).slideAnimation();
                } else if (position == 1) {
                    ((IntroFragment) slides[1]).slideTwoAnimation();
                } else if (position == 2) {
                    ((SlideThreeFragment) slides[2]).slideThreeAnimation();
                } else if (position == 3) {
                    ((SlideFourFragment) slides[3]).slideFourAnimation();
                } else {
                    ((SlideFiveFragment) slides[4]).slideFiveAnimation();
                }
            }
        });
        view.findViewById(R.id.txt_intro_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with five slides: positions 0 to 3 advance by one, and at 4 the intro is
                // marked as seen before the dialog closes.
                if (pager.getCurrentItem() < slides.length - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    AppPreferences.setIntro(false);
                    dismiss();
                }
            }
        });
        return view;
    }
}
