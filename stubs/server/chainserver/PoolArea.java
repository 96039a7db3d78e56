// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// points pool and devices (issue 7).
package chainserver;

final class PoolArea {

    private PoolArea() {
    }

    static void register(StubServer s) {
    }
}
