package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import app.util.AppConstants;

import backend.Accounts;
import backend.Money;
import backend.Side;

import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.activity.setting.PaySettingActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A running order, employer side: the worker acts through the stand-in as its app would. */
public class OrderFlowJobsTest extends JobTest {

    /**
     * An appointment of the employer for tomorrow, brought by both sides' apps to this status: 0
     * open, 10 taken by the worker, 11 quoted 80, 12 quote agreed, 13 paid from the wallet (which
     * gets 200 and the trade password 123456 first); its number.
     */
    private String order(String employer, String worker, int status) {
        String no = appointment(new Side(employer), 101);
        if (status >= 10) {
            Accounts.worker(worker, 101);
            work(worker, "apply", no, "");
        }
        if (status >= 11) {
            work(worker, "price", no, ",\"price\":80");
        }
        if (status >= 12) {
            new Side(employer).call("POST work/order/user/price/status", "{\"orderNo\":\"" + no + "\",\"status\":1}");
        }
        if (status >= 13) {
            Money.earn(employer, 200);
            new Side(employer).call("POST user/modify/tradePsw", "{\"newPassword\":\"" + tradeHash("123456") + "\"}");
            new Side(employer).call("POST work/order/user/wallet/pay", "{\"orderNo\":\"" + no + "\",\"type\":0,\"password\":\""
                    + tradeHash("123456") + "\"}");
        }
        return no;
    }

    private void work(String worker, String action, String no, String more) {
        new Side(worker).call("POST work/order/worker/" + action, "{\"orderNo\":\"" + no + "\"" + more + "}");
    }

    /** Signs in, starts the app and opens the order's screen, as a row of the order lists does. */
    private void follow(String employer, String no) {
        signIn(employer);
        startApp();
        phone.open(new Intent(context, OrderRunningActivity.class).putExtra("orderNo", no));
        assertTrue(phone.waitUntil(3000, () -> ((OrderRunningActivity) phone.top()).orderInfo != null));
    }

