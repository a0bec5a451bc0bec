package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.RatingBar;

import backend.Accounts;
import backend.Side;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.order.ComplaintActivity;
import com.dorrivan.lws.activity.order.EvaluateActivity;
import com.dorrivan.lws.activity.order.HistoryApplyActivity;
import com.dorrivan.lws.activity.order.OrderDetailActivity;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.activity.order.SendOrderActivity;
import com.dorrivan.lws.activity.order.SettlementActivity;
import com.dorrivan.lws.activity.order.WorkerListActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import phone.Phone;

/** The end of an order, employer side; the worker acts through the stand-in as its app would. */
public class OrderEndJobsTest extends JobTest {

    /**
     * An appointment of the employer, taken by the worker and brought to this status (10 taken,
     * 11 quoted, 12 quote agreed, 13 paid 100, 20 working, 21 work done, 30 settled) the way both
     * apps move it; its number.
     */
    static String order(String employer, String worker, int status) {
        return order(employer, worker, status, 102);
    }

    static String order(String employer, String worker, int status, int typeId) {
        Accounts.worker(worker, typeId);
        Side boss = new Side(employer), hand = new Side(worker);
        String no = appointment(boss, typeId);
        String body = "{\"orderNo\":\"" + no + "\"";
        hand.call("POST work/order/worker/apply", body + "}");
        if (status >= 11) {
            hand.call("POST work/order/worker/price", body + ",\"price\":100}");
        }
        if (status >= 12) {
            boss.call("POST work/order/user/price/status", body + ",\"status\":1}");
        }
        if (status >= 13) {
            pay(boss, employer, no, 0);
        }
        if (status >= 20) {
            hand.call("POST work/order/worker/start", body + ",\"code\":\"" + employer.substring(7) + "\"}");
        }
        if (status >= 21) {
            hand.call("POST work/order/worker/finish", body + "}");
        }
        if (status >= 30) {
            boss.call("POST work/order/user/finish", body + "}");
        }
        return no;
    }

    /** The employer pays the order (type 0) or a difference (type 1) by WeChat, and WeChat reports it paid. */
    static void pay(Side boss, String employer, String no, int type) {
        JsonObject pay = JsonParser.parseString(boss.call("POST work/order/user/third/pay",
                "{\"orderNo\":\"" + no + "\",\"thirdPayModel\":\"W02\",\"type\":" + type + "}")).getAsJsonObject();
        Side.payServiceReportsPaid(employer);
        boss.call("GET work/order/user/pay/status?orderPayNo=" + pay.get("orderPayNo").getAsString()
                + "&thirdId=" + pay.get("thirdId").getAsString(), null);
    }

    /** The order as the given side's app reads it. */
    private static JsonObject info(String phone, String no, boolean employer) {
        return JsonParser.parseString(new Side(phone).call(employer ? "POST work/order/user/info" : "POST work/order/worker/info",
                "{\"orderNo\":\"" + no + "\"}")).getAsJsonObject();
    }

    /** Opens the employer's appointment from Main → 订单 → the appointment tab → its row. */
    private void openFromMyOrders(String employer, String no) {
        signIn(employer);
        startApp();
        phone.tap("rel_msg");
        phone.waitFor(500);
        phone.tap("tv_task_apply");
        phone.waitFor(1000);
        phone.tapText("编号:" + no);
        phone.waitFor(1500);
    }

    /** A user's pause before tapping the same button again (the app's tap throttle reads the wall clock). */
    private static void pause() {
        Phone.sleep(600);
    }

    /** The employer cancels a taken order with a reason tag and text; then the home screen opens. */
    @Test
    public void cancelOrderWithReason() {
        String no = order("13300000001", "13310000001", 10);
        openFromMyOrders("13300000001", no);
        phone.tap("tv_cancel");
        phone.waitFor(1000);
        assertTrue(phone.shows("取消订单的原因是什么？"));
        phone.tapNear("不需要了", "checkbox");
        phone.type("et_content", "临时有事");
        phone.tap("tv_sure");
        phone.waitFor(1000);
        assertTrue(phone.toast().endsWith("取消成功"));
        phone.waitFor(2500);
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.tap("rel_msg");
        assertTrue(phone.shows("tv_title: 我的订单"));
        JsonObject seen = info("13310000001", no, false);
        assertEquals(40, seen.get("status").getAsInt());
        assertEquals("临时有事", seen.getAsJsonObject("cancel").get("reason").getAsString());
        assertTrue(seen.getAsJsonObject("cancel").get("tag").toString().contains("不需要了"));
    }

    /** Once the work has started, cancelling first shows the penalty; the rest is refunded. */
    @Test
    public void cancelAfterStartShowsPenalty() {
        String no = order("13300000002", "13310000002", 20);
        openFromMyOrders("13300000002", no);
        phone.tap("tv_cancel");
        assertTrue(phone.shows("您确定要取消订单吗？"));
        assertTrue(phone.shows("直接取消订单需支付违约金20.00元"));
        phone.tapText("忍痛取消");
        phone.waitFor(1000);
        phone.tap("tv_sure");
        phone.waitFor(1000);
        assertTrue(phone.toast().endsWith("取消成功"));
        assertEquals(40, info("13300000002", no, true).get("status").getAsInt());
        assertEquals(80.0, balance("13300000002"), 0.001);
    }

