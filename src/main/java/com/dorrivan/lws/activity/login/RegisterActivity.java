/*
 * Final registration screen. It takes the phone number and SMS code from the intent extras,
 * collects a password twice and an optional invitation code, and sends them to
 * AccountLoginPresenter.register. initViews must run first, because it creates the presenter,
 * reads phone and code, and wires the focus listeners. On success the presenter calls
 * showLoginResult, which saves the phone to preferences and moves the user to LoginActivity.
 */
package com.dorrivan.lws.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.core.common.presenter.AccountLoginPresenter;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.util.ClickThrottle;
import app.ui.contract.AccountLoginView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.RegisterBean;

public class RegisterActivity extends BaseActivity<AccountLoginPresenter> implements AccountLoginView {

    /**
     * Both are filled from the intent extras in initViews and then copied into the RegisterBean;
     * phone is also saved to preferences on success.
     */
    public String phone;
    public String code;

    /**
     * Checks run in order: empty password, empty confirmation, then mismatch. The first failure
     * shows a toast and returns without calling the presenter.
     */
    private void submitRegistration() {
        String pwd = edtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showMessage(this, "请输入密码", 1000);
            return;
        }

        String pwdSure = edrPwdSure.getText().toString();
        if (TextUtils.isEmpty(pwdSure)) {
            ToastUtil.showMessage(this, "请再次输入密码", 1000);
            return;
        }

        if (!pwd.equals(pwdSure)) {
            ToastUtil.showMessage(this, "两次密码输入不一致", 1000);
            return;
        }

        // Password is hashed several times with a salt before it is sent
        String pp = CommonUtils.md5(pwd + "<password-salt>");

        // There are four MD5 rounds in all. The first three append the salt to the previous digest
        // and the last has no salt, so only this final digest, never the typed text, goes into the
        // request.
        pp = CommonUtils.md5(pp + "<password-salt>");
        pp = CommonUtils.md5(pp + "<password-salt>");
        pp = CommonUtils.md5(pp);

        // The value is trimmed, and an empty string is still set as the inviter when the field is
        // left blank.
        String referrer = edtInvateCode.getText().toString().trim();

        RegisterBean accountRegisterDTO = new RegisterBean();
        accountRegisterDTO.setPhone(phone);
        accountRegisterDTO.setCode(code);
        accountRegisterDTO.setPassword(pp);
        accountRegisterDTO.setInviter(referrer);

        presenter.register(accountRegisterDTO);
    }

    /**
     * setSelected makes each field's icon and underline follow that field's focus, so their
     * selected drawables show only while the field is focused.
     */
    private void bindFocusListeners() {
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPwd.setSelected(hasFocus);
                vwPwd.setSelected(hasFocus);
            }
        });

        edrPwdSure.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                ivPwdSure.setSelected(hasFocus);
                vwPwdSure.setSelected(hasFocus);
            }
        });

        edtInvateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                imgInvate.setSelected(hasFocus);
                vwInvate.setSelected(hasFocus);
            }
        });
    }

    @BindView(R.id.et_password)
    public EditText edtPwd;
    @BindView(R.id.iv_pwd)
    public ImageView ivPwd;
    @BindView(R.id.vw_pwd)
    public View vwPwd;
    @BindView(R.id.et_password_sure)
    public EditText edrPwdSure;
    @BindView(R.id.iv_pwd1)
    public ImageView ivPwdSure;
    @BindView(R.id.vw_pwd1)
    public View vwPwdSure;
    @BindView(R.id.et_invate_code)
    public EditText edtInvateCode;
    @BindView(R.id.iv_invate)
    public ImageView imgInvate;
    @BindView(R.id.vw_invate)
    public View vwInvate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * The presenter calls this after registration succeeds; result is not read. The phone is
     * stored under the "phone" key, and LoginActivity is started before this screen finishes, so
     * going back does not return here.
     */
    @Override
    public void showLoginResult(ApiResult<LoginBean> result) {
        ToastUtil.showMessage(RegisterActivity.this, "注册成功", 1000);
        SpUtils.putString(this, "phone", phone);
        navigateTo(LoginActivity.class);
        EventTracker.trackUserRegister(this);
        this.finish();
    }

    @Override
    public void onSmsCodeSent(ApiResult result) {

    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(RegisterActivity.this, false, true, Color.WHITE);
        // The presenter must exist before any click reaches submitRegistration, which calls
        // presenter.register.
        setPresenter(new AccountLoginPresenter(this));

        // The keys "phone" and "code" match the bundle built by
        // RegisterStepOneActivity.goToRegister.
        Bundle extra = getIntent().getExtras();
        phone = extra.getString("phone");
        code = extra.getString("code");

        bindFocusListeners();
    }


    @OnClick({R.id.iv_back, R.id.tv_register})
    public void onViewClicked(View view) {
        // When ClickThrottle.isRepeatedCall() returns true the tap is dropped, before either the
        // back or the register branch runs.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_register) {
            submitRegistration();
        }
    }

}
