package com.elrodex.ielts.Fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.Activity.LoginActivity;
import com.elrodex.ielts.AppTest;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Helpers of the forum tests: a complete member signing in, the forum menu, list rows. A tall
 * screen shows several topics at once.
 */
@Config(qualifiers = "w360dp-h1400dp")
public abstract class ForumTest extends AppTest {

    /** The forum pages' static page counters start at 1, as in a newly started app. */
    @Before
    public void firstPages() {
        ForumQuestionsListFragment.pageInt = 1;
        ForumBookmarkedListFragment.pageInt = 1;
        ForumSearchTopicFragment.pageInt = 1;
        ForumNotificationListFragment.pageInt = 1;
    }

    /**
     * A member with a complete profile signs in through the login screen; the dashboard payload
     * stores the signed-in user.
     */
    static DashboardActivity member(String name, String email) {
        String password = server.accounts.addUser(name, email, "9876543210");
        JsonObject user = server.accounts.user(email);
        for (String field : new String[]{"city", "state", "country", "nationality"}) {
            user.addProperty(field, "Pune");
        }
        user.addProperty("gender", "Female");
        android.app.Activity login = launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edt_login_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return homeLoaded((DashboardActivity) follow(login));
    }

    /** The bottom bar's Chat, then Forum in its menu. */
    static void openForum(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.lyl_chat).performClick();
        waitFor("the chat menu", () -> true);
        ShadowWindowManagerImpl windows = Shadow.extract(dashboard.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            ListView menu = listIn(window);
            for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                if (texts(menu.getChildAt(i)).contains("Forum")) {
                    menu.performItemClick(menu.getChildAt(i), i, i);
                    return;
                }
            }
        }
        throw new AssertionError("no Forum item in the chat menu");
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The chosen categories, as the category screen stores them. */
    static void choose(int... catIds) {
        StringBuilder json = new StringBuilder("[");
        for (int id : catIds) {
            json.append(json.length() > 1 ? "," : "").append("{\"catId\":\"").append(id).append("\",\"selected\":true}");
        }
        AppPreferences.setChoosedCategory(json.append("]").toString());
    }

    /** Types a comment into the comment dialog (opened by the page) and sends it. */
    static void writeComment(DashboardActivity dashboard, String text) {
        waitFor("the comment dialog", () -> dashboard.getSupportFragmentManager().findFragmentByTag("Error") != null);
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag("Error")).getDialog();
        ((EditText) dialog.findViewById(R.id.answerEdt)).setText(text);
        dialog.findViewById(R.id.answerSendImg).performClick();
    }

    /** Opens the first topic of the list and waits for its answers. */
    static void openTopic(DashboardActivity dashboard, String answers) {
        rows(dashboard, 1).getChildAt(0).performClick();
        waitFor("the topic", () -> page(dashboard) instanceof ForumQuestionsDetailFragment && shows(dashboard, answers));
    }

    /** Waits until the page's topic list shows rows, and returns it. */
    static RecyclerView rows(DashboardActivity dashboard, int atLeast) {
        waitFor(atLeast + " rows", () -> {
            RecyclerView list = dashboard.findViewById(R.id.forum_questions_recyclerview);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast && list.getChildCount() > 0;
        });
        return dashboard.findViewById(R.id.forum_questions_recyclerview);
    }
}
