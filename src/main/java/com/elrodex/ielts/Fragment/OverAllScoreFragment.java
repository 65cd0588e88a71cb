/*
 * Computes an overall band from four section bands chosen in spinners. onCreateView binds the
 * views, puts one shared list of band strings into a single adapter used by all four spinners, and
 * resets them. The calculate button then reads each spinner and stops at the first section still
 * on the "Select" placeholder. Otherwise it averages the four values and rounds the mean to a half
 * band through reFormatScore. The clear button and the pause, resume and destroy callbacks each
 * call clearAll, which puts every spinner back on the placeholder and resets the result text.
 */
package com.elrodex.ielts.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class OverAllScoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Band values as strings, with index 0 being the "Select" placeholder; the same list backs
     * every spinner, so a change to it shows in all four.
     */
    private ArrayList<String> bandScoreList = new ArrayList<String>();
    private Spinner spnListeningScore, spnReadingScore, spnSpeakingScore, spnWritingScore;
    private TextView tvOverAllScore;
    private Button btnOverAllScoreClear, btnOverAllScoreCalculate;
    private int page;
    private String typeSection;
    /**
     * Last parsed band per section; a value is only overwritten when its spinner holds a real
     * band, and the matching flag records whether it did on the latest calculate.
     */
    private double readingScore, writingScore, speakingScore, listeningScore;
    private boolean isValidReadingScore = true, isValidWritingScore = true, isValidSpeakingScore = true, isValidListeningScore = true;

    /**
     * Reads all four spinners before checking any flag, so each flag reflects the current
     * selection; Double.valueOf works on every non-placeholder entry because bandScoreList holds
     * only plain numbers after index 0.
     */
    private void calculateScore() {
        try {
            if (!spnReadingScore.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                isValidReadingScore = true;
                readingScore = Double.valueOf(spnReadingScore.getSelectedItem().toString());
            } else {
                isValidReadingScore = false;
            }

            if (!spnSpeakingScore.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                isValidSpeakingScore = true;
                speakingScore = Double.valueOf(spnSpeakingScore.getSelectedItem().toString());
            } else {
                isValidSpeakingScore = false;
            }

            if (!spnWritingScore.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                isValidWritingScore = true;
                writingScore = Double.valueOf(spnWritingScore.getSelectedItem().toString());
            } else {
                isValidWritingScore = false;
            }

            if (!spnListeningScore.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                isValidListeningScore = true;
                listeningScore = Double.valueOf(spnListeningScore.getSelectedItem().toString());
            } else {
                isValidListeningScore = false;
            }

            // Reports only the first unselected section, in the order listening, reading, writing,
            // speaking, and leaves the previous result text unchanged.
            if (!isValidListeningScore) {
                AppUtil.getAppUtilInstance().errorMsg(spnListeningScore, "please select listening score");
            } else if (!isValidReadingScore) {
                AppUtil.getAppUtilInstance().errorMsg(spnReadingScore, "please select reading score");
            } else if (!isValidWritingScore) {
                AppUtil.getAppUtilInstance().errorMsg(spnWritingScore, "please select writing score");
            } else if (!isValidSpeakingScore) {
                AppUtil.getAppUtilInstance().errorMsg(spnSpeakingScore, "please select speaking score");
            } else {
                // For 7, 6.5, 6 and 6 the total is 25.5 and the mean 6.375; since every band is a
                // multiple of 0.5, the mean is always a multiple of 0.125, so its fraction is one
                // of .0, .125, .25, .375, .5, .625, .75 or .875.
                double total = speakingScore + readingScore + writingScore + listeningScore;
                double averege = total / 4;

                // A BigDecimal built from these means is exact, and formatting it with %.2f rounds
                // half up, so 6.375 becomes "6.38" and 6.125 becomes "6.13"; the text always has
                // exactly two fraction digits, which reFormatScore relies on.
                BigDecimal bd = new BigDecimal(averege);
                bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                // reFormatScore expects '.' as the decimal separator
                String s = String.format(Locale.US, "%.2f", bd);
                // reFormatScore turns "6.38" into 6.5, shown as "6.5 Out Of 9.0".
                tvOverAllScore.setText(String.valueOf(reFormatScore(s)) + " Out Of 9.0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Index 0 is the "Select" placeholder, so this returns every spinner to the unselected state
     * that calculateScore rejects, and the result text goes back to a zero band.
     */
    private void clearAll() {
        try {
            spnListeningScore.setSelection(0);
            spnReadingScore.setSelection(0);
            spnSpeakingScore.setSelection(0);
            spnWritingScore.setSelection(0);

            tvOverAllScore.setText("0.0 Out Of 9.0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the page index and section under the keys "pagIndex" and "section", which onCreate
     * reads back; the keys must stay identical in both places.
     */
    public static OverAllScoreFragment newInstance(int page, String typeSection) {
        OverAllScoreFragment pageFragment = new OverAllScoreFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("pagIndex", page);
        arguments.putString("section", typeSection);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Rounds a two-decimal mean to the nearest half band from the two digits after the point: 75
     * or more moves up to the next whole band, 25 to 74 gives the half band, and below 25 keeps
     * the whole part. For "6.38" the fraction is 38, so the result is 6 + 0.5 = 6.5; "6.88" gives
     * 7.0 and "6.13" gives 6.0.
     */
    private double reFormatScore(String d) {
        double equivalentBandScore = 0.0;
        String s = d;
        // The fraction is parsed as an integer, so it only means hundredths when exactly two
        // digits follow the point; a single digit such as "6.5" would parse as 5 and fall below
        // 25.
        int rightSide = Integer.valueOf(s.substring(s.indexOf(".") + 1, s.length()));
        Log.d("decimal digit", String.valueOf(rightSide));
        if (rightSide >= 75) {
            equivalentBandScore = equivalentBandScore + Integer.valueOf(s.substring(0, s.indexOf(".")));
            equivalentBandScore = equivalentBandScore + 1.0;
        } else if (rightSide < 75 && rightSide >= 25) {
            equivalentBandScore = equivalentBandScore + Integer.valueOf(s.substring(0, s.indexOf(".")));
            equivalentBandScore = equivalentBandScore + 0.5;
        } else if (rightSide < 25) {
            equivalentBandScore = equivalentBandScore + Integer.valueOf(s.substring(0, s.indexOf(".")));
        }

        return equivalentBandScore;
    }


    /**
     * Rebuilds the list from scratch so that repeated calls from onCreateView do not append
     * duplicates; after the placeholder, the entries run from 9 down to 0 in half steps.
     */
    private void setUpSpinnerData() {
        try {
             /* set up band scale*/
            bandScoreList.clear();
            bandScoreList.add(0, "Select");
            bandScoreList.add("9");
            bandScoreList.add("8.5");
            bandScoreList.add("8");
            bandScoreList.add("7.5");
            bandScoreList.add("7");
            bandScoreList.add("6.5");
            bandScoreList.add("6");
            bandScoreList.add("5.5");
            bandScoreList.add("5");
            bandScoreList.add("4.5");
            bandScoreList.add("4");
            bandScoreList.add("3.5");
            bandScoreList.add("3");
            bandScoreList.add("2.5");
            bandScoreList.add("2");
            bandScoreList.add("1.5");
            bandScoreList.add("1");
            bandScoreList.add("0");


            /*setup adapter*/
            OverAllSectionAdapter adapter = new OverAllSectionAdapter(getActivity(), R.layout.layout_spinner_title_view, bandScoreList);
            // One adapter instance backs all four spinners, and each spinner keeps its own
            // selection over the shared items.
            spnListeningScore.setAdapter(adapter);
            spnReadingScore.setAdapter(adapter);
            spnSpeakingScore.setAdapter(adapter);
            spnWritingScore.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("Score Converter", "", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the values stored by newInstance; getArguments must be non-null, so the
        // fragment has to be created through newInstance.
        page = getArguments().getInt("pagIndex", 0);
        typeSection = getArguments().getString("section");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overall_score, container, false);
        spnListeningScore = (Spinner) view.findViewById(R.id.spnListeningScore);
        spnReadingScore = (Spinner) view.findViewById(R.id.spnReadingScore);
        spnSpeakingScore = (Spinner) view.findViewById(R.id.spnSpeakingScore);
        spnWritingScore = (Spinner) view.findViewById(R.id.spnWritingScore);
        tvOverAllScore = (TextView) view.findViewById(R.id.tvOverAllScore);
        btnOverAllScoreClear = (Button) view.findViewById(R.id.btnResetOverAll);
        btnOverAllScoreCalculate = (Button) view.findViewById(R.id.btnCalculateOverALL);

        /*set up listener*/
        btnOverAllScoreCalculate.setOnClickListener(this);
        btnOverAllScoreClear.setOnClickListener(this);

        setUpSpinnerData();
        // Runs after the adapters are attached, so the placeholder at index 0 exists for
        // setSelection to pick.
        clearAll();


        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            // Both buttons share this listener; the view id decides between reset and calculate,
            // and each action runs before its analytics event is sent.
            switch (v.getId()) {
                case R.id.btnResetOverAll:
                    clearAll();

                    IELTSTutorial.getInstance().
                            trackEvent("CLICK", "SCORE_CALCULATOR_OVERALL_CLEAR_BUTTON_CLICK",
                                    "OVERALL_CLEAR_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE");
                    break;

                case R.id.btnCalculateOverALL:
                    calculateScore();

                    IELTSTutorial.getInstance().
                            trackEvent("CLICK", "SCORE_CALCULATOR_OVERALL_CALCULATE_BUTTON_CLICK",
                                    "OVERALL_CALCULATE_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        clearAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on both pause and resume means selections never survive leaving and returning
        // to the screen.
        clearAll();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        clearAll();
    }


    /**
     * Adapter over the band strings that inflates its own title and drop-down layouts; it keeps
     * the activity for colour lookups and the list for item text.
     */
    private class OverAllSectionAdapter extends ArrayAdapter<String> {
        private LayoutInflater inflater;
        private Activity activity;
        private ArrayList<String> sectionList;

        public OverAllSectionAdapter(Activity activity, int resource, ArrayList<String> sectionList) {
            super(activity, resource, sectionList);
            this.activity = activity;
            this.sectionList = sectionList;
            inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getDropDownView(final int pos, View view, ViewGroup parent) {

            // Inflates a fresh row for each position rather than reusing the passed view, so the
            // placeholder styling applied to position 0 never carries over to other rows.
            View sectionselecter = inflater.inflate(R.layout.layout_spinner_drop_down_view, parent, false);

            // Clears the padding on the drop-down list container so that rows reach its edges.
            parent.setPadding(0, 0, 0, 0);
            TextView subjectName = (TextView) sectionselecter.findViewById(R.id.txtSpinnerItemName);
            subjectName.setText(sectionList.get(pos).toString());
            // The placeholder row is centred and drawn with the accent background and white text
            // to set it apart from the band values.
            if (pos == 0) {
                subjectName.setGravity(Gravity.CENTER);
                subjectName.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent));
                subjectName.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }


            return sectionselecter;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            View sectionselecter = convertView;
            // Text is set only when a new title view is inflated; a passed-in convertView is
            // returned as it is.
            if (sectionselecter == null) {
                sectionselecter = inflater.inflate(R.layout.layout_spinner_title_view, parent, false);

                TextView subjectName = (TextView) sectionselecter.findViewById(R.id.txtSpinnerItemName);
                subjectName.setText(sectionList.get(pos).toString());
            }
            return sectionselecter;
        }
    }
}
