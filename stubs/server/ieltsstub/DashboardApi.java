/*
 * Part of the server replacement (see StubServer): the dashboard payload, cart count, FCM tokens, app notifications.
 */
package ieltsstub;

public class DashboardApi {
    private final StubServer server;

    DashboardApi(StubServer server) {
        this.server = server;
    }
}
