package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.SensorManager;

import app.util.MarkerRotationListener;
import app.util.SpUtils;

import backend.Money;
import backend.Side;

import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.gift.PlanActivity;
import com.dorrivan.lws.activity.recruit.ApplicantActivity;
import com.dorrivan.lws.activity.recruit.JobDetailsActivity;
import com.dorrivan.lws.activity.recruit.JobMatchingActivity;
import com.dorrivan.lws.activity.recruit.JobSelectionActivity;
import com.dorrivan.lws.activity.recruit.RecruitDetailsActivity;
import com.dorrivan.lws.activity.recruit.RecruitWorkerListActivity;
import com.dorrivan.lws.activity.recruit.TakeRecruitActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;

/** G. Recruitment. */
public class RecruitJobsTest extends JobTest {

    /*
     * The stand-in's store lives for all tests, and a worker still looking is matched with any open
     * recruitment of the job: each test keeps to a job (or a city) of its own (11 搬运工 is the form's first).
     */

    /** Dongcheng, Beijing, where the phone is; Huangpu, Shanghai; Yuexiu, Guangzhou. */
    private static final int BJ = 110101, SH = 310101, GZ = 440104;

    /** The wishes a worker's app sends to start matching: this job in the city of this district. */
    private static String wish(int typeId, int area) {
        return "{\"areaId\":" + area / 100 * 100 + ",\"lat\":\"39.9\",\"lon\":\"116.4\",\"salaryLow\":100,\"typeId\":["
                + typeId + "],\"startTime\":\"1000\",\"endTime\":\"1000\"}";
    }

