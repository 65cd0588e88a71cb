/*
 * Part of the server replacement (see StubServer): point calculator questions, branch offices and inquiries.
 */
package ieltsstub;

public class ToolsApi {
    private final StubServer server;

    ToolsApi(StubServer server) {
        this.server = server;
    }
}
