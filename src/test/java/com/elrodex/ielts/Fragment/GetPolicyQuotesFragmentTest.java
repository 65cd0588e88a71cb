/*
 * Tests the quotes list that GetPolicyQuotesFragment fills from the server for a visa, a cover and
 * a start date. Quote rows are read back from the RecyclerView. The tests sort them, reload them
 * through the filter panel, mail one, share one or open it as a PDF, and buy one. Buying starts
 * BuyQuoteService, which the test runs itself so that the server stores a buy-now record, and then
 * opens a numbered WebPageFragment. The last test cuts the network to check the error sheet and
 * its retry. The prices trace back to monthly rates: Essentials 52.30, Basic 47.90, Premium 61.15.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Services.BuyQuoteService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

public class GetPolicyQuotesFragmentTest extends PolicyTest {

    static View row(GetPolicyQuotesFragment quotes, int position) {
        // getChildAt indexes the rows currently attached, in displayed order, and returns null
        // past the last attached row.
        RecyclerView list = quotes.getView().findViewById(R.id.recycler_quotes);
        return list.getChildAt(position);
    }

    @Test
    public void quotesLoadSortAndReloadThroughTheFilter() {
        DashboardActivity dashboard = signIn("quotes@mail.example");
        Calendar start = inDays(Calendar.getInstance(), 10);
        GetPolicyQuotesFragment quotes = quotes(dashboard, 1, 1, start);
        // Six months of single cover: each provider's monthly rate times 6, in the server's order.
        assertEquals("[Essentials $313.80, Basic $287.40, Premium $366.90]", loaded(quotes).toString());
        View page = quotes.getView();

        // Sorting is local: low-to-high and high-to-low reorder the same three rows, and "best
        // plan" restores the server's order.
        page.findViewById(R.id.txt_shorting).performClick();
        page.findViewById(R.id.rd_low_to_high).performClick();
        assertEquals("[Basic $287.40, Essentials $313.80, Premium $366.90]", rows(quotes).toString());
        page.findViewById(R.id.rd_high_to_low).performClick();
        assertEquals("[Premium $366.90, Essentials $313.80, Basic $287.40]", rows(quotes).toString());
        page.findViewById(R.id.rd_bast_plan).performClick();
        assertEquals("[Essentials $313.80, Basic $287.40, Premium $366.90]", rows(quotes).toString());

        page.findViewById(R.id.txt_filter).performClick();
        Spinner cover = page.findViewById(R.id.spinner_cover_type);
        // The hint entry at position 0 makes apply refuse with a toast and no reload.
        cover.setSelection(0);
        page.findViewById(R.id.txt_apply).performClick();
        assertEquals("Please select cover type ..", ShadowToast.getTextOfLatestToast());
        // Position 3 is family cover. The new start is one day later, and the end is three months
        // after that.
        cover.setSelection(3);
        pickDate(page.findViewById(R.id.txt_start_date), inDays(start, 1));
        Calendar end = inDays(start, 1);
        end.add(Calendar.MONTH, 3);
        pickDate(page.findViewById(R.id.txt_end_date), end);
        page.findViewById(R.id.txt_apply).performClick();
        // Three months of family cover (factor 2.6).
        waitFor("the family quotes", () -> rows(quotes).toString().equals(
                "[Essentials $407.94, Basic $373.62, Premium $476.97]"));
    }

    private static String text(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    /** Clicks the dialog's button and returns the error it puts on the field. */
    private static String refusal(Dialog dialog, int button, EditText field) {
        // The dialog must stay open after the click. With no error set, the result is the string
        // "null".
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isShowing());
        return String.valueOf(field.getError());
    }

    /** Android runs the service the screen started; returns the buy-now record the server stored. */
    private static JsonObject buyNowRecord() {
        // getNextStartedService removes the intent from the queue, so each buy can be read only
        // once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BuyQuoteService.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start but does not run the service itself, so it is built and
        // started here with flags 0 and start id 1.
        Robolectric.buildService(BuyQuoteService.class, intent).create().startCommand(0, 1);
        // Waits for exactly one record, so a duplicate start would keep this wait from passing.
        waitFor("the buy-now record", () -> server.policy.enquiries().size() == 1);
        return server.policy.enquiries().get(0);
    }

    /** The web page (page 6, 7 or 8) the quotes page opened, and its arguments. */
    private static Bundle webPage(DashboardActivity dashboard, int number) {
        waitFor("the web page", () -> page(dashboard) instanceof WebPageFragment);
        Bundle args = page(dashboard).getArguments();
        // The fragment's tag is the page number, compared as a string.
        assertEquals(String.valueOf(number), page(dashboard).getTag());
        return args;
    }

    private static String loadedUrl(DashboardActivity dashboard) {
        WebView web = page(dashboard).getView().findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aQuoteIsMailedOnlyToAValidAddress() {
        Context app = RuntimeEnvironment.getApplication();
        // A SIM country of "au" is why the mailed quote names the country "Australia".
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("au");
        DashboardActivity dashboard = signInAsGuest();
        GetPolicyQuotesFragment quotes = quotes(dashboard, 1, 1, inDays(Calendar.getInstance(), 10));
        loaded(quotes);
        row(quotes, 1).findViewById(R.id.img_send_plan).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.edt_ielts_username);
        // An empty address is refused first. "ravi@mail", which has no domain dot, is refused as
        // invalid, and neither attempt sends mail.
        assertEquals("Enter email address..", refusal(dialog, R.id.txt_pte_submit, email));
        email.setText("ravi@mail");
        assertEquals("Enter valid email address..", refusal(dialog, R.id.txt_pte_submit, email));
        assertTrue(server.policy.mails().isEmpty());

        email.setText("ravi@mail.example");
        dialog.findViewById(R.id.txt_pte_submit).performClick();
        waitFor("the server's answer", () -> shows(dashboard, "The quote was sent to ravi@mail.example."));
        JsonObject mail = server.policy.mails().get(0);
        assertEquals("Koala Care", text(mail, "planName"));
        // Row 1 is Koala Care's Basic plan: 47.90 × 6 = 287.40.
        assertEquals("$287.40", text(mail, "price"));
        assertEquals("Australia", text(mail, "country"));
        assertTrue(server.printed().get(0).startsWith("Mail to ravi@mail.example: your insurance quote Koala Care"));
    }

    @Test
    public void aMonthlyQuoteOpensAsPdfAndIsShared() {
        DashboardActivity dashboard = signInAsGuest();
        GetPolicyQuotesFragment quotes = quotes(dashboard, 2, 1, inDays(Calendar.getInstance(), 10));
        // A graduate visa has no end date: one month is priced.
        assertEquals("[Essentials $52.30, Basic $47.90, Premium $61.15]", loaded(quotes).toString());
        row(quotes, 0).findViewById(R.id.img_share).performClick();
        // Sharing goes through a chooser that wraps the send intent. The subject is row 0's
        // provider, and the text is the PDF address on the server.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Harbour Health", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String pdf = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(pdf.startsWith(server.baseUrl() + "policy/pdf/"));

        row(quotes, 0).findViewById(R.id.img_download_plan).performClick();
        // Download opens page 8 titled "PDF", which loads the same address that sharing sent.
        Bundle args = webPage(dashboard, 8);
        assertEquals("PDF", args.getString("title"));
        assertEquals(pdf, args.getString("buyUrl"));
        assertEquals(pdf, loadedUrl(dashboard));
    }

    @Test
    public void aSignedInUserIsSentToTheProvidersCheckoutWithTheStudentForm() throws Exception {
        DashboardActivity dashboard = signIn("buyer@mail.example");
        GetPolicyQuotesFragment quotes = quotes(dashboard, 1, 2, inDays(Calendar.getInstance(), 10));
        loaded(quotes);
        row(quotes, 2).findViewById(R.id.img_send_plan).performClick();
        Dialog mail = ShadowDialog.getLatestDialog();
        // For a signed-in user the mail dialog starts filled with the account address. Here it is
        // cancelled without sending.
        assertEquals("buyer@mail.example", ((EditText) mail.findViewById(R.id.edt_ielts_username)).getText().toString());
        mail.findViewById(R.id.img_ielts_cancel).performClick();
        // A signed-in buyer gets no dialog: the name and email in the record come from the
        // account.
        row(quotes, 2).findViewById(R.id.txt_plan_buy).performClick();
        JsonObject enquiry = buyNowRecord();
        assertEquals("buyer@mail.example", text(enquiry, "emailAddress"));
        assertEquals("Test User", text(enquiry, "name"));
        assertEquals("Wattle Cover", text(enquiry, "ProviderName"));
        // Row 2 is Wattle Cover's Premium, for couple cover over six months: 61.15 × 6 × 2 =
        // 733.80.
        assertEquals("$733.80", text(enquiry, "Price"));
        assertEquals("Couple", text(enquiry, "CoverType"));

        Bundle args = webPage(dashboard, 7);
        assertEquals("Wattle Cover", args.getString("title"));
        assertTrue(args.getString("buyUrl").startsWith(server.baseUrl() + "policy/checkout/"));
        // The data is form-encoded ("$" as %24, spaces as +). Only its start and end are compared,
        // because the middle varies.
        assertTrue(args.getString("data").startsWith("hidWidget=yes&hidplanPrice=%24733.80&hidplanName=Wattle+Cover&hidCoverType=2&"));
        assertTrue(args.getString("data").endsWith("&hidCovertypeOption=Couple&hidIsMobile=IELTS+Tutorials+-+android"));
    }

    @Test
    public void aGuestGivesNameAndMailBeforeTheCheckoutOpens() {
        DashboardActivity dashboard = signInAsGuest();
        GetPolicyQuotesFragment quotes = quotes(dashboard, 3, 2, inDays(Calendar.getInstance(), 10));
        loaded(quotes);
        row(quotes, 1).findViewById(R.id.txt_plan_buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.edt_ielts_username);
        EditText email = dialog.findViewById(R.id.edt_ielts_email);
        // Checks run in the order name, then email present, then email valid. While any check
        // fails, no service is started.
        assertEquals("Enter name", refusal(dialog, R.id.txt_ielts_submit, name));
        name.setText("Mei Lin");
        assertEquals("Enter email address..", refusal(dialog, R.id.txt_ielts_submit, email));
        email.setText("mei@");
        assertEquals("Enter valid email address..", refusal(dialog, R.id.txt_ielts_submit, email));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());

        email.setText("mei@mail.example");
        dialog.findViewById(R.id.txt_ielts_submit).performClick();
        JsonObject enquiry = buyNowRecord();
        assertEquals("Mei Lin", text(enquiry, "name"));
        // Koala Care's Basic rate for couple cover: 47.90 × 2 = 95.80.
        assertEquals("$95.80", text(enquiry, "Price"));
        assertEquals("600-visa", text(enquiry, "VisaClass"));

        // A guest's checkout is page 6, where the WebView loads buyUrl directly.
        Bundle args = webPage(dashboard, 6);
        assertEquals("Koala Care", args.getString("title"));
        assertEquals(args.getString("buyUrl"), loadedUrl(dashboard));
    }

    @Test
    public void anOfflineReloadOffersARetryThatLoadsTheChosenCover() {
        DashboardActivity dashboard = signInAsGuest();
        GetPolicyQuotesFragment quotes = quotes(dashboard, 2, 1, inDays(Calendar.getInstance(), 10));
        loaded(quotes);
        ConnectivityManager network = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved so it can be restored before the retry. Setting null leaves
        // no active network.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        View page = quotes.getView();
        page.findViewById(R.id.txt_filter).performClick();
        ((Spinner) page.findViewById(R.id.spinner_cover_type)).setSelection(2);
        page.findViewById(R.id.txt_apply).performClick();

        ViewGroup parent = dashboard.findViewById(R.id.parent);
        View sheet = null;
        // The sheet is found among the parent's direct children by id. If none matches, sheet
        // stays null and BottomSheetBehavior.from fails.
        for (int i = 0; i < parent.getChildCount(); i++) {
            sheet = parent.getChildAt(i).getId() == R.id.lyl_bottom_error ? parent.getChildAt(i) : sheet;
        }
        // The sheet slides open over the next frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).getState());
        assertEquals("Slow or no internet connection! \nPlease check your internet connection setting.",
                ((TextView) sheet.findViewById(R.id.txt_error_msg)).getText().toString());
        // Retry reloads with the cover chosen while offline (position 2, couple): 52.30 × 2 =
        // 104.60.
        shadowOf(network).setActiveNetworkInfo(online);
        sheet.findViewById(R.id.btn_retry).performClick();
        waitFor("the couple quotes", () -> rows(quotes).toString().equals("[Essentials $104.60, Basic $95.80, Premium $122.30]"));
    }
}
