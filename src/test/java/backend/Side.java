package backend;

import app.util.AppConstants;
import app.util.Base64Utils;
import app.util.RsaUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The other side of an order in a job test: that user's app calling the backend stand-in over
 * HTTP with its own token, as its screens would. Only tests use it.
 */
public final class Side {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String token;

    public Side(String phone) {
        token = Accounts.token(phone);
    }

    /**
     * Calls "VERB path?query" with a JSON body (POST) and returns the reply's data as JSON text
     * ("null" for none); a refused request throws with the server's message.
     */
    public String call(String verbAndPath, String json) {
        String[] parts = verbAndPath.split(" ", 2);
        Request.Builder request = new Request.Builder().url(BackendServer.get().baseUrl + parts[1])
                .header("Authorization", token);
        if ("POST".equals(parts[0])) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json == null ? "{}" : json));
        }
        try (okhttp3.Response response = CLIENT.newCall(request.build()).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (reply.get("code").getAsInt() != 1) {
                throw new IllegalStateException(verbAndPath + ": " + reply.get("msg"));
            }
            if (!reply.has("data") || reply.get("data").isJsonNull()) {
                return "null";
            }
            byte[] plain = RsaUtil.decryptByPublicKey(Base64Utils.decode(reply.get("data").getAsString()),
                    RsaUtil.parsePublicKey(AppConstants.rsaPublicKeyBackup));
            return new JsonParser().parse(new String(plain, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data").toString();
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    /**
     * The payment service reports every open third-party payment of this phone's user paid.
     */
    public static void payServiceReportsPaid(String phone) {
        Store store = BackendServer.get().store;
        synchronized (store) {
            String id = store.userByPhone(phone).id;
            for (Store.Payment payment : store.payments.values()) {
                if (payment.userId.equals(id)) {
                    payment.paid = true;
                }
            }
        }
    }
}
