// Stand-in for the app's backend, which can't be had: the routes for support tickets and repairs.
package server;

final class TicketRepairRoutes {
    static void register(StandInServer s) {
    }
}
