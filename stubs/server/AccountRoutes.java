// Stand-in for the app's backend, which can't be had: the routes for sign-in, registration, profile, documents, notifications, wallet, referral, orders list, detail and cancel.
package server;

final class AccountRoutes {
    static void register(StandInServer s) {
    }
}
