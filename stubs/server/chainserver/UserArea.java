// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// me tab: user info, notices, security settings, feedback (issue 6).
package chainserver;

final class UserArea {

    private UserArea() {
    }

    static void register(StubServer s) {
    }
}
