package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.util.SpUtils;

import backend.Money;
import backend.Side;

import com.dorrivan.lws.activity.order.OrderDetailActivity;
import com.dorrivan.lws.activity.order.SettlementActivity;
import com.dorrivan.lws.activity.order.TakeOrderActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import phone.Phone;

/**
 * Grab orders, worker side; the employer acts through the stand-in as its app would.
 * Orders lie at the position the location stand-in reports, unless they are to be far away.
 */
public class WorkerJobsTest extends JobTest {

    /** An order the employer publishes: instant (type 0) or an appointment for tomorrow (type 1), near or 4 km away. */
    static String publish(String employer, int orderType, boolean near) {
        return new Side(employer).call("POST work/order/user/create", "{\"typeId\":102,\"areaId\":110101,\"addr\":\"前门1号\","
                + (near ? "\"lat\":\"39.9087\",\"lon\":\"116.3975\"" : "\"lat\":\"39.94\",\"lon\":\"116.43\"")
                + ",\"orderType\":" + orderType + ",\"descr\":\"打扫\",\"begin\":\""
                + (System.currentTimeMillis() + 86_400_000L) + "\"}").replace("\"", "");
    }

    /** The way to the order screen: the appointment tab, then "申请接单" on the newest row (the order just published). */
    private void applyInApp(String worker) {
        openTakeOrders(worker);
        phone.tap("tv_task_apply");
        phone.waitFor(1000);
        phone.tapNear("擦玻璃", "tv_apply");
        phone.waitFor(1500);
        phone.tap("tv_sure");
    }

    /** A user's pause before the same control again (the app's tap throttles read the wall clock). */
    private static void pause() {
        Phone.sleep(1100);
    }

    /** Sliding switches taking orders on and off; the ticker shows what was published. */
    @Test
    public void slideStartsAndStopsTakingOrders() {
        Money.verified("13310000101");
        publish("13300000101", 1, false);
        openTakeOrders("13310000101");
        assertEquals(TakeOrderActivity.class, phone.top().getClass());
        assertTrue(phone.shows("\"用户0101\"发布了擦玻璃工作。"));
        phone.tap("slide_btn");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_slide: 左滑关闭接单")));
        pause();
        phone.tap("slide_btn");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_slide: 右滑开始接单")));
    }

    /**
     * Without real-name verification, then without a skill switched on, the slide is refused;
     * the refusal leads to skill management.
     */
    @Test
    public void takingOrdersNeedsRealNameAndSkill() {
        openTakeOrders("13310000102");
        phone.tap("slide_btn");
        assertTrue(phone.shows("您还没有实名认证"));
        assertTrue(phone.shows("tv_slide: 右滑开始接单"));
        phone.tap("tv_cancel");
        // the worker passes the check and switches the skill off on another phone
        Money.verified("13310000102");
        SpUtils.putInt(context, "isReal", 1);
        new Side("13310000102").call("POST user/skill/modify/status", "{\"skillId\":102,\"status\":0}");
        pause();
        phone.tap("slide_btn");
        phone.waitFor(1000);
        assertTrue(phone.shows("请先开启相关技能"));
        phone.tap("tv_sure");
        assertEquals(SkillManageActivity.class, phone.top().getClass());
    }

    /** The worker applies for an appointment in the city and gets its order screen. */
    @Test
    public void applyForAppointment() {
        Money.verified("13310000103");
        String no = publish("13300000103", 1, true);
        openTakeOrders("13310000103");
        phone.tap("tv_task_apply");
        phone.waitFor(1000);
        phone.tapNear("擦玻璃", "tv_apply");
        phone.waitFor(1500);
        assertTrue(phone.toast().endsWith("申请成功"));
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_number: " + no));
        assertEquals(10, info("13300000103", no).get("status").getAsInt());
    }

