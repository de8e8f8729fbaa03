// Stand-in for the app's backend, which can't be had: the routes for cart, wishlist, coupons, free items, addresses, delivery, payment and placing orders.
package server;

final class CartRoutes {
    static void register(StandInServer s) {
    }
}
