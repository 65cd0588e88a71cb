/*
 * Part of the server replacement (see StubServer): the dashboard payload (DASHBOARD_DEVICE: the
 * signed-in user, offers, blogs, categories, the urlList of pages this server serves, the apps
 * list, purposes and the cart count; seed data in stubs/data/dashboard.json), the cart count and
 * FCM tokens.
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DashboardApi {
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("dashboard");
    /** The items in each user's cart, by lower-case e-mail. A new user's cart is empty. */
    private final Map<String, List<String>> carts = new ConcurrentHashMap<>();
    /** The FCM token and status ("1" signed in, "0" signed out) each user last sent. */
    private final Map<String, JsonObject> fcmTokens = new ConcurrentHashMap<>();

    DashboardApi(StubServer server) {
        this.server = server;
        server.route("/api/SEND_FCM_TOKEN", this::sendFcmToken);
        server.route("/api/DASHBOARD_DEVICE", this::dashboard);
        server.route("/api/GET_CART_COUNT", this::cartCount);
    }

    public void addToCart(String email, String item) {
        carts.computeIfAbsent(email.toLowerCase(), k -> new ArrayList<>()).add(item);
    }

    public int cartCount(String email) {
        List<String> cart = carts.get(email.toLowerCase());
        return cart == null ? 0 : cart.size();
    }

    /** What the user last sent to SEND_FCM_TOKEN ({FCM_Token, status, ...}), or null. */
    public JsonObject fcmToken(String email) {
        return fcmTokens.get(email.toLowerCase());
    }

    private StubServer.Reply sendFcmToken(StubServer.Call call) {
        JsonObject body = call.json();
        JsonElement email = body.get("Useremailid");
        if (email == null || email.isJsonNull() || email.getAsString().isEmpty()) {
            return StubServer.Reply.ok(StubServer.answer(false, "Useremailid is required.", null));
        }
        fcmTokens.put(email.getAsString().toLowerCase(), body);
        return StubServer.Reply.ok(StubServer.answer(true, "success", null));
    }

    private static StubServer.Reply denied() {
        return StubServer.Reply.json(401, StubServer.answer(false, "Authorization has been denied for this request.", null));
    }

    /** The cart count of the caller: a user's own cart, 0 for a guest. */
    private String countOf(JsonObject user) {
        return String.valueOf(user == null ? 0 : cartCount(user.get("emailAddress").getAsString()));
    }

    /** Seed entries with their "page" name turned into the address this server serves it at. */
    private JsonArray withPages(String list, String field) {
        JsonArray entries = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            entry.addProperty(field, server.pages.url(entry.remove("page").getAsString()));
            entries.add(entry);
        }
        return entries;
    }

    public StubServer.Reply dashboard(StubServer.Call call) {
        if (!server.accounts.signedIn(call)) {
            return denied();
        }
        JsonObject user = server.accounts.userOf(call);
        // A guest has no stored user: its session's profile, named "Guest" until it sends another.
        JsonObject profile = user != null ? user : server.accounts.guestOf(call);
        JsonObject userInfo = new JsonObject();
        for (String key : new String[]{"name", "emailAddress", "phoneNumber", "profilePicture", "displayImage", "gender",
                "dateOfBirth", "country", "nationality", "state", "city", "purposeOfInquiry"}) {
            JsonElement value = profile.get(key);
            userInfo.addProperty(key, value != null && !value.isJsonNull() ? value.getAsString() : "");
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfo);
        data.add("advertisementList", withPages("advertisementList", "url"));
        data.add("videoLists", withPages("videoLists", "url"));
        data.add("categoryList", seed.get("categoryList"));
        data.add("urlList", withPages("urlList", "url"));
        data.add("applicationList", seed.get("applicationList"));
        data.add("purposeofInquiryList", StubServer.seed("account").get("purposeOfInquiry"));
        data.addProperty("cartCount", countOf(user));
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    private StubServer.Reply cartCount(StubServer.Call call) {
        if (!server.accounts.signedIn(call)) {
            return denied();
        }
        JsonObject data = new JsonObject();
        data.addProperty("cartCount", countOf(server.accounts.userOf(call)));
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }
}
