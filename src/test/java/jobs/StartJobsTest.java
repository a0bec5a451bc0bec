package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.util.SpUtils;

import backend.Accounts;
import backend.Operator;
import backend.Side;

import cn.jpush.android.api.JPushInterface;

import com.dorrivan.lws.activity.GuideActivity;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.WelComeActivity;
import com.dorrivan.lws.activity.order.OrderRunningActivity;

import org.junit.Test;
import org.simple.eventbus.EventBus;

/** A. Start and guide. */
public class StartJobsTest extends JobTest {

    /** The splash shows its text, then routes a first run to the guide after 3 s. */
    @Test
    public void splashRoutesFirstRunToGuide() {
        phone.boot();
        assertEquals(WelComeActivity.class, phone.top().getClass());
        assertTrue(phone.shows("一键发布，找师傅"));
        phone.waitFor(3100);
        assertEquals(GuideActivity.class, phone.top().getClass());
    }

    /** A returning user on the same version goes straight to the main screen. */
    @Test
    public void splashRoutesReturningUserToMain() {
        startApp();
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** A new version sends a returning user through the guide and privacy again; a tap on the slogan goes at once. */
    @Test
    public void newVersionAsksPrivacyAgainAndSloganSkipsWait() {
        SpUtils.putString(context, "isFirst", "YES");
        SpUtils.putInt(context, "version", 0);
        phone.boot();
        phone.tap("tv_content");
        assertEquals(GuideActivity.class, phone.top().getClass());
        assertTrue(phone.shows("《隐私政策》"));
    }

    /** A first run agrees to the privacy terms, is remembered, and starts the main screen. */
    @Test
    public void firstRunAgreesAndStarts() {
        phone.boot();
        phone.waitFor(3100);
        phone.tap("ensure_tv");
        assertEquals("YES", SpUtils.getString(context, "isFirst"));
        assertFalse(phone.shows("ensure_tv"));
        phone.tap("btn_start");
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    /** Back doesn't dismiss the privacy dialog; declining closes the app and saves nothing. */
    @Test
    public void privacyCannotBeSkippedAndDecliningCloses() {
        phone.boot();
        phone.waitFor(3100);
        ((GuideActivity) phone.top()).dialog.onBackPressed();
        assertTrue(phone.shows("ensure_tv"));
        phone.tap("cancel_tv");
        assertNull(phone.top());
        assertNotEquals("YES", SpUtils.getString(context, "isFirst"));
    }

    /** A newer release on the server shows its notes once a day; "update" opens the download page. */
    @Test
    public void newerReleaseShowsUpdateDialog() {
        int old = Operator.release(2);
        try {
            startApp();
            assertTrue(phone.waitUntil(3000, () -> phone.shows("首个版本")));
            phone.tap("id_update");
            assertTrue(phone.screen().contains("https://www.app.example/app/download"));
        } finally {
            Operator.release(old);
        }
    }

    /** Signs the phone's user in as a returning user, starts the app and waits for its socket. */
    private void online(String phoneNo) {
        signIn(phoneNo);
        startApp();
        assertTrue(phone.waitUntil(5000, () -> Operator.online(phoneNo)));
    }

    /** A worker's quote arrives on the socket and opens the running order. */
    @Test
    public void quoteOnSocketOpensRunningOrder() {
        String worker = "13000000012";
        Accounts.worker(worker, 101);
        online("13000000011");
        String no = appointment(new Side("13000000011"), 101);
        new Side(worker).call("POST work/order/worker/apply", "{\"orderNo\":\"" + no + "\"}");
        new Side(worker).call("POST work/order/worker/price", "{\"orderNo\":\"" + no + "\",\"price\":80}");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof OrderRunningActivity));
        assertEquals(no, phone.top().getIntent().getStringExtra("orderNo"));
    }

    /** A settlement shows its dialog on Main, a recruit event of another type is ignored, a login elsewhere logs out. */
    @Test
    public void socketEventsRouteByCode() {
        String user = "13000000021";
        online(user);
        Operator.push(user, 24109, "W1", 0);
        assertTrue(phone.waitUntil(2000, () -> phone.shows("您有一个订单已结算，请注意查收！")));
        Operator.push(user, 24300, "R1", 1);
        phone.waitFor(500);
        assertEquals(MainActivity.class, phone.top().getClass());
        Operator.push(user, 20000, "", 0);
        assertTrue(phone.waitUntil(2000, () -> phone.shows("您的帐号在其他设备上登陆")));
        assertEquals("", SpUtils.getString(context, "token"));
    }

    /** Without a socket a work status is refused; a notification tap opens its order at once. */
    @Test
    public void offlineWorkStatusRefusedAndNotificationTapOpensOrder() {
        startApp();
        EventBus.getDefault().post(18, "w_state");
        assertTrue(phone.shows("未连接服务器,稍后再试！"));
        Intent tap = new Intent(context, MainActivity.class).putExtra(JPushInterface.EXTRA_EXTRA,
                "{\"operateCode\":24102,\"orderType\":0,\"orderNo\":\"W2\"}");
        phone.open(tap);
        assertEquals(OrderRunningActivity.class, phone.top().getClass());
        assertEquals("W2", phone.top().getIntent().getStringExtra("orderNo"));
    }

    /** One Back only warns, a second within 2 s sends the app to the background; Mine offers to quit. */
    @Test
    public void backTwiceLeavesAndMineOffersQuit() {
        signIn("13000000031");
        startApp();
        phone.back();
        assertTrue(phone.shows("再按一次退出应用"));
        assertFalse(shadowOf(phone.top()).isTaskMovedToBack());
        phone.back();
        assertTrue(shadowOf(phone.top()).isTaskMovedToBack());
        phone.tap("rel_mine");
        phone.tap("rey_login_out");
        assertTrue(phone.find("tv_close").isShown());
    }
}
