/*
 * Phone-binding screen for a third-party sign-in. It receives a WeChat or Alipay authorization
 * code in the extras, asks for a phone number and an SMS code, and sends them together with that
 * code to AccountLoginPresenter.bindWeChat. initViews sets type from whichever extra is present,
 * then creates the presenter, the focus listeners and the 60-second resend timer. A successful
 * bind arrives in showLoginResult, which starts the matching third-party login according to type.
 * The get-code button sends an SMS only while its label is the idle one; the timer rewrites that
 * label during the wait.
 */
package com.dorrivan.lws.activity.login;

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
import app.util.ClickThrottle;
import app.util.ToastUtil;
import app.util.WeChatHelper;
import app.util.AppConstants;
import app.util.SdkInitializer;
import app.ui.contract.AccountLoginView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.LoginBean;
import com.dorrivan.lws.model.ThirdRegisterBindModel;

public class RegisterByWeChatActivity extends BaseActivity<AccountLoginPresenter> implements AccountLoginView {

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
    @BindView(R.id.tv_register)
    public TextView tvNext;

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    /**
     * Created in initViews and cancelled in onDestroy, so its ticks stop writing to tvGetCode once
     * the screen is gone.
     */
    public CountDownTimer countDownTimer;

    /**
     * phone is rewritten by every checkPhone call; code is the authorization code taken from the
     * extras.
     */
    public String phone;
    public String code;
    // 10: WeChat, 20: Alipay
    public int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_by_wx;
    }

    /**
     * As a side effect the trimmed input is stored in phone, so sendSmsCode and submitBind then
     * use the value that was just validated.
     */
    private boolean checkPhone() {
        phone = edtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "请输入手机号码", 1000);
            return false;
        }

        if (phone.length() < 11) {
            ToastUtil.showMessage(this, "手机号码位数不够", 1000);
            return false;
        }

        // Requires exactly 11 digits: one of the listed three-digit prefixes followed by \d{8}.
        // For example, "13812345678" passes as 138 plus eight digits, while a 12-digit string gets
        // past the length check above but fails here.
        if (!phone.matches("^((13[0-9])|(14[5-9])|(15([0-3]|[5-9]))|(16[6-7])|(17[1-8])|(18[0-9])|(19[13])|(19[56])|(19[89]))\\d{8}$")) {
            ToastUtil.showMessage(this, "该手机号码不支持", 1000);
            return false;
        }

        return true;
    }

    private void initCountDown() {
        // Runs for 60000 ms in total, with one tick every 1000 ms.
        countDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59800 ms left shows as 59s.
                long second = millisUntilFinished / 1000;
                String forMa = second + "s后重新获取";
                tvGetCode.setText(forMa);
            }

            @Override
            public void onFinish() {
                // Restoring the label that contains 验证码 lets onClickView send a code again.
                tvGetCode.setText("获取验证码");
            }
        };
    }

    /**
     * checkPhone runs first and refreshes phone, so the bind always carries the phone currently
     * typed rather than the one used to request the SMS.
     */
    private void submitBind() {
        if (!checkPhone()) {
            return;
        }
        String smsCode = edtVolicode.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.showMessage(this, "请输入验证码", 1000);
            return;
        }

        String pushId = SdkInitializer.getPushId(this);
        ThirdRegisterBindModel model = new ThirdRegisterBindModel();
        model.setCode(code);
        model.setPhone(phone);
        model.setPushId(pushId);
        model.setSmsCode(smsCode);
        // Role is fixed at 1. type is 10, 20, or 0 when no extras arrived, and it travels with
        // code.
        model.setRole(1);
        model.setType(type);
        presenter.bindWeChat(model);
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

    @Override
    public void showLoginResult(ApiResult<LoginBean> result) {
        // After a successful bind, the login flow of the provider that issued code runs.
        // toastGravity is set to 18 only on the WeChat path, and with type 0 neither branch runs.
        if (type == 10) {
            AppConstants.toastGravity = 18;
            WeChatHelper.login(this);
        } else if (type == 20) {
            AlipayLoginHelper.getInstance().loginWithAlipay(this, 0);
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        if (errorMsg.contains("用户已存在")) {

        }
    }

    @Override
    public void onSmsCodeSent(ApiResult result) {

    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initViews has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("微信注册登录");
        // wx_code is tried first. If it is absent, auth_code is read and the title is switched.
        // Without any extras, type stays 0 and code stays null.
        if (getIntent().getExtras() != null) {
            type = 10;
            code = getIntent().getExtras().getString("wx_code");

            if (code == null) {
                type = 20;
                code = getIntent().getExtras().getString("auth_code");
                tvCenterTitle.setText("支付宝注册登录");
            }
        }

        setPresenter(new AccountLoginPresenter(this));
        bindFocusListeners();
        initCountDown();
    }

    @OnClick({R.id.lin_back, R.id.tv_getcode, R.id.tv_register})
    public void onClickView(View view) {
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.lin_back) {
            finish();
        } else if (id == R.id.tv_getcode) {
            // Only the idle label contains 验证码. During the countdown the label reads like
            // "45s后重新获取", so taps during the wait send nothing.
            if (tvGetCode.getText().toString().contains("验证码")) {
                if (checkPhone()) {
                    // The timer starts right after the request rather than in onSmsCodeSent, which
                    // is empty here.
                    presenter.sendSmsCode(phone, 0);
                    countDownTimer.start();
                }
            }
        } else if (id == R.id.tv_register) {
            submitBind();
        }
    }
}
