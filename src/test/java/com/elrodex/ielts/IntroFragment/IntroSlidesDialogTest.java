/*
 * Launches LoginActivity on a fresh install and walks the IntroSlidesDialog tagged intro that
 * shows over it. For each slide the test checks the pager position, lets five seconds of looper
 * time pass, asserts that every view listed for that slide in ELEMENTS is visible, and then taps
 * next. After the last slide the intro flag in AppPreferences is off, the dialog is gone and the
 * login screen shows. With the flag already off, the dialog never appears.
 */
package com.elrodex.ielts.IntroFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The intro slides over the login screen of a fresh install. */
public class IntroSlidesDialogTest extends AppTest {
    /**
     * One row per slide, in pager order; the loop runs ELEMENTS.length slides, so a new slide
     * needs a row here.
     */
    private static final int[][] ELEMENTS = {
            {R.id.rt_img, R.id.pte_icon, R.id.pte_sq, R.id.pte_cosh, R.id.pte_policy, R.id.pte_score, R.id.pte_tel, R.id.pte_make},
            {R.id.mk_img, R.id.ln_img, R.id.ln_txt},
            {R.id.mk_img, R.id.wr_img, R.id.wr_txt},
            {R.id.mk_img, R.id.wr_img, R.id.wr_txt},
            {R.id.sp_img, R.id.sp_txt, R.id.wr_img, R.id.wr_txt, R.id.rd_img, R.id.rd_txt, R.id.ln_img, R.id.ln_txt}};

    private static AppCompatActivity login() {
        AppCompatActivity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Idling the main looper lets work posted during launch run before the test looks up the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void freshInstallShowsTheSlidesWhichAdvanceAndEndWithEveryElementShown() {
        AppCompatActivity login = login();
        IntroSlidesDialog intro = (IntroSlidesDialog) login.getSupportFragmentManager().findFragmentByTag("intro");
        assertTrue(intro.getDialog().isShowing());
        ViewPager pager = intro.getView().findViewById(R.id.intro_pager);
        for (int slide = 0; slide < ELEMENTS.length; slide++) {
            assertEquals(slide, pager.getCurrentItem());
            // Five seconds of looper time pass before the listed views of the slide are checked
            // for visibility.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(slide).getView();
            for (int id : ELEMENTS[slide]) {
                // The failure message names the slide counting from 1 and the resource entry name
                // of the view.
                assertEquals("slide " + (slide + 1) + " element " + view.getResources().getResourceEntryName(id),
                        View.VISIBLE, view.findViewById(id).getVisibility());
            }
            // Tapping next on the last slide closes the intro.
            intro.getView().findViewById(R.id.txt_intro_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AppPreferences.isShowIntro());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("intro"));
        assertTrue(shows(login, "LOGIN"));
    }

    @Test
    public void seenIntroIsNotShownAgain() {
        // Turning the intro flag off before launch gives an install where the intro was already
        // seen.
        AppPreferences.setIntro(false);
        assertNull(login().getSupportFragmentManager().findFragmentByTag("intro"));
    }
}