    /** Opened without an order it says so; an open order waits (the tip changes after 10 s) until the worker's taking it is pushed; a later push opens the same screen. */
    @Test
    public void followOrder() {
        String no = order("13200000101", null, 0);
        signIn("13200000101");
        startApp();
        phone.open(new Intent(context, OrderRunningActivity.class));
        assertEquals("订单打开失败", phone.toast());
        phone.back();
        phone.open(new Intent(context, OrderRunningActivity.class).putExtra("orderNo", no));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("正在等待接单...")));
        phone.waitFor(10000);
        assertTrue(phone.shows("附近工人较少，预计匹配时间较长"));
        Accounts.worker("13210000101", 101);
        work("13210000101", "apply", no, "");
        assertTrue(phone.waitUntil(5000, () -> phone.shows("换人")));
        assertFalse(phone.shows("附近工人较少"));
        assertTrue(phone.shows("北京市东城区东直门1号"));
        // the quote's push opens the order again: the open screen shows it, and no copy stacks over it
        work("13210000101", "price", no, ",\"price\":80");
        assertTrue(phone.waitUntil(5000, () -> phone.shows("同意报价")));
        phone.back();
        assertFalse(phone.top() instanceof OrderRunningActivity);
    }

    /** The worker's quote opens the order by itself; "同意报价" accepts it and the payment sheet follows. */
    @Test
    public void acceptQuote() {
        String no = order("13200000102", "13210000102", 10);
        signIn("13200000102");
        startApp();
        assertTrue(phone.waitUntil(5000, () -> AppConstants.socketState == 1));
        work("13210000102", "price", no, ",\"price\":80");
        assertTrue(phone.waitUntil(5000, () -> phone.top() instanceof OrderRunningActivity && phone.shows("同意报价")));
        assertTrue(phone.shows("¥80.00"));
        phone.tap("tv_agree");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("去支付")));
        assertEquals(12, info("13200000102", no).get("status").getAsInt());
        assertTrue(phone.find("tv_submit").isShown());
    }

    /** Paying from the wallet asks first for a trade password to be set, then takes it and pays. */
    @Test
    public void payByWallet() {
        String no = order("13200000103", "13210000103", 12);
        Money.earn("13200000103", 200);
        follow("13200000103", no);
        assertTrue(phone.waitUntil(3000, () -> phone.shows("（余额：200.00）")));
        phone.tap("tv_submit");
        assertTrue(phone.shows("您当前还未设置交易密码"));
        phone.tap("tv_sure");
        assertEquals(PaySettingActivity.class, phone.top().getClass());
        phone.type("pay_old_pass", "123456");
        phone.type("pay_new_pass", "123456");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof OrderRunningActivity && phone.shows("（余额：200.00）")));
        phone.tap("tv_submit");
        phone.type("pay_pass", "123456");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("工人正在赶来")));
        assertTrue(phone.toast().contains("支付成功"));
        assertEquals(13, info("13200000103", no).get("status").getAsInt());
        assertEquals(120.0, balance("13200000103"), 0.001);
    }

    /** A coupon lowers the price; Alipay (chosen over the wallet) leaves the order unpaid until the payment service reports it paid. */
    @Test
    public void payWithCouponByAlipay() {
        String no = order("13200000104", "13210000104", 12);
        new Side("13200000104").call("POST coupon/center/receive", "{\"couponNo\":\"CP10\"}");
        Money.earn("13200000104", 100);
        follow("13200000104", no);
        phone.waitUntil(3000, () -> phone.shows("80.00"));
        phone.tap("rl_discount");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("满50元可用")));
        phone.tap("tv_use");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("70.00") && phone.shows("减10元")));
        phone.tap("cb_ali");
        phone.tap("tv_submit");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof H5Activity));
        phone.back();
        phone.waitFor(1500);
        assertEquals("未支付", phone.toast());
        assertEquals(12, info("13200000104", no).get("status").getAsInt());
        phone.tap("tv_agree");
        phone.waitFor(1000);
        phone.tap("tv_submit");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof H5Activity));
        Side.payServiceReportsPaid("13200000104");
        phone.back();
        assertTrue(phone.waitUntil(3000, () -> phone.shows("工人正在赶来")));
        JsonObject order = info("13200000104", no);
        assertEquals(13, order.get("status").getAsInt());
        assertEquals(70.0, order.get("actualPrice").getAsDouble(), 0.001);
        assertEquals(100.0, balance("13200000104"), 0.001);
    }

    /** With too little balance nothing is chosen, the wallet is refused, and WeChat asks to be bound first. */
    @Test
    public void paymentChoiceChecks() {
        String no = order("13200000105", "13210000105", 12);
        follow("13200000105", no);
        assertTrue(phone.waitUntil(3000, () -> phone.shows("余额不足")));
        phone.tap("tv_submit");
        assertEquals("请选择支付方式", phone.toast());
        phone.tap("cb_wallet");
        assertEquals("余额不足,请选择其它支付方式", phone.toast());
        phone.tap("cb_wechat");
        assertTrue(phone.shows("您还没有绑定微信"));
        assertEquals(12, info("13200000105", no).get("status").getAsInt());
    }

    /** The worker's price difference is pushed as "对方要求补差价"; agreeing pays it from the wallet, with no coupon offered. */
    @Test
    public void payPriceDifference() {
        String no = order("13200000106", "13210000106", 13);
        signIn("13200000106");
        startApp();
        phone.tap("rel_mine");
        phone.waitFor(1500);
        phone.open(new Intent(context, OrderRunningActivity.class).putExtra("orderNo", no));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("工人正在赶来")));
        work("13210000106", "spread", no, ",\"price\":30");
        assertTrue(phone.waitUntil(5000, () -> phone.shows("对方要求补差价")));
        assertTrue(phone.shows("¥30.00"));
        phone.tap("tv_sure");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("30.00")));
        assertFalse(phone.screen().contains("rl_discount"));
        phone.tap("tv_submit");
        phone.type("pay_pass", "123456");
        assertTrue(phone.waitUntil(3000, () -> phone.toast() != null && phone.toast().contains("支付成功")));
        JsonObject order = info("13200000106", no);
        assertEquals(0, order.get("waitingPay").getAsJsonArray().size());
        assertEquals(30.0, order.get("priceSpread").getAsDouble(), 0.001);
        assertEquals(90.0, balance("13200000106"), 0.001);
    }

    /** While the worker comes, the bell urges once and a 2-minute countdown replaces it, also after a reload; the label button does nothing. */
    @Test
    public void urgeWorker() {
        String no = order("13200000107", "13210000107", 13);
        follow("13200000107", no);
        assertTrue(phone.waitUntil(3000, () -> phone.shows("工人正在赶来")));
        phone.tap("tv_agree");
        assertFalse(phone.screen().contains("tv_sure"));
        apart();
        phone.tap("iv_remind");
        phone.waitFor(1500);
        assertTrue(phone.shows("tv_timer: 01:5"));
        assertFalse(phone.screen().contains("iv_remind"));
        try {
            new Side("13200000107").call("POST work/order/user/urge", "{\"orderNo\":\"" + no + "\"}");
            fail("urged twice within 2 minutes");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("请勿频繁催单"));
        }
        phone.back();
        // the user comes back a few seconds later: the screen measures that on the real clock
        AppConstants.requestTimestamps.put(no, AppConstants.requestTimestamps.get(no) - 3000);
        phone.open(new Intent(context, OrderRunningActivity.class).putExtra("orderNo", no));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_timer: 01:5")));
        assertFalse(phone.screen().contains("iv_remind"));
    }
}
