/*
 * Converts scores between IELTS, PTE and TOEFL IBT on the native converter page and checks each
 * result or error message. convert() types a score, taps the score label to run the conversion and
 * returns the text of whichever view is visible, result or error, so a test reads either outcome
 * as one string. choose() selects an exam by its text among the spinner's current items, which
 * change with the chosen score type.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScoreConverterNativeFragmentTest extends AppTest {

    private View converter;

    private void choose(int spinnerId, String exam) {
        Spinner spinner = converter.findViewById(spinnerId);
        // The index is looked up in the live items because the convert-to list is rebuilt for each
        // score type.
        spinner.setSelection(items(spinnerId).indexOf(exam));
        waitFor(exam + " chosen", () -> spinner.getSelectedItem().equals(exam));
    }

    private List<String> items(int spinnerId) {
        Spinner spinner = converter.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add((String) spinner.getItemAtPosition(i));
        }
        return items;
    }

    /** The converted score, or the error message when the score is refused. */
    private String convert(String score) {
        ((EditText) converter.findViewById(R.id.edt_score)).setText(score);
        converter.findViewById(R.id.tv_label_score).performClick();
        TextView result = converter.findViewById(R.id.tv_converted_score);
        TextView error = converter.findViewById(R.id.tv_error);
        return (result.getVisibility() == View.VISIBLE ? result : error).getText().toString();
    }

    @Test
    public void convertsBetweenExamsByTheTables() {
        DashboardActivity dashboard = signIn("convert@mail.example");
        dashboard.findViewById(R.id.nav_score_converter).performClick();
        converter = page(dashboard).getView();
        // Before any score type is chosen, conversion is refused with the score-type message.
        assertEquals("Please select score type", convert("6.5"));

        choose(R.id.spScoreType, "IELTS");
        // The convert-to list leaves out the chosen score type and starts with a prompt.
        assertEquals(Arrays.asList("Convert To", "PTE", "TOEFL IBT"), items(R.id.spConvertTO));
        assertEquals("Please select convert type", convert("6.5"));
        choose(R.id.spConvertTO, "PTE");
        assertEquals("58-65", convert("6.5"));
        // 6.5 gives 58-65, while 6.6 already falls in the next range, 65-73.
        assertEquals("65-73", convert("6.6"));
        choose(R.id.spConvertTO, "TOEFL IBT");
        assertEquals("79-93", convert("6.5"));
        // 9.5 is refused as outside IELTS's range; an empty field has its own message.
        assertEquals("Please enter a valid score", convert("9.5"));
        assertEquals("Please enter your score", convert(""));

        choose(R.id.spScoreType, "PTE");
        assertEquals(Arrays.asList("Convert To", "IELTS", "TOEFL IBT"), items(R.id.spConvertTO));
        choose(R.id.spConvertTO, "IELTS");
        assertEquals("6.5", convert("60"));
        assertEquals("7", convert("65"));
        // 91 is refused for PTE.
        assertEquals("Please enter a valid score", convert("91"));

        // A fractional score between two whole-number bands gets the lower one; a lone point is refused.
        choose(R.id.spScoreType, "TOEFL IBT");
        choose(R.id.spConvertTO, "IELTS");
        assertEquals("4.5", convert("34.5"));
        assertEquals("Please enter a valid score", convert("."));
    }
}
