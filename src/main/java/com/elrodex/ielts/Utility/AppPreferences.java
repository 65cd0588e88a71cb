/*
 * Reads and writes the app's settings as key-value pairs in one private SharedPreferences file,
 * which is fetched through the application instance on every call. Getters return a fixed default
 * when a key is absent. Most setters use commit(), which writes synchronously; the notification
 * position, country, branch and local notification setters use apply(). Passwords are kept as a
 * salted PBKDF2 hash next to their Base64 salt, and the user object is stored as an
 * ObjectSerializer string. NotificationService caches its fetched list here, and AppRater keeps
 * its launch counter and flags here.
 */
package com.elrodex.ielts.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Model.NotificationData;
import com.elrodex.ielts.Model.UserData;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class AppPreferences {
    /**
     * These strings are the stored key names; changing one leaves data already saved under the old
     * string unreachable.
     */
    private static final String IS_LOGGEDIN = "IS_LOGGEDIN";
    private static final String guest_user = "guest_user";
    private static final String isIntroShow = "isIntroShow";

    private static final String PREFERENCE_NAME = "IELTS_TUTORIALS";

    private static final String isSubscribe = "isSubscribe";
    private static final String gmail_account_name = "gmail_account_name";
    private static final String IsNotification = "IsNotification";
    private static final String version = "version";
    private static final String currentVersion = "currentVersion";
    private static final String refreshToken = "refreshToken";
    private static final String token = "token";
    private static final String cart_count = "cart_count";
    private static final String refer_title = "refer_title";
    private static final String refer_content = "refer_content";
    private static final String refer_description = "refer_description";
    private static final String refer_image_url = "refer_image_url";
    private static final String refer_shareable_content = "refer_shareable_content";
    private static final String tokenType = "tokenType";
    private static final String severity = "severity";
    private static final String password = "password";
    private static final String passwordSalt = "passwordSalt";
    private static final String name = "name";
    private static final String profileUpdate = "profileUpdate";
    private static final String userName = "userName";
    private static final String gender = "gender";
    private static final String forum_choosed_cat = "forum_choosed_cat";
    private static final String expireTime = "expireTime";
    private static final String url = "url";
    private static final String currentUser = "currentUser";
    private static final String last_visited = "last_visited";
    private static final String last_noti_pos = "last_noti_pos";
    private static final String REMEMBER_ME = "rememberMe";
    private static final String user_list = "user_list";

    // lastSelectedCountry
    private static final String lastSelectedCountry = "lastSelectedCountry";
    private static final String lastSelectedBranch = "lastSelectedBranch";
    private static final String edit_storage_permission = "edit_storage_permission";
    private static final String fcm_token="fcm_token";
    private static final String app_update_details = "app_update_details";


    /**
     * Removes only the stored user object and the remember-me flag, in two separate commits; the
     * login, guest, token and password entries stay in place.
     */
    public static void clearUser() {
        get().edit().remove(currentUser).commit();
        get().edit().remove(REMEMBER_ME).commit();
    }

    /**
     * Get shared preferences
     * @return
     */
    private static SharedPreferences get() {
        // The file is looked up again on each call and depends on IELTSTutorial.getInstance()
        // returning a usable Context.
        return IELTSTutorial.getInstance().getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Checking user is logged in?
     * @return
     */
    public static boolean getIsLoggedIN() {
        return get().getBoolean(IS_LOGGEDIN, false);
    }

    /**
     * To check after installing the app firstly intro is shown or not
     * @return
     */
    public static boolean isShowIntro() {
        // Defaults to true, so a fresh install shows the intro until setIntro(false) is stored.
        return get().getBoolean(isIntroShow, true);
    }
    /**
     * Get user subscription status
     * @return
     */
    public static boolean getIsSubscribe() {
        return get().getBoolean(isSubscribe, false);
    }

    /**
     * Enabling/disabling notification
     * @return
     */
    public static boolean getNF() {
        return get().getBoolean(IsNotification, false);
    }

    /**
     * Getting Cart count
     * @return
     */
    public static String getCartCount() {
        return get().getString(cart_count, "");
    }

    /**
     * Getting name
     * @return
     */
    public static String getName() {
        return get().getString(name, "");
    }

    /**
     * Get the salted hash of the user password (empty for a guest)
     * @return
     */
    public static String getPassword() {
        return get().getString(password, "");
    }

    /**
     * Get user refresh token
     * @return
     */
    public static String getRefreshToken() {
        return get().getString(refreshToken, "");
    }

    /**
     * Get chosen forum category
     * @return
     */
    public static String getChoosedCategory() {
        return get().getString(forum_choosed_cat, "");
    }

    /**
     * getting access token
     * @return
     */
    public static String getToken() {
        return get().getString(token, "");
    }

    /**
     * Getting user name
     * @return
     */
    public static String getUserName() {
        return get().getString(userName, "");
    }

    /**
     * getting Severity Type
     * @return
     */
    public static String getSeverity() {
        // Unlike the other string getters, severity defaults to "0" rather than an empty string.
        return get().getString(severity, "0");
    }

    /**
     * Get profile update flag
     * @return
     */
    public static boolean getUserUpdate() {
        return get().getBoolean(profileUpdate, false);
    }

    /**
     * Get version
     * @return
     */
    public static String getVersion() {
        return get().getString(version, "");
    }

    /**
     * Get current version
     * @return
     */
    public static String getCurVersion() {
        return get().getString(currentVersion, "");
    }

    /**
     * Getting expire time
     * @return
     */
    public static String getExpireTime() {
        return get().getString(expireTime, "");
    }

    /**
     * Getting user gender
     * @return
     */
    public static String getGender() {
        return get().getString(gender, "");
    }

    /**
     * getting type of token
     * @return
     */
    public static String getTokenType() {
        return get().getString(tokenType, "");
    }


    /**
     * Get url
     * @return
     */
    public static String getURL() {
        return get().getString(url, "");
    }

    /**
     * Fetching complete user details
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static UserData getUser() throws IOException, ClassNotFoundException {
        // When no user has been saved, the stored value is null and that null is handed to
        // ObjectSerializer; callers such as AddCommentAlert wrap this in a catch.
        return (UserData) ObjectSerializer.deserialize(
                get().getString(currentUser, null));
    }

    private static HashSet<String> getUserList() {
        new HashSet<>();
        // Reads the set under the literal key "key", not user_list. When that set has entries,
        // "Add User" is added to it and it is returned; otherwise the set under user_list is
        // returned, which is null if never stored.
        HashSet<String> userList = (HashSet<String>) get().getStringSet("key", null);
        if (userList != null && userList.size() > 0) {
            userList.add("Add User");
            return userList;
        }
        return (HashSet<String>) get().getStringSet(user_list, null);
    }

    /**
     * Get refer title
     * @return
     */
    public static String getReferTitle() {
        return get().getString(refer_title, "");
    }
    /**
     * Get refer content
     * @return
     */
    public static String getReferContent() {
        return get().getString(refer_content, "");
    }
    /**
     * Get refer image url
     * @return
     */
    public static String getReferImageUrl() {
        return get().getString(refer_image_url, "");
    }
    /**
     * Get refer sharable content
     * @return
     */
    public static String getReferSharableContent() {
        return get().getString(refer_shareable_content, "");
    }
    /**
     * Get refer description
     * @return
     */
    public static String getReferDescription() {
        return get().getString(refer_description, "");
    }

    /**
     * Get last visited url
     * @return
     */
    public static String getLastVisitedUrl() {
        return get().getString(last_visited,"");
    }

    //lastSelectedCountry
    /**
     * Get Country
     * @return
     */
    public static String getLastSelectedCountry() {
        return get().getString(lastSelectedCountry,"");
    }
    /**
     * Get Branch
     * @return
     */
    public static int getLastSelectedBranch() {
        // Defaults to -1 when no branch has been stored, which keeps it distinct from a stored
        // index 0.
        return get().getInt(lastSelectedBranch,-1);
    }
    /**
     * Get Email Account Name
     * @return
     */
    public static String getGMAILAccName() {
        return get().getString(gmail_account_name,"");
    }

    /**
     * Get last notification position
     * @return
     */
    public static int getLastNotiPos() {
        // -1 means no position has been saved yet. setLastNotiPos uses apply(), so the disk write
        // is asynchronous, but the new value is readable here at once.
        return get().getInt(last_noti_pos,-1);
    }

    /**
     * Set last notification position in notification list
     * @param lastNotiPos
     */
    public static void setLastNotiPos(int lastNotiPos) {
        get().edit().putInt(last_noti_pos, lastNotiPos).apply();
    }

    public static void setName(String name1) {
        get().edit().putString(name, name1).commit();
    }

    public static void setChoosedCategory(String name1) {
        get().edit().putString(forum_choosed_cat, name1).commit();
    }

    /**
     * Set last selected country
     * @param name1
     */
    public static void setLastSelectedCountry(String name1) {
        get().edit().putString(lastSelectedCountry, name1).apply();
    }
    /**
     * Set last selected branch
     * @param name1
     */
    public static void setLastSelectedBranch(int name1) {
        get().edit().putInt(lastSelectedBranch, name1).apply();
    }

    public static void setUserName(String name1) {
        get().edit().putString(userName, name1).commit();
    }

    public static void setUserUpdate(boolean name1) {
        get().edit().putBoolean(profileUpdate, name1).commit();
    }
    public static void setNF(boolean name1) {
        get().edit().putBoolean(IsNotification, name1).commit();
    }

    public static void setISLoggedIN(boolean isLoggedIn) {
        get().edit().putBoolean(IS_LOGGEDIN, isLoggedIn).commit();
    }

    /**
     * The guest flag is a separate key from IS_LOGGEDIN, and setting one does not change the
     * other.
     */
    public static void setGuest(boolean isLoggedIn) {
        get().edit().putBoolean(guest_user, isLoggedIn).commit();
    }

    public static boolean isGuest() {
        return get().getBoolean(guest_user, false);
    }

    public static void setToken(String name1) {
        get().edit().putString(token, name1).commit();
    }

    public static void setGender(String name1) {
        get().edit().putString(gender, name1).commit();
    }

    public static void setExpireTime(String name1) {
        get().edit().putString(expireTime, name1).commit();
    }

    public static void setRefreshToken(String name1) {
        get().edit().putString(refreshToken, name1).commit();
    }

    private static HashSet<String> setUserList(HashSet<String> name1) {
        // Only reads: it returns the set stored under user_list, or the given set when none is
        // stored, and it writes nothing.
        return (HashSet<String>) get().getStringSet(user_list, name1);
    }

    public static void setTokenType(String name1) {
        get().edit().putString(tokenType, name1).commit();
    }

    public static void setSeverity(String name1) {
        get().edit().putString(severity, name1).commit();
    }

    /**
     * Stores a salted hash of the password, never the password itself; an empty one stays empty.
     */
    public static void setPassword(String name1) {
        // A fresh 16-byte salt (24 Base64 characters) is drawn on every save and stored even when
        // the password is empty, replacing any earlier salt. The salt and the hash go out in one
        // commit so they stay paired.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        get().edit().putString(passwordSalt, Base64.encodeToString(salt, Base64.NO_WRAP))
                .putString(password, TextUtils.isEmpty(name1) ? name1 : hashPassword(name1, salt)).commit();
    }

    /**
     * Whether the typed password is the stored one. A password stored without a salt (in plain
     * text, by an earlier version) is compared as it is.
     */
    public static boolean isPassword(String typed) {
        // When a salt exists, the typed text is hashed with the decoded salt and compared as a
        // Base64 string with the stored value, so a match needs the same salt that setPassword
        // used.
        String salt = get().getString(passwordSalt, null);
        return getPassword().equals(salt == null ? typed : hashPassword(typed, Base64.decode(salt, Base64.NO_WRAP)));
    }

    private static String hashPassword(String text, byte[] salt) {
        try {
            // PBKDF2 with HMAC-SHA1 at 10000 iterations and a 256-bit key gives 32 bytes, which
            // unwrapped Base64 turns into 44 characters. Changing any of these parameters makes
            // previously stored hashes stop matching.
            PBEKeySpec spec = new PBEKeySpec(text.toCharArray(), salt, 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm becomes an unchecked IllegalStateException, so setPassword and
            // isPassword throw rather than store or compare an unhashed value.
            throw new IllegalStateException(e);
        }
    }

    public static void setCartCount(String name1) {
        get().edit().putString(cart_count, name1).commit();
    }

    public static void setCurVersion(String name1) {
        get().edit().putString(currentVersion, name1).commit();
    }

    /**
     * Set refer and earn section details
     * @param name1
     */
    public static void setReferTitle(String name1) {
        get().edit().putString(refer_title, name1).commit();
    }
    /**
     * Set refer and earn section details
     * @param name1
     */
    public static void setReferContent(String name1) {
        get().edit().putString(refer_content, name1).commit();
    }
    /**
     * Set refer and earn section details
     * @param name1
     */
    public static void setReferImageUrl(String name1) {
        get().edit().putString(refer_image_url, name1).commit();
    }
    /**
     * Set refer and earn section details
     * @param name1
     */
    public static void setReferSharableContent(String name1) {
        get().edit().putString(refer_shareable_content, name1).commit();
    }
    /**
     * Set refer and earn section details
     * @param name1
     */
    public static void setReferDescription(String name1) {
        get().edit().putString(refer_description, name1).commit();
    }

    public static void setVersion(String name1) {
        get().edit().putString(version, name1).commit();
    }

    public static void setURL(String name1) {
        get().edit().putString(url, name1).commit();
    }

    public static void setUserImage(String image) {
        // Writes under the same url key that getURL reads, so setting an image replaces the saved
        // URL.
        setURL(image);
    }

    public static void setLastVisitedUrl(String name1) {
        get().edit().putString(last_visited, name1).commit();
    }

    public static void setGmailAccountName(String email) {
        get().edit().putString(gmail_account_name, email).commit();
    }

    public static void setRemember(boolean b) {
        get().edit().putBoolean(REMEMBER_ME, b).commit();
    }


    public static boolean isRemember() {
        return get().getBoolean(REMEMBER_ME, false);
    }


    public static void setIsSubscribe(boolean b) {
        get().edit().putBoolean(isSubscribe, b).commit();
    }

    public static void setIntro(boolean b) {
        get().edit().putBoolean(isIntroShow, b).commit();
    }

    public static void setUser(UserData user) throws IOException {

        get().edit().putString(currentUser, ObjectSerializer.serialize(user)).commit();
    }
    public static void setEditStoragePermission(boolean b) {
        get().edit().putBoolean(edit_storage_permission, b).commit();
    }
    public static boolean isEditStoragePermission() {
        // Defaults to true, while most other boolean flags here default to false.
        return get().getBoolean(edit_storage_permission,true);
    }

    /**
     * Getting FCM Token
     * @return
     */
    public static String getFCMToken() {
        return get().getString(fcm_token,"");
    }

    /**
     * Set FCM Token
     * @param fcmToken
     */
    public static void setFCMToken(String fcmToken) {
        get().edit().putString(fcm_token, fcmToken).commit();
    }

    /**
     * Get feature details of the app update version
     * @return
     */
    public static String getVersionFeatureDetails() {
        return get().getString(app_update_details,"");
    }

    /**
     * Setting features details of app version which has update in it
     */
    public static void setVersionFeatureDetails(String data) {
         get().edit().putString(app_update_details, data).commit();
    }

    /**
     * Get local notification data
     * @return
     */
    public static String getLocalNotificationData() {
        // Returns the raw JSON array text that NotificationService caches on each successful
        // fetch, or "" until one has been cached.
        return get().getString(LOCAL_NOTIFICATION_DATA,"");
    }

    /**
     * Set local notification data
     */
    public static void setLocalNotificationData(String data) {
        get().edit().putString(LOCAL_NOTIFICATION_DATA, data).apply();
    }

    /******** APP RATER CODES *********************/
    private static final String RV_NOT_NOW = "appNot";
    /**
     * Rating-dialog state used by AppRater: RV_NOT_NOW marks the later choice, RV_DONE is set once
     * the store page was opened, and LC_COUNT is the launch counter.
     */
    private static final String RV_DONE = "appDone";
    private static final String LC_COUNT = "appCount";

    public static boolean getRvNotNow() {
        return get().getBoolean(RV_NOT_NOW, false);
    }

    public static void setRvNotNow(boolean value) {
        get().edit().putBoolean(RV_NOT_NOW, value).commit();
    }

    public static boolean getRvDone() {
        return get().getBoolean(RV_DONE, false);
    }



    public static void setRvDone(boolean value) {
        get().edit().putBoolean(RV_DONE, value).commit();
    }
    public static int getLcCount() {
        // Defaults to 1, so the first launch, with nothing stored yet, counts as launch 1.
        return get().getInt(LC_COUNT, 1);
    }
    public static void setLcCount(int value) {
        get().edit().putInt(LC_COUNT, value).commit();
    }

    /******** APP LOCAL NOTIFICATION TIME  *********************/
    private static final String LOCAL_NOTIFICATION_TIME = "notify_time";
    /**
     * Declared below the methods that use it, but static fields are set when the class loads,
     * before any of those methods can run, so the order has no effect.
     */
    private static String LOCAL_NOTIFICATION_DATA = "local_notification_data";
    public static long getLocalNotificationTime() {
        // Returns 0 when no time has been saved; the setter stores the value with apply().
        return get().getLong(LOCAL_NOTIFICATION_TIME, 0);
    }
    public static void setLocalNotificationTime(long value) {
        get().edit().putLong(LOCAL_NOTIFICATION_TIME, value).apply();
    }

    /********
     * Appplication  NOTIFICATIONS
     *************************/
    private static final String NOTIFICATION = "notifications";

    /**
     * Replaces the whole stored list with a one-element list holding result, so notifications
     * saved earlier under this key are not kept; Gson writes it as a JSON array such as [{...}].
     */
    public static void setAppNotifications(NotificationData result) {
        List<NotificationData> notifications = new ArrayList<>();
        notifications.add(result);
        Gson gson = new Gson();
        String jsonData = gson.toJson(notifications);
        get().edit().putString(NOTIFICATION, jsonData).commit();
    }

}
