/*
 * Part of the server replacement (see StubServer): the insurance-quote backend under /policy/.
 * GET_PROVIDER answers the visa types (empty body), a visa's cover types ("value") or quotes
 * ("covertypeid", priced from the cover and the number of months between the dates); SEND_MAIL
 * stores the quote e-mail and prints it in place of sending it; BUY_NOW_QUOTE stores the buy-now
 * enquiry. It also serves the providers' checkout pages and quote PDFs, the billing service behind
 * checkout (it takes no payment, so nothing is ever bought), and the two banks' pages the bank
 * account screen opens. Seed: stubs/data/policy.json.
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the insurance routes from the policy seed and keeps everything it hands out in memory
 * only. Each quote gets the next number from lastId and is stored with its visa, dates and
 * country, so the checkout, pay and PDF routes can find it by that number; an unknown number gives
 * a 404 JSON answer. Prices come only from the seed's monthly rates and cover factors. Mails and
 * enquiries are only collected in the two lists that mails() and enquiries() return.
 */
public class PolicyApi {
    private final StubServer server;
    private final JsonObject seed = StubServer.seed("policy");
    /** Every quote handed out, by id; its checkout page and PDF show it. */
    private final Map<String, JsonObject> quotes = new ConcurrentHashMap<>();
    private final List<JsonObject> mails = new CopyOnWriteArrayList<>();
    private final List<JsonObject> enquiries = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastId = new AtomicInteger();

    PolicyApi(StubServer server) {
        this.server = server;
        server.route("/policy/GET_PROVIDER", this::provider);
        server.route("/policy/SEND_MAIL", this::sendMail);
        server.route("/policy/BUY_NOW_QUOTE", this::buyNow);
        server.routePrefix("/policy/checkout/", call -> checkout(call, quote(call, "/policy/checkout/")));
        server.routePrefix("/policy/pay/", call -> pay(quote(call, "/policy/pay/")));
        server.routePrefix("/policy/pdf/", call -> pdf(quote(call, "/policy/pdf/")));
        for (Map.Entry<String, JsonElement> bank : seed.getAsJsonObject("bankPages").entrySet()) {
            String title = bank.getValue().getAsString();
            server.routePrefix("/" + bank.getKey() + "/", call -> page(title,
                    "<p>Open your account online before you arrive in Australia.</p>"));
        }
    }

    /** The quote e-mails received (their JSON bodies), oldest first. */
    public List<JsonObject> mails() {
        return mails;
    }

    /** The buy-now enquiries received (their JSON bodies), oldest first. */
    public List<JsonObject> enquiries() {
        return enquiries;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : seed.getAsJsonArray(list)) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private StubServer.Reply provider(StubServer.Call call) {
        JsonObject body = call.json();
        String value = text(body, "value");
        if (!text(body, "covertypeid").isEmpty()) {
            return quotes(body, value);
        }
        JsonArray visas = new JsonArray();
        JsonArray covers = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("visaTypes")) {
            JsonObject visa = element.getAsJsonObject();
            if (value.isEmpty()) {
                JsonObject item = visa.deepCopy();
                item.remove("covers");
                visas.add(item);
            } else if (text(visa, "value").equals(value)) {
                for (JsonElement id : visa.getAsJsonArray("covers")) {
                    JsonObject cover = find("coverTypes", "covertypeid", id.getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("covertypeid", text(cover, "covertypeid"));
                    item.addProperty("covertypename", text(cover, "covertypename"));
                    covers.add(item);
                }
            }
        }
        JsonObject list = new JsonObject();
        list.add("VisaType", visas);
        list.add("CoverType", covers);
        JsonObject outdata = new JsonObject();
        outdata.add("VisaCoverTypeList", list);
        JsonObject answer = new JsonObject();
        answer.add("outdata", outdata);
        return StubServer.Reply.ok(answer);
    }

    /**
     * One quote per provider: its monthly rate times the cover's factor times the months from the
     * start to the end date (started months count whole; no end date prices one month).
     */
    private StubServer.Reply quotes(JsonObject body, String value) {
        JsonObject visa = find("visaTypes", "value", value);
        String coverId = text(body, "covertypeid");
        JsonObject cover = find("coverTypes", "covertypeid", coverId);
        JsonArray list = new JsonArray();
        String message;
        if (visa == null || cover == null || !visa.getAsJsonArray("covers").contains(new JsonPrimitive(coverId))) {
            message = "This visa type has no such cover.";
        } else {
            int months;
            try {
                months = months(text(body, "startdate"), text(body, "enddate"));
            } catch (ParseException e) {
                months = 0;
            }
            message = months == 0 ? "Dates must be dd-MM-yyyy, the end after the start." : "Quotes for " + months + " month(s).";
            for (JsonElement element : months == 0 ? new JsonArray() : seed.getAsJsonArray("providers")) {
                JsonObject provider = element.getAsJsonObject();
                String id = String.valueOf(lastId.incrementAndGet());
                JsonObject quote = new JsonObject();
                quote.addProperty("providerName", text(provider, "companyName"));
                quote.addProperty("id", id);
                quote.addProperty("tagline", text(provider, "tagline"));
                quote.addProperty("planTypeID", coverId);
                quote.addProperty("coverType", text(cover, "covertypename"));
                quote.addProperty("price", String.format(Locale.ENGLISH, "$%.2f",
                        provider.get("monthly").getAsDouble() * cover.get("factor").getAsDouble() * months));
                quote.addProperty("planType", text(provider, "plan"));
                quote.addProperty("paymentTerm", text(body, "enddate").isEmpty() ? "Monthly" : months + " months");
                quote.addProperty("logo", "");
                quote.addProperty("link", server.baseUrl() + "policy/checkout/" + id);
                quote.addProperty("companyName", text(provider, "companyName"));
                quote.addProperty("pdfFilePath", server.baseUrl() + "policy/pdf/" + id + ".pdf");
                list.add(quote);
                JsonObject stored = quote.deepCopy();
                stored.addProperty("visa", text(visa, "visatypename"));
                stored.addProperty("startdate", text(body, "startdate"));
                stored.addProperty("enddate", text(body, "enddate"));
                stored.addProperty("countryCode", text(body, "countryCode"));
                quotes.put(id, stored);
            }
        }
        JsonObject outdata = new JsonObject();
        outdata.add("Provider", list);
        JsonObject answer = StubServer.answer(list.size() > 0, message, null);
        answer.remove("data");
        answer.add("outdata", outdata);
        return StubServer.Reply.ok(answer);
    }

