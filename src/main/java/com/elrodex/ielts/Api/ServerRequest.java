/*
 * Builds each endpoint constant from SERVER when the class loads. Each public helper differs only
 * in the method, content type, body, headers and timeout it passes to send. send builds one
 * StringRequest against route(url), turns off caching and retries, and adds it to a shared queue
 * created on first use. The auth helpers read the token from preferences each time they are
 * called, so calls made after login carry the new token.
 */
package com.elrodex.ielts.Api;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.elrodex.ielts.IELTSTutorial;
import com.elrodex.ielts.Utility.AppPreferences;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Every backend call goes through these Volley helpers. The body of a successful response is handed
 * over as text; callbacks arrive on the main thread.
 * <p>
 * All addresses come from one setting, the system property "ielts.server" (default
 * http://127.0.0.1:8080/, this machine). The app's own backend lives under "api/", the insurance
 * backend under "policy/". An absolute URL of another host that the screens name (the YouTube Data
 * API, the *.example services) is sent to the same server, with the host as the first
 * path segment (see {@link #route(String)}).
 */
public class ServerRequest {

    /**
     * Volley calls one of these two methods per request. POST_IMAGE_REQUEST can also call
     * onErrorResponse directly, on the caller's thread, when the file cannot be read, and then
     * nothing is sent.
     */
    public interface ApiResponse {
        void onSuccessResponse(String response);

        void onErrorResponse(VolleyError error);
    }

    public static final String SERVER = withSlash(System.getProperty("ielts.server", "http://127.0.0.1:8080/"));
    private static final String BASE_URL = SERVER + "api/";
    private static final String POLICY_URL = SERVER + "policy/";

    // Account
    public static final String GET_VERSION_INFORMATION = BASE_URL + "GET_VERSION_INFORMATION";
    public static final String GET_COUNTRY = BASE_URL + "GET_COUNTRY";
    public static final String GET_PORPOSEOFINQUERY = BASE_URL + "GET_PORPOSEOFINQUERY";
    public static final String USER_REGISTER = BASE_URL + "USER_REGISTER";
    public static final String USER_LOGIN = BASE_URL + "USER_LOGIN";
    public static final String GUEST_LOGIN = BASE_URL + "GUEST_LOGIN";
    public static final String FORGOT_PASSWORD = BASE_URL + "FORGOT_PASSWORD";
    public static final String CHANGE_PASSWORD = BASE_URL + "CHANGE_PASSWORD";
    public static final String USER_PROFILE_UPDATE = BASE_URL + "USER_PROFILE_UPDATE";
    public static final String USER_PROFILE_PICTURE_UPDATE = BASE_URL + "USER_PROFILE_PICTURE_UPDATE";
    public static final String GET_FOLLOW_COUNT = BASE_URL + "GET_FOLLOW_COUNT";
    public static final String SEND_FCM_TOKEN = BASE_URL + "SEND_FCM_TOKEN";
    // Dashboard
    public static final String DASHBOARD_DEVICE = BASE_URL + "DASHBOARD_DEVICE";
    public static final String GET_CART_COUNT = BASE_URL + "GET_CART_COUNT";
    public static final String GET_NOTIFICATION = BASE_URL + "GET_NOTIFICATION";
    public static final String GET_LOCAL_NOTIFICATION = BASE_URL + "GET_LOCAL_NOTIFICATION";
    public static final String GET_ORDER_HISTORY = BASE_URL + "GET_ORDER_HISTORY";
    public static final String SEND_FEEDBACK = BASE_URL + "SEND_FEEDBACK";
    public static final String GUEST_WEBINAR_REGISTER = BASE_URL + "GUEST_WEBINAR_REGISTER";
    public static final String GET_NUMBER_OF_PRACTICE_TEST = BASE_URL + "GET_NUMBER_OF_PRACTICE_TEST";
    public static final String UNLOCK_TEST_SET = BASE_URL + "UNLOCK_TEST_SET";
    public static final String GET_WEBINAR_LIST = BASE_URL + "GET_WEBINAR_LIST";
    // Forum
    public static final String FORUM_CATEGORY = BASE_URL + "FORUM_CATEGORY";
    public static final String GET_RECENT_TOPIC = BASE_URL + "GET_RECENT_TOPIC";
    public static final String GET_TOPIC_DETAILS = BASE_URL + "GET_TOPIC_DETAILS";
    public static final String SEARCH_TOPIC = BASE_URL + "SEARCH_TOPIC";
    public static final String GET_BOOKMARK_TOPIC = BASE_URL + "GET_BOOKMARK_TOPIC";
    public static final String SAVE_BOOKMARK = BASE_URL + "SAVE_BOOKMARK";
    public static final String SAVE_VIEWCOUNT = BASE_URL + "SAVE_VIEWCOUNT";
    public static final String POST_COMMENTS_QUESTION = BASE_URL + "POST_COMMENTS_QUESTION";
    public static final String GET_COMMENTS_QUESTION = BASE_URL + "GET_COMMENTS_QUESTION";
    public static final String GET_POST_DETAILS = BASE_URL + "GET_POST_DETAILS";
    public static final String POST_LIKE_DISLIKE = BASE_URL + "POST_LIKE_DISLIKE";
    public static final String ADD_FOLLOW_USER = BASE_URL + "ADD_FOLLOW_USER";
    public static final String ADD_NOTIFICATION = BASE_URL + "ADD_NOTIFICATION";
    public static final String GET_FORUM_NOTIFICATION_LIST = BASE_URL + "GET_FORUM_NOTIFICATION_LIST";
    public static final String CHANGE_NOTIFICATION_STATUS = BASE_URL + "CHANGE_NOTIFICATION_STATUS";
    // Insurance quotes
    public static final String GET_PROVIDER = POLICY_URL + "GET_PROVIDER";
    public static final String SEND_MAIL = POLICY_URL + "SEND_MAIL";
    public static final String BUY_NOW_QUOTE = POLICY_URL + "BUY_NOW_QUOTE";

    /**
     * Created by the first request and shared by all later ones.
     */
    private static RequestQueue requestQueue;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * An address of this server is kept; any other absolute address becomes
     * SERVER + host + path, e.g. https://api.example/x -> http://127.0.0.1:8080/api.example/x.
     */
    public static String route(String url) {
        // Null, empty and same-server addresses are returned unchanged.
        if (TextUtils.isEmpty(url) || url.startsWith(SERVER)) {
            return url;
        }
        int scheme = url.indexOf("://");
        // A relative address has no scheme to strip and is passed on as it is.
        if (scheme < 0) {
            return url;
        }
        return SERVER + url.substring(scheme + 3);
    }

    /**
     * Synchronized so that two threads making the first request build only one queue. The
     * application instance is the queue's context.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(IELTSTutorial.getInstance());
        }
        return requestQueue;
    }

    /**
     * Built fresh for each call from the stored type and token. Type "bearer" and token "abc" give
     * "bearer abc".
     */
    private static Map<String, String> authHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", AppPreferences.getTokenType() + " " + AppPreferences.getToken());
        return headers;
    }

    /**
     * A null contentType, body or headers falls back to StringRequest's own default, which is how
     * the GET helpers send no body and no extra headers.
     */
    private static void send(int method, String url, final String contentType, final byte[] body,
                             final Map<String, String> headers, int timeoutMs, final ApiResponse apiResponse) {
        // Every helper passes through here, so route is applied to all addresses in one place.
        StringRequest request = new StringRequest(method, route(url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                apiResponse.onSuccessResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiResponse.onErrorResponse(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Supplied headers replace the defaults entirely rather than being merged.
                return headers != null ? headers : super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return contentType != null ? contentType : super.getBodyContentType();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return body != null ? body : super.getBody();
            }
        };
        // Every call reaches the network; a repeated GET never gets a cached reply.
        request.setShouldCache(false);
        // With zero retries, timeoutMs limits the single attempt and a failure is reported once.
        // Screens such as login offer their own retry. The backoff multiplier has no effect here.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(request);
    }

    private static byte[] json(JSONObject body) {
        // A null body is sent as zero bytes with the JSON content type; an empty JSONObject, as in
        // guest login, is sent as "{}".
        return (body == null ? "" : body.toString()).getBytes(StandardCharsets.UTF_8);
    }

    public static void GET_REQUEST(String url, ApiResponse apiResponse) {
        send(Request.Method.GET, url, null, null, null, 20000, apiResponse);
    }

    public static void GET_AUTH_REQUEST(String url, ApiResponse apiResponse) {
        // Unlike GET_REQUEST, this adds the Authorization header built from the current
        // preferences.
        send(Request.Method.GET, url, null, null, authHeader(), 20000, apiResponse);
    }

    public static void POST_JSON_REQUEST(String url, JSONObject body, ApiResponse apiResponse) {
        send(Request.Method.POST, url, "application/json; charset=utf-8", json(body), null, 20000, apiResponse);
    }

    public static void POST_JSON_AUTH_REQUEST(String url, JSONObject body, ApiResponse apiResponse) {
        send(Request.Method.POST, url, "application/json; charset=utf-8", json(body), authHeader(), 20000, apiResponse);
    }

    /**
     * A JSON POST to another service's absolute address; longWait gives that service 60 seconds
     * instead of 20.
     */
    public static void POST_JSON_REQUEST_NEW(String url, JSONObject body, boolean longWait, ApiResponse apiResponse) {
        send(Request.Method.POST, url, "application/json; charset=utf-8", json(body), null, longWait ? 60000 : 20000, apiResponse);
    }

    /**
     * A JSON POST to the insurance-quote backend.
     */
    public static void POST_POLICY_REQUEST(String url, JSONObject body, ApiResponse apiResponse) {
        send(Request.Method.POST, url, "application/json; charset=utf-8", json(body), null, 30000, apiResponse);
    }

    /**
     * Uploads one image as the multipart part "image", with the Authorization header.
     */
    public static void POST_IMAGE_REQUEST(String url, File image, ApiResponse apiResponse) {
        // The boundary is the same text in the body delimiters and in the Content-Type passed to
        // send, so both must be built from this one value.
        String boundary = "----ielts" + System.currentTimeMillis();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The part header always declares image/jpeg, whatever the file's real format, and
            // uses the file's own name.
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"image\"; filename=\"" + image.getName() + "\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // The whole file is read into memory before the request is queued.
            InputStream in = new FileInputStream(image);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The closing delimiter ends with "--" to mark the last part.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Any write or read failure is reported at once as a VolleyError that wraps the
            // exception, and no request is queued.
            apiResponse.onErrorResponse(new VolleyError(e));
            return;
        }
        // The upload gets 60 seconds and carries the Authorization header.
        send(Request.Method.POST, url, "multipart/form-data; boundary=" + boundary, out.toByteArray(), authHeader(), 60000, apiResponse);
    }
}
