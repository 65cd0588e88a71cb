/*
 * Part of the server replacement (see StubServer): mock-test sets and webinars.
 */
package ieltsstub;

public class MockTestApi {
    private final StubServer server;

    MockTestApi(StubServer server) {
        this.server = server;
    }
}