    /** Taking orders, back on the main screen, the worker is offered a new instant order and opens it. */
    @Test
    public void newOrderOfferOpensOrder() {
        Money.verified("13310000104");
        openTakeOrders("13310000104");
        phone.tap("slide_btn");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("左滑关闭接单")));
        // back past skill management
        phone.back();
        phone.back();
        String no = publish("13300000104", 0, true);
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_sure: ")));
        assertTrue(phone.shows("tv_desc: 您有一个新订单，点击确定查看"));
        phone.tap("tv_sure");
        phone.waitFor(1500);
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_number: " + no));
    }

    /**
     * The worker calls the customer, quotes, starts with the customer's code, asks for a
     * difference, slides to finish, and is shown the settlement once the customer confirms.
     */
    @Test
    public void doTheJob() {
        Money.verified("13310000105");
        Side boss = new Side("13300000105");
        String no = publish("13300000105", 1, true);
        applyInApp("13310000105");
        phone.tap("tv_call_phone");
        phone.tap("lin_call");
        assertTrue(phone.screen().contains("tel:13300000105#Intent;action=android.intent.action.CALL"));
        pause();
        phone.tap("tv_quote_price");
        phone.type("etQuote", "120");
        phone.tap("tv_sure");
        phone.waitFor(1000);
        assertEquals(120.0, info("13300000105", no).get("quotedPrice").getAsDouble(), 0.001);
        boss.call("POST work/order/user/price/status", "{\"orderNo\":\"" + no + "\",\"status\":1}");
        OrderEndJobsTest.pay(boss, "13300000105", no, 0);
        phone.waitFor(1000);
        phone.tap("tv_quote_price");
        assertTrue(phone.shows("tv_title: 请输入雇主手机号后四位"));
        phone.type("pay_pass", "0105");
        phone.waitFor(1000);
        assertEquals(20, info("13300000105", no).get("status").getAsInt());
        pause();
        phone.tap("rly_repeat_price");
        phone.type("etQuote", "30");
        phone.tap("tv_sure");
        phone.waitFor(1000);
        assertEquals(30.0, info("13300000105", no).getAsJsonArray("waitingPay").get(0)
                .getAsJsonObject().get("totalPay").getAsDouble(), 0.001);
        OrderEndJobsTest.pay(boss, "13300000105", no, 1);
        phone.waitFor(1000);
        phone.swipe("slide_unlock_view");
        phone.waitFor(500);
        assertTrue(phone.toast().endsWith("工作完成,已提交结算"));
        assertEquals(21, info("13300000105", no).get("status").getAsInt());
        boss.call("POST work/order/user/finish", "{\"orderNo\":\"" + no + "\"}");
        assertTrue(phone.waitUntil(1500, () -> phone.top() instanceof SettlementActivity));
        phone.waitFor(500);
        assertTrue(phone.shows("实际收入：¥150.00"));
    }

    /** An empty quote, a quote under the start price, a start far from the site, a missing map app. */
    @Test
    public void quoteStartAndNavigateChecks() {
        Money.verified("13310000106");
        Side boss = new Side("13300000106");
        String no = publish("13300000106", 1, false);
        applyInApp("13310000106");
        phone.tap("tv_quote_price");
        phone.tap("tv_sure");
        assertTrue(phone.toast().endsWith("请输入金额"));
        phone.type("etQuote", "30");
        phone.tap("tv_sure");
        assertTrue(phone.toast().endsWith("报价不能低于起步价"));
        phone.type("etQuote", "60");
        phone.tap("tv_sure");
        phone.waitFor(1000);
        boss.call("POST work/order/user/price/status", "{\"orderNo\":\"" + no + "\",\"status\":1}");
        OrderEndJobsTest.pay(boss, "13300000106", no, 0);
        phone.waitFor(1500);
        pause();
        phone.tap("tv_quote_price");
        assertTrue(phone.shows("您还没有到达工作地点附近"));
        phone.tap("tv_sure");
        pause();
        phone.tap("tv_right");
        phone.tap("tv_gaode_map");
        assertTrue(phone.toast().endsWith("当前尚未安装高德地图"));
        assertEquals(13, info("13300000106", no).get("status").getAsInt());
    }

    /** The worker cancels at once with a reason; the employer's order is cancelled. */
    @Test
    public void cancelDirectly() {
        Money.verified("13310000107");
        String no = publish("13300000107", 1, true);
        applyInApp("13310000107");
        phone.tap("tv_cancel_order");
        phone.waitFor(1000);
        phone.tapNear("等待时间太长", "checkbox");
        phone.tap("tv_sure");
        phone.waitFor(1000);
        assertTrue(phone.toast().endsWith("取消成功"));
        JsonObject order = info("13300000107", no);
        assertEquals(40, order.get("status").getAsInt());
        assertTrue(order.getAsJsonObject("cancelLast").toString().contains("等待时间太长"));
    }

    /** After the quote is agreed the worker asks to cancel; the employer refuses, and the worker is told. */
    @Test
    public void askToCancel() {
        Money.verified("13310000108");
        Side boss = new Side("13300000108");
        String no = publish("13300000108", 1, true);
        applyInApp("13310000108");
        phone.tap("tv_quote_price");
        phone.type("etQuote", "60");
        phone.tap("tv_sure");
        phone.waitFor(500);
        boss.call("POST work/order/user/price/status", "{\"orderNo\":\"" + no + "\",\"status\":1}");
        // the screen shows the quote sent
        assertTrue(phone.waitUntil(5000, () -> ((OrderDetailActivity) phone.top()).orderModel.getStatus() >= 12));
        press("tv_cancel_order");
        pressText("申请取消");
        phone.waitFor(1000);
        assertEquals(0, info("13300000108", no).get("cancelStatus").getAsInt());
        boss.call("POST work/order/user/cancel/audit", "{\"orderNo\":\"" + no + "\",\"agree\":0}");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("对方不同意取消订单")));
        assertEquals(12, info("13300000108", no).get("status").getAsInt());
    }
}
