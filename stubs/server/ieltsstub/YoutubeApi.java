/*
 * Part of the server replacement (see StubServer): the YouTube Data API v3.
 */
package ieltsstub;

public class YoutubeApi {
    private final StubServer server;

    YoutubeApi(StubServer server) {
        this.server = server;
    }
}
