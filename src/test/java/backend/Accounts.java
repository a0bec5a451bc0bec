package backend;

/**
 * Test-side access to the backend stand-in's store: accounts made and signed in without the
 * screens, for tests of jobs that start from a signed-in user. Only tests use it.
 */
public final class Accounts {

    private Accounts() {
    }

    /** The user with this phone, made on the stand-in when missing; returns its id. */
    public static String user(String phone) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            Store.User user = store.userByPhone(phone);
            return (user == null ? store.newUser(phone) : user).id;
        }
    }

    /** A fresh login token of the user with this phone, as a login reply would give it. */
    public static String token(String phone) {
        Store store = BackendServer.get().store;
        user(phone);
        synchronized (store) {
            return store.login(store.userByPhone(phone));
        }
    }
}
