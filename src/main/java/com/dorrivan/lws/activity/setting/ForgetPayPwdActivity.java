/*
 * Resets the payment password through an SMS verification code sent to the phone number stored in
 * preferences under "phone". initViews shows that number masked, builds the 60-second countdown
 * and installs the presenter. Tapping the code label calls sendCode with type 3 and starts the
 * countdown. Tapping confirm checks both inputs, hashes the new password and sends it with the
 * code via setPayPwd. The presenter calls onPayPwdSet on success, which closes the screen, and
 * onDestroy cancels the timer.
 */
package com.dorrivan.lws.activity.setting;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import com.app.base.presenter.PayPwdPresenter;
import app.util.ToastUtil;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.SpUtils;
import com.app.base.view.PayPwdView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.PayPwdBean;
import com.dorrivan.lws.model.UserInfoBean;

public class ForgetPayPwdActivity extends BaseActivity<PayPwdPresenter> implements PayPwdView {

    @BindView(R.id.edt_new_pwd)
    public EditText edtPassword;
    @BindView(R.id.edt_code)
    public EditText edtCode;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    /**
     * Built once in initGetCode and shared by the click handler, which starts it, and onDestroy,
     * which cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Read once from preferences and used both for the masked label and as the target of every
     * sendCode call.
     */
    public String phoneNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pay_pwd;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("找回支付密码");

        phoneNo = SpUtils.getString(this, "phone");
        tvPhone.setText(CommonUtils.maskPhone(phoneNo));
        // The timer must exist before any tv_get_code click, because the click handler calls
        // countDownTimer.start() without a null check.
        initGetCode();

        // The presenter is set last, and clicks that use it can only arrive after initViews
        // returns.
        setPresenter(new PayPwdPresenter(this));
    }


    @OnClick({R.id.lin_back, R.id.tv_get_code, R.id.tv_sure})
    public void onClickView(View view) {
        // A rapid second tap is dropped before any branch runs, so a double tap cannot send two
        // codes or two submissions.
        if (ClickThrottle.isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_get_code:
                // only request a new code when the countdown is not running
                if (tvGetCode.getText().toString().contains("验")) {
                    // The label doubles as the countdown state: the idle text "获取验证码" contains 验,
                    // but the tick text "Ns后重新获取" does not, so a tap during the countdown does
                    // nothing.
                    presenter.sendCode(phoneNo, 3);
                    // The countdown starts right after the request is issued, without waiting for
                    // the send result.
                    countDownTimer.start();
                }
                break;
            case R.id.tv_sure:
                confirm();
                break;
        }
    }

    private void initGetCode() {
        // The total is 60000 ms with a tick every 1000 ms; integer division truncates, so 45300 ms
        // left shows "45s后重新获取".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String value = (millisUntilFinished / 1000) + "s后重新获取";
                tvGetCode.setText(value);
            }

            @Override
            public void onFinish() {
                // Restoring the idle text, which contains 验, is what lets the next tap request a
                // code again.
                tvGetCode.setText("获取验证码");
            }
        };
    }

    private void confirm() {
        String code = edtCode.getText().toString();
        // The code is checked before the password, and either empty field shows a toast and stops
        // before any hashing or request.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, "请输入验证码", 1000);
            return;
        }
        String pswd = edtPassword.getText().toString();
        if (TextUtils.isEmpty(pswd)) {
            ToastUtil.showToast(this,"请输入密码",1000);
            return;
        }

        // The password goes through four MD5 passes: the first three append the same suffix before
        // hashing and the last hashes the plain digest, the same chain PaySettingActivity uses, so
        // both screens derive the same value for the same PIN.
        String md5Pwd = CommonUtils.md5(pswd + "example-salt");
        md5Pwd = CommonUtils.md5(md5Pwd + "example-salt");
        md5Pwd = CommonUtils.md5(md5Pwd + "example-salt");
        String password = CommonUtils.md5(md5Pwd);
        PayPwdBean payPwdBean = new PayPwdBean();
        // Only the code and the new password are set; no old password is sent, unlike the change
        // flow in PaySettingActivity.
        payPwdBean.setCode(code);
        payPwdBean.setNewPassword(password);
        presenter.setPayPwd(payPwdBean);
    }


    @Override
    public void onUserInfo(ApiResult<UserInfoBean> data) {

    }

    @Override
    public void onPayPwdSet(ApiResult baseResult) {
        // Called by the presenter once the reset succeeds; it shows a toast and closes the screen.
        ToastUtil.showToast(this, "成功找回,请妥善保管", 1000);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the label of a destroyed activity.
        countDownTimer.cancel();
    }
}
