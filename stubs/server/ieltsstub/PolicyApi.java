/*
 * Part of the server replacement (see StubServer): the insurance-quote backend.
 */
package ieltsstub;

public class PolicyApi {
    private final StubServer server;

    PolicyApi(StubServer server) {
        this.server = server;
    }
}
