/*
 * Drives the native points calculator, reached as page 57 of the router. The tests answer
 * questions option by option and check the running and minimum scores, back and forward
 * navigation, reset, Canada's question set, and submitting to the inquiry form. All helpers read
 * the calculator's root view, which only open() sets, so each test calls open() first. answer()
 * waits until the criteria label names the next question, which ties each tap to the question it
 * moves to; the option values noted beside each call add up to the asserted scores.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import org.junit.Test;

public class PointCalculatorNativeFragmentTest extends AppTest {

    private DashboardActivity dashboard;
    private View calculator;

    private String text(int id) {
        return ((TextView) calculator.findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return calculator.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private View row(int index) {
        RecyclerView options = calculator.findViewById(R.id.recyclerview_point_cal);
        // Options are bound after the question loads, so the child count is polled; getChildAt
        // counts laid-out children, so index means the nth shown option.
        waitFor("option " + index, () -> options.getChildCount() > index);
        return options.getChildAt(index);
    }

    /** Taps an option of the current question; the calculator moves on unless it is the last. */
    private void answer(int index, String nextCriteria) {
        row(index).findViewById(R.id.ll_tab).performClick();
        // The trailing space keeps the prefix exact: "Criteria 1 " matches "Criteria 1 of 5" but
        // would not match a "Criteria 10" label.
        waitFor("criteria " + nextCriteria, () -> text(R.id.tv_crieteria).startsWith("Criteria " + nextCriteria + " "));
    }

    private void open() {
        dashboard = signIn("points@mail.example");
        // Nothing in the app links page 57; it is opened the way the router opens any page.
        AppUtil.getAppUtilInstance().goToThe(dashboard, 1, 57, null);
        calculator = page(dashboard).getView();
        // The "of 5" suffix appears only once the questions arrive; the default set has five
        // criteria.
        waitFor("the questions", () -> text(R.id.tv_crieteria).contains("of 5"));
    }

    @Test
    public void answersAddUpAndSubmitOpensTheMigrationInquiry() {
        open();
        assertEquals("Criteria 1 of 5", text(R.id.tv_crieteria));
        assertEquals("Age", text(R.id.tv_que_title));
        assertEquals("65", text(R.id.tv_minimum_score));
        answer(1, "2");                      // 25 to 32 years: 30
        answer(3, "3");                      // 8 years or more: 15
        // 30 + 15 = 45 after the first two answers.
        assertEquals("45", text(R.id.tv_current_score));

        // The third question describes each English level for the chosen test type.
        assertTrue(visible(R.id.ll_type));
        assertEquals("IELTS 7 in each of the four components", ((TextView) row(1).findViewById(R.id.tv_question_notes)).getText().toString());
        ((Spinner) calculator.findViewById(R.id.spinnerTestType)).setSelection(1);
        // Choosing PTE rebinds the notes text, so the row is polled until the text changes instead
        // of being read at once.
        waitFor("PTE notes", () -> ((TextView) row(1).findViewById(R.id.tv_question_notes)).getText().toString().startsWith("PTE 65"));
        answer(2, "4");                      // Superior English: 20
        // 45 + 20 = 65.
        assertEquals("65", text(R.id.tv_current_score));

        calculator.findViewById(R.id.lyl_previous_question).performClick();
        waitFor("criteria 3", () -> text(R.id.tv_crieteria).startsWith("Criteria 3 "));
        assertTrue(((RadioButton) row(2).findViewById(R.id.rdQuestion)).isChecked());
        // Next from question 3 goes back to question 4 without answering again, so answer(0, "5")
        // answers question 4 and lands on 5.
        calculator.findViewById(R.id.lyl_next_question).performClick();
        answer(0, "5");                      // Doctorate: 20
        // On the last criterion the submit button takes Next's place.
        assertTrue(visible(R.id.btn_submit_Inquiry) && !visible(R.id.lyl_next_question));
        // Submitting before any option of question 5 is chosen shows a message and leaves the
        // calculator open.
        calculator.findViewById(R.id.btn_submit_Inquiry).performClick();
        waitFor("the message", () -> shows(dashboard, "Please select any option"));
        assertTrue(page(dashboard) instanceof PointCalculatorNativeFragment);
        // The last question does not advance, so answer() is satisfied by the label still reading
        // criteria 5.
        answer(2, "5");                      // Partner with competent English: 5
        // 65 + 20 + 5 = 90.
        assertEquals("90", text(R.id.tv_current_score));

        calculator.findViewById(R.id.btn_submit_Inquiry).performClick();
        assertTrue(page(dashboard) instanceof FragmentInquiryNativeForm);
        // The inquiry form receives its type as the "inquiryType" argument.
        assertEquals("Migration", page(dashboard).getArguments().getString("inquiryType"));
    }

    @Test
    public void resetReloadsAndCanadaHasItsOwnQuestions() {
        open();
        answer(0, "2");
        // Option 0 of the first question is worth 25 in the default set.
        assertEquals("25", text(R.id.tv_current_score));
        calculator.findViewById(R.id.lyl_reset).performClick();
        waitFor("the first question", () -> text(R.id.tv_crieteria).startsWith("Criteria 1 "));
        // Reset takes the calculator back to question 1 with the score at 0.
        assertEquals("0", text(R.id.tv_current_score));

        calculator.findViewById(R.id.lyl_cn).performClick();
        // Canada's set has four criteria, so the label is matched exactly.
        waitFor("Canada's questions", () -> text(R.id.tv_crieteria).equals("Criteria 1 of 4"));
        assertEquals("Language skills", text(R.id.tv_que_title));
        assertEquals("67", text(R.id.tv_minimum_score));
        answer(0, "2");                      // CLB 9: 24
        answer(0, "3");                      // Doctorate: 25
        // 24 + 25 = 49.
        assertEquals("49", text(R.id.tv_current_score));
        // The test-type selector is not shown for Canada's questions.
        assertTrue(!visible(R.id.ll_type));
    }
}
