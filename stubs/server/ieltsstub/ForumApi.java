/*
 * Part of the server replacement (see StubServer): the discussion forum.
 */
package ieltsstub;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ForumApi {
    private final StubServer server;
    /** Who follows whom: follower e-mail -> the e-mails they follow (lower case). */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    ForumApi(StubServer server) {
        this.server = server;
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
}
