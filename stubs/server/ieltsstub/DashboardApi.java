/*
 * Part of the server replacement (see StubServer): the dashboard payload, the cart count, FCM
 * tokens and app notifications.
 */
package ieltsstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DashboardApi {
    private final StubServer server;
    /** The items in each user's cart, by lower-case e-mail. A new user's cart is empty. */
    private final Map<String, List<String>> carts = new ConcurrentHashMap<>();
    /** The FCM token and status ("1" signed in, "0" signed out) each user last sent. */
    private final Map<String, JsonObject> fcmTokens = new ConcurrentHashMap<>();

    DashboardApi(StubServer server) {
        this.server = server;
        server.route("/api/SEND_FCM_TOKEN", this::sendFcmToken);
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
}
