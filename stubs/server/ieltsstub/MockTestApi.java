/*
 * Part of the server replacement (see StubServer): mock-test sets, local notification messages,
 * webinars and guest webinar registration (from stubs/data/mocktests.json), the downloadable PDFs
 * of the material pages, and the support chat page of the chat host.
 * An unpaid shop: a new user owns no mock-test set; only a test may record one (addOwnedSet).
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MockTestApi {
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("mocktests");
    /** The sets each user owns, by lower-case e-mail. */
    private final Map<String, List<JsonObject>> owned = new ConcurrentHashMap<>();
    private final List<JsonObject> registrations = Collections.synchronizedList(new ArrayList<>());
    private int nextSetId = 1;

    MockTestApi(StubServer server) {
        this.server = server;
        server.route("/api/GET_NUMBER_OF_PRACTICE_TEST", this::userSets);
        server.routePrefix("/api/UNLOCK_TEST_SET/", this::unlock);
        server.route("/api/GET_LOCAL_NOTIFICATION", call -> StubServer.Reply.ok(
                StubServer.answer(true, "", seed.get("localNotifications"))));
        server.route("/api/GET_WEBINAR_LIST", call -> server.accounts.signedIn(call)
                ? StubServer.Reply.ok(StubServer.answer(true, "", seed.get("webinars")))
                : StubServer.Reply.json(401, StubServer.answer(false, "Please login.", null)));
        server.route("/api/GUEST_WEBINAR_REGISTER", this::registerGuest);
        server.routePrefix("/downloads/", this::pdf);
        server.route("/chat-support.example/tawk_code.html", call -> server.pages.page(
                new StubServer.Call("GET", "/pages/chat-support.html", null, Collections.emptyMap(), new byte[0])));
    }

    /** Records that the user bought the catalogue set testSetId (for a test); it starts locked. */
    public synchronized JsonObject addOwnedSet(String email, int testSetId) {
        for (JsonElement element : seed.getAsJsonArray("testSets")) {
            JsonObject set = element.getAsJsonObject();
            if (set.get("testSetId").getAsInt() == testSetId) {
                String expiry = LocalDate.now().plusDays(set.get("validDays").getAsInt())
                        .format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                JsonObject record = new JsonObject();
                record.addProperty("setID", nextSetId++);
                record.addProperty("testSetId", testSetId);
                record.addProperty("setName", set.get("setName").getAsString());
                record.addProperty("setPrice", set.get("setPrice").getAsInt());
                record.addProperty("expiryDate", expiry);
                record.addProperty("expiredTestText", "Valid till " + expiry);
                record.addProperty("isUnLockStatus", false);
                owned.computeIfAbsent(email.toLowerCase(), k -> Collections.synchronizedList(new ArrayList<>())).add(record);
                return record;
            }
        }
        throw new IllegalArgumentException("No test set " + testSetId);
    }

    /** The sets the user owns. */
    public List<JsonObject> ownedSets(String email) {
        return owned.getOrDefault(email.toLowerCase(), Collections.emptyList());
    }

    /** The stored guest webinar registrations ({Name, Email, Phone, Nationality, AppointmentID}). */
    public List<JsonObject> registrations() {
        return new ArrayList<>(registrations);
    }

    private StubServer.Reply userSets(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        if (user == null) {
            return StubServer.Reply.json(401, StubServer.answer(false, "Please login to see your test sets.", null));
        }
        JsonObject body = call.json();
        List<JsonObject> sets = ownedSets(user.get("emailAddress").getAsString());
        int start = Math.min(number(body, "startRowIndex"), sets.size());
        int rows = number(body, "maximumRows");
        JsonArray page = new JsonArray();
        for (JsonObject set : sets.subList(start, rows == 0 ? sets.size() : Math.min(sets.size(), start + rows))) {
            page.add(set);
        }
        JsonObject data = new JsonObject();
        data.addProperty("cartUrl", server.pages.url("cart"));
        data.add("usersMockTests", page);
        return StubServer.Reply.ok(StubServer.answer(true, "", data));
    }

    private static int number(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? 0 : Integer.parseInt(value.getAsString());
    }

    private StubServer.Reply unlock(StubServer.Call call) {
        JsonObject user = server.accounts.userOf(call);
        if (user == null) {
            return StubServer.Reply.json(401, StubServer.answer(false, "Please login to unlock a test set.", null));
        }
        int setId = Integer.parseInt(call.path.substring("/api/UNLOCK_TEST_SET/".length()));
        for (JsonObject set : ownedSets(user.get("emailAddress").getAsString())) {
            if (set.get("setID").getAsInt() == setId) {
                if (set.get("isUnLockStatus").getAsBoolean()) {
                    return StubServer.Reply.ok(StubServer.answer(false, "This test set is already unlocked.", null));
                }
                set.addProperty("isUnLockStatus", true);
                return StubServer.Reply.ok(StubServer.answer(true, set.get("setName").getAsString() + " is unlocked.", null));
            }
        }
        return StubServer.Reply.ok(StubServer.answer(false, "You have not purchased this test set.", null));
    }

    private synchronized StubServer.Reply registerGuest(StubServer.Call call) {
        if (!server.accounts.signedIn(call)) {
            return StubServer.Reply.json(401, StubServer.answer(false, "Please login.", null));
        }
        JsonObject body = call.json();
        String appointment = text(body, "AppointmentID");
        String email = text(body, "Email");
        if (text(body, "Name").isEmpty() || !email.contains("@") || text(body, "Phone").isEmpty()
                || text(body, "Nationality").isEmpty()) {
            return StubServer.Reply.ok(StubServer.answer(false, "Name, email, phone and nationality are required.", null));
        }
        JsonObject webinar = null;
        for (JsonElement element : seed.getAsJsonArray("webinars")) {
            if (element.getAsJsonObject().get("pteAppointmentId").getAsString().equals(appointment)) {
                webinar = element.getAsJsonObject();
            }
        }
        if (webinar == null || !webinar.get("video_Url").getAsString().isEmpty()) {
            return StubServer.Reply.ok(StubServer.answer(false, "This webinar is not open for registration.", null));
        }
        for (JsonObject registration : registrations()) {
            if (text(registration, "AppointmentID").equals(appointment) && text(registration, "Email").equalsIgnoreCase(email)) {
                return StubServer.Reply.ok(StubServer.answer(false, "You are already registered for this webinar.", null));
            }
        }
        registrations.add(body);
        return StubServer.Reply.ok(StubServer.answer(true, "You are registered for " + webinar.get("title").getAsString() + ".", null));
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** A one-page PDF whose text is the file's name. */
    private StubServer.Reply pdf(StubServer.Call call) {
        String name = call.path.substring("/downloads/".length());
        if (!name.endsWith(".pdf")) {
            return StubServer.Reply.json(404, StubServer.answer(false, "No such file", null));
        }
        String text = "BT /F1 18 Tf 72 720 Td (" + name.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new StubServer.Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
