/*
 * Exercises the webinar list as a guest: the row texts, the registration form's field checks, a
 * stored registration on the mock server, a refused second registration, and a recorded webinar
 * opened as a video. openWebinars waits for two rows. row scrolls and idles the main looper so
 * that a row is bound before it is read. submit finds the open form among all shown dialogs, fills
 * its four fields and taps submit. Row 0 is the upcoming webinar and row 1 the recorded one.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Adapter.WebinarAdapter;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Page 53: the webinar list and the guest registration form. */
public class WebinarFragmentTest extends AppTest {

    private static RecyclerView openWebinars(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.nav_webinar).performClick();
        RecyclerView list = page(dashboard).getView().findViewById(R.id.rcWebinarList);
        // Both conditions are needed: row reads findViewHolderForAdapterPosition, which returns
        // null until the list has laid out children.
        waitFor("the webinars", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper runs the pending layout so that the scrolled-to row has a view
        // holder; unlike tapRow it does not poll.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Fills the open registration form and submits it. */
    private static Dialog submit(String name, String email, String phone, String nationality) {
        Dialog form = null;
        // The last shown dialog that has a txt_pte_submit button wins, so other dialogs are
        // skipped; if none has one, form stays null and the next line throws NullPointerException.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            form = dialog.findViewById(R.id.txt_pte_submit) != null ? dialog : form;
        }
        ((EditText) form.findViewById(R.id.edt_pte_username)).setText(name);
        ((EditText) form.findViewById(R.id.edt_pte_email)).setText(email);
        ((EditText) form.findViewById(R.id.edt_pte_phone_number)).setText(phone);
        ((EditText) form.findViewById(R.id.edt_pte_nationality)).setText(nationality);
        form.findViewById(R.id.txt_pte_submit).performClick();
        return form;
    }

    private static CharSequence error(Dialog form, int field) {
        // Returns the error text set on the field, or null when it has none.
        return ((TextView) form.findViewById(field)).getError();
    }

    @Test
    public void guestRegistersForAnUpcomingWebinar() {
        DashboardActivity dashboard = signInAsGuest();
        RecyclerView list = openWebinars(dashboard);
        View upcoming = row(list, 0);
        assertTrue(texts(upcoming).contains("Writing Task 2: Planning Your Essay"));
        // The date and time are checked as literal strings in the row's own format.
        assertTrue(texts(upcoming).contains("Tue, May 14, '30"));
        assertTrue(texts(upcoming).contains("5:00 to 6:00 PM"));

        upcoming.findViewById(R.id.lylServices).performClick();
        Dialog form = submit("Lena Park", "lena@mail.example", "0412345678", "Korean");
        // A valid submission closes the form.
        assertTrue(!form.isShowing());
        waitFor("the confirmation", () -> shows(dashboard, "You are registered for Writing Task 2: Planning Your Essay."));
        assertEquals(1, server.mockTests.registrations().size());
        JsonObject stored = server.mockTests.registrations().get(0);
        assertEquals("lena@mail.example", stored.get("Email").getAsString());
        assertEquals("Korean", stored.get("Nationality").getAsString());
        // The registration is expected to be sent with AppointmentID 501.
        assertEquals("501", stored.get("AppointmentID").getAsString());
        // The recorded row offers Watch Video instead of registration.
        assertTrue(texts(row(list, 1)).contains("Watch Video"));

        ((WebinarAdapter) list.getAdapter()).registerDialog(dashboard, "Sign up to join the live class.");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Sign up to join the live class.", ((TextView) prompt.findViewById(R.id.txtMsg)).getText().toString());
        assertEquals("Sign Up", ((TextView) prompt.findViewById(R.id.txt_login)).getText().toString());
    }

    @Test
    public void eachFieldIsCheckedBeforeAnythingIsSent() {
        DashboardActivity dashboard = signInAsGuest();
        row(openWebinars(dashboard), 0).findViewById(R.id.lylServices).performClick();
        // Each call leaves one field wrong: name, then a missing email, then an invalid email,
        // then phone, then nationality. The error expected on the form is for that field.
        Dialog form = submit("", "lena@mail.example", "0412345678", "Korean");
        assertEquals("Enter name", error(form, R.id.edt_pte_username));
        submit("Lena", "", "0412345678", "Korean");
        assertEquals("Enter email address..", error(form, R.id.edt_pte_email));
        // lena@mail is rejected as not a valid email address.
        submit("Lena", "lena@mail", "0412345678", "Korean");
        assertEquals("Enter valid email address..", error(form, R.id.edt_pte_email));
        submit("Lena", "lena@mail.example", "", "Korean");
        assertEquals("Enter mobile number", error(form, R.id.edt_pte_phone_number));
        submit("Lena", "lena@mail.example", "0412345678", "");
        assertEquals("Enter nationality", error(form, R.id.edt_pte_nationality));
        // While any field fails, the form stays open and nothing is stored.
        assertTrue(form.isShowing());
        assertEquals(0, server.mockTests.registrations().size());
    }

    @Test
    public void registeringTwiceIsRefusedAndARecordedWebinarPlays() {
        DashboardActivity dashboard = signInAsGuest();
        RecyclerView list = openWebinars(dashboard);
        row(list, 0).findViewById(R.id.lylServices).performClick();
        submit("Lena Park", "lena@mail.example", "0412345678", "Korean");
        waitFor("the confirmation", () -> shows(dashboard, "You are registered for"));
        // Four seconds of main looper time pass before the form is reopened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        row(list, 0).findViewById(R.id.lylServices).performClick();
        // This email differs only in letter case, and the server still refuses it as already
        // registered.
        submit("Lena Park", "LENA@mail.example", "0412345678", "Korean");
        waitFor("the refusal", () -> shows(dashboard, "You are already registered for this webinar."));
        assertEquals(1, server.mockTests.registrations().size());

        // On the recorded row, tvWebinarRegister opens the video URL with ACTION_VIEW instead of
        // the form.
        row(list, 1).findViewById(R.id.tvWebinarRegister).performClick();
        Intent video = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=cuecards01", video.getDataString());
    }
}
