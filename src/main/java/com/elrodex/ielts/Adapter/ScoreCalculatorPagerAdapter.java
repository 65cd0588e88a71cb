/*
 * Supplies the three score-calculator pages to a ViewPager. Each position maps to a fragment and a
 * title from SECTIONS: Listening and Reading use SectionScoreFragment, and Overall uses
 * OverAllScoreFragment.
 */
package com.elrodex.ielts.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elrodex.ielts.Fragment.OverAllScoreFragment;
import com.elrodex.ielts.Fragment.SectionScoreFragment;

/**
 * The three score calculator pages, in the order of ScoreCalculatorFragment's radio buttons:
 * Listening, Reading, Overall.
 */
public class ScoreCalculatorPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] SECTIONS = {"Listening", "Reading", "Overall"};

    public ScoreCalculatorPagerAdapter(FragmentManager fm) {
        // Only the visible page is resumed; the other pages stay at most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2 is Overall. Positions 0 and 1 share SectionScoreFragment and are told apart
        // by the position and title passed in.
        if (position == 2) {
            return OverAllScoreFragment.newInstance(position, SECTIONS[position]);
        }
        return SectionScoreFragment.newInstance(position, SECTIONS[position]);
    }

    @Override
    public int getCount() {
        return SECTIONS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return SECTIONS[position];
    }
}
