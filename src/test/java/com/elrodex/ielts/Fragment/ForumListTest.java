/*
 * Drives the forum's list screens through the dashboard, as a signed-in member and as a guest:
 * choosing categories, paging and refreshing the question list, asking questions of each kind, and
 * searching. Each test first uses the ForumTest helpers: member signs in, choose stores
 * categories, and openForum opens the forum from the chat menu. The test then waits on the shown
 * page, the list rows or a toast before it asserts. Stored results are read back from server.forum
 * after the app's requests. New topic numbers count on from the forum's existing topics, so the
 * first question asked is topic 4. askPage must run before submit: askPage waits for the form's
 * category spinner to fill, and submit sends the question and waits for the list to return.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import ieltsstub.ForumApi;

public class ForumListTest extends ForumTest {

    /**
     * With no stored categories, opening the forum shows a toast and then the category chooser.
     * Submitting with nothing checked is refused. Checking the third and fourth rows lists exactly
     * two questions and stores catId 3 in preferences, and the chooser shows that row checked
     * again when reopened.
     */
    @Test
    public void chosenCategoriesOpenTheirQuestions() {
        DashboardActivity dashboard = member("Ann Lee", "ann@mail.example");
        openForum(dashboard);
        assertEquals("Please Choose Category First !", ShadowToast.getTextOfLatestToast());
        // The page and its four category rows appear at different moments, so both are awaited
        // before a row is clicked.
        waitFor("the categories", () -> page(dashboard) instanceof ForumCategoryChooseFragment
                && ((LinearLayout) dashboard.findViewById(R.id.category_linear)).getChildCount() == 4);
        LinearLayout categories = dashboard.findViewById(R.id.category_linear);
        dashboard.findViewById(R.id.choose_category_submit).performClick();
        assertEquals("Please choose at least 1 category.", ShadowToast.getTextOfLatestToast());

        // Child indices 2 and 3 are the third and fourth category rows; each click toggles that
        // row's checkbox.
        categories.getChildAt(2).performClick();
        categories.getChildAt(3).performClick();
        dashboard.findViewById(R.id.choose_category_submit).performClick();
        RecyclerView list = rows(dashboard, 2);
        assertTrue(page(dashboard) instanceof ForumQuestionsListFragment);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(dashboard, "How do I start Part 2 of the speaking test?"));
        assertTrue(shows(dashboard, "Is 250 words a minimum for Task 2?"));
        // The stored choice is the JSON text the chooser writes, the same shape ForumTest.choose
        // builds, so a substring check finds the chosen id.
        assertTrue(AppPreferences.getChoosedCategory().contains("\"catId\":\"3\""));

        // The category screen shows the stored choice again.
        dashboard.findViewById(R.id.img_filter).performClick();
        // The filter icon goes back to the chooser, whose rows are rebuilt, so they are awaited
        // again before being read.
        waitFor("the categories again", () -> page(dashboard) instanceof ForumCategoryChooseFragment
                && ((LinearLayout) dashboard.findViewById(R.id.category_linear)).getChildCount() == 4);
        LinearLayout again = dashboard.findViewById(R.id.category_linear);
        // The fourth row's checkbox is read through its own view, since it is ticked from the
        // stored preference and not by a click.
        assertTrue(((android.widget.CheckBox) again.getChildAt(3).findViewById(R.id.selectCb)).isChecked());
    }

    /**
     * A stored category makes openForum skip the chooser and land on the question list. There the
     * forum tab bar replaces the main bar, and its bookmarks tab opens the bookmarked list.
     */
    @Test
    public void theQuestionListShowsTheForumBarWhoseBookmarksTabOpensBookmarks() {
        choose(2);
        DashboardActivity dashboard = member("Ann Lee", "ann@mail.example");
        openForum(dashboard);
        assertTrue(page(dashboard) instanceof ForumQuestionsListFragment);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.bottom_forumtab_linear).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.bottom_maintab_linear).getVisibility());
        dashboard.findViewById(R.id.lyl_bookmarked_ques).performClick();
        assertTrue(page(dashboard) instanceof ForumBookmarkedListFragment);
    }

    /**
     * Twelve topics in category 2 fill more than one page. The first page shows 10 rows, led by
     * the newest, "Reading question 12". Scrolling to the end loads the last 2, for 12 in all.
     * After a thirteenth topic is added, a refresh shows it on top, with 10 rows again.
     */
    @Test
    public void questionListPagesAndRefreshes() {
        for (int i = 1; i <= 12; i++) {
            server.forum.addTopic("leo@forum.example", "Leo Chen", 2, "Reading question " + i);
        }
        choose(2);
        DashboardActivity dashboard = member("Ann Lee", "ann@mail.example");
        openForum(dashboard);
        RecyclerView list = rows(dashboard, 10);
        assertTrue(shows(dashboard, "Reading question 12"));
        // Position 9 is the last of the ten first-page rows; reaching it makes the list fetch the
        // second page, so the count grows from 10 to 12.
        list.scrollToPosition(9);
        list = rows(dashboard, 12);
        assertEquals(12, list.getAdapter().getItemCount());

        server.forum.addTopic("leo@forum.example", "Leo Chen", 2, "Reading question 13");
        ((ForumQuestionsListFragment) page(dashboard)).onRefresh();
        list.scrollToPosition(0);
        waitFor("the new topic on top", () -> shows(dashboard, "Reading question 13"));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /**
     * Opens the ask form from the list's question field and waits until its category spinner holds
     * 5 entries. The dashboard is returned unchanged.
     */
    private static Activity askPage(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.ask_question_et).performClick();
        waitFor("the form's categories", () -> page(dashboard) instanceof AskNewQuestionFragment
                && ((Spinner) dashboard.findViewById(R.id.spinner_ask_a_question_category)).getCount() == 5);
        return dashboard;
    }

    /**
     * Picks spinner position 3 as the category and types the title into whichever title field is
     * showing. It then sends and waits for the success message and for the return to the question
     * list.
     */
    private static void submit(DashboardActivity dashboard, String title) {
        ((Spinner) dashboard.findViewById(R.id.spinner_ask_a_question_category)).setSelection(3);
        // The condition is already true; the wait only gives the spinner's selection a pass to be
        // handled before the title is typed.
        waitFor("the category", () -> true);
        // When a background colour has been chosen, the coloured layout is shown and its own title
        // field is the one read on submit; otherwise the plain title field is used.
        EditText field = dashboard.findViewById(dashboard.findViewById(R.id.coloredBgLayout).isShown()
                ? R.id.coloredQuestionTitleEt : R.id.edt_question_title);
        field.setText(title);
        dashboard.findViewById(R.id.txt_ask_a_question_submit).performClick();
        waitFor("the question sent", () -> shows(dashboard, "Your question has been submitted successfully"));
        // The form goes back to the list after a delay. Each check advances the main looper by 500
        // ms, so that delay passes within a few checks instead of the test stalling.
        waitFor("the list, 2 s later", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return page(dashboard) instanceof ForumQuestionsListFragment;
        });
    }

    /**
     * Category 3 starts with one topic, and four questions are asked in turn. A text question is
     * stored as contentType 1 and a picture as 2, with its uploaded file. A picture closed before
     * sending goes as 1 with no image, and a coloured background as 3 with its colour. With the
     * first topic and the four new ones, the list ends with 5 rows.
     */
    @Test
    public void askedQuestionsOfEachKindComeFirst() throws Exception {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", "ann@mail.example");
        openForum(dashboard);
        rows(dashboard, 1);
        askPage(dashboard);
        submit(dashboard, "Linking words in Task 1");
        rows(dashboard, 2);
        assertTrue(shows(dashboard, "Linking words in Task 1"));
        // Topic 4 is the first topic created here; the ask-form test shows no topic 4 exists
        // before a question is sent.
        ForumApi.Topic text = server.forum.topic(4);
        assertEquals("Ann Lee", text.name);
        assertEquals(1, text.contentType);

        // A picture: the storage permission is asked for first.
        askPage(dashboard);
        // Without storage permission, the first click only shows the permission text. After the
        // grant, the second click starts the picker, whose intent is captured next.
        dashboard.findViewById(R.id.img_image_upload).performClick();
        assertTrue(shows(dashboard, "Let IELTS Tutorials access your storage files."));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboard.findViewById(R.id.img_image_upload).performClick();
        Intent picker = shadowOf(dashboard).getNextStartedActivity();
        Uri picture = Uri.parse("content://gallery.example/images/7");
        // A real 4×4 PNG is built so the app can decode the chosen picture. The same bytes are
        // later compared with the uploaded file.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        // Registering the content URI makes the content resolver hand the PNG bytes to the app
        // when it reads the chosen picture.
        shadowOf(dashboard.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivering the picker's result as RESULT_OK with the URI stands in for the user choosing
        // the picture, and the preview layout then shows.
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(dashboard.findViewById(R.id.rlImageLayout).isShown());
        submit(dashboard, "Is this chart a bar chart?");
        ForumApi.Topic image = server.forum.topic(5);
        assertEquals(2, image.contentType);
        assertTrue(image.imageUrl.startsWith(server.baseUrl() + "files/"));
        // The stored image URL points at the stub server's files path. Downloading it and
        // comparing byte for byte shows the picture was uploaded unchanged.
        try (java.io.InputStream in = new java.net.URL(image.imageUrl).openStream()) {
            assertArrayEquals(png.toByteArray(), in.readAllBytes());
        }

        // A picture closed before sending is not sent: the question goes as text.
        askPage(dashboard);
        dashboard.findViewById(R.id.img_image_upload).performClick();
        // The permission was already granted, so this click starts the picker at once and its
        // intent can be answered directly.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        dashboard.findViewById(R.id.imgImageClose).performClick();
        submit(dashboard, "Is a table a chart?");
        assertEquals(1, server.forum.topic(6).contentType);
        assertEquals("", server.forum.topic(6).imageUrl);

        // A coloured background from the colour picker.
        askPage(dashboard);
        dashboard.findViewById(R.id.img_color).performClick();
        // The colour picker opens as a dialog whose recycler lists 12 colours. The second one,
        // index 1, ends up stored as #D50000 on the topic.
        RecyclerView colours = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_colors);
        waitFor("the colours", () -> colours.getChildCount() == 12);
        colours.getChildAt(1).performClick();
        submit(dashboard, "Band 7 in writing");
        ForumApi.Topic coloured = server.forum.topic(7);
        assertEquals(3, coloured.contentType);
        assertEquals("#D50000", coloured.bgColor);
        rows(dashboard, 5);
        assertTrue(shows(dashboard, "Band 7 in writing"));
    }

    /**
     * Submitting an empty form reports the missing category first. Once a category is picked, it
     * reports the missing title, and no topic is stored. A guest can still open the ask form but
     * gets a login toast, and the user details area is shown.
     */
    @Test
    public void askFormRefusesMissingCategoryOrTitleAndPromptsGuests() {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", "ann@mail.example");
        openForum(dashboard);
        rows(dashboard, 1);
        askPage(dashboard);
        dashboard.findViewById(R.id.txt_ask_a_question_submit).performClick();
        waitFor("the category error", () -> shows(dashboard, "Please select category"));
        ((Spinner) dashboard.findViewById(R.id.spinner_ask_a_question_category)).setSelection(3);
        waitFor("the category", () -> true);
        letTheMessageGo();
        dashboard.findViewById(R.id.txt_ask_a_question_submit).performClick();
        waitFor("the title error", () -> shows(dashboard, "Please enter question title"));
        // No topic 4 exists, so neither refused submit reached the server.
        assertEquals(null, server.forum.topic(4));

        // askPage still succeeds for the guest: the form and its categories load, and the login
        // prompt comes on top of them.
        DashboardActivity guest = signInAsGuest();
        openForum(guest);
        rows(guest, 1);
        askPage(guest);
        assertTrue(ShadowToast.showedToast("Please Login !!!"));
        assertTrue(guest.findViewById(R.id.user_details_linear).isShown());
    }

    /**
     * An uppercase query finds the speaking topic, and a row's bookmark button works from the
     * results. A query with no matches empties the list. A new query starts from its own first
     * page. Opening the found topic raises its view count on the server.
     */
    @Test
    public void searchFindsTopicsAndOpensThem() {
        choose(3);
        DashboardActivity dashboard = member("Ann Lee", "ann@mail.example");
        openForum(dashboard);
        rows(dashboard, 1);
        dashboard.findViewById(R.id.search_filter).performClick();
        waitFor("the search page", () -> page(dashboard) instanceof ForumSearchTopicFragment);
        ((EditText) dashboard.findViewById(R.id.search_topic_et)).setText("SPEAKING");
        dashboard.findViewById(R.id.searchlayout).performClick();
        // The search page shows its results in the same recycler id as the question list, so
        // rows() can wait on it.
        RecyclerView found = rows(dashboard, 1);
        assertEquals(1, found.getAdapter().getItemCount());
        assertTrue(shows(dashboard, "How do I start Part 2 of the speaking test?"));
        found.getChildAt(0).findViewById(R.id.add_to_bookmark).performClick();
        waitFor("the bookmark", () -> ShadowToast.showedToast("Bookmark Added !!!"));
        // A search that finds nothing keeps none of the rows found before.
        ((EditText) dashboard.findViewById(R.id.search_topic_et)).setText("zebra");
        dashboard.findViewById(R.id.searchlayout).performClick();
        // The same adapter read before is checked, so the search page clears its existing list
        // when a search finds nothing.
        waitFor("no rows", () -> found.getAdapter().getItemCount() == 0);
        // A second word is a new search, from its first page.
        ((EditText) dashboard.findViewById(R.id.search_topic_et)).setText("words");
        dashboard.findViewById(R.id.searchlayout).performClick();
        waitFor("the other topic", () -> shows(dashboard, "Is 250 words a minimum for Task 2?"));
        // Only the one matching topic is listed, so none of the earlier speaking result is kept
        // from the previous search.
        assertEquals(1, found.getAdapter().getItemCount());
        found.getChildAt(0).performClick();
        waitFor("the topic", () -> page(dashboard) instanceof ForumQuestionsDetailFragment);
        assertTrue(shows(dashboard, "Or should I aim for about 280?"));
        // The opened topic is topic 1, and one visit from this member brings its views to 1.
        assertEquals(1, server.forum.topic(1).views);
    }
}
