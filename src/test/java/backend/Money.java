package backend;

/**
 * Test-side stand-ins for what only the outside world does to the backend stand-in's store: an
 * order earning money, a real-name check passing. Only tests use it.
 */
public final class Money {

    private Money() {
    }

    /** Earnings that may be withdrawn, as a finished order pays them. */
    public static void earn(String phone, double amount) {
        Store store = BackendServer.get().store;
        Accounts.user(phone);
        synchronized (store) {
            store.credit(store.userByPhone(phone), amount, true, 1, "订单收入", null);
        }
    }

    /** The user with this phone has passed the real-name check. */
    public static void verified(String phone) {
        Accounts.worker(phone, 0);
    }
}
