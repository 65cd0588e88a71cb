/*
 * Shared steps for the insurance page tests: open page 4 through the router, choose the visa and
 * cover spinners, pick dates in the app's date dialog, then ask for quotes and read page 5's rows
 * as "plan price" strings. The visa must be chosen before the cover, because a visa choice
 * replaces the cover spinner's adapter and choose() waits for that swap. Real spinner selection is
 * switched on before each test and cleared after it, so the system property does not leak into
 * test classes that run later in the same JVM.
 */
package com.elrodex.ielts.Fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Helpers of the insurance pages' tests: page 4's choices and dates, page 5's rows. */
public abstract class PolicyTest extends AppTest {

    /** Spinners tell their listener of a new choice once, after layout, as on a device. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        // Cleared so that later test classes get Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Page 4, as the dashboard's "Get My Policy" service tile opens it, with its visa types loaded. */
    static View openPolicy(DashboardActivity dashboard) {
        AppUtil.getAppUtilInstance().goToThe(dashboard, 1, 4, null);
        waitFor("the policy page", () -> page(dashboard) instanceof GetMyPolicyFragment);
        View view = page(dashboard).getView();
        Spinner visa = view.findViewById(R.id.spinner_visa_type);
        // A count above 1 means entries beyond the first; choose() treats position 0 as the entry
        // that does not load cover types.
        waitFor("the visa types", () -> visa.getAdapter() != null && visa.getAdapter().getCount() > 1);
        return view;
    }

    static void choose(View page, int spinnerId, int position) {
        Spinner spinner = page.findViewById(spinnerId);
        Spinner cover = page.findViewById(R.id.spinner_cover_type);
        // The current cover adapter is captured before the selection so that the wait can tell a
        // new adapter from the old one by identity.
        Object covers = cover.getAdapter();
        spinner.setSelection(position);
        // Only a visa at position above 0 reloads the cover types, so position 0 skips this wait.
        if (spinnerId == R.id.spinner_visa_type && position > 0) {
            waitFor("the visa's cover types", () -> cover.getAdapter() != covers && cover.getAdapter().getCount() > 1);
        }
        // With real selection the listener fires only after layout, so the selected position is
        // polled.
        waitFor("the choice", () -> spinner.getSelectedItemPosition() == position);
    }

    /** Opens a date dialog with a click, picks the day and returns the picker's earliest day. */
    static Calendar pickDate(View row, Calendar day) {
        row.performClick();
        waitFor("the date dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.findViewById(R.id.date_picker);
        Calendar min = Calendar.getInstance();
        // The minimum is read before the date is changed, as the dialog set it when it opened.
        min.setTimeInMillis(picker.getMinDate());
        // Calendar months and DatePicker months are both zero-based, so the fields pass straight
        // through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The dialog's own Done view commits the chosen date.
        dialog.findViewById(R.id.txt_done).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
        return min;
    }

    static Calendar inDays(Calendar from, int days) {
        // Cloned so the caller's Calendar stays unchanged: inDays(today, 30) returns a new day and
        // leaves today as it was.
        Calendar day = (Calendar) from.clone();
        day.add(Calendar.DATE, days);
        return day;
    }

    static String text(Calendar day) {
        // Uses the app's own formatter, so the expected text matches what the page shows.
        return AppUtil.FORMATTER.format(day.getTime());
    }

    /** Through page 4 to the quotes (page 5) of a visa and cover; the student visa gets six months. */
    static GetPolicyQuotesFragment quotes(DashboardActivity dashboard, int visa, int cover, Calendar start) {
        View page = openPolicy(dashboard);
        choose(page, R.id.spinner_visa_type, visa);
        choose(page, R.id.spinner_cover_type, cover);
        pickDate(page.findViewById(R.id.lyl_start_date), start);
        // Visa position 1 gets an end date six months after the start; Calendar.add rolls over the
        // year, so a start in month 8 ends in month 2 of the next year.
        if (visa == 1) {
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.MONTH, 6);
            pickDate(page.findViewById(R.id.lyl_end_date), end);
        }
        page.findViewById(R.id.txt_get_qoute).performClick();
        waitFor("the quotes page", () -> page(dashboard) instanceof GetPolicyQuotesFragment);
        return (GetPolicyQuotesFragment) page(dashboard);
    }

    /** The quote rows as shown: "plan price". */
    static List<String> rows(GetPolicyQuotesFragment quotes) {
        RecyclerView list = quotes.getView().findViewById(R.id.recycler_quotes);
        // Idles the main looper so pending adapter binds finish before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows that are off screen are not listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txt_plan_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_plan_price)).getText());
        }
        return rows;
    }

    static List<String> loaded(GetPolicyQuotesFragment quotes) {
        // rows() runs again on each poll, idling the looper and rebuilding the list until exactly
        // three rows show.
        waitFor("the quotes", () -> rows(quotes).size() == 3);
        return rows(quotes);
    }
}
