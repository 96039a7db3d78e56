// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// mall: addresses, orders, coupons, footprints, after-sale (issue 10).
package chainserver;

final class OrderArea {

    private OrderArea() {
    }

    static void register(StubServer s) {
    }
}
