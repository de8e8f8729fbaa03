// Stand-in for the app's backend, which can't be had: the routes for home sections, search, product detail and the catalogue (catalogue.json).
package server;

final class CatalogueRoutes {
    static void register(StandInServer s) {
    }
}