    /** The worker asks to cancel; the employer sees the reason and agrees. */
    @Test
    public void answerWorkerCancelRequest() {
        String no = order("13300000003", "13310000003", 10);
        openFromMyOrders("13300000003", no);
        new Side("13310000003").call("POST work/order/worker/cancel",
                "{\"orderNo\":\"" + no + "\",\"type\":0,\"cancelReason\":\"有急事\",\"cancelTagKey\":[\"40\"]}");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("对方请求取消该订单，你是否同意？")));
        assertTrue(phone.shows("有急事"));
        phone.tapText("同意");
        phone.waitFor(1000);
        assertEquals(40, info("13300000003", no, true).get("status").getAsInt());
    }

    /** The employer replaces the worker of an appointment with another one chosen from the list; the screen shows the new one. */
    @Test
    public void replaceWorker() {
        String no = order("13300000004", "13310000004", 11, 202);
        Accounts.worker("13310000005", 202);
        openFromMyOrders("13300000004", no);
        phone.tap("tv_next_one");
        phone.waitFor(1000);
        assertEquals(WorkerListActivity.class, phone.top().getClass());
        phone.tapNear("用户0005", "tv_apply");
        phone.waitFor(2000);
        assertEquals(OrderRunningActivity.class, phone.top().getClass());
        assertTrue(phone.waitUntil(5000, () -> phone.shows("worker_name: 用户0005")));
        JsonObject order = info("13300000004", no, true);
        assertEquals(10, order.get("status").getAsInt());
        assertEquals("13310000005", order.get("phone").getAsString());
    }

    /** 换人 on an instant order matches it again; the open screen names the worker who takes it. */
    @Test
    public void rematchInstantOrder() {
        Accounts.worker("13310000013", 102);
        Accounts.worker("13310000014", 102);
        Accounts.takingOrders("13310000013");
        String no = WorkerJobsTest.publish("13300000013", 0, false);
        Accounts.takingOrders("13310000014");
        signIn("13300000013");
        startApp();
        phone.open(new Intent(context, OrderRunningActivity.class).putExtra("orderNo", no));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("worker_name: 用户0013")));
        phone.tap("tv_next_one");
        assertTrue(phone.waitUntil(5000, () -> phone.shows("worker_name: 用户0014")));
    }

    /** "否" sends nothing; "是" settles the order, pays the worker and shows the settlement. */
    @Test
    public void confirmFinishedWork() {
        String no = order("13300000006", "13310000006", 21);
        openFromMyOrders("13300000006", no);
        phone.tap("tv_agree");
        assertTrue(phone.shows("确定已经完成工作了吗？"));
        phone.tapText("否");
        phone.waitFor(500);
        assertEquals(21, info("13300000006", no, true).get("status").getAsInt());
        pause();
        phone.tap("tv_agree");
        phone.tapText("是");
        phone.waitFor(1500);
        assertTrue(phone.toast().endsWith("结算成功"));
        assertEquals(SettlementActivity.class, phone.top().getClass());
        assertTrue(phone.shows("实付金额：¥100.00"));
        assertEquals(100.0, balance("13310000006"), 0.001);
    }

    /**
     * The complaint screen, opened with the order as the order screen's complaint button
     * would (the first commit keeps that button hidden from status 13 on), files the complaint.
     */
    @Test
    public void complain() {
        String no = order("13300000007", "13310000007", 13);
        openFromMyOrders("13300000007", no);
        assertFalse(phone.shows("投诉反馈"));
        phone.open(new Intent(context, ComplaintActivity.class).putExtra("orderNo", no));
        phone.waitFor(1000);
        phone.tap("tv_submit");
        assertTrue(phone.toast().endsWith("请选择投诉原因"));
        phone.tapText("迟到或未上门");
        phone.tap("tv_submit");
        phone.waitFor(1000);
        assertTrue(phone.toast().endsWith("投诉成功"));
        assertEquals(1, info("13300000007", no, true).get("isComplain").getAsInt());
    }

    /** A settled order is rated from "去评价"; the button then goes, and the worker's order screen shows the stars given. */
    @Test
    public void rateWorker() {
        String no = order("13300000008", "13310000008", 30);
        openFromMyOrders("13300000008", no);
        phone.tap("tv_next_one");
        phone.waitFor(1000);
        assertEquals(EvaluateActivity.class, phone.top().getClass());
        ((RatingBar) phone.find("rating_bar")).setRating(4);
        phone.type("et_content", "很好");
        phone.tap("tv_submit");
        phone.waitFor(1500);
        assertTrue(phone.toast().endsWith("评价成功"));
        assertEquals(OrderRunningActivity.class, phone.top().getClass());
        assertFalse(phone.shows("去评价"));
        JsonObject seen = info("13310000008", no, false);
        assertEquals(4, seen.get("scores").getAsInt());
        assertEquals("很好", seen.get("evaluateContent").getAsString());
        // the worker's order screen lights as many stars as the score
        signIn("13310000008");
        OrderDetailActivity detail = (OrderDetailActivity) phone.open(new Intent(context, OrderDetailActivity.class)
                .putExtra("workId", no).putExtra("type", 8).putExtra("state", 30));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("很好")));
        ImageView[] stars = {detail.ivStart0, detail.ivStart1, detail.ivStart2, detail.ivStart3, detail.ivStart4};
        for (int i = 0; i < stars.length; i++) {
            assertEquals("star " + (i + 1), i < 4 ? R.mipmap.stara : R.mipmap.starb,
                    shadowOf(stars[i].getDrawable()).getCreatedFromResId());
        }
    }

    /** A cancelled order offers "再来一单", which opens the order form with its service, text and detail address. */
    @Test
    public void orderAgain() {
        String no = order("13300000009", "13310000009", 10);
        new Side("13300000009").call("POST work/order/user/cancel", "{\"orderNo\":\"" + no + "\"}");
        openFromMyOrders("13300000009", no);
        phone.tap("tv_restart");
        phone.waitFor(1000);
        assertEquals(SendOrderActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_title: 擦玻璃"));
        assertTrue(phone.shows("et_content: 打扫"));
        // once the map has named the place, the detail address of the order is still there
        assertTrue(phone.waitUntil(3000, () -> !text("tv_address").isEmpty()));
        assertTrue(phone.shows("tv_address_detail: 东直门1号"));
    }

    /** The worker's masked number is called from the sheet; "联系客服" calls the service line. */
    @Test
    public void callWorkerAndService() {
        String no = order("13300000010", "13310000010", 10);
        openFromMyOrders("13300000010", no);
        phone.tap("tv_call_phone");
        assertTrue(phone.shows("tv_phone: 133****0010"));
        phone.tap("lin_call");
        assertTrue(phone.screen().contains("tel:13310000010#Intent;action=android.intent.action.CALL"));
        pause();
        phone.tap("tv_right");
        assertTrue(phone.screen().contains("tel:4000000000#Intent;action=android.intent.action.CALL"));
    }

    /**
     * The orders tab, first shown after Mine (its pager built the page then), lists an instant
     * order published since and counts the appointment in progress; Mine → 已取消 lists only the
     * cancelled appointment.
     */
    @Test
    public void myOrdersByStatus() {
        order("13300000011", "13310000011", 10);
        String cancelled = order("13300000011", "13310000012", 10);
        new Side("13300000011").call("POST work/order/user/cancel", "{\"orderNo\":\"" + cancelled + "\"}");
        signIn("13300000011");
        startApp();
        phone.tap("rel_mine");
        phone.waitFor(500);
        String instant = WorkerJobsTest.publish("13300000011", 0, false);
        phone.tap("rel_msg");
        phone.waitFor(1000);
        assertTrue(phone.screen().contains("编号:" + instant));
        assertTrue(phone.shows("tv_task_dot: 1"));
        phone.tap("rel_mine");
        phone.waitFor(500);
        phone.tap("lin_cancel");
        phone.waitFor(500);
        assertEquals(HistoryApplyActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_title: 已取消的订单"));
        phone.tap("tv_task_apply");
        phone.waitFor(1000);
        String screen = phone.screen();
        assertTrue(screen.contains("编号:" + cancelled));
        assertEquals(1, screen.split("编号:").length - 1);
        phone.tapText("已取消");
        phone.waitFor(1000);
        assertEquals(OrderRunningActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_number: " + cancelled));
    }

    /**
     * Mine → 进行中 lists the appointment in progress; the list's closing row opens nothing; once
     * the order is cancelled the list, shown again, is empty.
     */
    @Test
    public void runningOrdersFollowTheOrder() {
        String no = order("13300000012", "13310000013", 10);
        signIn("13300000012");
        startApp();
        phone.tap("rel_mine");
        phone.waitFor(500);
        phone.tap("lin_going");
        phone.waitFor(500);
        phone.tap("tv_task_apply");
        phone.waitFor(1000);
        assertTrue(phone.screen().contains("编号:" + no));
        phone.tapText("没有更多了");
        phone.waitFor(1000);
        assertEquals(HistoryApplyActivity.class, phone.top().getClass());
        pause();
        phone.tapText("编号:" + no);
        phone.waitFor(1000);
        assertEquals(OrderRunningActivity.class, phone.top().getClass());
        new Side("13300000012").call("POST work/order/user/cancel", "{\"orderNo\":\"" + no + "\"}");
        phone.back();
        phone.waitFor(1000);
        assertTrue(phone.shows("您还没有进行中的预约订单，加油哦！"));
        assertFalse(phone.screen().contains("编号:" + no));
    }
}
