/*
 * Part of the server replacement (see StubServer): the point calculator questions of each country
 * and the branch offices (from stubs/data/tools.json), and the inquiries sent to a branch, which it
 * stores. Hosts: service.example (point calculator), api.example and api.inquiry-service.example
 * (branch offices; inquiries on the latter).
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ToolsApi {
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("tools");
    private final List<JsonObject> inquiries = new ArrayList<>();

    ToolsApi(StubServer server) {
        this.server = server;
        server.route("/service.example/api/v1/pointcalculator", this::pointCalculator);
        server.route("/api.example/api/v2/getbranchofficeaddress", call -> branches());
        server.route("/api.inquiry-service.example/api/v2/getbranchofficeaddress", call -> branches());
        server.route("/api.inquiry-service.example/api/v2/makeinquiry", this::makeInquiry);
    }

    /** The inquiries received so far, oldest first. */
    public synchronized List<JsonObject> inquiries() {
        return new ArrayList<>(inquiries);
    }

    /** The questions of the country sent, every option not yet chosen ("selected": "0"). */
    private StubServer.Reply pointCalculator(StubServer.Call call) {
        String country = text(call.json(), "Country").toLowerCase();
        JsonObject countries = seed.getAsJsonObject("pointCalculator");
        if (!countries.has(country)) {
            return StubServer.Reply.ok(StubServer.answer(false, "No point calculator for this country.", null));
        }
        JsonArray questions = countries.getAsJsonArray(country).deepCopy();
        for (JsonElement question : questions) {
            for (JsonElement option : question.getAsJsonObject().getAsJsonArray("optionList")) {
                option.getAsJsonObject().addProperty("selected", "0");
            }
        }
        JsonObject data = new JsonObject();
        data.add("questions", questions);
        return StubServer.Reply.ok(StubServer.answer(true, "success", data));
    }

    private StubServer.Reply branches() {
        return StubServer.Reply.ok(StubServer.answer(true, "success", seed.get("branches")));
    }

    private StubServer.Reply makeInquiry(StubServer.Call call) {
        JsonObject body = call.json();
        for (String field : new String[]{"Name", "EmailId", "PhoneNo", "InquiryType", "Detail"}) {
            if (text(body, field).isEmpty()) {
                return StubServer.Reply.ok(StubServer.answer(false, field + " is required.", null));
            }
        }
        synchronized (this) {
            inquiries.add(body);
        }
        String branch = text(body, "Branch");
        server.print("inquiry from " + text(body, "EmailId") + " (" + text(body, "InquiryType")
                + (branch.isEmpty() ? "" : ", " + branch) + "): " + text(body, "Detail"));
        return StubServer.Reply.ok(StubServer.answer(true, "Thank you, " + text(body, "Name")
                + ". We have received your " + text(body, "InquiryType") + " inquiry and will call you back.", null));
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
