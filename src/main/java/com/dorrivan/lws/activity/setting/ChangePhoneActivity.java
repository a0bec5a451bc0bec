/*
 * Lets the user replace the account phone number. The old number is prefilled from stored
 * preferences. A verification code is requested for the new number, which starts a 60-second
 * countdown on the code button. Submitting sends the old number, new number and code together in a
 * UserBean. On success, onUserUpdated shows a toast, logs the user out and closes the screen. The
 * countdown timer is built once in initViews and cancelled in onDestroy.
 */
package com.dorrivan.lws.activity.setting;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.client.core.presenter.ChangePhonePresenter;
import app.ui.contract.UserInfoView;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.UserBean;
import com.dorrivan.lws.model.UserInfoBean;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements UserInfoView {

    @BindView(R.id.edt_old_phone)
    public EditText edtOldPhone;
    @BindView(R.id.edt_phone)
    public EditText edtPhone;
    @BindView(R.id.edt_volicode)
    public EditText edtVolide;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.iv_old_phone)
    public ImageView ivOldPhone;
    @BindView(R.id.iv_phone)
    public ImageView ivPhone;
    @BindView(R.id.iv_volide)
    public ImageView ivVolide;
    @BindView(R.id.vw_old_phone)
    public View vwOldPhone;
    @BindView(R.id.vw_phone)
    public View vwPhone;
    @BindView(R.id.vw_volide)
    public View vwVolide;

    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBar(this, false, true, Color.WHITE);

        String phone = SpUtils.getString(this, "phone");
        if (!TextUtils.isEmpty(phone)) {
            edtOldPhone.setText(phone);
        }

        // The timer must exist before any click can start it and before onDestroy cancels it.
        initCountDownTimer();
        initFocusListeners();

        setPresenter(new ChangePhonePresenter(this));
    }

    @OnClick({R.id.lin_back, R.id.tv_get_code, R.id.tv_sure})
    public void onClickView(View view) {
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The idle label contains this character but the countdown label does not, so taps
                // during the countdown do nothing. For example, at "42s后重新获取" the tap is ignored.
                if (tvGetCode.getText().toString().contains("验")) {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_sure:
                submitChange();
                break;
        }
    }

    /**
     * The fields are checked in order (old number, new number, code), and the first empty one
     * stops the submission with a toast. Only emptiness is checked, not the format.
     */
    private void submitChange() {
        String oldPhone = edtOldPhone.getText().toString();
        if (TextUtils.isEmpty(oldPhone)) {
            ToastUtil.showMessage(this, "请输入原手机号", 1000);
            return;
        }

        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "请输入新手机号", 1000);
            return;
        }

        String volidecode = edtVolide.getText().toString();
        if (TextUtils.isEmpty(volidecode)) {
            ToastUtil.showMessage(this, "请输入验证码", 1000);
            return;
        }

        UserBean userBean = new UserBean();
        userBean.setOldPhone(oldPhone);
        userBean.setNewPhone(phone);
        userBean.setCode(volidecode);
        presenter.changePhone(userBean);
    }

    private void requestVerifyCode() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showMessage(this, "请输入新手机号", 1000);
            return;
        }

        // The countdown starts as soon as the request is issued, without waiting for any callback
        // from the presenter.
        presenter.sendVerifyCode(phone, 4);

        countDownTimer.start();
    }

    private void initCountDownTimer() {
        // Runs for 60,000 ms with a tick every 1,000 ms. The label shows whole seconds left by
        // integer division: for example, 42,700 ms remaining shows "42s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                String text = (millisUntilFinished / 1000) + "s后重新获取";
                tvGetCode.setText(text);
            }

            public void onFinish() {
                // Restores a label containing the checked character, so the code button accepts
                // taps again.
                tvGetCode.setText("获取验证码");
            }
        };
    }

    /**
     * Each input marks its icon and underline as selected while it has focus, and clears them when
     * focus leaves.
     */
    private void initFocusListeners() {
        edtOldPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ivOldPhone.setSelected(hasFocus);
                vwOldPhone.setSelected(hasFocus);
            }
        });

        edtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ivPhone.setSelected(hasFocus);
                vwPhone.setSelected(hasFocus);
            }
        });

        edtVolide.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                ivVolide.setSelected(hasFocus);
                vwVolide.setSelected(hasFocus);
            }
        });
    }

    @Override
    public void showUserInfo(ApiResult<UserInfoBean> data) {

    }

    @Override
    public void onUserUpdated(ApiResult data) {
        // The result is not inspected; any call to this callback is treated as success.
        ToastUtil.showMessage(this, "更换成功", 1000);

        // Logout happens before finish, after the toast has been queued.
        AppUtils.openLogout(this);

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks from writing to tvGetCode after the activity is
        // destroyed.
        countDownTimer.cancel();
    }


}
