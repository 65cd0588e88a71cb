/*
 * Drives the dashboard's feedback form through each validation message in the order the form
 * checks them, then submits a complete form and checks what the mock server stored. Each step
 * fills one more field and expects the next message, so the order of steps must match the order of
 * the form's checks; swapping two steps would wait for the wrong message. A second form is then
 * filled without a mood, to check that the mood chosen before is not carried over and that nothing
 * more reaches the server.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;
import com.google.gson.JsonObject;

import org.junit.Test;

public class UserFeedBackFragmentTest extends ProfileAreaTest {

    /**
     * Shared by every validation step: letTheMessageGo runs before the submit tap, then the test
     * polls until the dashboard shows the expected text.
     */
    private static void submitShows(DashboardActivity dashboard, String message) {
        letTheMessageGo();
        click(dashboard, R.id.lyl_fb_txt_submit);
        waitFor(message, () -> shows(dashboard, message));
    }

    @Test
    public void feedbackNeedsEachFieldAndReachesTheServer() {
        DashboardActivity dashboard = start("asha@mail.example");
        View form = click(dashboard, R.id.nav_feedback).getView();
        submitShows(dashboard, "Please enter feedback title");
        type(form, R.id.edt_fb_title, "Videos");
        submitShows(dashboard, "Please select feedback type");
        ((Spinner) form.findViewById(R.id.spinner_fb_type)).setSelection(1);
        submitShows(dashboard, "please choose your satisfaction emoji from below");
        click(dashboard, R.id.img_happy);
        submitShows(dashboard, "Please enter feedback detail");
        type(form, R.id.edt_feedback, "More speaking videos, please.");
        letTheMessageGo();
        click(dashboard, R.id.lyl_fb_txt_submit);

        // The send does not finish inside the click, so the test polls the mock server until
        // exactly one feedback record is stored before reading it.
        waitFor("the stored feedback", () -> server.profile.feedback().size() == 1);
        JsonObject sent = server.profile.feedback().get(0);
        assertEquals("Videos", sent.get("Title").getAsString());
        // Spinner position 1 is expected to be sent as the type Suggestion, and the img_happy tap
        // as Satisfied.
        assertEquals("Suggestion", sent.get("FeedbackType").getAsString());
        assertEquals("Satisfied", sent.get("SatisfiedFeedback").getAsString());
        assertEquals("asha@mail.example", sent.get("Email").getAsString());
        // A successful send returns to the dashboard's home page, where the success message is
        // then awaited.
        waitForPage(dashboard, DashboardFragment.class);
        waitFor("the success message", () -> shows(dashboard, "Your feedback has been sent successfully"));

        // The next form starts with no mood chosen.
        View next = click(dashboard, R.id.nav_feedback).getView();
        type(next, R.id.edt_fb_title, "Again");
        ((Spinner) next.findViewById(R.id.spinner_fb_type)).setSelection(2);
        type(next, R.id.edt_feedback, "Text");
        submitShows(dashboard, "please choose your satisfaction emoji from below");
        // The count is still 1, so the refused second form sent nothing.
        assertEquals(1, server.profile.feedback().size());
    }
}
