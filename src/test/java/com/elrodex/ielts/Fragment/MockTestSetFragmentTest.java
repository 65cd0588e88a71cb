/*
 * Tests page 47, the list of the user's mock test sets. openMockTests grants permissions, clicks
 * the drawer item and casts the current page, and row waits for the first list row. A new user
 * sees the empty message. A set added on the server before the page opens is listed locked, and
 * unlocking it updates the server, so reopening the page shows it unlocked. A guest gets a login
 * prompt instead of the page.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Page 47: the user's mock test sets (an unpaid shop: a new user owns none). */
public class MockTestSetFragmentTest extends AppTest {
    private static final String EMAIL = "ravi@mail.example";

    /** The drawer's mock test item, with the six permissions the dashboard asks for granted. */
    private static MockTestSetFragment openMockTests(DashboardActivity dashboard) {
        // Permissions are granted before the click. The cast below throws if the click opened any
        // other page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboard.findViewById(R.id.nav_smp_question).performClick();
        return (MockTestSetFragment) page(dashboard);
    }

    private static View row(MockTestSetFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rcMockTestSetList);
        // Only the first row is examined, so each test works with one set.
        waitFor("a test set row", () -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void newUserHasNoTestSet() {
        DashboardActivity dashboard = signIn(EMAIL);
        openMockTests(dashboard);
        waitFor("the empty page", () -> shows(dashboard, "No Test Set Available"));
    }

    @Test
    public void ownedSetListsLockedAndUnlocksOnTheServer() {
        DashboardActivity dashboard = signIn(EMAIL);
        // The set is added on the server before the page opens, so the first load includes it.
        JsonObject set = server.mockTests.addOwnedSet(EMAIL, 1);
        View row = row(openMockTests(dashboard));
        assertTrue(texts(row).contains("IELTS Academic Mock Test 1"));
        assertTrue(texts(row).contains(set.get("expiredTestText").getAsString()));
        // A locked set shows the unlock overlay, and its start button is not clickable.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlClickToUnlockTest).getVisibility());
        assertFalse(row.findViewById(R.id.lyl_start_test).isClickable());

        row.findViewById(R.id.txtUnlockTest).performClick();
        waitFor("the unlock message", () -> shows(dashboard, "IELTS Academic Mock Test 1 is unlocked."));
        // The server's own record now has isUnLockStatus true, not just the screen.
        assertTrue(server.mockTests.ownedSets(EMAIL).get(0).get("isUnLockStatus").getAsBoolean());

        // Opened again, the set is listed unlocked: no overlay, its buttons answer.
        row = row(openMockTests(dashboard));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.rlClickToUnlockTest).getVisibility());
        assertTrue(row.findViewById(R.id.lyl_start_test).isClickable());
    }

    @Test
    public void guestGetsTheLoginPrompt() {
        DashboardActivity dashboard = signInAsGuest();
        dashboard.findViewById(R.id.nav_smp_question).performClick();
        // The guest stays on the current page and sees a prompt to log in.
        assertTrue(shows(dashboard, "To attempt questions, you have to login first..."));
        assertFalse(page(dashboard) instanceof MockTestSetFragment);
    }
}
