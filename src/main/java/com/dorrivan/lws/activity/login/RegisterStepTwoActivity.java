/*
 * Runs the second phone-verification step: it reads a phone number and a mode from the launching
 * intent and asks AccountLoginPresenter to send an SMS code. It then either logs in by SMS, when
 * type is 8, or passes phone and code on to RegisterActivity. A 60-second CountDownTimer drives
 * the get-code label, and that label's text also gates new requests. Presenter results come back
 * through the AccountLoginView callbacks: a login result stores the token and opens MainActivity.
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
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.SdkInitializer;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import app.ui.contract.AccountLoginView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.MainActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.LoginSmsBean;

public class RegisterStepTwoActivity extends BaseActivity<AccountLoginPresenter> implements AccountLoginView {

    @BindView(R.id.et_volicode)
    public EditText edtVolicode;
    @BindView(R.id.iv_volide)
    public ImageView imgVolide;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_getcode)
    public TextView tvGetCode;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.lin_phone_display)
    public LinearLayout linDisplayPhone;


    /**
     * Shared by the get-code click and onDestroy, neither of which checks it for null.
     */
    public CountDownTimer countDownTimer;
    public String phone;
    /**
     * Mode from the intent: 8 selects SMS login, 7 selects SMS type 0, any other value behaves as
     * registration.
     */
    public int type;

    @BindView(R.id.vw_volide)
    public View vwVolide;

    @OnClick({R.id.tv_next, R.id.tv_getcode, R.id.iv_back})
    public void onClickView(View view) {
        if (ClickThrottle.isRepeatedCall()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                if (type == 8) submitSmsLogin();
                else goToRegister();
                break;
            case R.id.tv_getcode:
                // The label returns to a text containing this substring only in onFinish; during
                // the countdown it reads like "42s后重新获取", so taps then are ignored. The first
                // request works only if the label's starting text contains it.
                if (tvGetCode.getText().toString().contains("验证码")) {
                    // Type 7 requests SMS type 0; every other type, 8 included, requests 2.
                    int smsTyp = (type == 7) ? 0 : 2;
                    presenter.sendSmsCode(phone, smsTyp);
                    // The countdown starts as soon as the request is made, without waiting for
                    // onSmsCodeSent.
                    countDownTimer.start();
                }
                break;
        }

    }

    /**
     * An empty code stops here with a toast; otherwise the request carries the device id, push id
     * and fixed role and source values of 1.
     */
    private void submitSmsLogin() {
        String validCode = edtVolicode.getText().toString();
        if (TextUtils.isEmpty(validCode)) {
            ToastUtil.showMessage(this, "请输入验证码", 1000);
            return;
        }
        String imei = AppUtils.getAndroidId(this);
        String pushId = SdkInitializer.getPushId(this);
        LoginSmsBean bean = new LoginSmsBean();
        bean.setCode(validCode);
        bean.setPhone(phone);
        bean.setImei(imei);
        bean.setPushId(pushId);
        bean.setRole(1);
        bean.setSource(1);
        presenter.loginWithSms(bean);
    }

    /**
     * The code is not checked here. finish() means that going back from RegisterActivity does not
     * return to this step.
     */
    private void goToRegister() {
        String code = edtVolicode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showMessage(this, "请输入验证码", 1000);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("code", code);
        navigateToWithBundle(RegisterActivity.class, bundle);
        finish();
    }

    private void initCountDownTimer() {
        // Ticks every 1000 ms for 60000 ms; integer division floors the seconds, so 42,300 ms left
        // shows 42.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String tips = millisUntilFinished / 1000 + "s后重新获取";
                tvGetCode.setText(tips);
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
            }
        };
    }

    private void initFocusListener() {
        // Copies the code field's focus into the selected state of its icon and underline view.
        edtVolicode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                imgVolide.setSelected(hasFocus);
                vwVolide.setSelected(hasFocus);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_two;
    }

    @Override
    public void initViews() {
        // getExtras() must be non-null. A missing "type" reads as 0, which gives the registration
        // path and SMS type 2.
        phone = getIntent().getExtras().getString("phone");
        type = getIntent().getExtras().getInt("type");
        tvPhone.setText(phone);

        if (type == 8)
            tvNext.setText("登录");
        else
            tvNext.setText("下一步");

        StatusBarUtils.setStatusBar(this, false, true, Color.WHITE);
        // The presenter must exist before any click can reach sendSmsCode or loginWithSms.
        setPresenter(new AccountLoginPresenter(this));
        // Must run here, because onClickView and onDestroy use countDownTimer directly.
        initCountDownTimer();
        initFocusListener();
    }

    @Override
    public void showLoginResult(ApiResult<LoginBean> mBaseEntity) {
        // Reads the token from the response data and keeps it under "token" before MainActivity
        // opens. finish() keeps this step out of the back stack.
        SpUtils.putString(this, "token", mBaseEntity.getData().getToken());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSmsCodeSent(ApiResult result) {
        // The phone row becomes visible only after the presenter reports the code as sent.
        linDisplayPhone.setVisibility(View.VISIBLE);
        ToastUtil.showMessage(this, "验证码获取成功", 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to tvGetCode after the activity
        // is gone.
        countDownTimer.cancel();
    }
}
