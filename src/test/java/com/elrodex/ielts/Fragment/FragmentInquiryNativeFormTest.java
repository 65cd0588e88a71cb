/*
 * Robolectric tests for the native inquiry form inside the dashboard. open() signs in, routes to
 * the form with an inquiryType of "Migration", and waits until the branch spinner has loaded.
 * chooseBranch and field then act on the form view that open() stored. The first test submits a
 * valid inquiry and checks three things: the server's toast, the stored record, and that the form
 * has left the screen. The second test feeds one wrong field at a time and checks that each error
 * lands on some field and that nothing reaches the server.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Api.Response.ContactUsBranchesResponse;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FragmentInquiryNativeFormTest extends AppTest {

    /**
     * Set only by open(), so every test must call open() before chooseBranch or field, which
     * dereference form.
     */
    private DashboardActivity dashboard;
    private View form;

    private void open() throws Exception {
        dashboard = signIn("ask@mail.example");
        Bundle bundle = new Bundle();
        bundle.putString("inquiryType", "Migration");
        // The bundle's "inquiryType" reappears in the server's reply, which says "your Migration
        // inquiry".
        AppUtil.getAppUtilInstance().goToThe(dashboard, 57, 56, bundle);
        form = page(dashboard).getView();
        Spinner branches = form.findViewById(R.id.sp_branches);
        // Branches arrive asynchronously. Position 0 is the "Select Branch" entry checked later,
        // so a count of 3 means that entry plus two branches, Sydney and Melbourne.
        waitFor("the branches", () -> branches.getCount() == 3);
    }

    private void chooseBranch(String name) {
        Spinner branches = form.findViewById(R.id.sp_branches);
        // Every entry is compared by office name. With no match the selection is left unchanged
        // and nothing fails; with duplicate names the last match is selected.
        for (int i = 0; i < branches.getCount(); i++) {
            if (((ContactUsBranchesResponse.DataBean.CountryBean) branches.getItemAtPosition(i)).getBranchOfficeName().equals(name)) {
                branches.setSelection(i);
            }
        }
        // The returned page is discarded; the call is made only for its effect.
        page(dashboard);
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    @Test
    public void aValidInquiryIsStoredAndTheFormCloses() throws Exception {
        open();
        // Name and phone are already filled when the form opens, so the valid case only has to
        // choose a branch and write a detail.
        assertEquals("Test User", field(R.id.edt_inquiry_name).getText().toString());
        assertEquals("9876543210", field(R.id.edt_inquiry_phone).getText().toString());
        assertEquals("Select Branch", ((ContactUsBranchesResponse.DataBean.CountryBean)
                ((Spinner) form.findViewById(R.id.sp_branches)).getItemAtPosition(0)).getBranchOfficeName());
        chooseBranch("Sydney");
        field(R.id.edt_inquiry_detail).setText("Which visa fits a nurse?");
        // Email is never typed here, yet the stored EmailId equals the sign-in address, so the
        // email field also starts filled.
        form.findViewById(R.id.btn_submit_Inquiry).performClick();

        waitFor("the server's message", () -> ShadowToast.showedToast(
                "Thank you, Test User. We have received your Migration inquiry and will call you back."));
        // Reads the first stored inquiry, which assumes this submission is the only one the server
        // holds.
        JsonObject inquiry = server.tools.inquiries().get(0);
        assertEquals("ask@mail.example", inquiry.get("EmailId").getAsString());
        assertEquals("Sydney", inquiry.get("Branch").getAsString());
        assertEquals("Which visa fits a nurse?", inquiry.get("Detail").getAsString());
        assertFalse(page(dashboard) instanceof FragmentInquiryNativeForm);
    }

    @Test
    public void eachMissingOrWrongFieldIsNamedAndNothingIsSent() throws Exception {
        open();
        // Submitting with the branch still on the "Select Branch" entry is refused before any text
        // field is checked.
        form.findViewById(R.id.btn_submit_Inquiry).performClick();
        waitFor("the branch message", () -> shows(dashboard, "Please select a Branch."));
        chooseBranch("Melbourne");
        // Columns 0–3 follow the order of fields below (name, phone, email, detail) and column 4
        // is the expected error. "123456" is refused as a mobile number, "ask@mail" as an email,
        // and a lone space counts as an empty detail.
        String[][] cases = {
                {"", "9876543210", "ask@mail.example", "x", "Please Enter Name"},
                {"Test User", "", "ask@mail.example", "x", "Please Enter Phone Number"},
                {"Test User", "123456", "ask@mail.example", "x", "Enter valid mobile number"},
                {"Test User", "9876543210", "", "x", "Please Enter Email"},
                {"Test User", "9876543210", "ask@mail", "x", "Enter Valid Email Id"},
                {"Test User", "9876543210", "ask@mail.example", " ", "Please Enter Detail"}};
        int[] fields = {R.id.edt_inquiry_name, R.id.edt_inquiry_phone, R.id.edt_inquiry_email, R.id.edt_inquiry_detail};
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                // Errors are cleared first so that a message left by the previous case cannot
                // satisfy this one.
                field(fields[i]).setError(null);
                field(fields[i]).setText(c[i]);
            }
            form.findViewById(R.id.btn_submit_Inquiry).performClick();
            boolean named = false;
            for (int id : fields) {
                // The error may sit on any of the four fields. When a field has no error,
                // String.valueOf(null) gives "null", which never equals an expected message.
                named |= c[4].equals(String.valueOf(field(id).getError()));
            }
            assertTrue(c[4], named);
        }
        page(dashboard);
        // No refused submission may have stored an inquiry, and the form stays open.
        assertTrue(server.tools.inquiries().isEmpty());
        assertTrue(page(dashboard) instanceof FragmentInquiryNativeForm);
    }
}
