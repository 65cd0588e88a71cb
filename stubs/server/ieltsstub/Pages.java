/*
 * Part of the server replacement (see StubServer): the small web pages the app opens (terms,
 * login help, the dashboard's links, ...), and the files uploaded to the server.
 */
package ieltsstub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Pages {
    private final StubServer server;
    /** The pages by name: a title and, optionally, links ({text, href}; "/..." is on this server). */
    private final JsonObject titles = StubServer.seed("pages");
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();

    Pages(StubServer server) {
        this.server = server;
        server.routePrefix("/pages/", this::page);
        server.routePrefix("/files/", this::file);
        // The terms page address that RegisterActivity names when no other is known.
        server.routePrefix("/app-host.example/", call -> page(new StubServer.Call(call.method, "/pages/terms.html", null, call.headers, call.body)));
    }

    /** The address of a page, e.g. url("terms") -> http://127.0.0.1:port/pages/terms.html. */
    public String url(String name) {
        return server.baseUrl() + "pages/" + name + ".html";
    }

    /** Stores an uploaded file and returns its address. */
    public String store(String name, String contentType, byte[] data) {
        String key = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, data);
        fileTypes.put(key, contentType == null ? "application/octet-stream" : contentType);
        return server.baseUrl() + "files/" + key;
    }

    StubServer.Reply page(StubServer.Call call) {
        String name = call.path.substring("/pages/".length()).replace(".html", "");
        if (!titles.has(name)) {
            return StubServer.Reply.json(404, StubServer.answer(false, "No such page: " + name, null));
        }
        JsonObject page = titles.getAsJsonObject(name);
        String title = page.get("title").getAsString();
        StringBuilder html = new StringBuilder("<html><head><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        if (page.has("links")) {
            for (com.google.gson.JsonElement element : page.getAsJsonArray("links")) {
                JsonObject link = element.getAsJsonObject();
                String href = link.get("href").getAsString();
                if (href.startsWith("/")) {
                    href = server.baseUrl() + href.substring(1);
                }
                html.append("<p><a href=\"").append(href).append("\">").append(link.get("text").getAsString()).append("</a></p>");
            }
        }
        if ("POST".equals(call.method) && call.body.length > 0) {
            html.append("<p>Received: ").append(call.text().replace("<", "&lt;")).append("</p>");
        }
        return StubServer.Reply.html(html.append("</body></html>").toString());
    }

    private StubServer.Reply file(StubServer.Call call) {
        String key = call.path.substring("/files/".length());
        byte[] data = files.get(key);
        if (data == null) {
            return StubServer.Reply.json(404, StubServer.answer(false, "No such file", null));
        }
        return new StubServer.Reply(200, fileTypes.get(key), data);
    }
}
