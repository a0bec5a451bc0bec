package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.CommonUtils;
import app.util.SpUtils;

import backend.Accounts;

import com.dorrivan.lws.activity.login.LoginActivity;
import com.dorrivan.lws.activity.order.HistoryAddressActivity;
import com.dorrivan.lws.activity.order.OrderRunningActivity;
import com.dorrivan.lws.activity.order.SendOrderActivity;
import com.dorrivan.lws.activity.order.WorkerListActivity;
import com.dorrivan.lws.activity.skill.AddSkillActivityNew;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Test;

/** D. Send an order: choose the service, publish now or as an appointment, reuse addresses. */
public class SendOrderJobsTest extends JobTest {

    /** Signs in, starts the app and opens the order form of this service from the centre button. */
    private void openForm(String employer, String service) {
        signIn(employer);
        startApp();
        phone.tap("iv_centre");
        phone.waitUntil(3000, () -> phone.top() instanceof AddSkillActivityNew && phone.shows("日常保洁"));
        phone.tapText(service);
        assertEquals(SendOrderActivity.class, phone.top().getClass());
        phone.waitFor(1500);
    }

    /** The order just opened in OrderRunningActivity, as its employer's app reads it. */
    private JsonObject openedOrder(String employer) {
        assertTrue(phone.waitUntil(4000, () -> phone.top() instanceof OrderRunningActivity));
        String no = phone.top().getIntent().getStringExtra("orderNo");
        return info(employer, no);
    }

    /** A field of the n-th stored recent address. */
    private String savedAddress(int n, String field) {
        return new JsonParser().parse(SpUtils.getString(context, "history_list")).getAsJsonArray()
                .get(n).getAsJsonObject().get(field).getAsString();
    }

    /** The centre button lists the services; one opens the form, which uploads a photo, publishes an instant order and follows it. */
    @Test
    public void publishInstantOrder() {
        openForm("13200000001", "日常保洁");
        assertTrue(phone.shows("请说明房屋面积和打扫范围"));
        phone.type("tv_address_detail", "3号楼201");
        phone.type("et_content", "打扫两室一厅");
        phone.tap("iv_pic");
        phone.waitFor(1500);
        phone.tap("lin_send_immediately");
        JsonObject order = openedOrder("13200000001");
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(0, order.get("type").getAsInt());
        assertEquals("日常保洁", order.get("workType").getAsString());
        assertEquals("东城区", order.get("area").getAsString());
        assertEquals("3号楼201", order.get("addr").getAsString());
        assertEquals("打扫两室一厅", order.get("descr").getAsString());
        assertEquals(1, order.get("image").getAsJsonArray().size());
        assertTrue(phone.waitUntil(2000, () -> phone.shows("正在等待接单...")));
        assertTrue(SpUtils.getString(context, "history_list").contains("3号楼201"));
    }

    /** A searched service opens its form and is kept as the first recent search, which searches again. */
    @Test
    public void searchRemembersTheService() {
        signIn("13200000002");
        startApp();
        phone.tap("iv_centre");
        phone.waitUntil(3000, () -> phone.top() instanceof AddSkillActivityNew && phone.shows("日常保洁"));
        phone.type("et_search", "玻璃");
        phone.waitFor(300);
        phone.tapText("擦玻璃", "rcy_search");
        assertEquals("擦玻璃", text("tv_title"));
        phone.back();
        phone.find("et_search").clearFocus();
        phone.find("et_search").requestFocus();
        assertEquals("擦玻璃", text("tv_search_one"));
        phone.tap("tv_search_one");
        assertTrue(phone.find("lin_search").isShown());
    }

    /** Logged out, picking a service (listed or searched) asks to log in and keeps no history; the form refuses to publish. */
    @Test
    public void loggedOutIsAskedToLogIn() {
        startApp();
        phone.tap("iv_centre");
        phone.waitUntil(3000, () -> phone.top() instanceof AddSkillActivityNew && phone.shows("日常保洁"));
        phone.tapText("日常保洁");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.back();
        phone.type("et_search", "玻璃");
        phone.waitFor(300);
        phone.tapText("擦玻璃", "rcy_search");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertFalse(String.valueOf(SpUtils.getString(context, "search_history")).contains("擦玻璃"));
        phone.open(new Intent(context, SendOrderActivity.class).putExtra("type_id", "101")
                .putExtra("skill_name", "日常保洁").putExtra("start_price", 50.0).putExtra("remindUser", "-"));
        phone.type("tv_address_detail", "3号楼201");
        phone.tap("lin_send_immediately");
        assertEquals("用户未登录", phone.toast());
    }

