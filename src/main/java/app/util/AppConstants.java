package app.util;

import com.dorrivan.lws.MyApplication;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide constants and the small mutable state the screens share (location, socket state,
 * the flow that the next WeChat auth code takes).
 */
public class AppConstants {

    /**
     * Base URL of the backend. A setting: the system property "lws.apiBaseUrl", by default this
     * machine.
     */
    public static String apiBaseUrl = System.getProperty("lws.apiBaseUrl", "http://127.0.0.1:8080/");

    /**
     * WebSocket URL of the live order events; the user id and "?sign=" follow it. A setting: the
     * system property "lws.socketUrl".
     */
    public static String socketUrl = System.getProperty("lws.socketUrl", "ws://127.0.0.1:8080/socket/");

    /**
     * The invite page; the inviter's code follows it.
     */
    public static final String REGISTER_URL = "https://www.app.example/appinside/html/register.html?inviteCode=";

    /**
     * X.509 public key (Base64) that the server's replies are decrypted with.
     */
    public static final String rsaPublicKeyBackup = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3X+j7vwR0zXu4F5zjANW4Nc+XE2Tg1wYNpSXnSEcdwYWTMUYwpqX24oWhOUthkjfSCFC8LXR5pbI9/pkpTJGDLjX2o5/NSgVVFjSh7Pkw+PEbhs07/fWWmKDCaYHdNC8KvdagTd9CED2Dg3gvo1fTbEFYY0MV7nfCdxmHq+/Sn0xtLIrKSS6IU5maeXx37aj52Rx0sbPKGYWJVRS5L+JOt8GWQyWxnGAa4KldxMQXRss4dnL795ntfecB7M+Me80lO3OIS2EVw5Xot/UeWCWCFZPUxNy32HrPNvQg7e41USJQaiccDBJweQEbEJpFlV5RYA96g/yzym6c48csKynQQIDAQAB";

    /**
     * Public key that request headers are encrypted with; the same key.
     */
    public static final String rsaPublicKey = rsaPublicKeyBackup;

    /**
     * Developer switches, set on the developer page and saved under "for_debug",
     * "for_debug_inside" and "for_amount_monitor".
     */
    public static boolean debugMode;
    public static boolean debugInside;
    public static boolean amountMonitor;
    public static boolean testMode;

    public static boolean pushEnabled = true;

    /**
     * City and area used until the location is known.
     */
    public static final String defaultCityCode = "110100";
    public static final String defaultAdCode = "110101";

    /**
     * The last device location, and the area and city name it was resolved to.
     */
    public static LatLng currentLocation;
    public static String areaId;
    public static String cityName;
    public static long lastLocationTime;
    public static String LOCATION_KEY;

    /**
     * Socket: 0 closed, 1 open; the action of the next location message.
     */
    public static int socketState;
    public static String socketAction;
    public static int connectionCount;

    public static boolean loggedIn;

    /**
     * Where the next WeChat auth code goes: 16 registration, 17 binding, anything else login.
     */
    public static int toastGravity;

    /**
     * Time of the last "remind" request, by order number.
     */
    public static Map<String, Long> requestTimestamps = new HashMap<>();

    /**
     * Reloads the developer switches saved by the developer page.
     */
    public static void refresh() {
        debugMode = SpUtils.getBoolean(MyApplication.getContext(), "for_debug", false);
        debugInside = SpUtils.getBoolean(MyApplication.getContext(), "for_debug_inside", false);
        amountMonitor = SpUtils.getBoolean(MyApplication.getContext(), "for_amount_monitor", false);
    }

    /**
     * Results of the order actions.
     */
    public enum PostEvent {
        POST_Agree, POST_Audit_Agree, POST_Audit_Refuse, POST_Cancel, POST_Finish, POST_Replace, POST_WalletPay
    }
}
