/*
 * Exercises the profile editor for users started through login. It saves an edited name, phone,
 * birth date, gender and inquiry purpose, refuses a short phone and a missing gender, and uploads
 * a picture picked from the gallery. start() records users without a gender, so a save with no
 * gender chosen is refused. Gallery answers the media store's query with one row holding a
 * generated image's path, and it must be registered under MediaStore.AUTHORITY before the
 * dashboard starts.
 */
package com.elrodex.ielts.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elrodex.ielts.Activity.DashboardActivity;
import com.elrodex.ielts.R;
import com.elrodex.ielts.Utility.AppPreferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class UserEditProfileFragmentTest extends ProfileAreaTest {

    private View openEditor(DashboardActivity dashboard) {
        click(dashboard, R.id.img_user);
        // The editor's view is read from the page shown after the edit link is clicked on the
        // profile page.
        return click(dashboard, R.id.txt_edt_profile).getView();
    }

    @Test
    public void savedChangesReachTheServerAndTheDrawer() {
        DashboardActivity dashboard = start("asha@mail.example");
        View form = openEditor(dashboard);
        assertEquals("Test User", ((TextView) form.findViewById(R.id.edt_user_name)).getText().toString());
        assertEquals("9876543210", ((TextView) form.findViewById(R.id.edt_user_phone)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) form.findViewById(R.id.edt_user_email)).getText().toString());

        type(form, R.id.edt_user_name, "Asha Rao");
        type(form, R.id.edt_user_phone, "9123456780");
        // DatePicker months are zero-based, so month 4 reaches the server as 05.
        click(dashboard, R.id.txt_birth_day);
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker)).updateDate(1995, 4, 17);
        click(dashboard, R.id.txt_done);
        click(dashboard, R.id.lyl_gender);
        // Picks by position in the latest dialog's list; position 1 becomes the gender checked
        // below.
        pick(1);
        click(dashboard, R.id.lylInquiryExam);
        pick(1);
        click(dashboard, R.id.txt_save_detail);

        waitForPage(dashboard, UserProfileFragment.class);
        JsonObject user = server.accounts.user("asha@mail.example");
        assertEquals("Asha Rao", user.get("name").getAsString());
        assertEquals("9123456780", user.get("phoneNumber").getAsString());
        // The server holds the date with slashes, while the locally saved user holds it with
        // dashes, as checked at the end.
        assertEquals("17/05/1995", user.get("dateOfBirth").getAsString());
        assertEquals("Female", user.get("gender").getAsString());
        assertEquals("Migration", user.get("purposeOfInquiry").getAsString());
        assertTrue(shows(dashboard, "Asha Rao"));

        click(dashboard, R.id.img_back);
        // The drawer's name is polled because it changes only after leaving the profile page.
        waitFor("the drawer's new name", () -> "Asha Rao".equals(dashboard.userName.getText().toString()));
        assertEquals("17-05-1995", getUser().getDateOfBirth());
    }

    @Test
    public void shortPhoneAndMissingGenderAreRefused() {
        DashboardActivity dashboard = start("ravi@mail.example");
        View form = openEditor(dashboard);
        type(form, R.id.edt_user_phone, "12345");
        click(dashboard, R.id.txt_save_detail);
        waitFor("the phone refusal", () -> shows(dashboard, "Enter valid mobile number"));

        type(form, R.id.edt_user_phone, "9123456780");
        letTheMessageGo();
        click(dashboard, R.id.txt_save_detail);
        waitFor("the gender refusal", () -> shows(dashboard, "please select gender"));
        // Both refused saves leave the server's phone as start() recorded it.
        assertEquals("9876543210", server.accounts.user("ravi@mail.example").get("phoneNumber").getAsString());
    }

    /** The gallery's media store: one picked image, by its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with just the DATA column, whatever the uri, projection
            // or selection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPictureIsCompressedUploadedAndShown() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // Writes a 3000 by 2000 blank PNG to disk; its path is what Gallery returns.
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "png", photo);
        Gallery.path = photo.getPath();
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // Storage permissions are granted beforehand so the app's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        DashboardActivity dashboard = start("mina@mail.example");
        openEditor(dashboard);
        click(dashboard, R.id.img_edit_picture);
        click(dashboard, R.id.img_gallery);
        // The gallery tap starts a pick for result; the test answers it with a media uri, as if an
        // image had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        waitFor("the uploaded picture", () -> shows(dashboard, "Profile picture updated"));
        String url = server.accounts.user("mina@mail.example").get("profilePicture").getAsString();
        // The URL must lie under the server's files path and contain "compressed_", which shows
        // the uploaded file was the compressed copy.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/") && url.contains("compressed_"));
        // The same URL must be kept both in preferences and in the saved user.
        assertEquals(url, AppPreferences.getURL());
        assertEquals(url, getUser().getProfilePicture());
    }
}