    /** No detail address, a description cut at 200 characters, and a place whose area is not open. */
    @Test
    public void publishChecks() {
        openForm("13200000003", "日常保洁");
        phone.tap("lin_send_immediately");
        assertEquals("请输入工作地址", phone.toast());
        phone.type("et_content", new String(new char[205]).replace('\0', '字'));
        assertEquals("已达输入上限200字", phone.toast());
        assertEquals("200/200", text("tv_count_word"));
        // the map reports a tap by 北京西站, in 丰台区, where the service is not open
        ((SendOrderActivity) phone.top()).onMapClick(new LatLng(39.8946, 116.322));
        phone.waitFor(1000);
        assertTrue(phone.shows("北京西站"));
        apart();
        phone.type("tv_address_detail", "2号口");
        phone.tap("lin_send_immediately");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("此区域尚未开放授权!")));
        assertEquals(SendOrderActivity.class, phone.top().getClass());
    }

    /** A time picked for tomorrow (00:10), then a worker from the list; the appointment is published and given to that worker. */
    @Test
    public void bookAppointmentWithWorker() {
        Accounts.worker("13210000302", 302);
        openForm("13200000004", "同城跑腿");
        phone.type("tv_address_detail", "3号楼201");
        phone.tap("lin_send_appointment");
        phone.waitFor(500);
        phone.tapText(CommonUtils.getDateWithWeek(1, "dd日 #"));
        phone.waitFor(500);
        phone.tapText("10分");
        phone.waitFor(300);
        phone.tap("tv_sure");
        assertEquals(WorkerListActivity.class, phone.top().getClass());
        assertTrue(phone.waitUntil(2000, () -> phone.shows("用户0302")));
        phone.tapNear("用户0302", "tv_apply");
        JsonObject order = openedOrder("13200000004");
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(10, order.get("status").getAsInt());
        assertEquals("用户0302", order.get("workerName").getAsString());
        assertEquals(CommonUtils.truncateToFormat(CommonUtils.getDateOffsetMillis(1), "yyyy-MM-dd") + 10 * 60_000,
                order.get("dateBegin").getAsLong());
    }

    /** An order published at the last address, put in place with one tap, is placed in that address's district. */
    @Test
    public void publishAtLastAddress() {
        SpUtils.putString(context, "history_list", "[{\"address\":\"国贸商城\",\"addressDetailed\":\"A座\",\"adCode\":\"110105\","
                + "\"latitude\":39.909,\"longitude\":116.459}]");
        openForm("13200000006", "日常保洁");
        phone.tap("tv_address_pre");
        phone.type("et_content", "打扫会议室");
        apart();
        phone.tap("lin_send_immediately");
        JsonObject order = openedOrder("13200000006");
        assertEquals("朝阳区", order.get("area").getAsString());
        assertEquals("A座", order.get("addr").getAsString());
    }

    /** The last address in place, a saved one picked from the list, a new detail saved, an empty one not saved. */
    @Test
    public void reuseAndSaveAddresses() {
        SpUtils.putString(context, "history_list", "[{\"address\":\"国贸商城\",\"addressDetailed\":\"A座\",\"adCode\":\"110105\","
                + "\"latitude\":39.909,\"longitude\":116.459},{\"address\":\"西单商场\",\"addressDetailed\":\"3层\","
                + "\"adCode\":\"110102\",\"latitude\":39.9103,\"longitude\":116.374},{\"address\":\"旧地址\","
                + "\"addressDetailed\":\"无编码\",\"latitude\":39.9,\"longitude\":116.4}]");
        openForm("13200000005", "日常保洁");
        phone.tap("tv_address_pre");
        assertEquals("A座", text("tv_address_detail"));
        apart();
        phone.tap("tv_address_go");
        assertEquals(HistoryAddressActivity.class, phone.top().getClass());
        phone.waitFor(300);
        assertTrue(phone.shows("西单商场"));
        assertFalse(phone.shows("旧地址"));
        phone.tapText("西单商场");
        assertEquals("西单商场", text("tv_address"));
        assertEquals("3层", text("tv_address_detail"));
        assertEquals("西单商场", savedAddress(0, "address"));
        apart();
        phone.tap("tv_address_go");
        phone.type("et_address_detail", "5层");
        phone.tap("tv_sure");
        assertEquals("5层", text("tv_address_detail"));
        assertEquals("5层", savedAddress(0, "addressDetailed"));
        String saved = SpUtils.getString(context, "history_list");
        assertFalse(saved.contains("旧地址"));
        apart();
        phone.tap("tv_address_go");
        phone.type("et_address_detail", "");
        apart();
        phone.tap("tv_sure");
        assertEquals(SendOrderActivity.class, phone.top().getClass());
        assertEquals(saved, SpUtils.getString(context, "history_list"));
    }
}
