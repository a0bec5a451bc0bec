package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.util.AppConstants;
import app.util.SpUtils;

import backend.Accounts;
import backend.BackendServer;

import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.activity.login.ForgetPwdActivity;
import com.dorrivan.lws.activity.login.LoginActivity;
import com.dorrivan.lws.activity.login.RegisterActivity;
import com.dorrivan.lws.activity.login.RegisterByWeChatActivity;
import com.dorrivan.lws.activity.login.RegisterStepOneActivity;
import com.dorrivan.lws.activity.login.RegisterStepTwoActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;

/** B. Login, registration and logout. */
public class LoginJobsTest extends JobTest {

    /** Starts the app signed out and opens login the way its gates do (the order tab's, here). */
    private void openLogin() {
        startApp();
        phone.tap("rel_mine");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    private void checks(String button, String field, String text, String toast) {
        if (field != null) {
            phone.type(field, text);
        }
        press(button);
        assertTrue(toast, toasted(toast));
    }

    private boolean signedIn() {
        return phone.waitUntil(3000, () -> !SpUtils.getString(context, "token").isEmpty());
    }

    /** Asks the stand-in for an SMS code with the screen's button and types the code it sent. */
    private void smsCode(String button, String field, String phoneNo) {
        press(button);
        assertTrue(phone.waitUntil(3000, () -> BackendServer.get().lastSmsCode(phoneNo) != null));
        phone.type(field, BackendServer.get().lastSmsCode(phoneNo));
    }

    /** From a login gate, phone and password log in; Main then loads the profile. */
    @Test
    public void passwordLogin() {
        Accounts.password("13100000101", "abc123");
        openLogin();
        phone.type("et_phone", "13100000101");
        phone.type("et_password", "abc123");
        press("iv_agree");
        press("btn_login");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof MainActivity));
        assertTrue(signedIn());
        assertTrue(phone.waitUntil(3000, () -> phone.shows("用户0101")));
    }

    /** The login screen's checks in their order, then the server's refusal of a wrong password. */
    @Test
    public void passwordLoginChecks() {
        Accounts.password("13100000102", "abc123");
        phone.open(new Intent(context, LoginActivity.class));
        checks("btn_login", null, null, "请输入手机号");
        checks("btn_login", "et_phone", "13100000102", "请输入密码");
        checks("btn_login", "et_password", "abc124", "请阅读相关协议并勾选同意");
        press("iv_agree");
        checks("btn_login", null, null, "密码错误");
        assertFalse(signedIn());
    }

    /** Code login sends a code to the phone and logs in with it; Main loads the profile. */
    @Test
    public void smsCodeLogin() {
        Accounts.user("13100000201");
        openLogin();
        press("lin_code_login");
        assertTrue(phone.shows("tv_next: 登录"));
        phone.type("et_phone", "13100000201");
        press("iv_agree");
        smsCode("tv_getcode", "et_volicode", "13100000201");
        assertTrue(toasted("验证码获取成功"));
        press("tv_next");
        assertTrue(signedIn());
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof MainActivity && phone.shows("用户0201")));
    }

    /** The phone checks of the code screen, the code check, and the server's answers. */
    @Test
    public void smsCodeChecks() {
        Accounts.user("13100000202");
        phone.open(new Intent(context, RegisterStepOneActivity.class).putExtra("type", 8));
        checks("tv_getcode", null, null, "请输入手机号码");
        checks("tv_getcode", "et_phone", "1310000020", "手机号码位数不够");
        checks("tv_getcode", "et_phone", "12100000202", "该手机号码不支持");
        checks("tv_getcode", "et_phone", "13100000209", "请阅读相关协议并勾选同意");
        press("iv_agree");
        checks("tv_getcode", null, null, "该手机号未注册");
        phone.type("et_phone", "13100000202");
        checks("tv_next", null, null, "请输入验证码");
        checks("tv_next", "et_volicode", "000000", "验证码错误");
        assertFalse(signedIn());
    }

    /** Register with a code and a password set twice; login opens with the phone filled in, and the password logs in to Main. */
    @Test
    public void register() {
        openLogin();
        press("tv_register");
        assertTrue(phone.shows("tv_next: 注册"));
        phone.type("et_phone", "13100000301");
        press("iv_agree");
        smsCode("tv_getcode", "et_volicode", "13100000301");
        press("tv_next");
        assertEquals(RegisterActivity.class, phone.top().getClass());
        phone.type("et_password", "abc123");
        phone.type("et_password_sure", "abc123");
        press("tv_register");
        assertTrue(toasted("注册成功"));
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertTrue(phone.shows("et_phone: 13100000301"));
        phone.type("et_password", "abc123");
        press("iv_agree");
        press("btn_login");
        assertTrue(signedIn());
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof MainActivity));
    }

    /** The password checks of registration, then the server's refusal of a wrong code. */
    @Test
    public void registerChecks() {
        phone.open(new Intent(context, RegisterActivity.class).putExtra("phone", "13100000303").putExtra("code", "000000"));
        checks("tv_register", null, null, "请输入密码");
        checks("tv_register", "et_password", "abc123", "请再次输入密码");
        checks("tv_register", "et_password_sure", "abc124", "两次密码输入不一致");
        checks("tv_register", "et_password_sure", "abc123", "验证码错误");
    }

    /** WeChat login: the app finds WeChat absent and says so; WeChat's answer for a linked account logs in. */
    @Test
    public void weChatLogin() {
        Accounts.thirdParty("13100000401", 10, "wx-13100000401");
        openLogin();
        press("iv_agree");
        press("lin_wechat_login");
        assertTrue(toasted("没有安装微信"));
        weChatAnswers("wx-13100000401", BaseResp.ErrCode.ERR_OK);
        assertTrue(signedIn());
        assertTrue(toasted("登录成功"));
    }

    /** WeChat login needs the agreement; a cancel in WeChat is told and signs no one in. */
    @Test
    public void weChatChecks() {
        phone.open(new Intent(context, LoginActivity.class));
        checks("lin_wechat_login", null, null, "请阅读相关协议并勾选同意");
        weChatAnswers("wx-13100000402", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(toasted("用户取消"));
        assertFalse(signedIn());
    }

    /** Alipay login needs the agreement, then hands over to Alipay's auth (the SDK's H5 page, Alipay being absent) with the app's scheme. */
    @Test
    public void alipayLogin() {
        openLogin();
        checks("lin_ali_login", null, null, "请阅读相关协议并勾选同意");
        press("iv_agree");
        press("lin_ali_login");
        assertTrue(phone.waitUntil(10000, () -> phone.top().getClass().getName().equals("com.alipay.sdk.app.H5OpenAuthActivity")));
        assertTrue(phone.top().getIntent().getStringExtra("url").contains("__laowusan__"));
    }

    /**
     * An unknown WeChat account is sent to phone binding; the bound phone then logs in
     * through WeChat again.
     */
    @Test
    public void registerByWeChat() {
        openLogin();
        press("iv_agree");
        press("lin_wechat_login");
        weChatAnswers("wx-13100000601", BaseResp.ErrCode.ERR_OK);
        assertTrue(toasted("该账号未注册，请绑定手机号"));
        weChatAnswers("wx-13100000601", BaseResp.ErrCode.ERR_OK);
        assertEquals(RegisterByWeChatActivity.class, phone.top().getClass());
        assertTrue(phone.shows("微信注册登录"));
        phone.type("et_phone", "13100000601");
        smsCode("tv_getcode", "et_volicode", "13100000601");
        press("tv_register");
        assertTrue(toasted("没有安装微信"));
        assertFalse(signedIn());
        weChatAnswers("wx-13100000601", BaseResp.ErrCode.ERR_OK);
        assertTrue(signedIn());
    }

    /** The phone and code checks of phone binding. */
    @Test
    public void registerByWeChatChecks() {
        phone.open(new Intent(context, RegisterByWeChatActivity.class).putExtra("auth_code", "ali-13100000602"));
        assertTrue(phone.shows("支付宝注册登录"));
        checks("tv_getcode", null, null, "请输入手机号码");
        checks("tv_getcode", "et_phone", "1310000060", "手机号码位数不够");
        checks("tv_getcode", "et_phone", "12100000602", "该手机号码不支持");
        checks("tv_register", "et_phone", "13100000602", "请输入验证码");
    }

    /** A code and a new password reset the password; the app logs out to login, where the new password works. */
    @Test
    public void resetPassword() {
        Accounts.password("13100000701", "old123");
        openLogin();
        press("tv_forgetpwd");
        assertEquals(ForgetPwdActivity.class, phone.top().getClass());
        phone.type("et_phone", "13100000701");
        smsCode("tv_get_code", "et_volicode", "13100000701");
        phone.type("et_password", "new456");
        press("tv_next");
        assertTrue(toasted("密码找回成功"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof LoginActivity));
        phone.type("et_phone", "13100000701");
        phone.type("et_password", "new456");
        press("iv_agree");
        press("btn_login");
        assertTrue(signedIn());
    }

    /** The reset screen's checks: typed characters, the letter-and-digit rule, phone, code, length. */
    @Test
    public void resetPasswordChecks() {
        phone.open(new Intent(context, ForgetPwdActivity.class));
        phone.type("et_password", "ab!");
        assertTrue(toasted("密码只能是数字或字母"));
        assertTrue(phone.shows("et_password: (")); // the edit is reverted
        checks("tv_get_code", null, null, "请先输入手机号");
        checks("tv_next", "et_password", "abcdef", "密码必须是数字和字母组合");
        checks("tv_next", "et_password", "abc12", "手机号不能为空");
        checks("tv_next", "et_phone", "13100000702", "验证码不能为空");
        checks("tv_next", "et_volicode", "000000", "密码至少6位");
    }

    /** The second SMS step (nothing opens it) takes the code for the phone it shows and logs in to Main. */
    @Test
    public void secondSmsStep() {
        Accounts.user("13100000801");
        phone.open(new Intent(context, RegisterStepTwoActivity.class).putExtra("phone", "13100000801").putExtra("type", 8));
        assertTrue(phone.shows("tv_phone: 13100000801"));
        checks("tv_next", null, null, "请输入验证码");
        smsCode("tv_getcode", "et_volicode", "13100000801");
        press("tv_next");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof MainActivity));
        assertTrue(signedIn());
    }

    /**
     * Mine's sheet logs out: login opens, the token is gone, the socket closed, Mine is signed
     * out and its sheet offers no logout; logged in again, the orders tab opens again.
     */
    @Test
    public void logout() {
        Accounts.password("13100000901", "abc123");
        signIn("13100000901");
        startApp();
        phone.tap("rel_msg");
        phone.tap("rel_mine");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("用户0901") && AppConstants.socketState == 1));
        press("rey_login_out");
        press("tv_login_out");
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof LoginActivity));
        assertEquals("", SpUtils.getString(context, "token"));
        assertEquals(0, AppConstants.socketState);
        phone.back();
        assertTrue(phone.shows("tv_click_login"));
        press("rey_login_out");
        assertFalse(phone.shows("tv_login_out"));
        press("tv_click_login");
        phone.type("et_phone", "13100000901");
        phone.type("et_password", "abc123");
        press("iv_agree");
        press("btn_login");
        assertTrue(phone.waitUntil(3000, () -> phone.shows("用户0901")));
        press("rel_home");
        press("rel_msg");
        assertTrue(phone.shows("tv_title: 我的订单"));
    }

    /** A token the server no longer knows ("用户未登录") logs the user out to login. */
    @Test
    public void forcedLogout() {
        SpUtils.putString(context, "token", "no-such-token");
        startApp();
        assertTrue(toasted("您的账号已退出，请重新登录！"));
        assertTrue(phone.waitUntil(3000, () -> phone.top() instanceof LoginActivity));
        assertEquals("", SpUtils.getString(context, "token"));
    }
}
