/*
 * Holds static state shared across the app: strings, counters and lists that any class reads or
 * overwrites directly. It also has a helper that turns a dashboard JSON string into a
 * DashboardResponse. No access here is synchronised, so each field keeps whatever was written to
 * it last.
 */
package com.elrodex.ielts.Api;

import com.elrodex.ielts.Api.Response.DashboardResponse;
import com.elrodex.ielts.Model.Advertise;
import com.elrodex.ielts.Model.BlogModel;
import com.elrodex.ielts.Model.CategoryModel;
import com.elrodex.ielts.Model.MYAppsDetails;
import com.elrodex.ielts.Model.URLList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class CacheResponse {
    /**
     * Only DASHBOARD_RESPONSE starts as an empty string. Every other string in this declaration
     * has no initialiser, so it stays null until some code assigns it, and readers must allow for
     * null.
     */
    public static String DASHBOARD_RESPONSE = "",WEBINAR_TAG,MOCK_TEST_TAG, POINT_CALCULATOR_TAG,
            SCORE_CAL_TAG,WRITING_CORRECTION_TAG, ANSWER_KEY,PNC,ONLINE_COACHING_CLOSE,
            COMING_SOON,VOCABULARY,FORUM,LOGIN_HELP,FAQS_SUPPORT,TEST_FORMAT,TEST_RESULT_TAG,
            EXAM_CORNER, DOWNLOAD_FREE_MATERIAL_TAG, MAKE_AN_INQUIRY_TAG,CHECK_MY_VISA_TAG, GET_MY_POLICY_TAG,
            REFER_URL, DYNAMIC_LINK_SCREEN_NAME, MOCK_TEST, POINT_CALCULATOR, SCORE_CARD,
            WRITING_CORRECTION,TELEGRAM_URL,ONLINE_COUCHING,FLIGHT_BOOKING,CART,
            SIGNUP_TNC,BLOGS,
            TNC,REFER_FRIEND_TERMS_CONDITION,TEST_RESULT;
    public static String DOWNLOADS, SCORE_CONVERTER, SCORE_CONVERTER_TAG, ONLINE_COACHING_TAG;
    /**
     * The lists start empty rather than null, so they can be iterated before anything is loaded.
     * Every holder of a list shares the same mutable instance.
     */
    public static ArrayList<CategoryModel> categoryList = new ArrayList<>();
    public static ArrayList<URLList> URLList = new ArrayList<>();
    public static ArrayList<MYAppsDetails> allAppsList = new ArrayList<>();
    public static ArrayList<String> purposeOfInquiryList = new ArrayList<>();
    public static ArrayList<Advertise> offerList = new ArrayList<>();
    public static ArrayList<BlogModel> blogLists = new ArrayList<>();
    private static CacheResponse cacheResponse;

    public static boolean IS_CALL = false;
    /**
     * The three counts start as the two-character string "00", which is a display value rather
     * than a number.
     */
    public static String REFER_CODE = "", FOLLOWER_COUNT = "00", FOLLOWING_COUNT = "00", FRIENDS_COUNT = "00";
    public static String MAKE_IN_INQUIRY, CHECK_MY_VISA, ONLINE_COACHING_LINK, ASK_A_QUESTION, ACCEPT_PTE, CATEGORISED_PTE;

    /**
     * Parses the argument, not the static field of the same name that it shadows. The text is
     * parsed into a tree and cast to JsonObject, then Gson maps it onto DashboardResponse. Any
     * exception, such as malformed JSON or a top-level array that fails the cast, is printed and
     * swallowed. In that case the default object built before the try is returned, so the result
     * is never null.
     */
    public static DashboardResponse getDashboard(String DASHBOARD_RESPONSE) {
        JsonParser parser = new JsonParser();
        DashboardResponse dashboardResponse = new DashboardResponse();
        try {
            JsonObject responseObject = (JsonObject) parser.parse(DASHBOARD_RESPONSE);
            dashboardResponse = new Gson().fromJson(responseObject,DashboardResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return dashboardResponse;
    }

    /**
     * Creates a new instance on every call and overwrites the stored one, so two calls return
     * different objects. Every member is static, so an instance carries no state of its own.
     */
    public static CacheResponse getInstance() {
        cacheResponse = new CacheResponse();
        return  cacheResponse;
    }
}