    static int months(String start, String end) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        format.setLenient(false);
        Calendar from = Calendar.getInstance();
        from.setTime(format.parse(start));
        if (end.isEmpty()) {
            return 1;
        }
        Date to = format.parse(end);
        if (!to.after(from.getTime())) {
            return 0;
        }
        for (int months = 1; ; months++) {
            Calendar step = (Calendar) from.clone();
            step.add(Calendar.MONTH, months);
            if (!step.getTime().before(to)) {
                return months;
            }
        }
    }

    private StubServer.Reply sendMail(StubServer.Call call) {
        JsonObject mail = call.json();
        String email = text(mail, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return StubServer.Reply.ok(StubServer.answer(false, "A valid e-mail address is required.", null));
        }
        mails.add(mail);
        server.print("Mail to " + email + ": your insurance quote " + text(mail, "planName") + " by "
                + text(mail, "provider") + ", " + text(mail, "price") + " from " + text(mail, "startdate")
                + (text(mail, "enddate").isEmpty() ? "" : " to " + text(mail, "enddate"))
                + ". PDF: " + text(mail, "DownloadPDFURL") + " Buy now: " + text(mail, "buynowURL"));
        return StubServer.Reply.ok(StubServer.answer(true, "The quote was sent to " + email + ".", null));
    }

    private StubServer.Reply buyNow(StubServer.Call call) {
        JsonObject enquiry = call.json();
        if (text(enquiry, "emailAddress").isEmpty()) {
            return StubServer.Reply.ok(StubServer.answer(false, "emailAddress is required.", null));
        }
        enquiries.add(enquiry);
        return StubServer.Reply.ok(StubServer.answer(true, "Your enquiry is recorded.", null));
    }

    private JsonObject quote(StubServer.Call call, String prefix) {
        return quotes.get(call.path.substring(prefix.length()).replace(".pdf", ""));
    }

    private List<String> describe(JsonObject quote) {
        List<String> lines = new ArrayList<>();
        lines.add("Quote " + text(quote, "id") + ": " + text(quote, "companyName") + " " + text(quote, "planType"));
        lines.add("Visa: " + text(quote, "visa") + ", cover: " + text(quote, "coverType"));
        lines.add("From " + text(quote, "startdate") + (text(quote, "enddate").isEmpty() ? "" : " to " + text(quote, "enddate")));
        lines.add("Price: " + text(quote, "price") + " (" + text(quote, "paymentTerm") + "), country: " + text(quote, "countryCode"));
        return lines;
    }

    private static StubServer.Reply page(String title, String body) {
        return StubServer.Reply.html("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>");
    }

    private static StubServer.Reply missing() {
        return StubServer.Reply.json(404, StubServer.answer(false, "No such quote", null));
    }

    /** The provider's checkout: the quote, the form fields posted to it, and a pay button. */
    private StubServer.Reply checkout(StubServer.Call call, JsonObject quote) {
        if (quote == null) {
            return missing();
        }
        StringBuilder body = new StringBuilder();
        for (String line : describe(quote)) {
            body.append("<p>").append(line).append("</p>");
        }
        if ("POST".equals(call.method)) {
            for (Map.Entry<String, String> field : call.form().entrySet()) {
                body.append("<p>").append(field.getKey()).append(": ").append(field.getValue().replace("<", "&lt;")).append("</p>");
            }
        }
        body.append("<form method=\"post\" action=\"/policy/pay/").append(text(quote, "id"))
                .append("\"><button>Pay ").append(text(quote, "price")).append("</button></form>");
        return page(text(quote, "companyName") + " checkout", body.toString());
    }

    /** The billing service: it takes no payment, so the policy stays unbought. */
    private StubServer.Reply pay(JsonObject quote) {
        if (quote == null) {
            return missing();
        }
        return page("Payment not completed", "<p>The billing service took no payment of " + text(quote, "price")
                + ": the policy is not bought.</p>");
    }

    /** The quote as a one-page PDF. */
    private StubServer.Reply pdf(JsonObject quote) {
        if (quote == null) {
            return missing();
        }
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String line : describe(quote)) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ENGLISH, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new StubServer.Reply(200, "application/pdf", pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
