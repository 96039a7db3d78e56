// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// mall: goods, shops, search, favourites, reviews, cart (issue 9).
package chainserver;

final class ShopArea {

    private ShopArea() {
    }

    static void register(StubServer s) {
    }
}