    /**
     * The employer posts an urgent recruitment for three from the home grid and follows it;
     * 立即发布 stays clear of the sheet, open or collapsed by a touch on the map, and the address shows.
     */
    @Test
    public void postRecruitment() {
        verified("13400000001");
        startApp();
        pressText("临时工");
        phone.waitFor(2000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        assertFalse(Rect.intersects(onScreen("lin_recruit_content"), onScreen("tv_send_immediately")));
        phone.swipe("map_view_order");
        phone.waitFor(500);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        for (String id : new String[] {"tv_send_immediately", "tv_address", "tv_address_detail"}) {
            assertFalse(id, Rect.intersects(onScreen("lin_recruit_content"), onScreen(id)));
        }
        phone.type("tv_address_detail", "3号门");
        pick("lin_first");
        pick("lin_age");
        pick("lin_gender");
        phone.type("et_lowest_pay", "150");
        press("tv_plus");
        press("tv_plus");
        press("tv_send_immediately");
        phone.waitFor(1000);
        assertToast("发布成功");
        // nobody has enrolled yet: the worker list opens by itself over the details
        assertEquals(RecruitWorkerListActivity.class, phone.top().getClass());
        phone.back();
        assertEquals(RecruitDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_tips: 正在匹配中..."));
        assertTrue(phone.shows("tv_type_name: 搬运工"));
        assertTrue(phone.shows("tv_age: 18~18岁"));
        assertTrue(phone.shows("tv_num: 3"));
        assertTrue(phone.shows("tv_salary: 150"));
        assertTrue(SpUtils.getString(context, "history_list").contains("3号门"));
    }

    /** The last address, put in place with one tap, posts the recruitment in that address's district. */
    @Test
    public void postAtLastAddress() {
        verified("13400000011");
        SpUtils.putString(context, "history_list", "[{\"address\":\"国贸商城\",\"addressDetailed\":\"A座\",\"adCode\":\"110105\","
                + "\"latitude\":39.909,\"longitude\":116.459}]");
        startApp();
        pressText("临时工");
        phone.waitFor(1000);
        press("tv_address_pre");
        phone.waitFor(300);
        press("tv_sure"); // the job picker it opens: its first job
        pick("lin_age");
        pick("lin_gender");
        press("tv_send_immediately");
        phone.waitFor(1000);
        assertToast("发布成功");
        assertTrue(new Side("13400000011").call("GET recruit/order/user/page", null).contains("朝阳区A座"));
    }

    /**
     * The form is checked field by field; a place where the service is not open yet offers
     * the agency plan instead.
     */
    @Test
    public void recruitmentFormChecks() {
        verified("13400000002");
        startApp();
        pressText("临时工");
        phone.waitFor(1000);
        press("tv_send_immediately");
        assertToast("请输入工作地址");
        phone.type("tv_address_detail", "3号门");
        press("tv_send_immediately");
        assertToast("未选择工种");
        pick("lin_first");
        press("tv_send_immediately");
        assertToast("请选择年龄范围");
        press("lin_age");
        phone.waitFor(300);
        pressText("19");
        phone.waitFor(300);
        press("tv_sure");
        assertToast("选择有误");
        pressText("18");
        phone.waitFor(300);
        press("tv_sure");
        press("tv_send_immediately");
        assertToast("请选择性别");
        pick("lin_gender");
        press("tv_reduce");
        assertTrue(phone.shows("et_num: 1"));
        pickFengtaiPlace("tv_address", "南广场");
        press("tv_send_immediately");
        phone.waitFor(1000);
        assertTrue(phone.shows("此区域尚未开放授权!"));
        press("tv_sure");
        phone.waitFor(500);
        assertEquals(PlanActivity.class, phone.top().getClass());
        assertTrue(phone.shows("财富中心"));
    }

    /** The employer opens the recruitment from my orders and cancels it. */
    @Test
    public void cancelRecruitment() {
        String no = post("13400000003", 12, BJ);
        signIn("13400000003");
        startApp();
        press("rel_msg");
        press("tv_recruit_apply");
        phone.waitFor(1000);
        pressText("装卸工");
        phone.waitFor(1000);
        phone.back();
        assertTrue(phone.shows("tv_tips: 正在匹配中..."));
        press("tv_cancel");
        assertTrue(phone.shows("确定取消该订单吗?"));
        press("tv_sure");
        phone.waitFor(1000);
        assertToast("取消成功");
        assertTrue(new Side("13400000003").call("GET recruit/order/user/info?recruitNo=" + no, null)
                .contains("\"recruitStatus\":40"));
    }

    /**
     * A worker's match reaches the employer over the socket; the employer takes one
     * applicant on and refuses another.
     */
    @Test
    public void reviewApplicants() {
        String no = post("13400000004", 13, BJ);
        match("13410000002", 13, BJ);
        signIn("13400000004");
        startApp();
        phone.waitFor(3000);
        match("13410000001", 13, BJ);
        phone.waitFor(1000);
        // the socket's match opens the details, and they the worker list while nobody is taken on
        assertEquals(RecruitWorkerListActivity.class, phone.top().getClass());
        phone.back();
        assertTrue(phone.shows("查看匹配（0人）"));
        press("tv_view_workers");
        phone.waitFor(1000);
        assertEquals(ApplicantActivity.class, phone.top().getClass());
        pressNear("用户0001", "tv_agree");
        phone.waitFor(1000);
        pressNear("用户0002", "tv_refuse");
        phone.waitFor(1000);
        assertTrue(phone.shows("暂无工人"));
        phone.back();
        phone.waitFor(1000);
        assertTrue(phone.shows("查看匹配（1人）"));
        assertTrue(new Side("13410000002").call("GET recruit/order/worker/info?recruitNo=" + no, null)
                .contains("\"applyStatus\":20"));
    }

    /**
     * Workers looking for the job above the pay offered are not matched, but listed: the
     * employer invites one with a tap and others by ticking them.
     */
    @Test
    public void inviteWorkers() {
        String no = post("13400000005", 21, BJ, 50);
        Money.verified("13410000003");
        new Side("13410000003").call("POST recruit/order/worker/start", wish(21, BJ));
        Money.verified("13410000009");
        new Side("13410000009").call("POST recruit/order/worker/start", wish(21, BJ));
        signIn("13400000005");
        startApp();
        press("rel_msg");
        press("tv_recruit_apply");
        phone.waitFor(1000);
        pressText("电工");
        phone.waitFor(1000);
        assertEquals(RecruitWorkerListActivity.class, phone.top().getClass());
        press("tv_send_order");
        assertToast("请选择师傅");
        pressNear("用户0003", "tv_apply");
        phone.waitFor(1000);
        assertToast("已选择成功");
        pressNear("用户0009", "checkbox");
        assertTrue(phone.shows("tv_count: 已选：1人"));
        press("tv_send_order");
        phone.waitFor(1000);
        assertToast("已选择成功");
        // the list starts again with nobody ticked
        assertTrue(phone.shows("tv_count: 已选：0人"));
        pressNear("用户0009", "checkbox");
        assertTrue(phone.shows("tv_count: 已选：1人"));
        for (String worker : new String[] {"13410000003", "13410000009"}) {
            assertTrue(new Side(worker).call("GET recruit/order/worker/info?recruitNo=" + no, null)
                    .contains("\"applyStatus\":10"));
        }
    }

    /**
     * The worker states wishes on the one-click temporary-work screen (from order taking's
     * "接临工") and is matched with an open recruitment at once.
     */
    @Test
    public void takeTemporaryWork() {
        String no = post("13400000006", 22, BJ);
        verified("13410000004");
        openTakeRecruit("13410000004");
        assertTrue(phone.shows("tv_title: 接临工"));
        MarkerRotationListener compass = ((TakeRecruitActivity) phone.top()).mapLocator;
        press("lin_first");
        phone.waitFor(1000);
        pressText("木工");
        press("tv_sure");
        assertTrue(phone.shows("tv_jobs: 木工"));
        phone.type("et_lowest_pay", "150");
        press("tv_send_immediately");
        phone.waitFor(1000);
        assertToast("已提交成功，请耐心等待！即将返回首页");
        assertTrue(new Side("13410000004").call("GET recruit/order/worker/processing", null).contains(no));
        phone.waitFor(2000);
        assertEquals(MainActivity.class, phone.top().getClass());
        // the closed screen no longer listens to the compass
        assertFalse(shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).hasListener(compass));
    }

    /**
     * With a match already running the screen offers to go on waiting; the waiting screen
     * turns to a success once an employer posts that job.
     */
    @Test
    public void waitForMatch() {
        Money.verified("13410000005");
        new Side("13410000005").call("POST recruit/order/worker/start", wish(23, BJ));
        verified("13410000005");
        openTakeRecruit("13410000005");
        assertTrue(phone.shows("您有正在匹配中的订单"));
        press("tv_sure");
        phone.waitFor(1000);
        assertEquals(JobMatchingActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_lowest_pay: ¥100"));
        assertTrue(phone.shows("正在匹配中"));
        post("13400000007", 23, BJ);
        phone.waitFor(1000);
        assertToast("匹配成功");
        assertTrue(phone.top() instanceof RecruitDetailsActivity || phone.top() instanceof RecruitWorkerListActivity);
    }

    /**
     * The wishes are checked in order, and a worker not verified by real name is sent to
     * verify; a running match can be stopped.
     */
    @Test
    public void takeTemporaryWorkChecks() {
        openTakeRecruit("13410000006");
        assertTrue(phone.shows("您还没有实名认证"));
        press("tv_cancel");
        press("tv_send_immediately");
        assertToast("未选择工种");
        press("lin_first");
        phone.waitFor(1000);
        for (String job : new String[] {"搬运工", "装卸工", "小工", "电工"}) {
            pressText(job);
        }
        assertToast("最多选3种");
        press("tv_sure");
        assertTrue(phone.shows("tv_jobs: 搬运工/装卸工/小工"));
        press("tv_send_immediately");
        assertToast("请填写最低出工费");
        phone.type("et_lowest_pay", "0");
        press("tv_send_immediately");
        assertToast("最低出工费不能小于0.01");
        phone.type("et_lowest_pay", "100");
        press("tv_send_immediately");
        assertTrue(phone.shows("您还没有实名认证"));
        // a verified worker whose match runs stops it
        Money.verified("13410000006");
        new Side("13410000006").call("POST recruit/order/worker/start", wish(23, SH));
        SpUtils.putInt(context, "isReal", 1);
        phone.back(); // the dialog
        phone.back();
        press("tv_right");
        phone.waitFor(1000);
        press("tv_cancel");
        phone.waitFor(1000);
        assertToast("已经停止接单");
        assertTrue(new Side("13410000006").call("GET recruit/worker/info", null).contains("\"status\":0"));
    }

    /**
     * Anyone opens an open recruitment from the home list and sees it without the contact
     * and cancel buttons; navigation needs a map app.
     */
    @Test
    public void viewPublicJob() {
        post("13400000008", 31, BJ);
        startApp();
        press("view_recruit");
        phone.waitFor(1000);
        assertEquals(JobDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_type_name: 餐厅服务员"));
        assertTrue(phone.shows("tv_address_detail: 3号门"));
        assertFalse(phone.shows("tv_contract"));
        assertFalse(phone.shows("tv_cancel"));
        press("tv_right");
        press("tv_gaode_map");
        assertToast("当前尚未安装高德地图");
        // a job that fails to load offers no navigation
        phone.open(new Intent(context, JobDetailsActivity.class).putExtra("recruitNoPublic", "RC0"));
        assertTrue(toasts("招工信息不存在"));
        press("tv_right");
        assertFalse(phone.shows("tv_gaode_map"));
    }

    /** With an application and a match both running, the form's one offer leads to the screen it names. */
    @Test
    public void applicationAndMatchRunning() {
        post("13400000012", 12, GZ);
        match("13410000010", 12, GZ);
        new Side("13410000010").call("POST recruit/order/worker/start", wish(12, GZ));
        verified("13410000010");
        startApp();
        phone.open(new Intent(context, JobSelectionActivity.class));
        phone.waitFor(1000);
        boolean matching = phone.shows("您有正在匹配中的订单");
        assertTrue(matching || phone.shows("您有已申请的招工订单"));
        press("tv_sure");
        phone.waitFor(1000);
        assertEquals(matching ? JobMatchingActivity.class : JobDetailsActivity.class, phone.top().getClass());
    }

    /** The matched worker opens the job from the application offer and withdraws. */
    @Test
    public void withdrawApplication() {
        String no = post("13400000009", 32, BJ);
        match("13410000007", 32, BJ);
        verified("13410000007");
        openTakeRecruit("13410000007");
        assertTrue(phone.shows("您有已申请的招工订单"));
        press("tv_sure");
        phone.waitFor(1000);
        assertEquals(JobDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_type_name: 保洁员"));
        assertTrue(phone.shows("tv_apply: 1人"));
        press("tv_cancel");
        assertTrue(phone.shows("确定取消该订单吗?"));
        press("tv_sure");
        phone.waitFor(1000);
        assertToast("订单已取消");
        assertTrue(new Side("13410000007").call("GET recruit/order/worker/info?recruitNo=" + no, null)
                .contains("\"applyStatus\":40"));
    }

    /** Once the employer takes the worker on, the open job page reloads and offers the call. */
    @Test
    public void callEmployerOnceTakenOn() {
        post("13400000010", 31, SH);
        String apply = match("13410000008", 31, SH);
        verified("13410000008");
        openTakeRecruit("13410000008");
        press("tv_sure");
        phone.waitFor(1000);
        assertFalse(phone.shows("tv_contract"));
        new Side("13400000010").call("POST recruit/apply/user/status", "{\"applyNo\":\"" + apply + "\",\"status\":10}");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_msg: 已完成"));
        press("tv_contract");
        assertTrue(phone.shows("134****0010"));
        press("lin_call");
        assertTrue(phone.screen().contains("tel:13400000010"));
    }

    /** The worker's way to one-click temporary work: order taking (after adding a skill), then its "接临工". */
    private void openTakeRecruit(String worker) {
        openTakeOrders(worker);
        press("tv_right");
        phone.waitFor(1000);
    }

    /** A signed-in user verified by real name, as the earlier login stored it on the phone. */
    private void verified(String phoneNo) {
        Money.verified(phoneNo);
        signIn(phoneNo);
        SpUtils.putInt(context, "isReal", 1);
    }

    /** The employer with this phone has posted a recruitment of this job in this district; returns its number. */
    private String post(String employer, int typeId, int area) {
        return post(employer, typeId, area, 0);
    }

    /** The same, paying this much an hour. */
    private String post(String employer, int typeId, int area, int salary) {
        Money.verified(employer);
        return new Side(employer).call("POST recruit/order/user/create", "{\"addr\":\"3号门\",\"areaId\":" + area
                + ",\"salary\":" + salary + ",\"typeId\":" + typeId + ",\"lat\":\"39.9055\",\"lon\":\"116.3976\","
                + "\"gender\":2,\"matchType\":10,\"startTime\":\"1000\",\"endTime\":\"1000\"}").replace("\"", "");
    }

    /** The worker with this phone starts looking for this job and is matched at once; returns the application number. */
    private String match(String worker, int typeId, int area) {
        Money.verified(worker);
        Side side = new Side(worker);
        side.call("POST recruit/order/worker/start", wish(typeId, area));
        String detail = side.call("GET recruit/order/worker/processing", null);
        return detail.replaceAll(".*\"applyNo\":\"([^\"]+)\".*", "$1");
    }

    private int sheetState() {
        return BottomSheetBehavior.from(phone.find("lin_recruit_content")).getState();
    }

    /** The part of the view that its parents let show (a collapsed sheet's rest lies beyond them). */
    private Rect onScreen(String idName) {
        Rect shown = new Rect();
        phone.find(idName).getGlobalVisibleRect(shown);
        return shown;
    }

    /** Opens a picker dialog and confirms its first entry. */
    private void pick(String field) {
        press(field);
        phone.waitFor(300);
        press("tv_sure");
    }
}
