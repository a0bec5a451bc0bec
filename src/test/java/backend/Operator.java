package backend;

/**
 * Test-side stand-ins for what the backend's operators do outside any app's request: publish a
 * release, send one event to a user's socket. Only tests use it.
 */
public final class Operator {

    private Operator() {
    }

    /** Publishes this version code as the latest release; returns the one it replaces. */
    public static int release(int version) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            int old = store.seed.version.version;
            store.seed.version.version = version;
            return old;
        }
    }

    /** Whether the user with this phone has a socket open. */
    public static boolean online(String phone) {
        return BackendServer.get().online(Accounts.user(phone));
    }

    /** Sends {"code", "orderNo", "orderType"} to the open socket of the user with this phone. */
    public static void push(String phone, int code, String orderNo, int orderType) {
        BackendServer.get().push(Accounts.user(phone), code, orderNo, orderType);
    }
}
