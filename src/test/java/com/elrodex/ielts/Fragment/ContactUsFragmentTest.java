/*
 * Drives the contact page end to end, starting with its static branch answer and country cleared.
 * It waits for the first branch of the default tab. It checks that tapping the phone, mobile,
 * email and chat rows starts dial, send-to and view intents with that branch's data, and that the
 * map marks the branch and opens directions on a tap. It then changes branch with the spinner and
 * country with the tab. Finally it sends an inquiry from the page and checks that the server
 * stored the branch shown last.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

public class ContactUsFragmentTest extends AppTest {

    private DashboardActivity dashboard;
    private View contact;

    /**
     * Reads the shown text of a view on the contact page, so contact must be set before any call.
     */
    private String text(int id) {
        return ((TextView) contact.findViewById(id)).getText().toString();
    }

    /** The address of the activity the last tap started. */
    private String started(String action) {
        // getNextStartedActivity returns the oldest intent not yet read and removes it, so each
        // call checks the intent started by the tap just before it. If nothing was started it
        // returns null and the next line throws.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void branchesOfTheChosenCountryWithTheirActionsMapAndInquiry() throws Exception {
        // Static fields survive from one test to the next in the same JVM. Clearing them keeps an
        // earlier test's branches or country from showing here.
        ContactUsFragment.branchesResponse = null;
        ContactUsFragment.country = "";
        dashboard = signIn("contact@mail.example");
        AppUtil.getAppUtilInstance().goToThe(dashboard, 1, 55, null);
        Fragment page = page(dashboard);
        contact = page.getView();
        // A lambda cannot assign a local variable, so the map handed over by getMapAsync is kept
        // in a one-element array.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);

        // The device's country (US) has no tab of its own, so Australia's branches show.
        waitFor("the first branch", () -> text(R.id.txt_branch_address).equals("12 Collins Street, Melbourne VIC 3000"));
        contact.findViewById(R.id.txt_phone_no_basic).performClick();
        assertEquals("tel:+61 3 9000 0001", started(Intent.ACTION_DIAL));
        contact.findViewById(R.id.txt_mobile_number).performClick();
        assertEquals("tel:+61 400 000 001", started(Intent.ACTION_DIAL));
        contact.findViewById(R.id.txt_branch_email).performClick();
        assertEquals("mailto:melbourne@branches.example", started(Intent.ACTION_SENDTO));
        contact.findViewById(R.id.lyl_whatsapp_inquiry).performClick();
        assertEquals("http://api.whatsapp.com/send?phone=61400000001&text=Hello%20Melbourne%20office", started(Intent.ACTION_VIEW));
        LatLng marker = map[0].getMarkers().get(0).getPosition();
        assertEquals(-37.8136, marker.latitude, 1e-9);
        assertEquals(144.9631, marker.longitude, 1e-9);
        // The tap at (0, 0) must still open directions to the branch's marker, not to the tapped
        // point.
        map[0].getOnMapClickListener().onMapClick(new LatLng(0, 0));
        assertEquals("http://maps.google.com/maps?daddr=-37.8136,144.9631", started(Intent.ACTION_VIEW));

        ((Spinner) contact.findViewById(R.id.sp_branches)).setSelection(1);
        waitFor("Sydney", () -> text(R.id.txt_branch_address).equals("40 George Street, Sydney NSW 2000"));
        // Unlike the first branch, the second hides its mobile row and chat row.
        assertEquals(View.GONE, contact.findViewById(R.id.ll_mobile_number).getVisibility());
        assertEquals(View.GONE, contact.findViewById(R.id.lyl_whatsapp_inquiry).getVisibility());

        ((TabLayout) contact.findViewById(R.id.tab_Layout_country)).getTabAt(1).select();
        waitFor("India's branch", () -> text(R.id.txt_branch_address).equals("5 CG Road, Ahmedabad 380009"));
        assertEquals("+91 79 4000 0003", text(R.id.txt_phone_no_basic));
        // Switching tab moves the camera to the new branch and leaves a single marker, not the old
        // one as well.
        assertEquals(23.0225, map[0].getLastCameraUpdate().getTarget().latitude, 1e-9);
        assertEquals(1, map[0].getMarkers().size());

        contact.findViewById(R.id.lyl_make_an_inquiry).performClick();
        Fragment form = page(dashboard);
        assertTrue(form instanceof FragmentInquiryNativeForm);
        assertEquals("Immigration", form.getArguments().getString("inquiryType"));
        // The branch row is hidden on the form, yet the stored inquiry must carry the branch shown
        // last on the contact page, Ahmedabad.
        assertEquals(View.GONE, form.getView().findViewById(R.id.ll_branch).getVisibility());
        ((EditText) form.getView().findViewById(R.id.edt_inquiry_detail)).setText("Partner visa questions");
        form.getView().findViewById(R.id.btn_submit_Inquiry).performClick();
        // Submitting sends the form to the server in the background, so the test waits until
        // exactly one inquiry is stored.
        waitFor("the stored inquiry", () -> server.tools.inquiries().size() == 1);
        JsonObject inquiry = server.tools.inquiries().get(0);
        assertEquals("Immigration", inquiry.get("InquiryType").getAsString());
        assertEquals("Ahmedabad", inquiry.get("Branch").getAsString());
    }
}
