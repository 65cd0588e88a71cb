/*
 * Converts a count of correct answers, from 0 to 40, into a band score out of 9.0 for the Reading
 * or Listening section named in the fragment arguments. The Reading layout also shows a radio
 * group, and its choice is held in typeTest to pick the Academic or General table; other sections
 * hide that group. A text watcher clears entries above 40 as they are typed. The Calculate button
 * passes non-empty input to getScore, which writes the band into tvScore. Clear and onPause both
 * reset the field and the score text to their starting state.
 */
package com.elrodex.ielts.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

public class SectionScoreFragment extends Fragment {


    private int page;
    private TextView tvTypeOfTest, tvScore;
    private EditText edtScore;
    private Button btnTypeCalculate, btnTypeClear;
    private RadioGroup rgTestType;
    private RadioButton rbAcademic, rbGeneral;
    /**
     * Empty until a radio button is chosen; while it stays empty, getScore will not score Reading.
     */
    private String typeTest = "";
    /**
     * Section name from the arguments; only "Reading" and "Listening", in any letter case, map to
     * a table, and any other value always scores 0.
     */
    private String typeSection;
    private LinearLayout sectionLayout;


    /**
     * Stores the page index and section under the keys "pagIndex" and "section", which onCreate,
     * onCreateView and onResume read back, so the keys must stay in step.
     */
    public static SectionScoreFragment newInstance(int page, String typeSection) {
        SectionScoreFragment pageFragment = new SectionScoreFragment();
        Bundle args = new Bundle();
        args.putInt("pagIndex", page);
        args.putString("section", typeSection);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IELTSTutorial.getInstance().trackScreenView("Score Calculator Screen");
            // getArguments() must be non-null here, so the fragment has to be built through
            // newInstance or be given an equivalent bundle.
            page = getArguments().getInt("pagIndex", 0);
        typeSection = getArguments().getString("section");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.section_score, container, false);
        tvTypeOfTest = (TextView) view.findViewById(R.id.tvTypeOfTest);
        edtScore = (EditText) view.findViewById(R.id.edtScoreObtained);
        rgTestType = (RadioGroup) view.findViewById(R.id.rdGroupTypeTest);
        btnTypeCalculate = (Button) view.findViewById(R.id.btnCalculate);
        btnTypeClear = (Button) view.findViewById(R.id.btnClear);
        rbAcademic = (RadioButton) view.findViewById(R.id.rdAcademicBtn);
        rbGeneral = (RadioButton) view.findViewById(R.id.rdGeneralBtn);
        tvTypeOfTest = (TextView) view.findViewById(R.id.tvTypeOfTest);
        tvScore = (TextView) view.findViewById(R.id.tvScore);
        sectionLayout = (LinearLayout) view.findViewById(R.id.sectionLayout);
        page = getArguments().getInt("pagIndex", 0);
        typeSection = getArguments().getString("section");
        // Show Reading Type Section
        if (typeSection.equalsIgnoreCase("Reading")) {
            tvTypeOfTest.setVisibility(View.VISIBLE);
            rgTestType.setVisibility(View.VISIBLE);
        } else {
            tvTypeOfTest.setVisibility(View.GONE);
            rgTestType.setVisibility(View.GONE);
        }

