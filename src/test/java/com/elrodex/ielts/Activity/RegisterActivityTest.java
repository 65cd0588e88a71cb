/*
 * Robolectric tests of the registration form. open waits until the country list has arrived from
 * the server, pick opens a picker sheet and chooses a row, fill sets the text fields, and signUp
 * presses the sign-up text. The tests cover a full registration reaching the server and the login
 * screen, the order of field errors, a duplicate email and the terms page.
 */
package com.elrodex.ielts.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class RegisterActivityTest extends AppTest {

    private RegisterActivity open() {
        RegisterActivity activity = launch(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        Spinner countries = activity.findViewById(R.id.spinnerCountry);
        waitFor("countries", () -> countries.getAdapter() != null);
        return activity;
    }

    /** Opens a picker sheet and taps its row at the position; returns the sheet's title. */
    private String pick(RegisterActivity activity, int picker, int position) {
        // The picker is clicked again on every check, since a click before its data has loaded may
        // show no sheet or one whose list has no adapter yet.
        waitFor("the picker's data", () -> {
            activity.findViewById(picker).performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            return sheet != null && sheet.isShowing() && ((ListView) sheet.findViewById(R.id.list_purpose_list)).getAdapter() != null;
        });
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.list_purpose_list);
        // The row view is built from the adapter rather than taken from the list, so the click
        // works even when no row has been laid out; the position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return ((TextView) sheet.findViewById(R.id.txt_dialog_title)).getText().toString();
    }

    private void fill(RegisterActivity activity, String name, String email, String phone) {
        ((EditText) activity.findViewById(R.id.edt_ielts_signUp_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edt_ielts_signUp_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_ielts_signUp_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.spinnerState)).setText("Victoria");
        ((EditText) activity.findViewById(R.id.spinnerCity)).setText("Melbourne");
    }

    private void signUp(RegisterActivity activity) {
        activity.findViewById(R.id.txt_ielts_singUp).performClick();
    }

    @Test
    public void completeFormRegistersAndLeadsToLogin() {
        RegisterActivity activity = open();
        // The server's country list has six entries.
        assertEquals(6, ((Spinner) activity.findViewById(R.id.spinnerCountry)).getAdapter().getCount());
        // Row 1 of the purpose sheet is Migration and row 0 of the exam sheet is Academic, as the
        // next checks confirm.
        assertEquals("Purpose Of Inquiry", pick(activity, R.id.lyl_purpose_inq, 1));
        assertEquals("Type of Exam", pick(activity, R.id.lyl_choose_category_inq, 0));
        assertEquals("Migration", ((TextView) activity.findViewById(R.id.txt_purpose)).getText().toString());
        assertEquals("Academic", ((TextView) activity.findViewById(R.id.txt_category)).getText().toString());
        fill(activity, "Ravi Kumar", "ravi@mail.example", "0412345678");
        signUp(activity);

        waitFor("the success dialog", () -> shows(activity, "You have successfully registered"));
        // The server now holds the account with the chosen purpose, and its last printed line is
        // the mail with the generated password.
        assertNotNull(server.accounts.user("ravi@mail.example"));
        assertEquals("Migration", server.accounts.user("ravi@mail.example").get("purposeOfInquiry").getAsString());
        String mail = server.printed().get(server.printed().size() - 1);
        assertTrue(mail, mail.contains("ravi@mail.example") && mail.contains(server.accounts.user("ravi@mail.example").get("password").getAsString()));

        // The login text of the success dialog leads to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachMissingFieldIsNamed() {
        RegisterActivity activity = open();
        EditText name = activity.findViewById(R.id.edt_ielts_signUp_name);
        EditText email = activity.findViewById(R.id.edt_ielts_signUp_email);
        EditText phone = activity.findViewById(R.id.edt_ielts_signUp_phone);

        // Each step fills a valid value for the field that failed before, so the checks are met in
        // order: name, email, phone, purpose, category.
        fill(activity, "", "ravi@mail.example", "0412345678");
        signUp(activity);
        assertEquals("Enter your name", name.getError().toString());

        // ravi@mail is refused as an email, and five digits are refused as a phone number while
        // ten pass.
        fill(activity, "Ravi", "ravi@mail", "0412345678");
        signUp(activity);
        assertEquals("Enter valid email id", email.getError().toString());

        fill(activity, "Ravi", "ravi@mail.example", "04123");
        signUp(activity);
        assertEquals("Enter valid mobile number", phone.getError().toString());

        fill(activity, "Ravi", "ravi@mail.example", "0412345678");
        signUp(activity);
        assertEquals("Select purpose of test", ((TextView) activity.findViewById(R.id.txt_purpose)).getError().toString());

        pick(activity, R.id.lyl_purpose_inq, 0);
        signUp(activity);
        assertEquals("Select category", ((TextView) activity.findViewById(R.id.txt_category)).getError().toString());
        // None of the failed attempts created the account on the server.
        assertEquals(null, server.accounts.user("ravi@mail.example"));
    }

    @Test
    public void sameEmailTwiceGetsTheServersAnswer() {
        // The account already exists before the form is sent, so the server refuses it and its
        // message is shown.
        server.accounts.addUser("Ravi", "ravi@mail.example", "0412345678");
        RegisterActivity activity = open();
        pick(activity, R.id.lyl_purpose_inq, 0);
        pick(activity, R.id.lyl_choose_category_inq, 1);
        fill(activity, "Ravi Kumar", "ravi@mail.example", "0412345678");
        signUp(activity);
        waitFor("the server's message", () -> shows(activity, "You are already registered with this email address."));
    }

    @Test
    public void termsOpenInTheWebDialog() {
        RegisterActivity activity = open();
        activity.findViewById(R.id.txt_ielts_tnc).performClick();
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.web_dialog);
        // The terms address is built on the test server's base address plus a fixed path.
        assertEquals(server.baseUrl() + "app-host.example/IELTS_Mobile-App/screen/terms-and-conditions-ielts.html",
                shadowOf(page).getLastLoadedUrl());
    }
}
