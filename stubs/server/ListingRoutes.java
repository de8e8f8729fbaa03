// Stand-in for the app's backend, which can't be had: the routes for brands, categories, model lists, filters and sort.
package server;

final class ListingRoutes {
    static void register(StandInServer s) {
    }
}
