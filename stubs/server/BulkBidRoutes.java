// Stand-in for the app's backend, which can't be had: the routes for bulk buyer and bid and buy.
package server;

final class BulkBidRoutes {
    static void register(StandInServer s) {
    }
}
