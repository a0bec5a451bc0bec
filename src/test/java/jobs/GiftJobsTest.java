package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Spinner;

import app.util.AppConstants;
import app.util.FileUtils;
import app.util.SpUtils;

import backend.Accounts;
import backend.Money;
import backend.Side;

import com.dorrivan.lws.activity.gift.CouponActivity;
import com.dorrivan.lws.activity.gift.CouponDetailsActivity;
import com.dorrivan.lws.activity.gift.GiftBagActivity;
import com.dorrivan.lws.activity.gift.InviteFriendActivity;
import com.dorrivan.lws.activity.gift.PlanActivity;
import com.dorrivan.lws.activity.skill.AddSkillActivityNew;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** I. Coupons, gifts, welfare and invitations. */
public class GiftJobsTest extends JobTest {

    /** The welfare tab shows the balance, which can be hidden, and signs the user in for the day. */
    @Test
    public void signInForTheDay() {
        Money.verified("13400000101");
        Money.earn("13400000101", 12.5);
        returning("13400000101");
        press("rel_walf");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_balance: 12.50"));
        assertTrue(phone.shows("tv_count: 0"));
        press("iv_sign");
        phone.waitFor(1000);
        assertToast("签到成功");
        assertTrue(phone.shows("tv_count: 1"));
        assertFalse(phone.find("iv_sign").isEnabled());
        press("tv_money_see");
        assertTrue(phone.shows("tv_balance: ****"));
        press("iv_coupon");
        assertToast("暂未开放");
    }

    /** Signing in needs the real-name check first. */
    @Test
    public void signInNeedsRealName() {
        returning("13400000102");
        press("rel_walf");
        phone.waitFor(1000);
        press("iv_sign");
        assertTrue(phone.shows("您还没有实名认证"));
        assertFalse(new Side("13400000102").call("GET welfare/signIn/record", null).contains("date"));
    }

    /** The user claims a coupon in the coupon centre, from the list and from its details. */
    @Test
    public void claimCoupons() {
        returning("13400000103");
        press("rel_walf");
        press("rl_gift_bg");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_title: 优惠券"));
        pressNear("满50元可用", "tv_use");
        phone.waitFor(1000);
        assertToast("领取成功");
        pressNear("满50元可用", "lin_parent");
        assertEquals(CouponDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_to_use: 已领取"));
        phone.back();
        pressNear("满100元可用", "lin_parent");
        assertTrue(phone.shows("tv_to_use: 领取"));
        press("tv_to_use");
        phone.waitFor(1000);
        assertEquals(CouponActivity.class, phone.top().getClass());
        assertToast("领取成功");
        String mine = new Side("13400000103").call("GET coupon/history/page?pageNo=1&pageSize=10&sort=0", null);
        assertTrue(mine.contains("CM10") && mine.contains("CM20"));
        // the limit is one each: the claimed card's button claims no more, a finger on it opens the card
        pressNear("满100元可用", "tv_use");
        assertEquals(CouponDetailsActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_to_use: 已领取"));
    }

    /**
     * My coupons from the Mine tab, whose "use" leads to ordering; at an order's checkout the
     * payment sheet's coupon row lists them, and one chosen from its details goes back to the payment.
     */
    @Test
    public void chooseMyCoupon() {
        Side me = new Side("13400000104");
        me.call("POST coupon/center/receive", "{\"couponNo\":\"CP10\"}");
        // an appointment that the worker's app has quoted 80 for, and the quote agreed
        String no = appointment(me, 101), order = "{\"orderNo\":\"" + no + "\"";
        Accounts.worker("13410000104", 101);
        new Side("13410000104").call("POST work/order/worker/apply", order + "}");
        new Side("13410000104").call("POST work/order/worker/price", order + ",\"price\":80}");
        me.call("POST work/order/user/price/status", order + ",\"status\":1}");
        returning("13400000104");
        press("rel_mine");
        press("rey_discount");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_title: 我的优惠券"));
        pressNear("满50元可用", "tv_use");
        assertEquals(AddSkillActivityNew.class, phone.top().getClass());
        phone.back();
        press("rel_msg");
        press("tv_task_apply");
        phone.waitFor(1000);
        pressText("编号:" + no);
        assertTrue(phone.waitUntil(3000, () -> phone.shows("80.00")));
        press("rl_discount");
        phone.waitFor(1000);
        pressNear("满50元可用", "lin_parent");
        assertEquals(CouponDetailsActivity.class, phone.top().getClass());
        press("tv_to_use");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("70.00") && phone.shows("减10元")));
    }

