/*
 * Part of the server replacement (see StubServer): the discussion forum. Categories and the first
 * topics come from stubs/data/forum.json. It stores the topics asked through "askquestion"
 * (multipart; the picked picture is stored under /files/), comments and replies, one like or
 * dislike per user on a topic, one thank per user on a comment, bookmarks, followed users and
 * topics, view counts, and the notifications these make for the owners and followers.
 */
package ieltsstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class ForumApi {
    private static final String[] TYPES = {"CommentOnTopic", "CommentOnPost", "LikeTopic", "DislikeTopic", "LikePost", "Follower"};

    public static class Topic {
        public int id, catId, contentType = 1, views;
        public String catName, title, description = "", email, name, textStyle = "Normal", bgColor = "",
                textColor = "#000000", imageUrl = "", createdOn;
        /** A vote per lower-case e-mail: 1 like, 0 dislike. */
        public final Map<String, Integer> votes = new HashMap<>();
        public final Set<String> followers = new HashSet<>();
    }

    public static class Post {
        public int id, topicId, parentId;
        public String text, email, name, createdOn;
        public final Set<String> thanks = new HashSet<>();
    }

    private final StubServer server;
    private final JsonObject seed = StubServer.seed("forum");
    /** Who follows whom: follower e-mail -> the e-mails they follow (lower case). */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    /** Each user's bookmarked topic ids, the latest first. */
    private final Map<String, List<Integer>> bookmarks = new HashMap<>();
    /** Notifications: the recipient's lower-case e-mail under "to", the rest as the app reads it. */
    private final List<JsonObject> notifications = new ArrayList<>();

    ForumApi(StubServer server) {
        this.server = server;
        for (JsonElement e : seed.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            addTopic(t.get("email").getAsString(), t.get("name").getAsString(), t.get("catId").getAsInt(),
                    t.get("title").getAsString()).description = t.get("description").getAsString();
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comment(c.get("topic").getAsInt(), c.get("parent").getAsInt(), c.get("email").getAsString(),
                    c.get("name").getAsString(), c.get("text").getAsString());
        }
        server.route("/api/FORUM_CATEGORY", call -> StubServer.Reply.ok(seed.get("categories")));
        on("askquestion", this::ask);
        on("GET_RECENT_TOPIC", this::recent);
        on("SEARCH_TOPIC", this::search);
        on("GET_BOOKMARK_TOPIC", this::bookmarked);
        on("GET_TOPIC_DETAILS", this::topicDetails);
        on("SAVE_BOOKMARK", this::saveBookmark);
        on("SAVE_VIEWCOUNT", this::viewCount);
        on("POST_LIKE_DISLIKE", this::vote);
        on("POST_COMMENTS_QUESTION", this::postComment);
        on("GET_COMMENTS_QUESTION", this::comments);
        on("GET_POST_DETAILS", this::postDetails);
        on("ADD_FOLLOW_USER", this::followUser);
        on("ADD_NOTIFICATION", this::followTopic);
        on("GET_FORUM_NOTIFICATION_LIST", this::notificationList);
        on("CHANGE_NOTIFICATION_STATUS", this::readNotification);
    }

    /** One request at a time: the forum's lists are shared by every handler thread. */
    private void on(String name, StubServer.Handler handler) {
        server.route("/api/" + name, call -> {
            synchronized (this) {
                return handler.handle(call);
            }
        });
    }

    /** How many users follow this user. */
    public int followers(String email) {
        int count = 0;
        for (Set<String> followed : follows.values()) {
            if (followed.contains(email.toLowerCase())) {
                count++;
            }
        }
        return count;
    }

    /** How many users this user follows. */
    public int following(String email) {
        Set<String> followed = follows.get(email.toLowerCase());
        return followed == null ? 0 : followed.size();
    }

    /** How many users follow this user and are followed back. */
    public int friends(String email) {
        Set<String> followed = follows.get(email.toLowerCase());
        int count = 0;
        if (followed != null) {
            for (String other : followed) {
                Set<String> back = follows.get(other);
                if (back != null && back.contains(email.toLowerCase())) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Stores a plain text topic (also for a test's set-up) and returns it. */
    public synchronized Topic addTopic(String email, String name, int catId, String title) {
        Topic topic = new Topic();
        topic.id = topics.size() + 1;
        topic.catId = catId;
        topic.catName = categoryName(catId);
        topic.title = title;
        topic.email = email;
        topic.name = name;
        topic.createdOn = now();
        topics.add(topic);
        return topic;
    }

    /** Stores a comment (parent -1) or a reply and notifies; (also for a test's set-up). */
    public synchronized Post comment(int topicId, int parentId, String email, String name, String text) {
        Topic topic = topic(topicId);
        Post post = new Post();
        post.id = posts.size() + 1;
        post.topicId = topicId;
        post.parentId = parentId;
        post.email = email;
        post.name = name;
        post.text = text;
        post.createdOn = now();
        posts.add(post);
        if (parentId == -1) {
            Set<String> to = new HashSet<>(topic.followers);
            to.add(topic.email.toLowerCase());
            for (String who : to) {
                notify(who, email, name, "CommentOnTopic", topic, 0, name + (who.equalsIgnoreCase(topic.email)
                        ? " answered your question" : " answered a question you follow"), topic.title);
            }
        } else {
            Post parent = post(parentId);
            notify(parent.email, email, name, "CommentOnPost", topic, parentId, name + " replied to your answer", parent.text);
        }
        return post;
    }

    public synchronized Topic topic(int id) {
        return id >= 1 && id <= topics.size() ? topics.get(id - 1) : null;
    }

    public synchronized Post post(int id) {
        return id >= 1 && id <= posts.size() ? posts.get(id - 1) : null;
    }

    /** Whether the user's notification with this id was read (for a test). */
    public synchronized boolean read(int notificationId) {
        return notifications.get(notificationId - 1).get("notiisread").getAsBoolean();
    }

    /** The topics the user bookmarked, the latest first (for a test). */
    public synchronized List<Integer> bookmarksOf(String email) {
        return new ArrayList<>(bookmarks.getOrDefault(email.toLowerCase(), new ArrayList<>()));
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date());
    }

    private String categoryName(int catId) {
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("Cat_ID").getAsInt() == catId) {
                return e.getAsJsonObject().get("Cat_Name").getAsString();
            }
        }
        return null;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static String query(StubServer.Call call, String key) {
        return call.query.getOrDefault(key, "").trim();
    }

    private String picture(String email) {
        JsonObject user = server.accounts.user(email);
        return user == null ? "" : user.get("profilePicture").getAsString();
    }

    private String nameOf(String email, String otherwise) {
        JsonObject user = server.accounts.user(email);
        return user != null ? user.get("name").getAsString() : otherwise;
    }

    private static StubServer.Reply reply(boolean flag, String message) {
        return StubServer.Reply.ok(StubServer.answer(flag, message, null));
    }

    private void notify(String to, String fromEmail, String fromName, String type, Topic topic, int postId,
                        String title, String description) {
        if (to.isEmpty() || to.equalsIgnoreCase(fromEmail)) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("to", to.toLowerCase());
        n.addProperty("notificationid", notifications.size() + 1);
        n.addProperty("settingtypename", type);
        n.addProperty("settingtypeid", java.util.Arrays.asList(TYPES).indexOf(type) + 1);
        n.addProperty("notitypeid", 1);
        n.addProperty("topicid", topic == null ? 0 : topic.id);
        n.addProperty("postid", postId);
        n.addProperty("topictitle", topic == null ? "" : topic.title);
        n.addProperty("username_by", fromName);
        n.addProperty("notificationtitle", title);
        n.addProperty("notificationdescription", description);
        n.addProperty("notiisread", false);
        notifications.add(n);
    }

    private JsonObject topicJson(Topic t, String viewer) {
        viewer = viewer.toLowerCase();
        int likes = 0;
        for (int vote : t.votes.values()) {
            likes += vote;
        }
        JsonObject o = new JsonObject();
        o.addProperty("Topic_ID", t.id);
        o.addProperty("Topic_Cat_ID", t.catId);
        o.addProperty("Cat_Name", t.catName);
        o.addProperty("Topic_Title", t.title);
        o.addProperty("Topic_Name", t.description);
        o.addProperty("Topic_ContentType", t.contentType);
        o.addProperty("Topic_TextStyle", t.textStyle);
        o.addProperty("Topic_BGColor", t.bgColor);
        o.addProperty("Topic_TextColor", t.textColor);
        o.addProperty("Topic_ImageURL", t.imageUrl);
        o.addProperty("Topic_createdOn", t.createdOn);
        o.addProperty("UserFullName", t.name);
        o.addProperty("UserEmailID", t.email);
        o.addProperty("User_imagename", picture(t.email));
        o.addProperty("Topic_User_Like", likes);
        o.addProperty("Topic_Like", likes);
        o.addProperty("Topic_DisLike_Count", t.votes.size() - likes);
        o.addProperty("Topic_ReadCounter", t.views);
        o.addProperty("NoOfComments", count(p -> p.topicId == t.id && p.parentId == -1));
        Integer vote = t.votes.get(viewer);
        o.addProperty("UserReview", vote == null ? "N/A" : String.valueOf(vote));
        o.addProperty("Topic_IsBookmarked", bookmarks.getOrDefault(viewer, new ArrayList<>()).contains(t.id) ? 1 : 0);
        o.addProperty("Topic_IsFollow", t.followers.contains(viewer) ? 1 : 0);
        o.addProperty("Topic_IsUserFollow", follows.getOrDefault(viewer, new HashSet<>()).contains(t.email.toLowerCase()) ? 1 : 0);
        o.addProperty("Topic_IsApproved", true);
        o.addProperty("Topic_IsActive", true);
        o.addProperty("Topic_Type", 2);
        o.addProperty("redirect_Url", server.pages.url("forum") + "?topic=" + t.id);
        return o;
    }

    private JsonObject postJson(Post p, String viewer) {
        Topic t = topic(p.topicId);
        JsonObject o = new JsonObject();
        o.addProperty("Post_ID", p.id);
        o.addProperty("Post_Topic_ID", p.topicId);
        o.addProperty("Post_Parent_ID", p.parentId);
        o.addProperty("Post_Comment", p.text);
        o.addProperty("Post_CreatedOn", p.createdOn);
        o.addProperty("Post_Useremailid", p.email);
        o.addProperty("UserFullName", p.name);
        o.addProperty("User_imagename", picture(p.email));
        o.addProperty("NoOfComments", count(r -> r.parentId == p.id));
        o.addProperty("Post_likes", p.thanks.size());
        o.addProperty("Post_liketype", p.thanks.contains(viewer.toLowerCase()) ? 1 : 0);
        o.addProperty("Post_IsApproved", true);
        o.addProperty("Cat_ID", t.catId);
        o.addProperty("Cat_Name", t.catName);
        o.addProperty("Post_Topic_Title", t.title);
        o.addProperty("Post_Topic_UserName", t.name);
        o.addProperty("Post_Topic_UserImageName", picture(t.email));
        return o;
    }

    private int count(Predicate<Post> which) {
        int n = 0;
        for (Post p : posts) {
            if (which.test(p)) {
                n++;
            }
        }
        return n;
    }

    /** One page of a list, in the shape of the app's list responses ({count, flag, message, data}). */
    private StubServer.Reply page(List<JsonObject> all, String pageNo, String pageSize) {
        int size = Math.max(1, number(pageSize, 10));
        int from = Math.max(0, (number(pageNo, 1) - 1) * size);
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            data.add(all.get(i));
        }
        JsonObject answer = StubServer.answer(true, data.size() > 0 ? "success" : "No more data.", data);
        answer.addProperty("count", all.size());
        return StubServer.Reply.ok(answer);
    }

    private StubServer.Reply topics(Predicate<Topic> which, JsonObject body, String viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = topics.size() - 1; i >= 0; i--) {
            if (which.test(topics.get(i))) {
                list.add(topicJson(topics.get(i), viewer));
            }
        }
        return page(list, text(body, "PageNo"), text(body, "PageSize"));
    }

    // ---------------------------------------------------------------- handlers

    private StubServer.Reply ask(StubServer.Call call) {
        if (!server.accounts.signedIn(call)) {
            return StubServer.Reply.json(401, StubServer.answer(false, "Authorization has been denied for this request.", null));
        }
        Map<String, String> fields = new HashMap<>();
        Multipart.Part picture = null;
        for (Multipart.Part part : call.parts()) {
            if (part.filename != null) {
                picture = part;
            } else {
                fields.put(part.name, part.text().trim());
            }
        }
        int catId = number(fields.getOrDefault("Topic_CatId", ""), 0);
        String title = fields.getOrDefault("Topic_Tital", "");
        String email = fields.getOrDefault("User_Email", "");
        if (categoryName(catId) == null) {
            return reply(false, "Please select category");
        } else if (title.isEmpty()) {
            return reply(false, "Please enter question title");
        } else if (email.isEmpty()) {
            return reply(false, "Please enter Email ID");
        }
        Topic topic = addTopic(email, nameOf(email, fields.getOrDefault("userfullname", "")), catId, title);
        topic.description = fields.getOrDefault("Topic_Description", "");
        topic.contentType = number(fields.getOrDefault("Topic_ContentType", ""), 1);
        topic.textStyle = fields.getOrDefault("Topic_TextStyle", "Normal");
        topic.bgColor = fields.getOrDefault("Topic_BGColor", "");
        topic.textColor = fields.getOrDefault("Topic_TextColor", "#000000");
        if (picture != null && picture.data.length > 0) {
            topic.imageUrl = server.pages.store(picture.filename, URLConnection.guessContentTypeFromName(picture.filename), picture.data);
        }
        return reply(true, "Your question has been submitted successfully");
    }

    private StubServer.Reply recent(StubServer.Call call) {
        JsonObject body = call.json();
        Set<Integer> cats = new HashSet<>();
        for (String id : text(body, "catid").split(",")) {
            cats.add(number(id, 0));
        }
        return topics(t -> cats.contains(t.catId), body, text(body, "Useremailid"));
    }

    private StubServer.Reply search(StubServer.Call call) {
        JsonObject body = call.json();
        String word = text(body, "FilterParam").toLowerCase();
        int cat = number(text(body, "catid"), 0);
        return topics(t -> (cat == 0 || t.catId == cat) && !word.isEmpty()
                && (t.title + " " + t.description).toLowerCase().contains(word), body, text(body, "Useremailid"));
    }

    private StubServer.Reply bookmarked(StubServer.Call call) {
        JsonObject body = call.json();
        String viewer = text(body, "Useremailid");
        List<JsonObject> list = new ArrayList<>();
        for (int id : bookmarks.getOrDefault(viewer.toLowerCase(), new ArrayList<>())) {
            list.add(topicJson(topic(id), viewer));
        }
        return page(list, text(body, "PageNo"), text(body, "PageSize"));
    }

    /** The app sends the topic id under "catid" for this call. */
    private StubServer.Reply topicDetails(StubServer.Call call) {
        Topic topic = topic(number(text(call.json(), "catid"), 0));
        JsonArray data = new JsonArray();
        if (topic != null) {
            data.add(topicJson(topic, ""));
        }
        JsonObject answer = StubServer.answer(topic != null, topic != null ? "success" : "No such topic.", data);
        answer.addProperty("count", data.size());
        return StubServer.Reply.ok(answer);
    }

    private StubServer.Reply saveBookmark(StubServer.Call call) {
        Topic topic = topic(number(query(call, "topicid"), 0));
        String email = query(call, "emailid").toLowerCase();
        if (topic == null || server.accounts.user(email) == null) {
            return reply(false, "Please login to bookmark a question.");
        }
        List<Integer> list = bookmarks.computeIfAbsent(email, k -> new ArrayList<>());
        if (!list.remove((Integer) topic.id)) {
            list.add(0, topic.id);
        }
        return reply(true, "success");
    }

    private StubServer.Reply viewCount(StubServer.Call call) {
        Topic topic = topic(number(query(call, "topicid"), 0));
        if (topic == null) {
            return reply(false, "No such topic.");
        }
        topic.views++;
        return reply(true, "success");
    }

    /** type 1: a like (tp 1) or dislike (tp 0) of a topic; type 2: a thank (tp 1) or its removal (tp 0) on a comment. */
    private StubServer.Reply vote(StubServer.Call call) {
        String email = query(call, "emailid").toLowerCase();
        int id = number(query(call, "topicid"), 0);
        int tp = number(query(call, "tp"), -1);
        JsonObject user = server.accounts.user(email);
        if (user == null || (tp != 0 && tp != 1)) {
            return reply(false, "Please login to vote.");
        }
        String name = user.get("name").getAsString();
        if ("2".equals(query(call, "type"))) {
            Post post = post(id);
            if (post == null) {
                return reply(false, "No such comment.");
            }
            if (tp == 0) {
                post.thanks.remove(email);
            } else if (post.thanks.add(email)) {
                notify(post.email, email, name, "LikePost", topic(post.topicId), post.id, name + " thanked you for your answer", post.text);
            }
        } else {
            Topic topic = topic(id);
            if (topic == null) {
                return reply(false, "No such topic.");
            }
            if (!Integer.valueOf(tp).equals(topic.votes.put(email, tp))) {
                notify(topic.email, email, name, tp == 1 ? "LikeTopic" : "DislikeTopic", topic, 0,
                        name + (tp == 1 ? " liked" : " disliked") + " your question", topic.title);
            }
        }
        return reply(true, "success");
    }

    private StubServer.Reply postComment(StubServer.Call call) {
        JsonObject body = call.json();
        String email = text(body, "Post_Useremailid");
        String comment = text(body, "Post_Comment");
        Topic topic = topic(number(text(body, "Post_Topic_ID"), 0));
        int parent = number(text(body, "Post_Parent_ID"), -1);
        if (server.accounts.user(email) == null) {
            return reply(false, "Please login to comment.");
        } else if (comment.isEmpty()) {
            return reply(false, "Please write your comment.");
        } else if (topic == null || (parent != -1 && (post(parent) == null || post(parent).topicId != topic.id))) {
            return reply(false, "No such question or comment.");
        }
        comment(topic.id, parent, email, nameOf(email, ""), comment);
        return reply(true, "Success");
    }

    private StubServer.Reply comments(StubServer.Call call) {
        JsonObject body = call.json();
        int topicId = number(text(body, "Post_Topic_ID"), 0);
        int parent = number(text(body, "Post_Parent_ID"), -1);
        List<JsonObject> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.topicId == topicId && p.parentId == parent) {
                list.add(postJson(p, text(body, "Post_Useremailid")));
            }
        }
        return page(list, text(body, "PageNum"), text(body, "PageSize"));
    }

    private StubServer.Reply postDetails(StubServer.Call call) {
        JsonObject body = call.json();
        Post post = post(number(text(body, "Post_ID"), 0));
        JsonArray data = new JsonArray();
        if (post != null && post.topicId == number(text(body, "Post_Topic_ID"), 0)) {
            data.add(postJson(post, ""));
        }
        JsonObject answer = StubServer.answer(data.size() > 0, data.size() > 0 ? "success" : "No such comment.", data);
        answer.addProperty("count", data.size());
        return StubServer.Reply.ok(answer);
    }

    private StubServer.Reply followUser(StubServer.Call call) {
        String me = query(call, "myemailid").toLowerCase();
        String other = query(call, "useremailid").toLowerCase();
        JsonObject user = server.accounts.user(me);
        if (user == null || other.isEmpty() || other.equals(me)) {
            return reply(false, "Please login to follow.");
        }
        Set<String> followed = follows.computeIfAbsent(me, k -> ConcurrentHashMap.newKeySet());
        if ("1".equals(query(call, "isfollow"))) {
            if (followed.add(other)) {
                String name = user.get("name").getAsString();
                notify(other, me, name, "Follower", null, 0, name + " started following you", "");
            }
        } else {
            followed.remove(other);
        }
        return reply(true, "success");
    }

    private StubServer.Reply followTopic(StubServer.Call call) {
        Topic topic = topic(number(query(call, "topicid"), 0));
        String me = query(call, "myemailid").toLowerCase();
        if (topic == null || server.accounts.user(me) == null) {
            return reply(false, "Please login to follow.");
        }
        if ("1".equals(query(call, "isfollow"))) {
            topic.followers.add(me);
        } else {
            topic.followers.remove(me);
        }
        return reply(true, "success");
    }

    private StubServer.Reply notificationList(StubServer.Call call) {
        JsonObject body = call.json();
        String me = text(body, "Post_Useremailid").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (int i = notifications.size() - 1; i >= 0; i--) {
            JsonObject n = notifications.get(i);
            if (n.get("to").getAsString().equals(me)) {
                JsonObject copy = n.deepCopy();
                copy.remove("to");
                list.add(copy);
            }
        }
        return page(list, text(body, "PageNum"), text(body, "PageSize"));
    }

    private StubServer.Reply readNotification(StubServer.Call call) {
        int id = number(query(call, "notificationid"), 0);
        if (id < 1 || id > notifications.size()) {
            return reply(false, "No such notification.");
        }
        notifications.get(id - 1).addProperty("notiisread", true);
        return reply(true, "success");
    }
}
