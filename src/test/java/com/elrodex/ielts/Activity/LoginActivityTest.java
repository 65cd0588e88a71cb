/*
 * Robolectric tests of the login screen: signing in as a user or a guest, the field checks, a
 * rejected password and the forgot-password mail. open launches the screen directly, and login
 * fills both fields before pressing the button, so each attempt replaces the previous values.
 */
package com.elrodex.ielts.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Both fields are set on every call, so an empty string clears a value left from a previous
     * attempt.
     */
    private void login(LoginActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.edt_login_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edt_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void registeredUserSignsInToTheDashboard() {
        DashboardActivity dashboard = signIn("asha@mail.example");
        // A successful sign-in stores the session flags, the user name and the token type from the
        // server's answer.
        assertTrue(AppPreferences.getIsLoggedIN());
        assertFalse(AppPreferences.isGuest());
        assertTrue(AppPreferences.isRemember());
        assertEquals("asha@mail.example", AppPreferences.getUserName());
        assertEquals("bearer", AppPreferences.getTokenType());
        assertTrue(dashboard.findViewById(R.id.drawer_layout) != null);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsStayOnLogin() {
        server.accounts.addUser("Asha", "asha@mail.example", "0412345678");
        LoginActivity activity = open();
        // The email is checked first: with it empty, the email error is set even though a password
        // is given.
        login(activity, "", "x");
        assertEquals("Enter your email id", ((EditText) activity.findViewById(R.id.edt_login_email)).getError().toString());
        login(activity, "asha@mail.example", "");
        assertEquals("Enter your password", ((EditText) activity.findViewById(R.id.edt_login_password)).getError().toString());

        // The field checks pass here, so only the server can refuse; its message appears after the
        // request returns.
        login(activity, "asha@mail.example", "not-the-password");
        waitFor("the server's answer", () -> shows(activity, "The user name or password is incorrect."));
        // No screen was started and nothing was stored as logged in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppPreferences.getIsLoggedIN());
    }

    @Test
    public void guestAndSignUpOpenTheirScreens() {
        LoginActivity activity = open();
        activity.findViewById(R.id.txt_sign_up).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        DashboardActivity dashboard = signInAsGuest();
        // Guest sign-in stores the guest flag without remember.
        assertTrue(AppPreferences.isGuest());
        assertFalse(AppPreferences.isRemember());
        assertTrue(dashboard != null);
    }

    @Test
    public void forgotPasswordMailsThePassword() {
        String password = server.accounts.addUser("Asha", "asha@mail.example", "0412345678");
        LoginActivity activity = open();
        activity.findViewById(R.id.txt_forgot_password).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The forgot-password dialog's own view is the email field.
        EditText email = (EditText) shadowOf(dialog).getView();
        email.setText("asha@mail.example");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the server's answer", () -> shows(activity, "Your password has been sent to your registered email id."));
        // The last line the test server printed is the mail it sent; it must hold the address and
        // the password addUser returned.
        String mail = server.printed().get(server.printed().size() - 1);
        assertTrue(mail.contains("asha@mail.example") && mail.contains(password));
    }
}
