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

    /** The user with this phone made a worker who passed the real-name check, with the skill of this work type on (0: none). */
    public static String worker(String phone, int typeId) {
        Store store = BackendServer.get().store;
        String id = user(phone);
        synchronized (store) {
            store.users.get(id).isReal = 1;
            if (typeId != 0) {
                store.users.get(id).skills.put(typeId, 1);
            }
        }
        return id;
    }

    /** The user with this phone taking orders, as its order-taking switch would set it. */
    public static void takingOrders(String phone) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            store.users.get(user(phone)).working = true;
        }
    }

    /** The SMS code the stand-in last sent to this phone, as the user reads it off the message. */
    public static String smsCode(String phone) {
        return BackendServer.get().lastSmsCode(phone);
    }

    /** Links a WeChat (type 10) or Alipay (type 20) account, as its auth code stands, to this user. */
    public static void thirdParty(String phone, int type, String code) {
        Store store = BackendServer.get().store;
        user(phone);
        synchronized (store) {
            if (type == 20) {
                store.userByPhone(phone).aliId = code;
            } else {
                store.userByPhone(phone).wxId = code;
            }
        }
    }

    /** Gives the user with this phone a login password, stored as the app's screens hash it. */
    public static void password(String phone, String plain) {
        Store store = BackendServer.get().store;
        String salt = "<password-salt>";
        String hash = md5(md5(md5(md5(plain + salt) + salt) + salt));
        user(phone);
        synchronized (store) {
            store.userByPhone(phone).password = hash;
        }
    }

    private static String md5(String text) {
        return app.util.CommonUtils.md5(text);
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
