/*
 * Drives the login screen: password login, links to password reset, registration and SMS-code
 * login, plus WeChat and AlipayLoginHelper sign-in. Password, WeChat and AlipayLoginHelper sign-in
 * need the agreement box checked; the links and back do not. initViews sets the presenter, reads
 * the saved phone and the push id, loads the logo and registers on the EventBus, and onDestroy
 * unregisters. Password login sends a LoginPwdBean to the presenter, and its results arrive
 * through showLoginAgain or onApiError. A "login" event posted elsewhere also closes this screen.
 */
package com.dorrivan.lws.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import app.event.LoginEvent;
import app.login.AlipayLoginHelper;
import app.net.ApiResult;
import app.presenter.LoginPresenter;
import app.ui.contract.LoginView;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.WeChatHelper;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginPwdBean;
import com.dorrivan.lws.model.LoginThirdBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.et_phone)
    public EditText edtPhone;

    @BindView(R.id.et_password)
    public EditText edtPwd;

    @BindView(R.id.iv_phone)
    public ImageView ivPhone;

    @BindView(R.id.iv_pwd)
    public ImageView ivPwd;

    @BindView(R.id.iv_agree)
    public ImageView ivCheck;

    @BindView(R.id.iv_logo)
    public ImageView ivLogo;

    @BindView(R.id.vw_phone)
    public View vwPhone;

    @BindView(R.id.vw_pwd)
    public View vwPwd;

    // 是否同意用户协议
    public boolean isAgreeProtocol = false;
    // 用户手机号
    public String phone;
    /**
     * Push id from SdkInitializer, read in initViews and sent with each password login.
     */
    public String pushId;
    public PhoneNumberAuthHelper authHelper;
    public TokenResultListener tokenListener;
    // 登录事件
    public LoginEvent loginEvent;

    /**
     * 切换用户协议勾选状态
     * 当isAgreeProtocol为true时，将其设置为false并更新UI显示为未勾选状态；反之亦然
     */
    private void toggleAgreement() {
        isAgreeProtocol = !isAgreeProtocol;
        ivCheck.setImageResource(isAgreeProtocol ? R.mipmap.icon_cheked : R.mipmap.set_switch_off);
    }

    /**
     * 尝试使用手机号和密码进行登录
     * <p>
     * 方法首先获取用户输入的手机号和密码，然后进行以下操作：
     * 1. 检查手机号和密码是否为空，如果为空，则显示错误提示并不继续执行。
     * 2. 检查用户是否同意协议，如果未同意，则显示错误提示并不继续执行。
     * 3. 获取设备的唯一标识符（IMEI）。
     * 4. 对密码进行加密处理。
     * 5. 构造登录请求体，包含手机号、加密后的密码、IMEI、推送ID等信息。
     * 6. 调用presenter的loginByPassword方法发送登录请求。
     */
    private void attemptPasswordLogin() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "请输入手机号", 1000);
            return;
        }
        // Unlike the reset screen, no pattern or length rule is applied here; any non-empty
        // trimmed password is hashed.
        String password = edtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showMessage(this, "请输入密码", 1000);
            return;
        }
        // Agreement is checked after the fields, so an empty field is reported first.
        if (!isAgreeProtocol) {
            ToastUtil.showMessage(this, "请阅读相关协议并勾选同意", 1000);
            return;
        }
        // 设备唯一标识符
        String imei = AppUtils.getAndroidId(this);
        // h1 = md5(password + suffix), h2 = md5(h1 + suffix), h3 = md5(h2 + suffix), sent value =
        // md5(h3). This is the same chain as ForgetPwdActivity.attemptResetPassword; both must
        // stay identical so a reset password can later log in.
        String pwd = password + "<password-salt>";
        String finalPwd = CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(CommonUtils.md5(pwd) + "<password-salt>") + "<password-salt>"));
        LoginPwdBean bean = new LoginPwdBean();
        bean.setPhone(phone);
        bean.setPassword(finalPwd);
        // The imei field carries the value returned by AppUtils.getAndroidId.
        bean.setImei(imei);
        bean.setPushId(pushId);
        bean.setRole(1);
        bean.setSource(1);

        presenter.loginByPassword(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * 打开网页
     *
     * @param title 网页标题
     * @param url   网页地址
     */
    private void openWebPage(String title, String url) {
        // H5Activity receives the address and title as the "url" and "title" extras.
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * 检查微信是否已安装
     */
    private boolean isWeChatInstalled() {
        return WeChatHelper.getApi().isWXAppInstalled();
    }

    /**
     * 初始化界面监听器，用于监听用户输入框和密码框的焦点变化，以更新相关的UI状态。
     * <p>
     * 当手机号输入框的焦点变化时，其关联的手机图标和视图背景的选中状态随之变化。
     * 同理，当密码输入框的焦点变化时，密码图标及其关联的视图背景也相应地进行状态变化。
     */
    private void initFocusListeners() {
        // 为手机号输入框添加焦点变化监听器
        edtPhone.setOnFocusChangeListener((v, hasFocus) -> {
            // 更新手机图标和视图背景的选中状态
            ivPhone.setSelected(hasFocus);
            vwPhone.setSelected(hasFocus);
        });

        // 为密码输入框添加焦点变化监听器
        edtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            // 更新密码图标和视图背景的选中状态
            ivPwd.setSelected(hasFocus);
            vwPwd.setSelected(hasFocus);
        });
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, false, true, -1);
        setPresenter(new LoginPresenter(this));
        // The saved phone fills the field only when it is non-empty.
        phone = SpUtils.getString(this, "phone");
        pushId = SdkInitializer.getPushId(this);
        if (!TextUtils.isEmpty(phone)) {
            edtPhone.setText(phone);
        }
        // The logo is drawn with rounded corners of radius 40 px.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40));
        Glide.with(this)
                .load(R.mipmap.icon_user)
                .apply(options)
                .into(ivLogo);
        // Lets onLoginEvent receive "login" posts. It must stay paired with the unregister in
        // onDestroy so the bus doesn't keep this screen after it closes.
        org.simple.eventbus.EventBus.getDefault().register(this);
        initFocusListeners();
    }

    @Override
    public void onApiError(ApiResult result) {
        super.onApiError(result);
        // After the base handling, only result code 20047 starts the AlipayLoginHelper login, with
        // argument 2, whereas the button passes 0.
        if (result.getCode() == 20047) {
            AlipayLoginHelper.getInstance().loginWithAlipay(this, 2);
        }
    }

    @Override
    public void showLogin(LoginBean loginBean) {

    }

    @Override
    public void showLoginAgain(LoginBean bean) {
        // Saves the token under "token" in preferences before closing.
        String token = bean.getToken();
        SpUtils.putString(this, "token", token);
        // 登陆成功
        finish();

    }

    @Override
    public void showThirdLoginResult(LoginThirdBean data) {

    }

    /**
     * Any post tagged "login" closes this screen; the token argument is not used.
     */
    @Subscriber(tag = "login")
    public void onLoginEvent(String token) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.simple.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 使用微信进行登录操作
     */
    private void loginWithWeChat() {
        // 确保用户已同意协议
        if (!isAgreeProtocol) {
            // The agreement is checked before the install check, so an unchecked box is reported
            // even without WeChat installed.
            ToastUtil.showMessage(this, "请阅读相关协议并勾选同意", 1000);
            return;
        }
        // 检查微信是否已安装
        if (isWeChatInstalled()) {
            // 创建微信授权请求
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // 发送微信授权请求
            WeChatHelper.getApi().sendReq(req);
        } else {
            // 微信未安装，提示用户
            ToastUtil.showMessage(this, "没有安装微信", 1000);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forgetpwd, R.id.tv_register, R.id.iv_agree,
            R.id.tv_agreement, R.id.tv_privacy, R.id.iv_back, R.id.lin_code_login, R.id.lin_wechat_login, R.id.lin_ali_login})
    public void onClickView(View view) {
        // ClickThrottle guards every branch; the binding's DebouncingOnClickListener is a separate
        // layer in front of it.
        if (ClickThrottle.isRapidClick()) return;
        switch (view.getId()) {
            case R.id.tv_forgetpwd:
                navigateTo(ForgetPwdActivity.class);
                break;
            case R.id.tv_register:
                // Register and SMS-code login both open RegisterStepOneActivity and differ only in
                // the "type" extra: 7 here, 8 for lin_code_login.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                navigateToWithBundle(RegisterStepOneActivity.class, bundle);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_agree:
                toggleAgreement();
                break;
            case R.id.btn_login:
                attemptPasswordLogin();
                break;
            case R.id.tv_agreement:
                openWebPage("用户使用协议", "https://www.app-host.example/appinside/html/useragreet.html");
                break;
            case R.id.tv_privacy:
                openWebPage("隐私权条款", "https://www.app-host.example/appinside/html/privacy.html");
                break;
            case R.id.lin_code_login:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 8);
                navigateToWithBundle(RegisterStepOneActivity.class, bundle1);
                break;
            case R.id.lin_wechat_login:
                // Sets the shared AppConstants.toastGravity before the WeChat flow; the value
                // stays set after this screen closes.
                AppConstants.toastGravity = 18;
                loginWithWeChat();
                break;
            case R.id.lin_ali_login:
                // This branch repeats the agreement check inline, since it has no wrapper method.
                if (!isAgreeProtocol) {
                    ToastUtil.showMessage(this, "请阅读相关协议并勾选同意", 1000);
                    return;
                }
                AlipayLoginHelper.getInstance().loginWithAlipay(this, 0);
                break;
            default:
                break;
        }
    }


}
