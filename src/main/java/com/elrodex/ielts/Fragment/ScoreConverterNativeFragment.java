/*
 * Converts a score between IELTS, PTE and TOEFL IBT using fixed band tables, and shows either the
 * result or a validation message. Two spinners pick the source and target exam. Each is backed by
 * a list whose first entry is a placeholder, and an edit text holds the score. Typing, choosing in
 * either spinner, or tapping the score label each run the same sequence: validateScoreType checks
 * the inputs, getFinalCalculatedScore maps the number through the table for the chosen pair, and
 * setUpScore shows the outcome. The selected spinner texts live in fields that the spinner
 * listeners update and the other methods read.
 */
package com.elrodex.ielts.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every handler reads the views and adapters that initViews assigns, so initViews must run before
 * any listener can fire.
 */
public class ScoreConverterNativeFragment extends BaseFragment implements View.OnClickListener{

    private Spinner spScoreType, spConvertTO;

    /**
     * Hold the text of the current spinner items, placeholders included. They start empty until
     * the listeners assign them, and validateScoreType compares them against the placeholder
     * strings.
     */
    private String selectedScoreType = "", selectedConvertType = "";
    private EditText edt_score;
    private TextView tv_converted_score, tv_label_score, tv_error;
    /**
     * Backing lists for the two spinners. They are refilled in place, so the adapters built on
     * them keep showing the same objects after notifyDataSetChanged.
     */
    private List<String> list = new ArrayList<>(), list2 = new ArrayList<>();
    private ArrayAdapter<String> scoreTypeAdapter;
    private ArrayAdapter<String> convertToAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen once per fragment creation, before any view exists.
        IELTSTutorial.getInstance().trackScreenView("SCORE CONVERTER SCREEN");
    }

    /**
     * Builds a fresh list with the placeholder first, so spinner position 0 always means nothing
     * is chosen.
     */
    private List<String> getExamsNewList(String defaultText) {
        List<String> list = new ArrayList<>();
        list.add(defaultText);
        list.add("IELTS");
        list.add("PTE");
        list.add("TOEFL IBT");
        return list;
    }

    /**
     * Clears and refills the given list rather than making a new one, then returns that same
     * object. An adapter holding the list sees the full set again once notified.
     */
    private List<String> getExamsUpdatedList(List<String> list, String defaultText) {
        list.clear();
        list.add(defaultText);
        list.add("IELTS");
        list.add("PTE");
        list.add("TOEFL IBT");
        return list;
    }

    @Override
    protected void initViews(View view) {
        // Any exception while binding views or listeners is only printed, which leaves the screen
        // partly set up.
        try {
            spScoreType = view.findViewById(R.id.spScoreType);
            spConvertTO = view.findViewById(R.id.spConvertTO);
            edt_score = view.findViewById(R.id.edt_score);
            tv_label_score = view.findViewById(R.id.tv_label_score);
            tv_converted_score = view.findViewById(R.id.tv_converted_score);
            tv_error = view.findViewById(R.id.tv_error);

            // The lists must exist before the adapters are built, and the adapters before
            // handleSpinnerClicks, whose listeners call notifyDataSetChanged on them.
            list = getExamsNewList("Select Score Type");
            setScoreTypeAdapter();
            list2 = getExamsNewList("Convert To");
            setConverttoAdapter();
            handleSpinnerClicks();
            setOnClickListener();
            edt_score.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Emptying the field triggers nothing here, so the last result or message
                    // stays shown until another event runs validation.
                    if (charSequence.length() != 0) {
                        if (validateScoreType()) {
                            String getFinalScoreCalculated = getFinalCalculatedScore();
                            setUpScore(1, getFinalScoreCalculated);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_converter;
    }

    /**
     * Assumes the host activity is a DashboardActivity; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    protected void configureWindow() {
        ((DashboardActivity) (activity)).fullScreen(false);
        ((DashboardActivity) (activity)).showHeader(true);
    }

    /**
     * Parses the field and runs it through the one table that matches the selected pair. The
     * blocks are independent ifs, but at most one can match because each tests a fixed source and
     * target. Returns an empty string when no band matches and null when parsing fails.
     */
    private String getFinalCalculatedScore() {

        String convertedScore = null;
        try {
            // The score is parsed again here rather than taken from validateScoreType, so a parse
            // failure leaves convertedScore null.
            float getConvertScore = Float.parseFloat(edt_score.getText().toString());
            // Set to empty only after a successful parse, which is what separates a no-band result
            // from the parse-failure null.
            convertedScore = "";
            // IELTS bands use ranges that include their upper end, so a score between two half
            // bands goes to the higher one. For example, 6.3 is above 6.0 and at most 6.5, which
            // gives "79-93".
            if (selectedScoreType.equals("IELTS") && selectedConvertType.equals("TOEFL IBT") && getConvertScore > 0.0f) {
                //4.0 = <31
                if (getConvertScore <= 4.0) {
                    convertedScore = "<31";
                }
                //4.5 = 32-34
                else if ((getConvertScore > 4.0) && (getConvertScore <= 4.5)) {
                    convertedScore = "32-34";
                }
                //5.0 = 35-45
                else if ((getConvertScore > 4.5) && (getConvertScore <= 5.0)) {
                    convertedScore = "35-45";
                }
                //5.5 = 46-59
                else if ((getConvertScore > 5.0) && (getConvertScore <= 5.5)) {
                    convertedScore = "46-59";
                }
                //6.0 = 60-78
                else if ((getConvertScore > 5.5) && (getConvertScore <= 6.0)) {
                    convertedScore = "60-78";
                }
                //6.5= 79-93
                else if ((getConvertScore > 6.0) && (getConvertScore <= 6.5)) {
                    convertedScore = "79-93";
                }
                //7.0= 94-101
                else if ((getConvertScore > 6.5) && (getConvertScore <= 7.0)) {
                    convertedScore = "94-101";
                }
                //7.5= 102-109
                else if ((getConvertScore > 7.0) && (getConvertScore <= 7.5)) {
                    convertedScore = "102-109";
                }
                //8.0= 110-114
                else if ((getConvertScore > 7.5) && (getConvertScore <= 8.0)) {
                    convertedScore = "110-114";
                }
                //8.5= 115-117
                else if ((getConvertScore > 8.0) && (getConvertScore <= 8.5)) {
                    convertedScore = "115-117";
                }
                //9.0= 118-120
                else if ((getConvertScore > 8.5) && (getConvertScore <= 9.0)) {
                    convertedScore = "118-120";
                }

            }
            // Uses the same upper-inclusive scheme as the TOEFL IBT table: 9.0 gives "86-90" and
            // 4.2 gives "30-36".
            if (selectedScoreType.equals("IELTS") && selectedConvertType.equals("PTE") && getConvertScore > 0.0f) {
                //4.0 = "<30"
                if (getConvertScore <= 4.0) {
                    convertedScore = "<30";
                }
                //4.5="30-36"
                else if ((getConvertScore > 4.0) && (getConvertScore <= 4.5)) {
                    convertedScore = "30-36";
                }
                //5.0="36-43"
                else if ((getConvertScore > 4.5) && (getConvertScore <= 5.0)) {
                    convertedScore = "36-43";
                }
                //5.5="43-50"
                else if ((getConvertScore > 5.0) && (getConvertScore <= 5.5)) {
                    convertedScore = "43-50";
                }
                //6.0="50-58"
                else if ((getConvertScore > 5.5) && (getConvertScore <= 6.0)) {
                    convertedScore = "50-58";
                }
                //6.5="58-65"
                else if ((getConvertScore > 6.0) && (getConvertScore <= 6.5)) {
                    convertedScore = "58-65";
                }
                //7.0="65-73"
                else if ((getConvertScore > 6.5) && (getConvertScore <= 7.0)) {
                    convertedScore = "65-73";
                }
                //7.5="73-79"
                else if ((getConvertScore > 7.0) && (getConvertScore <= 7.5)) {
                    convertedScore = "73-79";
                }
                //8.0="79-83"
                else if ((getConvertScore > 7.5) && (getConvertScore <= 8.0)) {
                    convertedScore = "79-83";
                }
                //8.5="83-86"
                else if ((getConvertScore > 8.0) && (getConvertScore <= 8.5)) {
                    convertedScore = "83-86";
                }
                //9.0="86-90"
                else if ((getConvertScore > 8.5) && (getConvertScore <= 9.0)) {
                    convertedScore = "86-90";
                }
            }

            if (selectedScoreType.equals("TOEFL IBT") && selectedConvertType.equals("IELTS") && getConvertScore > 0.0f) {
                // TOEFL IBT ranges are whole numbers, so the score is floored first. For example,
                // 78.6 becomes 78 and lands in 60-78, giving "6", instead of falling between 78
                // and 79.
                getConvertScore = (float) Math.floor(getConvertScore);
                if (getConvertScore < 32) {
                    convertedScore = "4";
                } else if (getConvertScore >= 32 && getConvertScore <= 34) {
                    convertedScore = "4.5";
                } else if (getConvertScore >= 35 && getConvertScore <= 45) {
                    convertedScore = "5";
                } else if (getConvertScore >= 46 && getConvertScore <= 59) {
                    convertedScore = "5.5";
                } else if (getConvertScore >= 60 && getConvertScore <= 78) {
                    convertedScore = "6";
                } else if (getConvertScore >= 79 && getConvertScore <= 93) {
                    convertedScore = "6.5";
                } else if (getConvertScore >= 94 && getConvertScore <= 101) {
                    convertedScore = "7";
                } else if (getConvertScore >= 102 && getConvertScore <= 109) {
                    convertedScore = "7.5";
                } else if (getConvertScore >= 110 && getConvertScore <= 114) {
                    convertedScore = "8";
                } else if (getConvertScore >= 115 && getConvertScore <= 117) {
                    convertedScore = "8.5";
                } else if (getConvertScore >= 118 && getConvertScore <= 120) {
                    convertedScore = "9";
                }
            }

            // Floored for the same reason. Anything below 40 gives "<38", and only exactly 120
            // gives "84".
            if (selectedScoreType.equals("TOEFL IBT") && selectedConvertType.equals("PTE") && getConvertScore > 0.0f) {
                getConvertScore = (float) Math.floor(getConvertScore);
                if (getConvertScore < 40) {
                    convertedScore = "<38";
                }
                else if (getConvertScore >= 40 && getConvertScore <= 53) {
                    convertedScore = "38-41";
                }
                else if (getConvertScore >= 54 && getConvertScore <= 64) {
                    convertedScore = "42-45";
                }
                else if (getConvertScore >= 65 && getConvertScore <= 73) {
                    convertedScore = "46-49";
                }
                else if (getConvertScore >= 74 && getConvertScore <= 78) {
                    convertedScore = "50-52";
                }
                else if (getConvertScore >= 79 && getConvertScore <= 86) {
                    convertedScore = "53-58";
                }
                else if (getConvertScore >= 87 && getConvertScore <= 93) {
                    convertedScore = "59-63";
                }
                else if (getConvertScore >= 94 && getConvertScore <= 98) {
                    convertedScore = "64-67";
                }
                else if (getConvertScore >= 99 && getConvertScore <= 104) {
                    convertedScore = "68-71";
                }
                else if (getConvertScore >= 105 && getConvertScore <= 112) {
                    convertedScore = "72-77";
                }
                else if (getConvertScore >= 113 && getConvertScore <= 119) {
                    convertedScore = "78-83";
                }
                else if (getConvertScore == 120) {
                    convertedScore = "84";
                }
            }

            // No flooring here: each range excludes its upper end, so 35.5 satisfies 30 <= x < 36
            // and gives "4.5". The last range is the only one that includes its top, 90.
            if (selectedScoreType.equals("PTE") && selectedConvertType.equals("IELTS") && getConvertScore > 0.0f) {
                //30 = <4.0
                if (getConvertScore < 30) {
                    convertedScore = "<4.0";
                }
                //36="4.5"
                else if (getConvertScore >= 30 && getConvertScore < 36) {
                    convertedScore = "4.5";
                }
                //42="5"
                else if (getConvertScore >= 36 && getConvertScore < 42) {
                    convertedScore = "5";
                }
                //50="5.5"
                else if (getConvertScore >= 42 && getConvertScore < 50) {
                    convertedScore = "5.5";
                }
                //58="6"
                else if (getConvertScore >= 50 && getConvertScore < 58) {
                    convertedScore = "6";
                }
                //65="6.5"
                else if (getConvertScore >= 58 && getConvertScore < 65) {
                    convertedScore = "6.5";
                }
                //73="7"
                else if (getConvertScore >= 65 && getConvertScore < 73) {
                    convertedScore = "7";
                }
                //79="7.5"
                else if (getConvertScore >= 73 && getConvertScore < 79) {
                    convertedScore = "7.5";
                }
                //83="8"
                else if (getConvertScore >= 79 && getConvertScore < 83) {
                    convertedScore = "8";
                }
                //86="8.5"
                else if (getConvertScore >= 83 && getConvertScore < 86) {
                    convertedScore = "8.5";
                }
                //90="9"
                else if (getConvertScore >= 86 && getConvertScore <= 90) {
                    convertedScore = "9";
                }
            }

            // Floored before matching the whole-number ranges. For example, 83.9 becomes 83 and
            // gives "113-119", while 84 to 90 all give "120".
            if (selectedScoreType.equals("PTE") && selectedConvertType.equals("TOEFL IBT") && getConvertScore > 0.0f) {
                getConvertScore = (float) Math.floor(getConvertScore);
                if (getConvertScore < 38) {
                    convertedScore = "<40";
                }
                else if (getConvertScore >= 38 && getConvertScore <= 41) {
                    convertedScore = "40-53";
                }
                else if (getConvertScore >= 42 && getConvertScore <= 45) {
                    convertedScore = "54-64";
                }
                else if (getConvertScore >= 46 && getConvertScore <= 49) {
                    convertedScore = "65-73";
                }
                else if (getConvertScore >= 50 && getConvertScore <= 52) {
                    convertedScore = "74-78";
                }
                else if (getConvertScore >= 53 && getConvertScore <= 58) {
                    convertedScore = "79-86";
                }
                else if (getConvertScore >= 59 && getConvertScore <= 63) {
                    convertedScore = "87-93";
                }
                else if (getConvertScore >= 64 && getConvertScore <= 67) {
                    convertedScore = "94-98";
                }
                else if (getConvertScore >= 68 && getConvertScore <= 71) {
                    convertedScore = "99-104";
                }
                else if (getConvertScore >= 72 && getConvertScore <= 77) {
                    convertedScore = "105-112";
                }
                else if (getConvertScore >= 78 && getConvertScore <= 83) {
                    convertedScore = "113-119";
                }
                else if (getConvertScore >= 84 && getConvertScore <= 90) {
                    convertedScore = "120";
                }
            }
        } catch (NumberFormatException numberExe) {
            // After a parse failure convertedScore is still null, and that null is what the caller
            // passes to setUpScore.
            numberExe.printStackTrace();
        }
        return convertedScore;
    }

    /**
     * Wires both spinners so that any change updates the matching selected field and re-runs
     * validation and conversion.
     */
    private void handleSpinnerClicks() {

        spScoreType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a real exam rebuilds the target list without that exam, so the same
                // exam cannot be picked on both sides. The target is then moved back to its
                // placeholder.
                if (position != 0) {
                    selectedScoreType = spScoreType.getSelectedItem().toString();
                    list2 = getExamsUpdatedList(list2, "Convert To");
                    // Each entry containing the chosen name is dropped; for example, choosing
                    // "PTE" leaves "Convert To", "IELTS" and "TOEFL IBT".
                    for (int i = 0; i < list2.size(); i++) {
                        // An empty name would match every entry, because contains with an empty
                        // string is always true, so this check keeps such a name from removing
                        // anything.
                        if (!TextUtils.isEmpty(selectedScoreType)) {
                            if ((list2.get(i)).contains(selectedScoreType)) {
                                list2.remove(i);
                            }
                        }
                    }
                    convertToAdapter.notifyDataSetChanged();
                    // Resetting the target to its placeholder makes the user choose again from the
                    // shortened list.
                    spConvertTO.setSelection(0);
                } else {
                    // Back at the placeholder, the target list is restored to all three exams.
                    selectedScoreType = spScoreType.getSelectedItem().toString();
                    list2 = getExamsUpdatedList(list2, "Convert To");
                    convertToAdapter.notifyDataSetChanged();
                }
                // Runs after either branch, so a placeholder choice brings up the matching
                // validation message.
                if (validateScoreType()) {
                    String getFinalScoreCalculated = getFinalCalculatedScore();
                    setUpScore(1, getFinalScoreCalculated);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Nothing is cleared when the selection disappears; only a debug line is logged.
                Log.d("D", "D");
            }
        });

        spConvertTO.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Returning the target to its placeholder refills the source list to its full set
                // and notifies its adapter. The source selection itself is left as it was.
                if (position == 0) {
                    list = getExamsUpdatedList(list, "Select Score Type");
                    scoreTypeAdapter.notifyDataSetChanged();
                }

                // Read after the refill so the field matches what the spinner shows, placeholder
                // included.
                selectedConvertType = spConvertTO.getSelectedItem().toString();
                if (validateScoreType()) {
                    String getFinalScoreCalculated = getFinalCalculatedScore();
                    setUpScore(1, getFinalScoreCalculated);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setConverttoAdapter() {
        // The adapter is built over list2 itself, which is why handleSpinnerClicks edits list2 in
        // place instead of replacing it.
        convertToAdapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, list2);
        convertToAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spConvertTO.setAdapter(convertToAdapter);
    }

    private void setOnClickListener() {
        // Tapping the score label is a manual way to re-run the conversion; onClick handles it.
        tv_label_score.setOnClickListener(this);
    }

    private void setScoreTypeAdapter() {
        // Built over list, for the same in-place refresh reason as the target adapter.
        scoreTypeAdapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, list);
        scoreTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spScoreType.setAdapter(scoreTypeAdapter);
    }

    /**
     * State 1 shows the text as a result and hides the error view. Any other state shows it as an
     * error and hides the result, so only one of the two views is visible at a time.
     */
    private void setUpScore(int state, String getFinalScoreCalculated) {
        if (state == 1) {
            tv_converted_score.setVisibility(View.VISIBLE);
            tv_error.setVisibility(View.GONE);
            tv_converted_score.setText(getFinalScoreCalculated);
        } else {
            tv_converted_score.setVisibility(View.GONE);
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(getFinalScoreCalculated);
        }

    }

    @Override
    public void onClick(View view) {
        // Only the score label is registered with this listener, so it is the one case handled.
        switch (view.getId()) {
            case R.id.tv_label_score:
                if (validateScoreType()) {
                    String getFinalScoreCalculated = getFinalCalculatedScore();
                    setUpScore(1, getFinalScoreCalculated);
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message through setUpScore
     * state 0. The order is: source placeholder, empty field, target placeholder, same exam on
     * both sides, a zero score, then each exam's maximum (IELTS 9, TOEFL IBT 120, PTE 90). Returns
     * true only when none of them fire.
     */
    private boolean validateScoreType() {
        try {
            float getScoreValue;
            // Whitespace-only input counts as 0 here. Its untrimmed length is not 0, so it passes
            // the empty check and is then rejected as an invalid score.
            if (edt_score.getText().toString().trim().length() > 0) {
                getScoreValue = Float.parseFloat(edt_score.getText().toString());
            } else {
                getScoreValue = 0.0f;
            }
            if (selectedScoreType.equalsIgnoreCase(getString(R.string.score_type_default))) {
                setUpScore(0, getString(R.string.select_score_type));
                return false;
            } else if (edt_score.getText().toString().length() == 0) {
                setUpScore(0, getString(R.string.enter_your_score));
                return false;
            } else if (selectedConvertType.equalsIgnoreCase(getString(R.string.convert_to))) {
                setUpScore(0, getString(R.string.please_select_convert_type));
                return false;
            } else if (selectedScoreType.equalsIgnoreCase(selectedConvertType)) {
                setUpScore(0, getString(R.string.invalid_selection));
                return false;
            } else if (getScoreValue == 0.0) {
                setUpScore(0, getString(R.string.invalid_score_selected));
                return false;
            } else if (selectedScoreType.equals("IELTS") && (getScoreValue > 9.0)) {
                setUpScore(0, getString(R.string.invalid_score_selected));
                return false;
            } else if (selectedScoreType.equals("TOEFL IBT") && (getScoreValue > 120.0)) {
                setUpScore(0, getString(R.string.invalid_score_selected));
                return false;
            } else if (selectedScoreType.equals("PTE") && (getScoreValue > 90.0)) {
                setUpScore(0, getString(R.string.invalid_score_selected));
                return false;
            }

        } catch (NumberFormatException numberExe) {
            // Text that is not a number, such as a lone ".", ends up here and is shown as an
            // invalid score.
            numberExe.printStackTrace();
            setUpScore(0, getString(R.string.invalid_score_selected));
            return false;
        }
        return true;
    }
}
