/*
 * Part of the server replacement (see StubServer): profile, follow counts, orders, feedback, refer content.
 */
package ieltsstub;

public class ProfileApi {
    private final StubServer server;

    ProfileApi(StubServer server) {
        this.server = server;
    }
}
