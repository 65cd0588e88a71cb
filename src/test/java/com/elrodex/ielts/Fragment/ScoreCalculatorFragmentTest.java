/*
 * Checks the three sections of the band score calculator's pager: listening bands from a count of
 * correct answers, reading bands that depend on the Academic or General test type, and the overall
 * band as the mean of four section bands rounded to a half band. openSection signs in, opens the
 * calculator from the drawer, selects a section's radio button and finds that section's view among
 * the pager's children. band() types a count and reads the result label after Calculate;
 * overallBand() first sets the four spinners by their text.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScoreCalculatorFragmentTest extends AppTest {

    private DashboardActivity dashboard;

    /** The drawer's Score Calculator item, then the section's radio button; the pager's page. */
    private View openSection(int radioId, int position) {
        dashboard = signIn("band@mail.example");
        dashboard.findViewById(R.id.nav_score_calculutor).performClick();
        View pageView = page(dashboard).getView();
        pageView.findViewById(radioId).performClick();
        ViewPager pager = pageView.findViewById(R.id.vpSectionScorePager);
        // The pager holds neighbouring pages as children too, so the wanted section is searched
        // for rather than taken by index.
        waitFor("section page", () -> pager.getCurrentItem() == position && pager.getChildCount() > position);
        // For position 2 a child without the test-type group matches, for 1 a child whose group is
        // visible, and for 0 any child whose group is missing or hidden.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            View testType = child.findViewById(R.id.rdGroupTypeTest);
            boolean reading = testType != null && testType.getVisibility() == View.VISIBLE;
            if (position == 2 ? testType == null : reading == (position == 1)) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private String band(View section, String correct) {
        ((EditText) section.findViewById(R.id.edtScoreObtained)).setText(correct);
        section.findViewById(R.id.btnCalculate).performClick();
        return ((TextView) section.findViewById(R.id.tvScore)).getText().toString();
    }

    @Test
    public void listeningBandFollowsTheTableAndRefusesOver40() {
        View listening = openSection(R.id.rbListening, 0);
        assertEquals("6.5 Out Of 9.0", band(listening, "29"));
        // 29 correct gives 6.5 and 30 gives 7.0, so the 7.0 band starts at 30.
        assertEquals("7.0 Out Of 9.0", band(listening, "30"));
        assertEquals("5.5 Out Of 9.0", band(listening, "18"));
        assertEquals("0 Out Of 9.0", band(listening, "3"));

        EditText score = listening.findViewById(R.id.edtScoreObtained);
        // 41 is outside 0-40: the field is emptied on input and a toast gives the range.
        score.setText("41");
        assertEquals("", score.getText().toString());
        assertEquals("Range must be from 0-40", ShadowToast.getTextOfLatestToast());

        score.setText("30");
        // Clear empties the field and sets the label back to 0.
        listening.findViewById(R.id.btnClear).performClick();
        assertEquals("", score.getText().toString());
        assertEquals("0 Out Of 9.0", ((TextView) listening.findViewById(R.id.tvScore)).getText().toString());

        // Back from another page, the calculator shows its pages again.
        dashboard.findViewById(R.id.nav_score_converter).performClick();
        page(dashboard);
        dashboard.onBackPressed();
        ViewPager pager = page(dashboard).getView().findViewById(R.id.vpSectionScorePager);
        waitFor("the pages again", () -> pager.getChildCount() > 0);
        // The current item is read after returning, and 30 correct still gives 7.0 there.
        assertEquals("7.0 Out Of 9.0", band(pager.getChildAt(pager.getCurrentItem()), "30"));
    }

    @Test
    public void readingBandDependsOnTheTestType() {
        View reading = openSection(R.id.rbReading, 1);
        // With no test type chosen the band stays 0 and a toast asks for one.
        assertEquals("0 Out Of 9.0", band(reading, "20"));
        assertEquals("please select Type of Test", ShadowToast.getTextOfLatestToast());

        reading.findViewById(R.id.rdAcademicBtn).performClick();
        // 20 correct gives 5.5 on Academic but 4.5 on General.
        assertEquals("5.5 Out Of 9.0", band(reading, "20"));
        assertEquals("2.0 Out Of 9.0", band(reading, "3"));
        reading.findViewById(R.id.rdGeneralBtn).performClick();
        assertEquals("4.5 Out Of 9.0", band(reading, "20"));
    }

    private void choose(View overall, int spinnerId, String band) {
        Spinner spinner = overall.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Selects the item whose text matches, such as "6.5" or "Select"; if nothing matches,
            // the spinner's selection is left as it was.
            if (spinner.getItemAtPosition(i).equals(band)) {
                spinner.setSelection(i);
            }
        }
    }

    private String overallBand(View overall, String listening, String reading, String writing, String speaking) {
        choose(overall, R.id.spnListeningScore, listening);
        choose(overall, R.id.spnReadingScore, reading);
        choose(overall, R.id.spnWritingScore, writing);
        choose(overall, R.id.spnSpeakingScore, speaking);
        overall.findViewById(R.id.btnCalculateOverALL).performClick();
        return ((TextView) overall.findViewById(R.id.tvOverAllScore)).getText().toString();
    }

    @Test
    public void overallBandIsTheRoundedMeanAndNamesTheFirstMissingScore() {
        View overall = openSection(R.id.rbOverAllScore, 2);
        // 6.375 rounds up to the half band, 6.125 down to the whole band, 6.875 up to 7.
        assertEquals("6.5 Out Of 9.0", overallBand(overall, "7", "6.5", "6", "6"));
        // (6 + 6 + 6 + 6.5) / 4 = 24.5 / 4 = 6.125.
        assertEquals("6.0 Out Of 9.0", overallBand(overall, "6", "6", "6", "6.5"));
        // (7 + 7 + 7 + 6.5) / 4 = 27.5 / 4 = 6.875.
        assertEquals("7.0 Out Of 9.0", overallBand(overall, "7", "7", "7", "6.5"));

        overall.findViewById(R.id.btnResetOverAll).performClick();
        // Reset shows 0.0 before any calculation.
        assertEquals("0.0 Out Of 9.0", ((TextView) overall.findViewById(R.id.tvOverAllScore)).getText().toString());
        // Reading and writing stay on "Select"; the message names reading, the first missing score
        // in listening, reading, writing, speaking order.
        overallBand(overall, "7", "Select", "Select", "6");
        waitFor("the message", () -> shows(dashboard, "please select reading score"));
        assertTrue(((TextView) overall.findViewById(R.id.tvOverAllScore)).getText().toString().startsWith("0.0"));
    }
}