    /**
     * A friend registers on this phone with the user's invite code and passes the real-name
     * check; the user, logging in here, sees the friend and the reward in the invitation records.
     */
    @Test
    public void inviteRecords() {
        Accounts.password("13400000105", "abc123");
        startApp();
        press("rel_mine");
        press("tv_register");
        phone.type("et_phone", "13400000106");
        press("iv_agree");
        press("tv_getcode");
        assertTrue(phone.waitUntil(3000, () -> Accounts.smsCode("13400000106") != null));
        phone.type("et_volicode", Accounts.smsCode("13400000106"));
        press("tv_next");
        phone.type("et_password", "abc123");
        phone.type("et_password_sure", "abc123");
        phone.type("et_invate_code", inviteCode("13400000105"));
        press("tv_register");
        assertTrue(toasted("注册成功"));
        Side friend = new Side("13400000106");
        String token = friend.call("POST user/real/getRealToken", "{\"name\":\"王五\",\"idCardNum\":"
                + "\"110101199001011234\",\"idCardFront\":\"a.jpg\",\"idCardBack\":\"b.jpg\"}")
                .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        friend.call("POST user/real/verify", "{\"passFace\":\"" + token + "\"}");
        phone.type("et_phone", "13400000105");
        phone.type("et_password", "abc123");
        press("iv_agree");
        press("btn_login");
        assertTrue(phone.waitUntil(3000, () -> !SpUtils.getString(context, "token").isEmpty()));
        phone.back(); // the login screen of the first tap stays open
        assertTrue(phone.waitUntil(3000, () -> phone.shows("用户0105")));
        press("rey_invitation");
        phone.waitFor(1000);
        assertEquals(GiftBagActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_number: 1"));
        assertTrue(phone.shows("tv_benefit_total: 5\n"));
        assertTrue(phone.shows("tv_phone: 134****0106\ntv_content: 5元"));
        press("tv_invite");
        assertEquals(InviteFriendActivity.class, phone.top().getClass());
    }

    /** The invite poster carries the user's code; it is saved, its link copied, the download page opened. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteFriends() throws Exception {
        returning("13400000107");
        String code = inviteCode("13400000107");
        press("rel_mine");
        phone.waitFor(1000);
        press("lin_promo");
        phone.waitFor(500);
        assertTrue(phone.shows("tv_promo_code: 邀请码：" + code));
        // the poster: the QR code drawn onto the background
        assertTrue(phone.find("lin_contain").getBackground() instanceof BitmapDrawable);
        press("iv_right");
        press("lin_link");
        assertToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith(AppConstants.REGISTER_URL + code));
        press("lin_save");
        assertToast("保存成功");
        assertTrue(new File(FileUtils.getStorageDirectory(context) + "/QRCode/arcode.JPEG").length() > 0);
        // WeChat isn't installed here: the share request goes no further than its SDK
        press("lin_wechat");
        assertEquals(InviteFriendActivity.class, phone.top().getClass());
        press("lin_share");
        assertTrue(phone.screen().contains("http://m.invite.example/app/download"));
    }

    /**
     * An order placed where the service is not open offers the partner plan ("去申请"); it is
     * applied for with a verified phone, the form checked field by field, and offered again it
     * shows the application pending.
     */
    @Test
    public void applyForPlan() {
        Money.verified("13400000108");
        returning("13400000108");
        press("iv_centre");
        phone.waitFor(1000);
        pressText("日常保洁");
        phone.waitFor(1500);
        pickFengtaiPlace("iv_address", "2号口");
        offeredPlan();
        assertTrue(phone.shows("tv_title: 财富中心"));
        press("tv_get_code");
        assertToast("请先输入手机号");
        press("tv_submit");
        assertToast("请选择省份");
        choose("sp_province", 1);
        press("tv_submit");
        assertToast("请选择城市");
        choose("sp_city", 1);
        press("tv_submit");
        assertToast("请输入您的姓名");
        phone.type("et_name", "Tom");
        press("tv_submit");
        assertToast("请输入您的中文名字");
        phone.type("et_name", "张三");
        press("tv_submit");
        assertToast("请输入您的手机号");
        phone.type("et_phone", "12345");
        press("tv_submit");
        assertToast("该手机号码不支持");
        phone.type("et_phone", "13400000108");
        press("tv_submit");
        assertToast("请输入验证码");
        press("tv_get_code");
        phone.waitFor(1000);
        assertToast("验证码获取成功");
        phone.type("et_volicode", Accounts.smsCode("13400000108"));
        press("tv_submit");
        phone.waitFor(1000);
        assertToast("申请成功");
        phone.back();
        offeredPlan();
        assertTrue(phone.shows("您申请该计划正在审批中"));
    }

    /** Publishes the order form, which the server refuses for its area; the dialog's "去申请" opens the plan. */
    private void offeredPlan() {
        press("lin_send_immediately");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("此区域尚未开放授权!")));
        press("tv_sure");
        phone.waitFor(1000);
        assertEquals(PlanActivity.class, phone.top().getClass());
    }

    /** A returning user of this phone, its user info stored by the earlier login, on the main screen. */
    private void returning(String phoneNo) {
        signIn(phoneNo);
        startApp();
        press("rel_mine");
        phone.waitFor(1000);
        press("rel_home");
    }

    private void choose(String spinner, int position) {
        ((Spinner) phone.find(spinner)).setSelection(position);
        phone.waitFor(1000);
    }
}
