package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Spinner;

import app.util.AppConstants;
import app.util.FileUtils;

import backend.Accounts;
import backend.Money;
import backend.Side;

import com.dorrivan.lws.activity.gift.CouponActivity;
import com.dorrivan.lws.activity.gift.CouponDetailsActivity;
import com.dorrivan.lws.activity.gift.GiftBagActivity;
import com.dorrivan.lws.activity.gift.InviteFriendActivity;
import com.dorrivan.lws.activity.gift.PlanActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** I. Coupons, gifts, welfare and invitations. */
public class GiftJobsTest extends JobTest {

    /** I1: the welfare tab shows the balance, which can be hidden, and signs the user in for the day. */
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

    /** I1: signing in needs the real-name check first. */
    @Test
    public void signInNeedsRealName() {
        returning("13400000102");
        press("rel_walf");
        phone.waitFor(1000);
        press("iv_sign");
        assertTrue(phone.shows("您还没有实名认证"));
        assertFalse(new Side("13400000102").call("GET welfare/signIn/record", null).contains("date"));
    }

    /** I2: the user claims a coupon in the coupon centre, from the list and from its details. */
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
        // the limit is one each
        pressNear("满100元可用", "tv_use");
        phone.waitFor(1000);
        assertToast("您已领取过该优惠券");
    }

    /** I3: my coupons from the Mine tab; chosen at checkout, the coupon goes back to the payment. */
    @Test
    public void chooseMyCoupon() {
        new Side("13400000104").call("POST coupon/center/receive", "{\"couponNo\":\"CP10\"}");
        returning("13400000104");
        press("rel_mine");
        press("rey_discount");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_title: 我的优惠券"));
        assertTrue(phone.shows("满50元可用"));
        // the payment sheet asks for a coupon of its order
        Intent pay = new Intent(context, CouponActivity.class).putExtra("for_public", false).putExtra("from_pay", true)
                .putExtra("work_type_id", 101).putExtra("order_type", 10);
        Activity coupons = phone.open(pay);
        phone.waitFor(1000);
        pressNear("满50元可用", "tv_use");
        Intent chosen = shadowOf(coupons).getResultIntent();
        assertEquals("减10元", chosen.getStringExtra("discount_content"));
        assertTrue(chosen.getStringExtra("discount_id").startsWith("CH"));
    }

    /** I4: the invitation records show the invited friends and the reward for those verified. */
    @Test
    public void inviteRecords() {
        Side friend = new Side("13400000106");
        friend.call("POST user/modify/inviter", "{\"code\":\"" + inviteCode("13400000105") + "\"}");
        String token = friend.call("POST user/real/getRealToken", "{\"name\":\"王五\",\"idCardNum\":"
                + "\"110101199001011234\",\"idCardFront\":\"a.jpg\",\"idCardBack\":\"b.jpg\"}")
                .replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        friend.call("POST user/real/verify", "{\"passFace\":\"" + token + "\"}");
        returning("13400000105");
        press("rel_mine");
        press("rey_invitation");
        phone.waitFor(1000);
        assertEquals(GiftBagActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_number: 1"));
        assertTrue(phone.shows("tv_benefit_total: 5\n"));
        assertTrue(phone.shows("tv_phone: 134****0106\ntv_content: 5元"));
        press("tv_invite");
        assertEquals(InviteFriendActivity.class, phone.top().getClass());
    }

    /** I5: the invite poster carries the user's code; it is saved, its link copied, the download page opened. */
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
     * I6: the user applies for the partner plan with a verified phone; the form is checked field
     * by field, and a second visit shows the application pending.
     */
    @Test
    public void applyForPlan() {
        Money.verified("13400000108");
        returning("13400000108");
        phone.open(new Intent(context, PlanActivity.class).putExtra("plan_no", 30));
        phone.waitFor(1000);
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
        phone.open(new Intent(context, PlanActivity.class).putExtra("plan_no", 30));
        phone.waitFor(1000);
        assertTrue(phone.shows("您申请该计划正在审批中"));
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
