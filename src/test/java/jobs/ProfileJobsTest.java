package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConstants;
import app.util.SpUtils;

import backend.Accounts;
import backend.BackendServer;
import backend.Money;
import backend.Operator;
import backend.Side;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.activity.HelpActivity;
import com.dorrivan.lws.activity.login.LoginActivity;
import com.dorrivan.lws.activity.login.RegisterStepOneActivity;
import com.dorrivan.lws.activity.setting.AccountSettingActivity;
import com.dorrivan.lws.activity.setting.PreferenceSettingActivity;
import com.dorrivan.lws.activity.skill.SearchActivity;
import com.dorrivan.lws.activity.skill.SkillManageActivity;
import com.dorrivan.lws.activity.user.PersonInfoActivity;
import com.dorrivan.lws.activity.user.QRCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J. Profile, settings and skills. */
public class ProfileJobsTest extends JobTest {

    /**
     * Logged in again after a forced logout, the Mine tab shows the profile, the real-name
     * state, the invite code, the wallet and the income.
     */
    @Test
    public void mineTab() {
        Money.verified("13500000201");
        Money.earn("13500000201", 100);
        Accounts.password("13500000201", "abc123");
        SpUtils.putString(context, "token", "no-such-token");
        startApp();
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof LoginActivity));
        phone.type("et_phone", "13500000201");
        phone.type("et_password", "abc123");
        press("iv_agree");
        press("btn_login");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_wallet: ¥100.00")));
        assertTrue(phone.shows("tv_mine_name: 用户0201"));
        assertTrue(phone.shows("tv_phone: 135****0201"));
        assertTrue(phone.shows("tv_auth: 已实名"));
        assertTrue(phone.shows("tv_level: LV.0"));
        assertTrue(phone.shows("tv_day_income: 100.00"));
        assertTrue(phone.shows("tv_month_income: 100.00"));
        assertTrue(phone.shows("tv_promo: " + inviteCode("13500000201")));
    }

    /**
     * Logged out, the tab asks for a login; closed, it offers "log in", help opens, and every
     * other shortcut opens registration.
     */
    @Test
    public void mineTabLoggedOut() {
        startApp();
        press("rel_mine");
        assertEquals(LoginActivity.class, phone.top().getClass());
        press("iv_back");
        assertTrue(phone.shows("tv_click_login"));
        press("rey_wallet");
        assertEquals(RegisterStepOneActivity.class, phone.top().getClass());
        phone.top().finish();
        phone.settle();
        press("rey_help");
        assertEquals(HelpActivity.class, phone.top().getClass());
        phone.top().finish();
        phone.settle();
        press("tv_click_login");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    /**
     * The nickname is set on its own screen (not empty); a photo taken and cropped is
     * uploaded as the avatar, and a new one then shows in its place; a long press copies the
     * invite code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editProfile() throws Exception {
        openMine("13500000202");
        press("iv_edit");
        press("rey_nick_name");
        phone.type("edt_nick", "");
        press("tv_right");
        assertTrue(toasts("请输入昵称"));
        phone.type("edt_nick", "老王");
        press("tv_right");
        assertTrue(toasts("设置成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof PersonInfoActivity && phone.shows("tv_nick_name: 老王")));
        uploadAvatar(Color.RED);

        phone.find("tv_promo_code").performLongClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(inviteCode("13500000202"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        press("lin_back");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_mine_name: 老王")));
        press("iv_edit");
        uploadAvatar(Color.BLUE);
    }

    /** From the open profile screen, takes a photo, crops it to a square of this colour and uploads it as the avatar. */
    private void uploadAvatar(int colour) throws Exception {
        PersonInfoActivity screen = (PersonInfoActivity) phone.top();
        press("rey_head");
        press("tv_take_photo");
        assertTrue(phone.outside().stream().anyMatch(i -> i.contains("android.media.action.IMAGE_CAPTURE")));
        Files.write(Paths.get(screen.capturePath), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(new Intent("android.media.action.IMAGE_CAPTURE"), Activity.RESULT_OK, null);
        phone.settle();
        assertTrue(phone.outside().stream().anyMatch(i -> i.contains("com.android.camera.action.CROP")));
        Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(screen.headPath)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(screen.photoUri, "image/*"),
                Activity.RESULT_OK, null);
        assertTrue(toasted("头像上传成功"));
        // the profile's avatar row shows the new picture
        assertTrue(phone.waitUntil(5000, () -> {
            if (!(((ImageView) phone.find("mine_hread")).getDrawable() instanceof BitmapDrawable avatar)) {
                return false;
            }
            Bitmap shown = avatar.getBitmap();
            int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Math.abs(Color.red(centre) - Color.red(colour)) < 50 && Math.abs(Color.blue(centre) - Color.blue(colour)) < 50;
        }));
    }

    /** The recommender's code is set once (empty and unknown codes refused); then the row is locked. */
    @Test
    public void setRecommender() {
        String code = inviteCode("13500000213");
        openMine("13500000203");
        press("iv_edit");
        press("rey_recommend");
        press("tv_next");
        assertTrue(toasts("请输入推荐码"));
        phone.type("edt_num", "NOSUCH");
        press("tv_next");
        assertTrue(toasts("推荐码不存在"));
        phone.type("edt_num", code);
        press("tv_next");
        assertTrue(toasts("设置成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof PersonInfoActivity));
        assertEquals(code, text("tv_recommend"));
        assertFalse(phone.find("rey_recommend").isClickable());
    }

    /**
     * WeChat's answer binds WeChat (one bound to another user is refused), the unbind dialog
     * unbinds it; Alipay is unbound the same way, and binding it hands over to Alipay's auth.
     */
    @Test
    public void bindThirdAccounts() {
        Accounts.thirdParty("13500000214", 10, "wx-13500000214");
        Accounts.thirdParty("13500000204", 20, "ali-13500000204");
        openMine("13500000204");
        press("iv_edit");
        assertEquals("未绑定", text("tv_account_wechat"));
        assertEquals("已绑定", text("tv_account_alipay"));
        press("rey_account_wechat");
        assertEquals(17, AppConstants.toastGravity);
        weChatAnswers("wx-13500000214", BaseResp.ErrCode.ERR_OK);
        assertTrue(toasts("该账号已绑定其他用户"));
        assertEquals("未绑定", text("tv_account_wechat"));
        weChatAnswers("wx-13500000204", BaseResp.ErrCode.ERR_OK);
        assertTrue(toasts("绑定微信成功"));
        assertEquals("已绑定", text("tv_account_wechat"));

        press("rey_account_wechat");
        assertTrue(phone.shows("解除绑定后将无法使用微信登录"));
        press("tv_sure");
        assertTrue(toasts("解绑成功"));
        assertEquals("未绑定", text("tv_account_wechat"));
        press("rey_account_alipay");
        assertTrue(phone.shows("解除绑定后将无法使用支付宝登录"));
        press("tv_sure");
        assertTrue(phone.waitUntil(3000, () -> text("tv_account_alipay").equals("未绑定")));
        String info = new Side("13500000204").call("GET user/getInfo", null);
        assertTrue(info.contains("\"wxBind\":0") && info.contains("\"alipayBind\":0"));
        press("rey_account_alipay");
        assertTrue(phone.waitUntil(10000, () -> phone.top().getClass().getName().equals("com.alipay.sdk.app.H5OpenAuthActivity")));
        assertTrue(phone.top().getIntent().getStringExtra("url").contains("__laowusan__"));
    }

    /** The new phone's code changes the account phone, then the app logs out to login; each field is checked. */
    @Test
    public void changePhone() {
        String id = Accounts.user("13500000205");
        openMine("13500000205");
        press("iv_setting");
        press("rey_account");
        press("rly_update_phone");
        assertEquals("13500000205", text("edt_old_phone"));
        press("tv_get_code");
        assertTrue(toasts("请输入新手机号"));
        press("tv_sure");
        assertTrue(toasts("请输入新手机号"));
        phone.type("edt_phone", "13500000215");
        press("tv_sure");
        assertTrue(toasts("请输入验证码"));
        press("tv_get_code");
        assertTrue(phone.waitUntil(3000, () -> BackendServer.get().lastSmsCode("13500000215") != null));
        String code = BackendServer.get().lastSmsCode("13500000215");
        phone.type("edt_volicode", "000000".equals(code) ? "111111" : "000000");
        press("tv_sure");
        assertTrue(toasts("验证码错误"));
        phone.type("edt_volicode", code);
        press("tv_sure");
        assertTrue(toasts("更换成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof LoginActivity));
        assertEquals("", SpUtils.getString(context, "token"));
        assertEquals(id, Accounts.user("13500000215"));
    }

    /**
     * The settings hub opens the account section (type 5), the pay section (type 6) labelled
     * by the stored trade-password flag, and the profile.
     */
    @Test
    public void settingsHub() {
        openMine("13600000206");
        press("iv_setting");
        press("rey_account");
        assertEquals(5, phone.top().getIntent().getIntExtra("type", 0));
        assertTrue(phone.shows("修改登录密码") && !phone.shows("忘记支付密码"));
        press("lin_back");
        press("rey_pay");
        assertEquals(AccountSettingActivity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_state: 设置支付密码") && !phone.shows("更换手机号"));
        press("lin_back");
        SpUtils.putInt(context, "tradePwd", 1);
        press("rey_pay");
        assertTrue(phone.shows("tv_state: 修改支付密码"));
        press("lin_back");
        press("rey_person");
        assertTrue(phone.top() instanceof PersonInfoActivity && phone.shows("用户0206"));
    }

    /** The three switches are kept on the device and shown again when the screen reopens. */
    @Test
    public void notificationSwitches() {
        openMine("13500000207");
        press("iv_setting");
        press("rey_msg");
        assertTrue(((CompoundButton) phone.find("sbt_voice")).isChecked());
        press("sbt_voice");
        press("sbt_push");
        assertFalse(SpUtils.getBoolean(context, "sbt_voice", true));
        assertFalse(SpUtils.getBoolean(context, "sbt_push", true));
        press("lin_back");
        press("rey_msg");
        assertFalse(((CompoundButton) phone.find("sbt_voice")).isChecked());
        assertFalse(((CompoundButton) phone.find("sbt_push")).isChecked());
        assertTrue(((CompoundButton) phone.find("sbt_msg")).isChecked());
    }

    /** The about screen checks for updates: none ("已是最新版本"), or a newer release with its notes; links open the web view. */
    @Test
    public void aboutAndUpdates() {
        openMine("13500000208");
        press("iv_setting");
        press("rey_about");
        phone.waitFor(1000);
        assertTrue(phone.shows("tv_version: 版本号：1.0"));
        press("rly_update");
        assertTrue(toasts("已是最新版本"));
        press("tv_privacy");
        assertEquals(H5Activity.class, phone.top().getClass());
        assertTrue(phone.shows("tv_title: 隐私协议"));
        press("lin_back");
        press("lin_back");
        int old = Operator.release(2);
        try {
            press("rey_about");
            assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_update: 有更新")));
            press("rly_update");
            assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_log: 首个版本")));
        } finally {
            Operator.release(old);
        }
    }

    /**
     * Five taps on the version show the hidden tag; ten on the logo ask for the developer
     * code, refuse a wrong one, and with "6666" open the debug page, whose saved choice (the
     * inside network kept through a switch to release and back) the about screen shows.
     */
    @Test
    public void developerMode() {
        openMine("13500000209");
        press("iv_setting");
        press("rey_about");
        for (int i = 0; i < 5; i++) {
            press("tv_version");
        }
        assertTrue(phone.shows("tv_tag_one"));
        for (int i = 0; i < 10; i++) {
            press("iv_logo");
        }
        assertTrue(phone.shows("开发者密码"));
        phone.type("pay_pass", "1234");
        assertTrue(toasts("密码错误"));
        for (int i = 0; i < 10; i++) {
            press("iv_logo");
        }
        phone.type("pay_pass", "6666");
        assertEquals(PreferenceSettingActivity.class, phone.top().getClass());
        press("radioButton2");
        press("radioButton4");
        press("radioButton1"); // release, then debug again: the inside network stays chosen
        press("radioButton2");
        press("sbt_amount_monitor");
        press("tv_save_setting");
        assertTrue(phone.shows("保存成功，立即重启APP。"));
        assertTrue(SpUtils.getBoolean(context, "for_debug", false));
        assertTrue(SpUtils.getBoolean(context, "for_debug_inside", false));
        assertTrue(SpUtils.getBoolean(context, "for_amount_monitor", false));
        // the user leaves the page rather than closing the app (its button ends the process)
        phone.top().finish();
        phone.settle();
        assertTrue(text("tv_name").endsWith("测试版"));
    }

    /** The row of this skill in the skill list. */
    private View skillRow(String name) {
        RecyclerView list = (RecyclerView) phone.find("rcy_skill");
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_item_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no skill row " + name);
    }

    private CompoundButton skillSwitch(String name) {
        return skillRow(name).findViewById(R.id.slide_btn);
    }

    /**
     * From Mine's skill row the worker adds skills (a selected one tapped again is left out,
     * one already added is told so); they are listed by group; a switch turns one off on the
     * server, and one the server refuses is switched back; in edit mode nothing selected is
     * refused, back leaves edit mode, and the selected skills are deleted.
     */
    @Test
    public void manageSkills() {
        openMine("13500000210");
        press("rey_skill");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("还没有技能，快去添加吧")));
        press("tv_add_skill");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("深度保洁")));
        for (String skill : new String[] {"日常保洁", "擦玻璃", "深度保洁"}) {
            pressText(skill);
            pressText("继续添加");
        }
        pressText("深度保洁");
        press("tv_right2");
        press("tv_sure");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("你已添加了新的技能")));
        pressText("继续添加");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("日常保洁")));
        pressText("日常保洁");
        assertTrue(phone.shows("此技能已添加过"));
        pressText("继续添加");
        phone.back();
        assertTrue(phone.waitUntil(3000, () -> phone.shows("tv_item_name: 擦玻璃")));
        assertFalse(phone.shows("深度保洁"));
        assertTrue(phone.shows("tv_name: 家政保洁"));
        assertTrue(skillSwitch("日常保洁").isChecked());
        skillSwitch("日常保洁").performClick();
        assertTrue(phone.waitUntil(3000, () -> new Side("13500000210").call("GET user/skill/list", null)
                .matches(".*\\{\"id\":101,[^{}]*\"status\":0.*")));
        new Side("13500000210").call("POST user/skill/del", "{\"ids\":[102]}");
        skillSwitch("擦玻璃").performClick();
        assertTrue(toasts("技能不存在"));
        assertTrue(skillSwitch("擦玻璃").isChecked());

        press("tv_right");
        assertEquals("确认删除", text("tv_add_skill"));
        press("tv_add_skill");
        assertTrue(toasts("请选择要删除的技能"));
        phone.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("编辑", text("tv_right"));
        assertEquals(SkillManageActivity.class, phone.top().getClass());
        press("tv_right");
        phone.waitFor(200);
        skillRow("日常保洁").performClick();
        press("tv_add_skill");
        assertTrue(phone.shows("确定删除选中技能？"));
        press("tv_sure");
        assertTrue(toasts("技能删除成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.shows("还没有技能，快去添加吧")));
        assertEquals("[]", new Side("13500000210").call("GET user/skill/list", null));
    }

    /** The QR card shows the nickname and a QR code of the register link with the user's invite code. */
    @Test
    public void qrCard() throws Exception {
        openMine("13600000211");
        phone.open(new Intent(context, QRCodeActivity.class).putExtra("nickName", "老王"));
        assertTrue(phone.shows("tv_name: 老王"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) phone.find("iv_qr_code")).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(AppConstants.REGISTER_URL + inviteCode("13600000211"), new QRCodeReader().decode(image).getText());
    }

    /** The category search opens with the hint "搜索分类", and Cancel closes it. */
    @Test
    public void categorySearch() {
        Activity search = phone.open(new Intent(context, SearchActivity.class));
        assertEquals("搜索分类", ((SearchView) phone.find("view_search")).getQueryHint().toString());
        press("tv_cancel");
        assertTrue(search.isFinishing());
    }
}
