/*
 * Part of the server replacement (see StubServer): accounts (seeded with the demo user of
 * stubs/data/account.json). Version information, countries,
 * purposes and exam types (from stubs/data/account.json), registration (stores the user with a
 * generated password, which it prints in place of the mail it can't send), login with a token,
 * guest login, forgot password and change password.
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory account service on StubServer routes. Users are keyed by lower-case e-mail and seeded
 * from the "account" data. Each access token maps to an e-mail, or to "" for a guest. Other stub
 * APIs call userOf, guestOf and signedIn to tell who a call comes from. No state outlives this
 * instance.
 */
public class AccountApi {
    /** Seconds a token lasts: 14 days. */
    static final long TOKEN_SECONDS = 14L * 24 * 3600;

    private final StubServer server;
    /**
     * The seed is read once per instance. The version, country and purpose handlers copy parts of
     * it into each reply.
     */
    private final JsonObject seed = StubServer.seed("account");
    /** Users by lower-case e-mail. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** E-mail (or "" for a guest) by access token. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** A guest's profile by access token: what the guest's session sent. */
    private final Map<String, JsonObject> guests = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountApi(StubServer server) {
        this.server = server;
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("emailAddress").getAsString().toLowerCase(), user.getAsJsonObject().deepCopy());
        }
        // Routes are registered in the constructor, so they answer as soon as the instance exists.
        server.route("/api/GET_VERSION_INFORMATION", this::versionInformation);
        server.route("/api/GET_COUNTRY", call -> countries());
        server.route("/api/GET_PORPOSEOFINQUERY", call -> purposes());
        server.route("/api/USER_REGISTER", this::register);
        server.route("/api/USER_LOGIN", this::login);
        server.route("/api/GUEST_LOGIN", this::guestLogin);
        server.route("/api/FORGOT_PASSWORD", this::forgotPassword);
        server.route("/api/CHANGE_PASSWORD", this::changePassword);
    }

    /** The stored user of a registered e-mail, or null. */
    public JsonObject user(String email) {
        // A null e-mail gives null rather than an exception. Case is ignored, as in the map's
        // keys.
        return email == null ? null : users.get(email.toLowerCase());
    }

    /** The user whose token the call carries; null for a guest or an unknown token. */
    public JsonObject userOf(StubServer.Call call) {
        String token = call.token();
        // A guest token maps to "". That gives null here unless some user was stored under an
        // empty e-mail.
        return token == null ? null : user(tokens.get(token));
    }

    /** The profile of the guest whose token the call carries; null for a user or an unknown token. */
    public JsonObject guestOf(StubServer.Call call) {
        String token = call.token();
        // Only a token mapped to "" counts as a guest, and an unknown token gives null, because
        // "".equals(null) is false. The profile is created on first use, named Guest with a random
        // password, and reused for that token afterwards.
        return token == null || !"".equals(tokens.get(token)) ? null : guests.computeIfAbsent(token, t -> newUser("Guest", "", ""));
    }

    /** Whether the call carries a token this server issued (a user's or a guest's). */
    public boolean signedIn(StubServer.Call call) {
        String token = call.token();
        // Guest tokens count here as well. No expiry time is checked, so a token stays valid for
        // the life of this instance.
        return token != null && tokens.containsKey(token);
    }

    public Iterable<JsonObject> allUsers() {
        // Returns the map's live values, so later registrations show up in it.
        return users.values();
    }

    /** Stores a user directly (for a test's set-up); returns the password. */
    public String addUser(String name, String email, String phone) {
        // Unlike register, this replaces any user with the same lower-case e-mail without a
        // duplicate check.
        JsonObject user = newUser(name, email, phone);
        users.put(email.toLowerCase(), user);
        return user.get("password").getAsString();
    }

    /**
     * Every profile field starts as an empty string, so each key is present. examCategory is added
     * only by register.
     */
    private JsonObject newUser(String name, String email, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("name", name);
        user.addProperty("emailAddress", email);
        user.addProperty("phoneNumber", phone);
        user.addProperty("password", newPassword());
        user.addProperty("profilePicture", "");
        user.addProperty("displayImage", "");
        user.addProperty("gender", "");
        user.addProperty("dateOfBirth", "");
        user.addProperty("country", "");
        user.addProperty("nationality", "");
        user.addProperty("state", "");
        user.addProperty("city", "");
        user.addProperty("purposeOfInquiry", "");
        return user;
    }

    private String newPassword() {
        // 57 characters, which leave out I, O, l, 0 and 1. Eight draws give 57^8 possible
        // passwords.
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(letters.charAt(random.nextInt(letters.length())));
        }
        return password.toString();
    }

    private StubServer.Reply versionInformation(StubServer.Call call) {
        JsonObject data = new JsonObject();
        data.add("versioningInfo", seed.get("versioningInfo"));
        JsonArray urls = new JsonArray();
        // The help and terms links point at this server's own pages.
        urls.add(urlEntry("LOGIN_HELP", server.pages.url("login-help")));
        urls.add(urlEntry("SIGNUP_TERMS&CONDITION", server.pages.url("terms")));
        data.add("versionInfoDynamicUrl", urls);
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    /**
     * Builds the {urlName, url} pair used in the version reply's versionInfoDynamicUrl list.
     */
    static JsonObject urlEntry(String name, String url) {
        JsonObject entry = new JsonObject();
        entry.addProperty("urlName", name);
        entry.addProperty("url", url);
        return entry;
    }

    private StubServer.Reply countries() {
        JsonObject data = new JsonObject();
        data.add("countryList", seed.get("countryList"));
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    private StubServer.Reply purposes() {
        JsonObject data = new JsonObject();
        data.add("purposeOfInquiry", seed.get("purposeOfInquiry"));
        data.add("typeofExam", seed.get("typeofExam"));
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        // A missing key and a JSON null both become "", and other values are trimmed. Callers can
        // therefore test with isEmpty instead of null.
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private StubServer.Reply register(StubServer.Call call) {
        JsonObject body = call.json();
        String name = text(body, "Name");
        String email = text(body, "EmailId");
        String phone = text(body, "PhoneNo");
        // The e-mail only has to contain "@", so "a@" passes. An empty or whitespace-only name or
        // phone fails.
        if (name.isEmpty() || !email.contains("@") || phone.isEmpty()) {
            return StubServer.Reply.ok(StubServer.answer(false, "Name, email id and phone number are required.", null));
        }
        // The duplicate check ignores case, because user() lowers the e-mail.
        if (user(email) != null) {
            return StubServer.Reply.ok(StubServer.answer(false, "You are already registered with this email address.", null));
        }
        JsonObject user = newUser(name, email, phone);
        user.addProperty("country", text(body, "Country"));
        user.addProperty("nationality", text(body, "Nationality"));
        user.addProperty("state", text(body, "State"));
        user.addProperty("city", text(body, "City"));
        user.addProperty("purposeOfInquiry", text(body, "PurposeOfInquiry"));
        user.addProperty("examCategory", text(body, "IELTSTestCategory"));
        users.put(email.toLowerCase(), user);
        // The generated password is printed to the server output in place of a welcome mail.
        server.print("mail to " + email + ": Welcome " + name + ". Your user name is " + email
                + " and your password is " + user.get("password").getAsString());
        // Registering issues no token, so the app still has to call USER_LOGIN.
        return StubServer.Reply.ok(StubServer.answer(true, "You have successfully registered.", null));
    }

    private JsonObject issueToken(String email) {
        // A 32-character hex token with the dashes stripped.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, email);
        long now = System.currentTimeMillis();
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "bearer");
        // expires_in is sent as a string. With TOKEN_SECONDS = 1,209,600, expires is now +
        // 1,209,600,000 ms.
        reply.addProperty("expires_in", String.valueOf(TOKEN_SECONDS));
        // An empty e-mail, meaning a guest login, is reported as userId "guest".
        reply.addProperty("userId", email.isEmpty() ? "guest" : email);
        reply.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("issued", new java.util.Date(now).toString());
        reply.addProperty("expires", new java.util.Date(now + TOKEN_SECONDS * 1000).toString());
        return reply;
    }

    private StubServer.Reply login(StubServer.Call call) {
        JsonObject body = call.json();
        // This call reads the lower-case keys username and password. An unknown user and a wrong
        // password get the same 400 invalid_grant answer.
        JsonObject user = user(text(body, "username"));
        if (user == null || !user.get("password").getAsString().equals(text(body, "password"))) {
            JsonObject error = new JsonObject();
            error.addProperty("error", "invalid_grant");
            error.addProperty("error_description", "The user name or password is incorrect.");
            return StubServer.Reply.json(400, error);
        }
        // The token maps to the e-mail as stored, not as typed. Lookups lower it either way.
        return StubServer.Reply.ok(issueToken(user.get("emailAddress").getAsString()));
    }

    private StubServer.Reply guestLogin(StubServer.Call call) {
        // Each guest login gets a new token, and so a new profile the first time guestOf sees it.
        return StubServer.Reply.ok(issueToken(""));
    }

    private StubServer.Reply forgotPassword(StubServer.Call call) {
        String email = text(call.json(), "EmailId");
        JsonObject user = user(email);
        if (user == null) {
            return StubServer.Reply.ok(StubServer.answer(false, "This email id is not registered with us.", null));
        }
        // The password is printed in place of sending a mail.
        server.print("mail to " + email + ": Your password is " + user.get("password").getAsString());
        return StubServer.Reply.ok(StubServer.answer(true, "Your password has been sent to your registered email id.", null));
    }

    private StubServer.Reply changePassword(StubServer.Call call) {
        // A guest token or an unknown token gets 401 here, because userOf gives null for both.
        JsonObject user = userOf(call);
        if (user == null) {
            return StubServer.Reply.json(401, StubServer.answer(false, "Authorization has been denied for this request.", null));
        }
        JsonObject body = call.json();
        if (!user.get("password").getAsString().equals(text(body, "OldPassword"))) {
            return StubServer.Reply.ok(StubServer.answer(false, "Old password is incorrect.", null));
        }
        // The new password is stored as sent, trimmed. Tokens already issued stay valid.
        user.addProperty("password", text(body, "NewPassword"));
        return StubServer.Reply.ok(StubServer.answer(true, "Password changed successfully.", null));
    }
}
