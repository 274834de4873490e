// Test side of the REST server stand-in (stubs/api): the stand-in never sets an order paid, as a
// billing stand-in answers unpaid; a test that needs a paid order has it granted here, as the
// stand-in grants an order for a free product. In the stand-in's package for its package-private
// store (stubs/api/src and src/test/java are both test sources, one class loader).
package stubs.api;

public final class PaidOrders {

    private PaidOrders() {
    }

    /** Marks a pending order paid and grants what was bought (credits, or the product on its listing). Returns false for an unknown order. */
    public static boolean markPaid(ApiServer server, long orderId) {
        synchronized (server.store) {
            Store.Order o = server.store.orders.get(orderId);
            if (o == null) return false;
            if ("pending".equals(o.status)) Endpoints.fulfil(server.store, o);
            return true;
        }
    }
}
