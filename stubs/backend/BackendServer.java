package backend;

import app.util.AppConstants;

import com.dorrivan.lws.model.ActivityBannerModel;
import com.dorrivan.lws.model.GeneralOrderModel;
import com.dorrivan.lws.model.UniversalPageModel;
import com.dorrivan.lws.model.WoCaItemModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * The backend stand-in: the app's own server can't be had, so this small server on loopback
 * answers the ApiService endpoints that the jobs call, from an in-memory {@link Store}. It is
 * okhttp's MockWebServer with a dispatcher of its own: routes by verb and path (registered by the
 * handler classes AccountApi, WalletApi, InfoApi, OrderApi and RecruitApi), the Authorization
 * token issued at login, replies wrapped as ApiClient.DecryptInterceptor reads them, uploads in
 * place of the OSS host, the text messages in place of the SMS gateway, and the WebSocket that
 * MainActivity opens. Run by itself (main), several phones share it.
 */
public class BackendServer extends Dispatcher {

    /**
     * PKCS#8 private key (Base64) whose public half is AppConstants.rsaPublicKeyBackup.
     */
    private static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDdf6Pu/BHTNe7gXnOMA1bg1z5cTZODXBg2lJedIRx3BhZM"
            + "xRjCmpfbihaE5S2GSN9IIULwtdHmlsj3+mSlMkYMuNfajn81KBVUWNKHs+TD48RuGzTv99ZaYoMJpgd00Lwq91qBN30IQPYO"
            + "DeC+jV9NsQVhjQxXud8J3GYer79KfTG0sispJLohTmZp5fHftqPnZHHSxs8oZhYlVFLkv4k63wZZDJbGcYBrgqV3ExBdGyzh"
            + "2cvv3me195wHsz4x7zSU7c4hLYRXDlei39R5YJYIVk9TE3LfYes829CDt7jVRIlBqJxwMEnB5ARsQmkWVXlFgD3qD/LPKbpz"
            + "jxywrKdBAgMBAAECggEABb8PFl8EMSVzfpnC62ukiSL3EaWEPff15i9DWzv+rGNgtLoMu/NIHNW8DZqR0ADtT1ShIYJu72YT"
            + "X1Ku/qPvB4XojlluQ9zGIOK6XGUhQYu+gJ9vLpfl3GSmwvfDfcHkjgt4wID+6S7Llu6j542ll4hlQx7YGD2l/+HvrErMQ+G9"
            + "ARnL1UwvVUg594pCZIYSAjeCX3hy1sWt97mzbjWQg1Q8uy8lmHEJ4V88CnEzIxf+C68YbYloOqZcpRctcS7Nu8/9v5rpad8+"
            + "jUHdMo3m3wMJcVFznAcUvJg6NS/j/KZPCG7wlYjgGgjMd+fmu6X6NPXWiQ0M/fRw39v8LG6vIQKBgQD5AOVLlmRnFom7Rw9N"
            + "hgmiD2UhjBPikOhhGXvU7ONP+kk68T/BCDXDDo9BnAAuKcOkUM3sndOTFhf+8TEZJ7YC82NkPyOS0yJbs6tsEYQLQnL/CVDg"
            + "j2pMgA5pNSPXgUNTlH7y7c2QL2ezDxMuOcNeoYlItnuz1KtOeu1rpvcxnQKBgQDjuOZDL3CyHUVVagGuZ3VZu4dfSS9hjN+I"
            + "RDVNboaXinwnxj3g0DTD2/8fWHYN9IB73f/GzLr2z8yUtH+OFSCyfeoB0TWn2ll3oE+keEItwFj00qSNZ8DmFsOc5aqwsmIo"
            + "HSgJZnYV/BUnIdaZc/gcaBCp812IcDkz4YyBslEc9QKBgQCDHGGf51R+o3NqVQRNwaIY3xpVC7j8t2hkmFKHzyPx3MvqaVU0"
            + "guosBuKPnWDK7drCDnofeQsKi7ue1ckQgcRo0VcoVcaZbOrOdlBw2tg4RYjfmTwowdsq5NKxuvVgaAPXYn1l1KlEnnFv6yQi"
            + "Vu/0SAJNcyi3i+eXr0qMQKIwUQKBgQDhh5u06mUIYejq4OPtYFVem1VEz2x3hldT04meuFnf961ijvl1j37Sgy02VBwHUiF1"
            + "i7Xno5d/HOoWVHUHuHD7layORC6JoLx+t2xpDRktypPPVFbYHOt0dRMibmsQOHryE341YR6OQ2yHpwGsVKhjKcVnK7l0iQB+"
            + "G2FWic2/iQKBgG04GUncKCYjRwxsOCzoFmMWb5tzx2uDo03Un7hlzySA77b1pujGggCNKoiQOwGNye2r9/77pJ3Asv08PrbG"
            + "rHzuTYb85NKE9pgwfkZlLkEHDJ7+AFbzVRFs8TbZpL2GfDI4yahn+SVfsWd3njlw/OaX4NKSxJDColOr/lFRiQjH";

