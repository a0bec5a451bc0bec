package jobs;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;

import backend.Accounts;
import backend.BackendServer;
import backend.Side;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;

/**
 * Base of the job tests: the backend stand-in on this machine, a fresh app process (fresh
 * preferences, the splash not yet shown) and the phone that drives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {

    protected Phone phone;
    protected Context context;

    @Before
    public void freshProcess() {
        BackendServer.startForApp();
        Phone.freshProcess();
        phone = new Phone();
        context = phone.app();
    }

    /** Starts the app from its launcher as a returning user does: past the first-run guide. */
    protected void startApp() {
        SpUtils.putString(context, "isFirst", "YES");
        SpUtils.putInt(context, "version", AppUtils.getVersionCode(context));
        phone.boot();
        phone.waitFor(3500);
    }

    private int toastsLookedAt;

    /**
     * Waits until a toast containing this text has shown since the last call (a toast of before
     * doesn't count), and tells whether one did.
     */
    protected boolean toasted(String text) {
        boolean shown = phone.waitUntil(3000, () -> phone.toasts().stream().skip(toastsLookedAt).anyMatch(t -> t.contains(text)));
        toastsLookedAt = phone.toasts().size();
        return shown;
    }

    /**
     * Taps as a user does after a pause: the app's click throttles (ClickThrottle) read the real
     * clock, which the phone's fake clock doesn't move, so they are told no tap came just before;
     * butterknife's debouncing listener is let through by a short wait.
     */
    protected void press(String idName) {
        phone.waitFor(100);
        unthrottle();
        phone.tap(idName);
    }

    /** Taps the row or button with this text, its throttles told no tap came just before, as press does. */
    protected void pressText(String text) {
        unthrottle();
        phone.tapText(text);
    }

    /** Taps the view with this id in the list row showing this text, as pressText does. */
    protected void pressNear(String text, String idName) {
        unthrottle();
        phone.tapNear(text, idName);
    }

    private static void unthrottle() {
        ClickThrottle.lastClickTime = 0;
        ClickThrottle.callTimes.clear();
    }

    /** Taps on one screen come this far apart, as its click throttle wants (0.5 s, real time). */
    protected void apart() {
        phone.waitFor(100);
        Phone.sleep(550);
    }

    /** Leaves the user with this phone signed in, as an earlier login does: its token and user id stored. */
    protected void signIn(String phoneNo) {
        SpUtils.putString(context, "token", Accounts.token(phoneNo));
        SpUtils.putString(context, "userId", Accounts.user(phoneNo));
    }

    /** Signs in and opens the Mine tab once the profile has loaded. */
    protected void openMine(String me) {
        signIn(me);
        startApp();
        press("rel_mine");
        assertTrue(phone.waitUntil(3000, () -> phone.shows(me.substring(7))));
    }

    /**
     * Signs the worker in and, from Mine's skill row, adds 擦玻璃 to the skills with "立即接单":
     * the order-taking screen opens.
     */
    protected void openTakeOrders(String worker) {
        openMine(worker);
        press("rey_skill");
        press("tv_add_skill");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("擦玻璃")));
        pressText("擦玻璃");
        pressText("立即接单");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof com.dorrivan.lws.activity.order.TakeOrderActivity));
        phone.waitFor(1000);
    }

    /** From the address button, searches and picks 北京西站 (丰台区, where the service is not open) with this detail. */
    protected void pickFengtaiPlace(String addressButton, String detail) {
        press(addressButton);
        phone.type("search_src_text", "西站");
        phone.waitFor(500);
        pressText("北京西站");
        phone.waitFor(500);
        pressText("北京市丰台区莲花池东路118号");
        phone.type("tv_address_detail", detail);
    }

    /** Waits until the latest toast contains this text, and tells whether it did. */
    protected boolean toasts(String text) {
        return phone.waitUntil(3000, () -> String.valueOf(phone.toast()).contains(text));
    }

    protected void assertToast(String text) {
        assertTrue(phone.toast(), phone.toast().endsWith(text));
    }

    protected String text(String idName) {
        return ((TextView) phone.find(idName)).getText().toString();
    }

    /** WeChat answers an auth request as it does: the response bundle, sent to the app's WXEntryActivity. */
    protected void weChatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = context.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        Context weChat = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        phone.settle();
    }

    protected static String inviteCode(String phoneNo) {
        return JsonParser.parseString(new Side(phoneNo).call("GET user/getInfo", null))
                .getAsJsonObject().get("inviteCode").getAsString();
    }

    /** The trade password as the app's screens send it. */
    protected static String tradeHash(String plain) {
        String salt = "example-salt";
        return CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(plain + salt) + salt) + salt));
    }

    /** The employer's app publishes an appointment of this work type for tomorrow at 东直门1号; its number. */
    protected static String appointment(Side employer, int typeId) {
        return employer.call("POST work/order/user/create", "{\"typeId\":" + typeId + ",\"areaId\":110101,\"addr\":\"东直门1号\","
                + "\"lat\":\"39.94\",\"lon\":\"116.43\",\"orderType\":1,\"descr\":\"打扫\",\"begin\":\""
                + (System.currentTimeMillis() + 86_400_000L) + "\"}").replace("\"", "");
    }

    /** The order as the employer's app reads it. */
    protected static JsonObject info(String employer, String no) {
        return JsonParser.parseString(new Side(employer).call("POST work/order/user/info",
                "{\"orderNo\":\"" + no + "\"}")).getAsJsonObject();
    }

    /** The wallet balance of the user with this phone, as the server keeps it. */
    protected static double balance(String phoneNo) {
        return JsonParser.parseString(new Side(phoneNo).call("GET wallet/info", null)).getAsJsonObject()
                .get("fee").getAsDouble();
    }
}
