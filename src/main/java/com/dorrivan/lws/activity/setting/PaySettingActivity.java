/*
 * Sets or changes the payment PIN with two PayInputView boxes, and only one box is shown at a
 * time. payPwdFlag, read from the "tradePwd" preference, chooses set mode (0) or change mode (any
 * other value). Finishing the first box stores the entry in firstPwd and moves inputStep to 1,
 * which shows the second box. Finishing the second box either confirms a new PIN against firstPwd,
 * or treats firstPwd as the old PIN and the second entry as the new one. On success "tradePwd" is
 * set to 1, so the next visit opens in change mode.
 */
package com.dorrivan.lws.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import com.app.base.presenter.PayPwdPresenter;
import app.util.ToastUtil;
import app.util.CommonUtils;
import app.util.SpUtils;
import com.app.base.view.PayPwdView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.PayPwdBean;
import com.dorrivan.lws.model.UserInfoBean;
import com.dorrivan.lws.widget.PayInputView;

public class PaySettingActivity extends BaseActivity<PayPwdPresenter> implements PayPwdView {

    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    @BindView(R.id.pay_old_pass)
    public PayInputView payOldPwd;
    @BindView(R.id.pay_new_pass)
    public PayInputView payPwd;
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    /**
     * One bean is created in initViews and reused for every submission from this screen.
     */
    public PayPwdBean payPwdBean;

    public int inputStep = 0;//当前输入阶段 0：第一个输入框，1：第二个输入框
    public int payPwdFlag = 0;//0:设置密码 1:修改密码

    /**
     * In set mode this is the first entry, which the second must match; in change mode it is the
     * old PIN.
     */
    public String firstPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);

        // Only 0 selects set mode; every other stored value is handled by the change-mode
        // branches.
        payPwdFlag = SpUtils.getInt(this, "tradePwd");

        tvCenterTitle.setText(payPwdFlag == 0 ? "设置支付密码" : "修改支付密码");
        updateDesc();

        payPwdBean = new PayPwdBean();

        payOldPwd.setFocusable(true);
        payOldPwd.setFocusableInTouchMode(true);
        payOldPwd.requestFocus();
        // Focus is placed on the first box and the keyboard is shown so the user can type at once.
        toggleKeyboard(this, payOldPwd);

        initInputListener();

        setPresenter(new PayPwdPresenter(this));
    }

    @OnClick(R.id.lin_back)
    public void onClickView() {
        // At step 1, back returns to the first box and clears the second instead of leaving;
        // firstPwd is kept but is overwritten when the first box is completed again.
        if (inputStep == 1) {
            inputStep = 0;
            payPwd.clear();
            showCurrentInput();
        } else {
            hideKeyboard(this, payOldPwd);
            finish();
        }
    }

    private void initInputListener() {
        payOldPwd.setComparePassword(new PayInputView.OnPasswordCompareListener() {
            @Override
            public void onInput(String psw) {

            }

            @Override
            public void onComplete(String psw) {
                // The first box is cleared after its value is saved, so it is empty if the user
                // comes back to it.
                firstPwd = psw;
                hideKeyboard(PaySettingActivity.this, payOldPwd);
                payOldPwd.clear();
                inputStep = 1;
                showCurrentInput();
            }

            @Override
            public void onCompare(String psw1, String psw2) {

            }
        });

        payPwd.setComparePassword(new PayInputView.OnPasswordCompareListener() {
            @Override
            public void onInput(String psw) {

            }

            @Override
            public void onComplete(String psw) {

                if (payPwdFlag == 0) {
                    //设置支付密码
                    if (!firstPwd.equals(psw)) {
                        ToastUtil.showToast(PaySettingActivity.this, "两次密码输入不一致，请重新输入", 1000);
                        return;
                    }
                    // Same four-pass MD5 chain as ForgetPayPwdActivity, so the server receives the
                    // same derived value for the same PIN.
                    String md5Pwd = CommonUtils.md5(psw + "example-salt");
                    md5Pwd = CommonUtils.md5(md5Pwd + "example-salt");
                    md5Pwd = CommonUtils.md5(md5Pwd + "example-salt");
                    String pswd = CommonUtils.md5(md5Pwd);

                    payPwdBean.setNewPassword(pswd);
                    presenter.setPayPwd(payPwdBean);
                } else {
                    // Change mode does not compare the two entries: the first box gives the old
                    // PIN, the second gives the new one, and there is no confirmation entry.
                    String md5Pwd = CommonUtils.md5(firstPwd + "example-salt");
                    md5Pwd = CommonUtils.md5(md5Pwd + "example-salt");
                    md5Pwd = CommonUtils.md5(md5Pwd + "example-salt");
                    String pswd = CommonUtils.md5(md5Pwd);

                    String md5NewPwd = CommonUtils.md5(psw + "example-salt");
                    md5NewPwd = CommonUtils.md5(md5NewPwd + "example-salt");
                    md5NewPwd = CommonUtils.md5(md5NewPwd + "example-salt");
                    String newPswd = CommonUtils.md5(md5NewPwd);

                    // Both hashed values go on the same bean in one request.
                    payPwdBean.setOldPassword(pswd);
                    payPwdBean.setNewPassword(newPswd);
                    presenter.setPayPwd(payPwdBean);
                }
            }

            @Override
            public void onCompare(String psw1, String psw2) {

            }
        });
    }

    /**
     * Shows exactly one box for the current inputStep, refreshes the prompt first, then moves
     * focus and the keyboard to that box.
     */
    private void showCurrentInput() {
        updateDesc();
        if (inputStep == 0) {
            payPwd.setVisibility(View.GONE);
            payOldPwd.setVisibility(View.VISIBLE);
            payOldPwd.setFocusable(true);
            payOldPwd.setFocusableInTouchMode(true);
            payOldPwd.requestFocus();
            toggleKeyboard(this, payOldPwd);
        } else {
            payOldPwd.setVisibility(View.GONE);
            payPwd.setVisibility(View.VISIBLE);
            payPwd.setFocusable(true);
            payPwd.setFocusableInTouchMode(true);
            payPwd.requestFocus();
            toggleKeyboard(this, payPwd);
        }
    }


    private void updateDesc() {
        if (payPwdFlag == 0) {
            // The prompt depends on both mode and step; in set mode step 1 asks to confirm, and in
            // change mode step 1 asks for the new PIN.
            tvDesc.setText(inputStep == 0 ? "请输入支付密码" : "请再次确认支付密码");
        } else {
            tvDesc.setText(inputStep == 0 ? "请输入原支付密码" : "请输入新支付密码");
        }
    }

    @Override
    public void onUserInfo(ApiResult<UserInfoBean> data) {

    }

    @Override
    public void onPayPwdSet(ApiResult baseResult) {
        // On success the second box is cleared, the keyboard hidden, and the mode flag stored as 1
        // before the screen closes.
        payPwd.clear();
        hideKeyboard(this, payPwd);
        ToastUtil.showToast(this, "设置成功,请妥善保管", 1000);
        SpUtils.putInt(this, "tradePwd", 1);
        PaySettingActivity.this.finish();
    }

}