    private static BackendServer instance;

    final MockWebServer server = new MockWebServer();
    final Gson gson = new Gson();
    final Store store = new Store();
    final OrderApi orders;
    /**
     * Root URL of this server, e.g. "http://127.0.0.1:41234/".
     */
    String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, WebSocket> sockets = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * The text messages sent, oldest first: {phone, text}.
     */
    private final List<String[]> messages = new ArrayList<>();
    private final PrivateKey privateKey;

    /**
     * One endpoint: returns the reply's data (null for none) or throws {@link Fail}.
     */
    interface Route {
        Object handle(Call call);
    }

    /**
     * A refused request: the code (not 1) and message the app shows.
     */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(0, msg);
        }
    }

    /**
     * One request: its queries, its body read as the app's @Body model, and the user of its token.
     */
    final class Call {
        final HttpUrl url;
        final String body;
        final String token;
        final Store.User user;

        Call(RecordedRequest request) {
            url = request.getRequestUrl();
            body = request.getBody().readUtf8();
            token = request.getHeader("Authorization");
            user = token == null ? null : store.users.get(store.tokens.get(token));
        }

        String q(String name) {
            return url.queryParameter(name);
        }

        int qi(String name) {
            String value = q(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        <T> T body(Class<T> type) {
            T value = gson.fromJson(body, type);
            if (value == null) {
                throw new Fail("参数错误");
            }
            return value;
        }

        /**
         * The logged-in user; a request without one is refused as the app expects.
         */
        Store.User me() {
            if (user == null) {
                throw new Fail(401, "用户未登录");
            }
            return user;
        }

        /**
         * The slice of the list that pageNo (from 1) and pageSize ask for.
         */
        <T> List<T> page(List<T> all) {
            return slice(all, qi("pageNo"), qi("pageSize"));
        }

        /**
         * That slice with the count of the whole list.
         */
        <T> UniversalPageModel<T> pageModel(List<T> all) {
            UniversalPageModel<T> model = new UniversalPageModel<>();
            model.page = page(all);
            model.totalCount = all.size();
            return model;
        }
    }

    static <T> List<T> slice(List<T> all, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int from = Math.max(pageNo - 1, 0) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /**
     * Starts the server once per JVM and points the app at it.
     */
    public static synchronized BackendServer startForApp() {
        if (instance == null) {
            instance = new BackendServer(0);
        }
        pointAppAt(instance.baseUrl);
        return instance;
    }

    /**
     * Points the app at the server with this root URL, e.g. one running by itself.
     */
    public static void pointAppAt(String baseUrl) {
        String socketUrl = baseUrl.replaceFirst("^http", "ws") + "socket/";
        AppConstants.apiBaseUrl = baseUrl;
        AppConstants.socketUrl = socketUrl;
        System.setProperty("lws.apiBaseUrl", baseUrl);
        System.setProperty("lws.socketUrl", socketUrl);
    }

    /**
     * Runs the server by itself on the port given (default 8080) until the process is ended, for
     * phones started with the setting that points them at it.
     */
    public static void main(String[] args) throws InterruptedException {
        instance = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    public static BackendServer get() {
        return instance;
    }

    /**
     * The last SMS code "sent" to the phone, or null.
     */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    private BackendServer(int port) {
        try {
            privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
            server.setDispatcher(this);
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
        baseUrl = server.url("/").newBuilder().host("127.0.0.1").build().toString();
        servePictures();
        new AccountApi(this);
        new InfoApi(this);
        orders = new OrderApi(this, new WalletApi(this));
        new RecruitApi(this);
        System.out.println("[backend] listening on " + baseUrl);
    }

    /**
     * The seed's plain placeholder pictures (stubs/backend/*.png), which seed.json names by file
     * name, are served as uploaded files are; the seed's categories and banners name them by URL.
     */
    private void servePictures() {
        for (String name : new String[] {"category.png", "banner.png"}) {
            try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
                files.put(name, in.readAllBytes());
            } catch (IOException e) {
                throw new IllegalStateException(name, e);
            }
        }
        for (WoCaItemModel category : store.seed.workTypes) {
            category.image = fileUrl(category.image);
            for (WoCaItemModel type : category.child) {
                type.image = fileUrl(type.image);
            }
        }
        for (ActivityBannerModel banner : store.seed.banners) {
            banner.image = fileUrl(banner.image);
        }
        for (GeneralOrderModel slide : store.seed.carousel) {
            slide.image = fileUrl(slide.image);
        }
    }

    /**
     * Registers an endpoint under its verb and path, e.g. "POST user/login/password".
     */
    void on(String verbAndPath, Route route) {
        routes.put(verbAndPath, route);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        if (path.startsWith("socket/")) {
            return socket(path.substring("socket/".length()), request.getRequestUrl().queryParameter("sign"));
        }
        if (path.startsWith("oss/")) {
            return "POST".equals(request.getMethod()) ? upload(request) : download(path.substring(4));
        }
        if (path.equals("sms")) {
            return inbox(request.getRequestUrl().queryParameter("from"));
        }
        Route route = routes.get(request.getMethod() + " " + path);
        if (route == null) {
            return new MockResponse().setResponseCode(404);
        }
        synchronized (store) {
            try {
                return reply(1, route.handle(new Call(request)), "成功");
            } catch (Fail fail) {
                return reply(fail.code, null, fail.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return reply(500, null, "服务器错误");
            }
        }
    }

    /**
     * Replies with data are sent whole RSA-encrypted and Base64-encoded in the string data of
     * {"code":1,"data":"…"}; the others go out plain.
     */
    private MockResponse reply(int code, Object data, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("data", data);
        body.put("msg", msg);
        String json = gson.toJson(body);
        if (code == 1 && data != null) {
            body.put("data", encrypt(json));
            body.remove("msg");
            json = gson.toJson(body);
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(json);
    }

    /**
     * Non-ASCII characters go as JSON escapes, so the app reads the decrypted bytes the same in
     * any default charset.
     */
    private String encrypt(String json) {
        StringBuilder text = new StringBuilder();
        for (char ch : json.toCharArray()) {
            text.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] plain = text.toString().getBytes(StandardCharsets.US_ASCII);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < plain.length; offset += 245) {
                out.write(cipher.doFinal(plain, offset, Math.min(245, plain.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The WebSocket of one user, opened with the sign that work/ws/sign gave that user.
     */
    private MockResponse socket(String userId, String sign) {
        synchronized (store) {
            Store.User user = store.users.get(userId);
            if (user == null || sign == null || !sign.equals(user.socketSign)) {
                return new MockResponse().setResponseCode(403);
            }
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (store) {
                    // the account logged in on another phone: its older socket is told so
                    WebSocket older = sockets.put(userId, webSocket);
                    System.out.println("[backend] socket of user " + userId + " open" + (older == null ? "" : ", the older one told 20000"));
                    if (older != null) {
                        older.send("{\"code\":20000}");
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Pings and other plain text frames only keep the link open.
                if (text.startsWith("{")) {
                    synchronized (store) {
                        orders.onFrame(store.users.get(userId), gson.fromJson(text, JsonObject.class));
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed(webSocket);
            }

            private void closed(WebSocket webSocket) {
                synchronized (store) {
                    if (sockets.remove(userId, webSocket)) {
                        store.users.get(userId).working = false;
                    }
                }
            }
        });
    }

    /**
     * Whether the user has a socket open.
     */
    boolean online(String userId) {
        synchronized (store) {
            return sockets.containsKey(userId);
        }
    }

    /**
     * Pushes an event to the user's socket, if open: {"code", "orderNo", "orderType"}.
     */
    void push(String userId, int code, String orderNo, int orderType) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("code", code);
        message.put("orderNo", orderNo);
        message.put("orderType", orderType);
        send(userId, message);
    }

    void send(String userId, Object message) {
        WebSocket socket = userId == null ? null : sockets.get(userId);
        if (socket != null) {
            socket.send(gson.toJson(message));
        }
    }

    /**
     * The SMS gateway's stand-in: sends the text to the phone with this number, where the phone
     * reads it from inbox.
     */
    void sms(String phone, String text) {
        messages.add(new String[] {phone, text});
        System.out.println("[backend] sms to " + phone + ": " + text);
    }

    /**
     * The text messages sent from the one numbered "from" (0 the first) on, as a JSON array of
     * {phone, text} pairs.
     */
    private MockResponse inbox(String from) {
        synchronized (store) {
            int first = Math.min(from == null ? 0 : Integer.parseInt(from), messages.size());
            return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                    .setBody(gson.toJson(messages.subList(first, messages.size())));
        }
    }

    /**
     * The OSS host's stand-in: keeps the "file" part of a multipart POST under its "key", when
     * the "policy" part is one that aliyun/oss/getPolicy issued.
     */
    private MockResponse upload(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        String boundary = type == null ? "" : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        Map<String, ByteString> parts = new HashMap<>();
        ByteString body = request.getBody().readByteString();
        ByteString delimiter = ByteString.encodeUtf8("--" + boundary);
        for (int at = body.indexOf(delimiter); at >= 0; ) {
            int next = body.indexOf(delimiter, at + delimiter.size());
            if (next < 0) {
                break;
            }
            ByteString part = body.substring(at + delimiter.size() + 2, next - 2);
            int split = part.indexOf(ByteString.encodeUtf8("\r\n\r\n"));
            String headers = part.substring(0, split).utf8();
            String name = headers.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            parts.put(name, part.substring(split + 4));
            at = next;
        }
        synchronized (store) {
            String[] policy = parts.containsKey("policy") ? store.policies.get(parts.get("policy").utf8()) : null;
            if (policy == null || !parts.containsKey("key") || !parts.containsKey("file")) {
                return new MockResponse().setResponseCode(403);
            }
            String key = parts.get("key").utf8();
            files.put(key, parts.get("file").toByteArray());
            if ("10".equals(policy[1])) {
                store.users.get(policy[0]).avatar = key;
            }
        }
        return new MockResponse().setResponseCode(200).setBody("{\"Status\":\"OK\"}");
    }

    private MockResponse download(String key) {
        synchronized (store) {
            byte[] file = files.get(key);
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setBody(new Buffer().write(file));
        }
    }

    /**
     * The full URL of an uploaded file, from the key the app sent.
     */
    String fileUrl(String key) {
        return key == null || key.isEmpty() || key.startsWith("http") ? key : baseUrl + "oss/" + key;
    }

    List<String> fileUrls(List<String> keys) {
        List<String> urls = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                urls.add(fileUrl(key));
            }
        }
        return urls;
    }
}
