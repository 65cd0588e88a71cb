/*
 * Part of the server replacement (see StubServer): the user's profile (update, picture), follow
 * counts with the referral code, orders (none until something records one: an unpaid shop),
 * feedback, the refer-a-friend content and its terms page, app notifications (from
 * stubs/data/profile.json).
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the profile routes from the user object that server.accounts finds for each call, and
 * changes that object in place. Follow counts come from server.forum, a new picture is kept by
 * server.pages.store, and the refer link and refer terms point at this server's own pages. Orders
 * exist only once addOrder records them, and feedback is only kept in a list that feedback()
 * copies.
 */
public class ProfileApi {
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("profile");
    /** Each user's orders ({invoiceDate, invoiceDetailComment, netTotal}), by lower-case e-mail. */
    private final Map<String, JsonArray> orders = new ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    ProfileApi(StubServer server) {
        this.server = server;
        server.route("/api/GET_FOLLOW_COUNT", this::followCount);
        server.route("/api/USER_PROFILE_UPDATE", this::updateProfile);
        server.route("/api/USER_PROFILE_PICTURE_UPDATE", this::updatePicture);
        server.route("/api/GET_ORDER_HISTORY", this::orderHistory);
        server.route("/api/SEND_FEEDBACK", this::sendFeedback);
        server.route("/api/GET_NOTIFICATION", this::notifications);
        server.route("/api.example/ieltsiphoneapi/api/v1/getrefercontent", this::referContent);
        // The refer terms live at a fixed address in the app; they are the page "refer-terms".
        server.route("/app.example/webview/screen/refertofriends-terms-condition.html", call -> server.pages.page(new StubServer.Call(call.method, "/pages/refer-terms.html", null, call.headers, call.body)));
    }

    /** Records an order of the user (a purchase made elsewhere, or a test's set-up). */
    public void addOrder(String email, String detail, String netTotal, String invoiceDate) {
        JsonObject order = new JsonObject();
        order.addProperty("invoiceDate", invoiceDate);
        order.addProperty("invoiceDetailComment", detail);
        order.addProperty("netTotal", netTotal);
        orders.computeIfAbsent(email.toLowerCase(), k -> new JsonArray()).add(order);
    }

