package backend;

import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.QuesAnswerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Test-side stand-ins for what the backend's operators do outside any app's request: publish a
 * release, add FAQ entries, withdraw banners, send one event to a user's socket. Only tests use it.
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

    /** Adds this many FAQ entries (常见问题1, 常见问题2, ...) after the seed's; returns them, for removeQuestions. */
    public static List<QuesAnswerModel> addQuestions(int count) {
        Store store = BackendServer.get().store;
        List<QuesAnswerModel> added = new ArrayList<>();
        synchronized (store) {
            for (int i = 1; i <= count; i++) {
                QuesAnswerModel question = new QuesAnswerModel();
                question.id = 100 + i;
                question.question = "常见问题" + i;
                question.answer = "答案" + i;
                added.add(question);
            }
            store.seed.help.addAll(added);
        }
        return added;
    }

    /** Removes the FAQ entries that addQuestions added. */
    public static void removeQuestions(List<QuesAnswerModel> added) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            store.seed.help.removeAll(added);
        }
    }

    /** Withdraws the banners of this type (1: activity banners); returns them for {@link #restoreBanners}. */
    public static List<ActivityBannerModel> withdrawBanners(int type) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            List<ActivityBannerModel> gone = new ArrayList<>();
            store.seed.banners.removeIf(b -> b.type == type && gone.add(b));
            return gone;
        }
    }

    /** Puts withdrawn banners back. */
    public static void restoreBanners(List<ActivityBannerModel> banners) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            store.seed.banners.addAll(banners);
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
