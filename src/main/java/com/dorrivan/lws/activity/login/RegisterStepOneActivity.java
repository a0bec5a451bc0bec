/*
 * Entry screen for SMS-code login or registration, selected by the type extra (8 for login, 7 for
 * register); it also offers WeChat, Alipay and password login. The user must tick the agreement
 * before codes are sent, forms are submitted or WeChat or Alipay login starts. For login, the
 * phone and code go to AccountLoginPresenter.loginWithSms, and showLoginResult stores and
 * broadcasts the token. For registration, the phone and code are passed to RegisterActivity
 * instead. onNewIntent reapplies type and resets the form when the running instance is reused.
 */
package com.dorrivan.lws.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.core.common.presenter.AccountLoginPresenter;
import app.login.AlipayLoginHelper;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.AppConstants;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.WeChatHelper;
import app.ui.contract.AccountLoginView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginSmsBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.simple.eventbus.EventBus;

public class RegisterStepOneActivity extends BaseActivity<AccountLoginPresenter> implements AccountLoginView {

    @BindView(R.id.et_phone)
    public EditText edtPhone;
    @BindView(R.id.iv_phone)
    public ImageView ivPhone;
    @BindView(R.id.vw_phone)
    public View vwPhone;
    @BindView(R.id.et_volicode)
    public EditText edtVolicode;
    @BindView(R.id.iv_volide)
    public ImageView imgVolide;
    @BindView(R.id.vw_volide)
    public View vwVolide;

    @BindView(R.id.tv_getcode)
    public TextView tvGetCode;
    @BindView(R.id.iv_agree)
    public ImageView ivCheck;
    @BindView(R.id.tv_next)
    public TextView tvLoginPWD;
    @BindView(R.id.lin_phone_display)
    public LinearLayout linDisplayPhone;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    public CountDownTimer countDownTimer;

    /**
     * Changed by toggleAgreement and reset by onNewIntent. checkInput, loginWithWeChat and the
     * Alipay branch all refuse to continue while it is false.
     */
    public boolean agreed = false;

