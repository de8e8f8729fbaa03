// Stand-in for the app's backend, which can't be had: the routes for product detail, graded products and similar products.
package server;

final class ProductRoutes {
    static void register(StandInServer s) {
    }
}
