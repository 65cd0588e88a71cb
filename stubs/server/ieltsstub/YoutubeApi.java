/*
 * Part of the server replacement (see StubServer): the YouTube Data API v3, under
 * /www.googleapis.com/youtube/v3/ (the app routes https://www.googleapis.com/... there, and its
 * google-api-services-youtube client has its root URL there). Channels, playlists and videos come
 * from stubs/data/youtube.json (a channel's "uploads" oldest first; "otherIds" are further ids
 * the app asks for the same channel by). Answers: playlists of a channel, playlistItems, search
 * (a channel's videos, newest first), videos (snippet and statistics), pages of at most
 * maxResults with a nextPageToken after every full page; and, for a signed-in account (its bearer
 * token), videos.rate (a like raises likeCount), videos.getRating, commentThreads.insert (stores
 * the comment, raises commentCount), channels.list (view and video counts summed) and
 * subscriptions.insert (stores the account's subscription to a known channel).
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

public class YoutubeApi {
    static final String PREFIX = "/www.googleapis.com/youtube/v3/";

    private final StubServer server;
    private final JsonObject seed = StubServer.seed("youtube");
    /** The videos by id; their statistics change with likes and comments. */
    private final Map<String, JsonObject> videos = new ConcurrentHashMap<>();
    /** The rating ("like", "dislike") of each account (its token) and video: "token video". */
    private final Map<String, String> ratings = new ConcurrentHashMap<>();
    private final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    /** The subscriptions of each account (its token), as answered. */
    private final Map<String, List<JsonObject>> subscriptions = new ConcurrentHashMap<>();

    YoutubeApi(StubServer server) {
        this.server = server;
        for (JsonElement video : seed.getAsJsonArray("videos")) {
            videos.put(video.getAsJsonObject().get("id").getAsString(), video.getAsJsonObject().deepCopy());
        }
        server.routePrefix(PREFIX, this::serve);
    }

    /** The video's statistics as stored now (viewCount, likeCount, commentCount). */
    public JsonObject video(String id) {
        return videos.get(id);
    }

    /** The comments stored so far (each a commentThread resource as answered). */
    public List<JsonObject> comments() {
        return comments;
    }

    /** The subscriptions stored for the account whose token this is. */
    public List<JsonObject> subscriptions(String token) {
        return subscriptions.getOrDefault(token, Collections.emptyList());
    }

    private StubServer.Reply serve(StubServer.Call call) throws IOException {
        String resource = call.method + " " + call.path.substring(PREFIX.length());
        switch (resource) {
            case "GET playlists":
                return page(call, playlistsOf(call.query.get("channelId")));
            case "GET playlistItems":
                return page(call, playlistItems(call.query.get("playlistId")));
            case "GET search":
                return page(call, searchResults(call.query.get("channelId")));
            case "GET videos":
                return list(videoResources(call.query.get("id")));
            case "GET channels":
                return list(channelResources(call.query.get("id")));
            default:
                String token = call.token();
                if (token == null) {
                    return error(401, "required", "Login Required.");
                }
                if (resource.equals("GET videos/getRating")) {
                    return getRating(token, call.query.get("id"));
                } else if (resource.equals("POST videos/rate")) {
                    return rate(token, call.query.get("id"), call.query.get("rating"));
                } else if (resource.equals("POST commentThreads")) {
                    return insertComment(body(call));
                } else if (resource.equals("POST subscriptions")) {
                    return subscribe(token, body(call));
                }
                return error(404, "notFound", "No such address: " + call.path);
        }
    }

    /** The JSON body; the google-api client sends it gzip-compressed. */
    private static JsonObject body(StubServer.Call call) throws IOException {
        byte[] body = call.body;
        if ("gzip".equalsIgnoreCase(call.header("Content-Encoding"))) {
            body = StubServer.readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        }
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject channel(String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement element : seed.getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channel.get("id").getAsString().equals(id)
                    || (channel.has("otherIds") && channel.getAsJsonArray("otherIds").contains(new JsonPrimitive(id)))) {
                return channel;
            }
        }
        return null;
    }

    private List<JsonObject> playlistsOf(String channelId) {
        JsonObject channel = channel(channelId);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("playlists")) {
            JsonObject playlist = element.getAsJsonObject();
            if (channel != null && playlist.get("channelId").getAsString().equals(channel.get("id").getAsString())) {
                JsonObject snippet = snippet(playlist.get("title"), playlist.get("description"), playlist.getAsJsonArray("videos").get(0).getAsString());
                snippet.add("channelId", channel.get("id"));
                items.add(resource("youtube#playlist", playlist.get("id"), snippet));
            }
        }
        return items;
    }

    private List<JsonObject> playlistItems(String playlistId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("playlists")) {
            JsonObject playlist = element.getAsJsonObject();
            if (!playlist.get("id").getAsString().equals(playlistId)) {
                continue;
            }
            for (JsonElement id : playlist.getAsJsonArray("videos")) {
                JsonObject video = videos.get(id.getAsString());
                JsonObject snippet = snippet(video.get("title"), video.get("description"), id.getAsString());
                snippet.addProperty("playlistId", playlistId);
                snippet.addProperty("position", items.size());
                snippet.add("resourceId", videoId(id));
                items.add(resource("youtube#playlistItem", null, snippet));
            }
        }
        return items;
    }

    private List<JsonObject> searchResults(String channelId) {
        JsonObject channel = channel(channelId);
        List<JsonObject> items = new ArrayList<>();
        if (channel != null && channel.has("uploads")) {
            for (JsonElement id : channel.getAsJsonArray("uploads")) {
                JsonObject video = videos.get(id.getAsString());
                JsonObject snippet = snippet(video.get("title"), video.get("description"), id.getAsString());
                snippet.add("channelId", channel.get("id"));
                JsonObject result = resource("youtube#searchResult", null, snippet);
                result.add("id", videoId(id));
                items.add(result);
            }
        }
        Collections.reverse(items);
        return items;
    }

    private List<JsonObject> videoResources(String ids) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject video = videos.get(id.trim());
            if (video != null) {
                JsonObject statistics = new JsonObject();
                for (String count : new String[]{"viewCount", "likeCount", "commentCount"}) {
                    statistics.addProperty(count, video.get(count).getAsString());
                }
                JsonObject resource = resource("youtube#video", video.get("id"), snippet(video.get("title"), video.get("description"), id.trim()));
                resource.add("statistics", statistics);
                items.add(resource);
            }
        }
        return items;
    }

    private List<JsonObject> channelResources(String ids) {
        List<JsonObject> items = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject channel = channel(id.trim());
            if (channel != null) {
                JsonArray uploads = channel.has("uploads") ? channel.getAsJsonArray("uploads") : new JsonArray();
                long views = 0;
                for (JsonElement video : uploads) {
                    views += videos.get(video.getAsString()).get("viewCount").getAsLong();
                }
                JsonObject statistics = new JsonObject();
                statistics.addProperty("viewCount", String.valueOf(views));
                statistics.addProperty("videoCount", String.valueOf(uploads.size()));
                JsonObject snippet = new JsonObject();
                snippet.add("title", channel.get("title"));
                snippet.add("description", channel.get("description"));
                JsonObject resource = resource("youtube#channel", channel.get("id"), snippet);
                resource.add("statistics", statistics);
                items.add(resource);
            }
        }
        return items;
    }

    private StubServer.Reply getRating(String token, String ids) {
        JsonArray items = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject rating = new JsonObject();
            rating.addProperty("videoId", id.trim());
            rating.addProperty("rating", ratings.getOrDefault(token + " " + id.trim(), "none"));
            items.add(rating);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#videoGetRatingResponse");
        answer.add("items", items);
        return StubServer.Reply.ok(answer);
    }

    private synchronized StubServer.Reply rate(String token, String id, String rating) {
        JsonObject video = id == null ? null : videos.get(id);
        if (video == null) {
            return error(404, "videoNotFound", "The video that you are trying to rate cannot be found.");
        }
        if (!"like".equals(rating) && !"dislike".equals(rating) && !"none".equals(rating)) {
            return error(400, "invalidRating", "The request contained an unexpected value for the rating parameter.");
        }
        String before = ratings.getOrDefault(token + " " + id, "none");
        int change = ("like".equals(rating) ? 1 : 0) - ("like".equals(before) ? 1 : 0);
        video.addProperty("likeCount", video.get("likeCount").getAsLong() + change);
        if ("none".equals(rating)) {
            ratings.remove(token + " " + id);
        } else {
            ratings.put(token + " " + id, rating);
        }
        return new StubServer.Reply(204, "application/json; charset=utf-8", new byte[0]);
    }

    private synchronized StubServer.Reply insertComment(JsonObject thread) {
        JsonObject snippet = thread.has("snippet") ? thread.getAsJsonObject("snippet") : new JsonObject();
        JsonObject video = snippet.has("videoId") ? videos.get(snippet.get("videoId").getAsString()) : null;
        if (video == null) {
            return error(404, "videoNotFound", "The video identified by the videoId parameter could not be found.");
        }
        JsonObject comment = snippet.has("topLevelComment") ? snippet.getAsJsonObject("topLevelComment") : new JsonObject();
        JsonObject commentSnippet = comment.has("snippet") ? comment.getAsJsonObject("snippet") : new JsonObject();
        if (!commentSnippet.has("textOriginal") || commentSnippet.get("textOriginal").getAsString().trim().isEmpty()) {
            return error(400, "commentTextRequired", "The comment resource must contain a snippet.textOriginal property.");
        }
        String id = "comment-" + (comments.size() + 1);
        commentSnippet.add("textDisplay", commentSnippet.get("textOriginal"));
        commentSnippet.add("videoId", snippet.get("videoId"));
        comment.addProperty("kind", "youtube#comment");
        comment.addProperty("id", id);
        thread.addProperty("kind", "youtube#commentThread");
        thread.addProperty("id", id);
        video.addProperty("commentCount", video.get("commentCount").getAsLong() + 1);
        comments.add(thread);
        return StubServer.Reply.ok(thread);
    }

    private synchronized StubServer.Reply subscribe(String token, JsonObject subscription) {
        JsonObject snippet = subscription.has("snippet") ? subscription.getAsJsonObject("snippet") : new JsonObject();
        JsonObject resourceId = snippet.has("resourceId") ? snippet.getAsJsonObject("resourceId") : new JsonObject();
        JsonObject channel = channel(resourceId.has("channelId") ? resourceId.get("channelId").getAsString() : null);
        if (channel == null) {
            return error(404, "publisherNotFound", "The resource identified by the request's resourceId property cannot be found.");
        }
        List<JsonObject> stored = subscriptions.computeIfAbsent(token, t -> new CopyOnWriteArrayList<>());
        snippet.add("title", channel.get("title"));
        snippet.add("description", channel.get("description"));
        subscription.addProperty("kind", "youtube#subscription");
        subscription.addProperty("id", "subscription-" + token.hashCode() + "-" + (stored.size() + 1));
        stored.add(subscription);
        return StubServer.Reply.ok(subscription);
    }

    /** One page of the items: pageToken is the offset; a full page gets a nextPageToken. */
    private StubServer.Reply page(StubServer.Call call, List<JsonObject> all) {
        int max = Integer.parseInt(call.query.getOrDefault("maxResults", "5"));
        String token = call.query.get("pageToken");
        int from = token == null || token.isEmpty() ? 0 : Math.min(Integer.parseInt(token), all.size());
        int to = Math.min(from + max, all.size());
        JsonObject answer = new JsonObject();
        if (to - from == max) {
            answer.addProperty("nextPageToken", String.valueOf(to));
        }
        if (from > 0) {
            answer.addProperty("prevPageToken", String.valueOf(Math.max(0, from - max)));
        }
        JsonArray items = new JsonArray();
        all.subList(from, to).forEach(items::add);
        answer.add("items", items);
        return StubServer.Reply.ok(answer);
    }

    private static StubServer.Reply list(List<JsonObject> all) {
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        all.forEach(items::add);
        answer.add("items", items);
        return StubServer.Reply.ok(answer);
    }

    private JsonObject snippet(JsonElement title, JsonElement description, String thumbnailVideo) {
        JsonObject snippet = new JsonObject();
        snippet.add("title", title);
        snippet.add("description", description);
        JsonObject thumbnails = new JsonObject();
        for (String size : new String[]{"medium", "maxres"}) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", server.baseUrl() + "i.ytimg.com/vi/" + thumbnailVideo + "/" + size + ".jpg");
            thumbnails.add(size, thumbnail);
        }
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    private static JsonObject resource(String kind, JsonElement id, JsonObject snippet) {
        JsonObject resource = new JsonObject();
        resource.addProperty("kind", kind);
        if (id != null) {
            resource.add("id", id);
        }
        resource.add("snippet", snippet);
        return resource;
    }

    private static JsonObject videoId(JsonElement id) {
        JsonObject resourceId = new JsonObject();
        resourceId.addProperty("kind", "youtube#video");
        resourceId.add("videoId", id);
        return resourceId;
    }

    /** The API's error shape: {"error": {"code", "message", "errors": [{"reason", "message"}]}}. */
    private static StubServer.Reply error(int code, String reason, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("reason", reason);
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return StubServer.Reply.json(code, answer);
    }
}