    /** The feedback received, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** A user's referral code: the letters and digits of the e-mail's local part, upper case. */
    public static String referCode(String email) {
        return email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static StubServer.Reply denied() {
        return StubServer.Reply.json(401, StubServer.answer(false, "Authorization has been denied for this request.", null));
    }

    private StubServer.Reply followCount(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        if (user == null) {
            return denied();
        }
        String email = user.get("emailAddress").getAsString();
        JsonObject data = new JsonObject();
        data.addProperty("refereCode", referCode(email));
        data.addProperty("followercount", String.valueOf(server.forum.followers(email)));
        data.addProperty("followingcount", String.valueOf(server.forum.following(email)));
        data.addProperty("friendscount", String.valueOf(server.forum.friends(email)));
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    /** A birth date as the app sends it (d-M-yyyy or d/M/yyyy) in the stored form dd/MM/yyyy. */
    static String storedDate(String date) throws ParseException {
        if (date.isEmpty()) {
            return "";
        }
        SimpleDateFormat in = new SimpleDateFormat(date.contains("/") ? "d/M/yyyy" : "d-M-yyyy", Locale.ENGLISH);
        in.setLenient(false);
        Date parsed = in.parse(date);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(parsed);
    }

    private StubServer.Reply updateProfile(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        // A guest's update is kept for its session; a guest has no mobile number.
        JsonObject guest = server.accounts.guestOf(call);
        if (user == null && guest == null) {
            return denied();
        } else if (user == null) {
            user = guest;
        }
        JsonObject body = call.json();
        String name = text(body, "Name");
        String phone = text(body, "MobileNumber");
        if (name.isEmpty() || (phone.isEmpty() && guest == null)) {
            return StubServer.Reply.ok(StubServer.answer(false, "Name and mobile number are required.", null));
        }
        String birthDate;
        try {
            birthDate = storedDate(text(body, "DateOfBirth"));
        } catch (ParseException e) {
            return StubServer.Reply.ok(StubServer.answer(false, "Enter a valid date of birth.", null));
        }
        synchronized (user) {
            user.addProperty("name", name);
            user.addProperty("phoneNumber", phone);
            user.addProperty("dateOfBirth", birthDate);
            user.addProperty("state", text(body, "State"));
            user.addProperty("city", text(body, "City"));
            user.addProperty("gender", text(body, "Gender"));
            user.addProperty("purposeOfInquiry", text(body, "PurposeOfIELTSExam"));
            user.addProperty("nationality", text(body, "Nationality"));
            // Most screens send the country field as Nationality only.
            user.addProperty("country", body.has("Country") ? text(body, "Country") : text(body, "Nationality"));
        }
        return StubServer.Reply.ok(StubServer.answer(true, "Success", null));
    }

    private StubServer.Reply updatePicture(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        if (user == null) {
            return denied();
        }
        for (Multipart.Part part : call.parts()) {
            if ("image".equals(part.name) && part.data.length > 0) {
                String url = server.pages.store(part.filename == null ? "picture.jpg" : part.filename, part.contentType, part.data);
                user.addProperty("profilePicture", url);
                user.addProperty("displayImage", url);
                JsonObject reply = StubServer.answer(true, "Profile picture updated successfully.", null);
                reply.addProperty("data", url);
                return StubServer.Reply.ok(reply);
            }
        }
        return StubServer.Reply.ok(StubServer.answer(false, "Please choose an image.", null));
    }

    private StubServer.Reply orderHistory(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        if (user == null) {
            return denied();
        }
        JsonArray list = orders.getOrDefault(user.get("emailAddress").getAsString().toLowerCase(), new JsonArray());
        JsonObject body = call.json();
        int start = body.has("startRowIndex") ? Integer.parseInt(text(body, "startRowIndex")) : 0;
        int rows = body.has("maximumRows") ? Integer.parseInt(text(body, "maximumRows")) : 0;
        JsonArray page = new JsonArray();
        // maximumRows 0 asks for every row from startRowIndex on.
        for (int i = start; i < list.size() && (rows == 0 || i < start + rows); i++) {
            page.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalRecord", String.valueOf(list.size()));
        data.add("usersMockTests", page);
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    private StubServer.Reply sendFeedback(StubServer.Call call) {
        if (!server.accounts.signedIn(call)) {
            return denied();
        }
        JsonObject body = call.json();
        for (String key : new String[]{"Title", "FeedbackType", "Detail", "Email", "SatisfiedFeedback"}) {
            if (text(body, key).isEmpty()) {
                return StubServer.Reply.ok(StubServer.answer(false, key + " is required.", null));
            }
        }
        synchronized (this) {
            feedback.add(body);
        }
        return StubServer.Reply.ok(StubServer.answer(true, "Thank you for your feedback.", null));
    }

    /** The app's notifications from the seed; an address "/..." is one of this server's. */
    private StubServer.Reply notifications(StubServer.Call call) {
        if (!server.accounts.signedIn(call)) {
            return denied();
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject().deepCopy();
            String url = notification.get("url").getAsString();
            if (url.startsWith("/")) {
                notification.addProperty("url", server.baseUrl() + url.substring(1));
            }
            list.add(notification);
        }
        JsonObject data = new JsonObject();
        data.add("notificationList", list);
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    private StubServer.Reply referContent(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        if (user == null) {
            return denied();
        }
        String code = referCode(user.get("emailAddress").getAsString());
        String link = server.pages.url("refer") + "?code=" + code;
        JsonObject content = seed.getAsJsonObject("refer").deepCopy();
        content.addProperty("sharablecontent", content.get("sharablecontent").getAsString()
                .replace("{code}", code).replace("{link}", link));
        JsonArray contents = new JsonArray();
        contents.add(content);
        JsonObject data = new JsonObject();
        data.addProperty("referUrl", link);
        data.add("referContent", contents);
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }
}
