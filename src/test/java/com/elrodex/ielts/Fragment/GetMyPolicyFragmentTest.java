/*
 * Tests the policy request screen, which asks in turn for visa type, cover type, start date and
 * end date before opening GetPolicyQuotesFragment. check() taps "get quote" and waits for the
 * message that names the next missing choice. The first test walks that order, then checks that
 * the quotes page receives every choice as arguments. The second test checks the hints shown when
 * cover or end date is touched too early, the clearing of an end date that falls before a new
 * start, and that one visa offers fewer covers and no end date.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Model.CoverTypeModel;
import com.elrodex.ielts.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

public class GetMyPolicyFragmentTest extends PolicyTest {

    private static void check(DashboardActivity dashboard, View page, String message) {
        // letTheMessageGo runs before each click, so the wait below looks for the message that
        // this click produces.
        letTheMessageGo();
        page.findViewById(R.id.txt_get_qoute).performClick();
        waitFor("\"" + message + "\"", () -> shows(dashboard, message));
    }

    @Test
    public void visaCoverAndDatesOpenTheQuotesPageAndEachMissingChoiceIsNamed() {
        DashboardActivity dashboard = signIn("policy@mail.example");
        View page = openPolicy(dashboard);
        Spinner visa = page.findViewById(R.id.spinner_visa_type);
        // Four visa entries. While nothing is chosen, the hint "Select Visa Type*" is what the
        // spinner shows.
        assertEquals(4, visa.getAdapter().getCount());
        assertTrue(shows(dashboard, "Select Visa Type*"));

        // Refusals arrive in a fixed order (visa, cover, start date, end date), each checked after
        // the previous choice is filled.
        check(dashboard, page, "Select visa type");
        choose(page, R.id.spinner_visa_type, 1);
        Spinner cover = page.findViewById(R.id.spinner_cover_type);
        // For visa 1 the cover list holds the hint plus four covers; position 2, chosen below, is
        // "Couple".
        assertEquals("[Select Cover Type*, Single, Couple, Family, Single Parent]", names(cover));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lyl_end_date).getVisibility());
        check(dashboard, page, "Select cover type");
        choose(page, R.id.spinner_cover_type, 2);
        check(dashboard, page, "Select start date");

        Calendar today = Calendar.getInstance();
        // Asking for today yields tomorrow, so the earliest start is one day ahead. The earliest
        // end is the day after the start, checked two lines below.
        Calendar earliestStart = pickDate(page.findViewById(R.id.lyl_start_date), today);
        Calendar tomorrow = inDays(today, 1);
        assertEquals(text(tomorrow), text(earliestStart));
        assertTrue(shows(dashboard, text(tomorrow)));
        check(dashboard, page, "Select end date");
        Calendar earliestEnd = pickDate(page.findViewById(R.id.lyl_end_date), tomorrow);
        assertEquals(text(inDays(tomorrow, 1)), text(earliestEnd));
        assertTrue(shows(dashboard, text(inDays(tomorrow, 1))));

        page.findViewById(R.id.txt_get_qoute).performClick();
        waitFor("the quotes page", () -> page(dashboard) instanceof GetPolicyQuotesFragment);
        Bundle args = page(dashboard).getArguments();
        assertEquals("500 - Student Visa", args.getString("visaType"));
        assertEquals("500-visa", args.getString("visaValue"));
        // coverPos is the spinner position, and coverType carries the whole list, so entry 2 of
        // that list is the chosen "Couple".
        assertEquals(2, args.getInt("coverPos"));
        assertEquals("Couple", ((ArrayList<CoverTypeModel>) args.getSerializable("coverType")).get(2).getCovertypename());
        assertEquals(text(tomorrow), args.getString("startDate"));
        assertEquals(text(inDays(tomorrow, 1)), args.getString("endDate"));
    }

    private static String names(Spinner spinner) {
        ArrayList<String> names = new ArrayList<>();
        // Reads every adapter entry, the hint at position 0 included, into a list printed as "[a,
        // b, ...]".
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            names.add(((CoverTypeModel) spinner.getAdapter().getItem(i)).getCovertypename());
        }
        return names.toString();
    }

    @Test
    public void coverWaitsForAVisaAndOnlyTheStudentVisaKeepsAnEndDate() {
        DashboardActivity dashboard = signInAsGuest();
        View page = openPolicy(dashboard);
        Spinner cover = page.findViewById(R.id.spinner_cover_type);
        // A raw ACTION_DOWN at (1, 1) on the cover spinner, made before any visa is chosen, only
        // brings up the visa hint.
        long now = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor("the visa hint", () -> shows(dashboard, "Select visa type"));

        choose(page, R.id.spinner_visa_type, 1);
        // Tapping the end date before a start date exists asks for the start date first.
        page.findViewById(R.id.lyl_end_date).performClick();
        waitFor("the start hint", () -> shows(dashboard, "Select start date"));
        Calendar start = inDays(Calendar.getInstance(), 10);
        pickDate(page.findViewById(R.id.lyl_start_date), start);
        pickDate(page.findViewById(R.id.lyl_end_date), inDays(start, 30));
        assertTrue(shows(dashboard, text(inDays(start, 30))));
        // A later start than the end clears the end date.
        pickDate(page.findViewById(R.id.lyl_start_date), inDays(start, 40));
        // The end label is back to its "End Date *" placeholder, showing the earlier end date was
        // dropped.
        assertTrue(shows(dashboard, "End Date *"));

        // An end date is picked before switching to visa 3. The switch hides the end field, and
        // the arguments then carry an empty endDate despite that pick.
        pickDate(page.findViewById(R.id.lyl_end_date), inDays(start, 50));
        choose(page, R.id.spinner_visa_type, 3);
        // Visa 3 offers only Single and Couple.
        assertEquals("[Select Cover Type*, Single, Couple]", names(cover));
        assertEquals(View.GONE, page.findViewById(R.id.lyl_end_date).getVisibility());
        choose(page, R.id.spinner_cover_type, 1);
        page.findViewById(R.id.txt_get_qoute).performClick();
        waitFor("the quotes page", () -> page(dashboard) instanceof GetPolicyQuotesFragment);
        assertEquals("", page(dashboard).getArguments().getString("endDate"));
    }
}