        rgTestType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked id to the table name that getScore switches on; a cleared group
                // reports -1, which falls to the default and blocks Reading scores again.
                switch (i) {
                    case R.id.rdAcademicBtn:
                        typeTest = "Academic";
                        break;
                    case R.id.rdGeneralBtn:
                        typeTest = "General";
                        break;
                    default:
                        typeTest = "";
                        break;
                }
            }
        });

        btnTypeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IELTSTutorial.getInstance().trackEvent("CLICK", "SCORE_CALCULATOR_CLEAR_BUTTON_CLICK",
                        "CLEAR_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE");
                // Same reset text that onPause and getScore's empty result use.
                edtScore.setText("");
                tvScore.setText("0 Out Of 9.0");
            }
        });

        btnTypeCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is stopped here; text that does not parse, such as "-", reaches
                // getScore and is swallowed by its NumberFormatException handler, leaving the
                // score text unchanged.
                if (edtScore.getText().length() > 0) {
                    IELTSTutorial.getInstance().trackEvent("CLICK", "SCORE_CALCULATOR_CALCULATE_BUTTON_CLICK",
                            "CALCULATE_BUTTON_CLICK_FROM_SCORE_CALCULATOR_PAGE");
                    getScore();
                } else {
                    AppUtil.getAppUtilInstance().errorMsg(edtScore, "please enter proper value");
                }
            }
        });

        edtScore.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String str = edtScore.getText().toString();
                    // Setting the text to "" below fires this watcher again, and the empty check
                    // ends that nested call without parsing.
                    if (!TextUtils.isEmpty(str)) {
                        // Input such as "-" throws and is caught below, leaving the text as typed;
                        // negative numbers such as "-5" parse and pass the range check.
                        int num = Integer.parseInt(str);
                        // For example, typing 4 then 1 gives 41, so the whole entry is wiped and
                        // the toast shown, while 40 is kept.
                        if (num > 40) {
                            edtScore.setText("");
                            Toast.makeText(getActivity(), "Range must be from 0-40", Toast.LENGTH_SHORT).show();
                        } else {
                            // Two characters, such as 25, are the most the 0-40 range needs, so
                            // the keyboard is closed once that many are present.
                            if (edtScore.getText().length() >= 2) {
                                AppUtil.getAppUtilInstance().hideKeyboard(getActivity());
                            }
                        }
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Hide Soft Input Keyboard On Touch of the Section Layout
        sectionLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    AppUtil.getAppUtilInstance().hideKeyboard(getActivity());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false leaves the touch unconsumed, so children and normal touch
                // handling still receive it.
                return false;
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Clearing the field fires the text watcher with empty text, which it ignores.
            edtScore.setText("");
            tvScore.setText("0 Out Of 9.0");
        } catch (Exception e) {
            e.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e);
        }

    }


    private void getScore() {
        // range stays 0 only if parsing throws, and in that case the catch skips all scoring.
        int range = 0;
        String getPoint = "";

        try {
            range = Integer.parseInt(edtScore.getText().toString());
            // The toast does not stop the calculation. No table has a band above 40, so such a
            // value resets the score text.
            if (range > 40) {
                Toast.makeText(getActivity(), "Range must be from 0-40", Toast.LENGTH_SHORT).show();
            }

            //Reading
            if (typeSection.equalsIgnoreCase("Reading")) {
                // Without a chosen type, only the toast is shown; getPoint stays empty, so the
                // score text is reset below.
                if (!typeTest.isEmpty()) {

                    switch (typeTest) {

                        case "Academic":
                            // Any value of 3 or less, including 0 and negatives, takes the else
                            // branch and scores 2.0, while the General and Listening tables leave
                            // such values empty.
                            if(range>3){

                                // Each band covers a closed range, and the ranges from 4 to 40
                                // leave no gaps, so only values above 40 reach the empty else; for
                                // example, 25 falls in 23-26 and gives 6.0.
                                if(range >=4 && range<=5){
                                    getPoint = "2.5";
                                } else if(range >=6 && range <=7){
                                    getPoint = "3.0";
                                } else if (range >=8 && range <=9){
                                    getPoint = "3.5";
                                } else if(range >=10 && range <=12){
                                    getPoint = "4.0";
                                } else if (range>=13 && range<=14){
                                    getPoint = "4.5";
                                } else if(range>=15 && range<=18){
                                    getPoint = "5.0";
                                } else if(range>=19 && range<=22){
                                    getPoint = "5.5";
                                } else if(range>=23 && range<=26){
                                    getPoint = "6.0";
                                } else if(range>=27 && range<=29){
                                    getPoint = "6.5";
                                } else if(range>=30 && range<=32){
                                    getPoint = "7.0";
                                } else if(range>=33 && range<=34){
                                    getPoint = "7.5";
                                } else if(range>=35 && range<=36){
                                    getPoint = "8.0";
                                } else if(range>=37 && range<=38){
                                    getPoint = "8.5";
                                } else if(range>=39 && range<=40){
                                    getPoint = "9.0";
                                } else {
                                    getPoint = "";
                                }

                            }
                            else{
                                getPoint = "2.0";
                            }

                            break;

                        case "General":
                            // Values from 0 to 3 and above 40 match no branch and leave the result
                            // empty; for example, 36 alone gives 7.5, and 37 or 38 give 8.0.
                            if(range>=4 && range<=5){
                                getPoint = "2.0";
                            } else if(range>=6 && range<=8){
                                getPoint = "2.5";
                            } else if(range>=9 && range<=11){
                                getPoint = "3.0";
                            } else if(range>=12 && range<=14){
                                getPoint = "3.5";
                            } else if(range>=15 && range<=18){
                                getPoint = "4.0";
                            } else if(range>=19 && range<=22){
                                getPoint = "4.5";
                            } else if(range>=23 && range<=26){
                                getPoint = "5.0";
                            } else if(range>=27 && range<=29){
                                getPoint = "5.5";
                            } else if(range>=30 && range<=31){
                                getPoint = "6.0";
                            } else if(range>=32 && range<=33){
                                getPoint = "6.5";
                            } else if(range>=34 && range<=35){
                                getPoint = "7.0";
                            } else if(range == 36){
                                getPoint = "7.5";
                            } else if(range ==37 || range ==38){
                                getPoint = "8.0";
                            } else if(range ==39){
                                getPoint = "8.5";
                            } else if(range ==40){
                                getPoint = "9.0";
                            } else {
                                getPoint = "";
                            }

                            break;
                    }

                } else {
                    Toast.makeText(getActivity(), "please select Type of Test", Toast.LENGTH_SHORT).show();
                }
            }
            //Listening
            else if (typeSection.equalsIgnoreCase("Listening")) {

                // As in the General table, values from 0 to 3 and above 40 score nothing; for
                // example, 20 falls in 18-22 and gives 5.5.
                if(range>=4 && range<=5){
                    getPoint = "2.5";
                } else if(range>=6 && range<=7){
                    getPoint = "3.0";
                } else if(range>=8 && range<=9){
                    getPoint = "3.5";
                } else if(range>=10 && range<=12){
                    getPoint = "4.0";
                } else if(range>=13 && range<=15){
                    getPoint = "4.5";
                } else if(range>=16 && range<=17){
                    getPoint = "5.0";
                } else if(range>=18 && range<=22){
                    getPoint = "5.5";
                } else if(range>=23 && range<=25){
                    getPoint = "6.0";
                } else if(range>=26 && range<=29){
                    getPoint = "6.5";
                } else if(range>=30 && range<=31){
                    getPoint = "7.0";
                } else if(range>=32 && range<=34){
                    getPoint = "7.5";
                } else if(range>=35 && range<=36){
                    getPoint = "8.0";
                } else if(range>=37 && range<=38){
                    getPoint = "8.5";
                } else if(range>=39 && range<=40){
                    getPoint = "9.0";
                } else {
                    getPoint = "";
                }
            }

            // An empty result resets the score text to the same text that onPause uses.
            if (getPoint.length() > 0) {
                // For example, a band of "6.0" is shown as "6.0 Out Of 9.0".
                tvScore.setText(getPoint + " Out Of 9.0");
            } else {
                tvScore.setText("0 Out Of 9.0");
            }


        } catch (NumberFormatException e2) {
            // Reached only when the text does not parse as an int, such as "-" or a number too
            // large for int; the previous score text stays on screen.
            e2.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e2);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Re-reads the same arguments each time the fragment resumes; failures are logged and
            // reported rather than thrown.
            page = getArguments().getInt("pagIndex", 0);
            typeSection = getArguments().getString("section");
        } catch (Exception e2) {
            e2.printStackTrace();
            AppUtil.getAppUtilInstance().setException("", "", e2);
        }
    }
}