    // 8: login by SMS code, 7: register
    public int type;
    /**
     * Holds the most recent intent extras, replaced in onNewIntent.
     */
    public Bundle extras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_one;
    }

    /**
     * Both the get-code and next buttons use this check, so each needs a valid phone and the
     * agreement ticked. The SMS code itself is checked later, in sendLoginSms or goToRegister.
     */
    private boolean checkInput() {
        String phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "请输入手机号码", 1000);
            return false;
        }

        if (phone.length() < 11) {
            ToastUtil.showMessage(this, "手机号码位数不够", 1000);
            return false;
        }

        if (!CommonUtils.isPhoneNumber(phone)) {
            ToastUtil.showMessage(this, "该手机号码不支持", 1000);
            return false;
        }

        if (!agreed) {
            ToastUtil.showMessage(this, "请阅读相关协议并勾选同意", 1000);
            return false;
        }
        return true;
    }

    private void toggleAgreement() {
        agreed = !agreed;
        ivCheck.setImageResource(agreed ? R.mipmap.icon_cheked : R.mipmap.set_switch_off);
    }

    /**
     * The phone is read again instead of being passed in, which relies on checkInput having just
     * validated it in onClickView. Role and source are fixed at 1.
     */
    private void sendLoginSms() {
        String phone = edtPhone.getText().toString().trim();
        String smsCode = edtVolicode.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showMessage(this, "请输入验证码", 1000);
            return;
        }

        // The Android ID is what goes into the imei field.
        String imei = AppUtils.getAndroidId(this);
        String pushId = SdkInitializer.getPushId(this);
        LoginSmsBean loginSmsDto = new LoginSmsBean();
        loginSmsDto.setCode(smsCode);
        loginSmsDto.setPhone(phone);
        loginSmsDto.setImei(imei);
        loginSmsDto.setPushId(pushId);
        loginSmsDto.setRole(1);
        loginSmsDto.setSource(1);
        presenter.loginWithSms(loginSmsDto);
    }


    /**
     * Nothing is sent to the server here. The code is only checked for presence and passed on
     * under the keys "phone" and "code", which RegisterActivity.initViews reads. This screen then
     * finishes, so going back from RegisterActivity does not return to it.
     */
    private void goToRegister() {
        String phone = edtPhone.getText().toString().trim();
        String smsCode = edtVolicode.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showMessage(this, "请输入验证码", 1000);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", smsCode);

        navigateToWithBundle(RegisterActivity.class, bundle);
        finish();
    }

    /**
     * H5Activity receives the page through the "url" and "title" extras.
     */
    private void openWebPage(String title, String url) {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void initCountDown() {
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                String forMa = second + "s后重新获取";
                tvGetCode.setText(forMa);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending tick from writing to tvGetCode after destroy.
        countDownTimer.cancel();
    }

    private boolean isWeChatInstalled() {
        return WeChatHelper.getApi().isWXAppInstalled();
    }

    private void bindFocusListeners() {
        edtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPhone.setSelected(hasFocus);
                vwPhone.setSelected(hasFocus);
            }
        });

        edtVolicode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                imgVolide.setSelected(hasFocus);
                vwVolide.setSelected(hasFocus);
            }
        });
    }

    /**
     * Agreement is checked before installation, so an unticked box shows the agreement toast even
     * when WeChat is missing.
     */
    private void loginWithWeChat() {
        if (!agreed) {
            ToastUtil.showMessage(this, "请阅读相关协议并勾选同意", 1000);
            return;
        }


        if (isWeChatInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            // The auth request asks for the snsapi_userinfo scope and is sent through the same
            // WeChatHelper API object used for the install check.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";

            WeChatHelper.getApi().sendReq(req);
        } else {
            ToastUtil.showMessage(this, "没有安装微信", 1000);
        }
    }

    @Override
    public void showLoginResult(ApiResult<LoginBean> result) {
        // Requires result.getData() to be non-null. The token is saved under "token" and then
        // posted on the EventBus with the tag "login" before this screen finishes.
        SpUtils.putString(this, "token", result.getData().getToken());
        EventBus.getDefault().post(result.getData().getToken(), "login");
        finish();
    }

    @Override
    public void onSmsCodeSent(ApiResult result) {
        // Shows the row whose tvPhone text was set when the code was requested.
        linDisplayPhone.setVisibility(View.VISIBLE);
        ToastUtil.showMessage(RegisterStepOneActivity.this, "验证码获取成功", 1000);
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, false, true, Color.WHITE);
        // With extras, any type other than 8 or 7 is forced to 8 and the button keeps its layout
        // text. Without extras, type stays 0.
        extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            if (type == 8) {
                tvLoginPWD.setText("登录");
            } else if (type == 7) {
                tvLoginPWD.setText("注册");
            } else {
                type = 8;
            }
        }

        // The presenter and timer are created here, before any click can reach sendSmsCode or
        // countDownTimer.start.
        setPresenter(new AccountLoginPresenter(this));
        initCountDown();

        bindFocusListeners();
    }

    @OnClick({R.id.lin_wechat_login, R.id.lin_password_login, R.id.lin_ali_login, R.id.iv_agree, R.id.tv_agreement
            , R.id.tv_privacy, R.id.iv_back, R.id.tv_getcode, R.id.tv_next})
    public void onClickView(View view) {
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        int id = view.getId();

        if (id == R.id.lin_wechat_login) {
            //微信登录
            AppConstants.toastGravity = 18;
            loginWithWeChat();
        } else if (id == R.id.lin_password_login) {
            //密码登录
            startActivity(new Intent(this, LoginActivity.class));
        } else if (id == R.id.lin_ali_login) {
            //支付宝登录
            if (!agreed) {
                ToastUtil.showMessage(this, "请阅读相关协议并勾选同意", 1000);
                return;
            }

            AlipayLoginHelper.getInstance().loginWithAlipay(this, 0);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_getcode) {
            // checkInput runs before the label check, so an invalid phone or unticked agreement
            // still shows a toast during the countdown.
            if (checkInput()) {
                final String phone = edtPhone.getText().toString().trim();
                if (tvGetCode.getText().toString().contains("验证码")) {
                    tvPhone.setText(phone);
                    int smsType;
                    // Registration requests SMS type 0, the same value RegisterByWeChatActivity
                    // sends. Every other type, including 0, uses 2.
                    if (type == 7) {
                        smsType = 0;
                    } else {
                        smsType = 2;
                    }
                    presenter.sendSmsCode(phone, smsType);
                    countDownTimer.start();
                }
            }
        } else if (id == R.id.tv_next) {
            if (checkInput()) {
                // Only type 8 logs in; 7, and the 0 left when no extras arrived, take the
                // registration path.
                if (type == 8) {
                    sendLoginSms();
                } else {
                    goToRegister();
                }
            }
        } else if (id == R.id.iv_agree) {
            toggleAgreement();
        } else if (id == R.id.tv_agreement) {
            openWebPage("用户使用协议", "https://www.app-site.example/appinside/html/useragreet.html");
        } else if (id == R.id.tv_privacy) {
            openWebPage("隐私权条款", "https://www.app-site.example/appinside/html/privacy.html");
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Applies the same type rules as initViews, then resets the agreement, its icon and both
        // fields. The countdown keeps running, and with null extras nothing changes.
        extras = intent.getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            if (type == 8){
                tvLoginPWD.setText("登录");
            }else if (type == 7){
                tvLoginPWD.setText("注册");
            }else {
                type = 8;
            }
            agreed = false;
            ivCheck.setImageResource(R.mipmap.set_switch_off);

            edtPhone.setText("");
            edtPhone.clearFocus();
            edtVolicode.setText("");
            edtVolicode.clearFocus();
        }
    }
}
