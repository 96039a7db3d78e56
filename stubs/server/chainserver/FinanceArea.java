// Stand-in for the app's backend, written for the tests and the local start: the endpoints of the
// finance centre: bills, transactions, bank cards, fees (issue 8).
package chainserver;

final class FinanceArea {

    private FinanceArea() {
    }

    static void register(StubServer s) {
    }
}
