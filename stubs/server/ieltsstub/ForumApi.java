/*
 * Part of the server replacement (see StubServer): the discussion forum.
 */
package ieltsstub;

public class ForumApi {
    private final StubServer server;

    ForumApi(StubServer server) {
        this.server = server;
    }
}
