/*
 * Shows one of two settings panels depending on the int extra "type". A type of 5 shows the
 * account panel for changing the login password or phone. Any other value shows the
 * payment-password panel, whose label reads "set" or "change" depending on the stored "tradePwd"
 * value. Each row opens another activity after the shared click throttle.
 */
package com.dorrivan.lws.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickThrottle;
import app.util.SpUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.login.ForgetPwdActivity;
import com.dorrivan.lws.base.BaseActivity;

public class AccountSettingActivity extends BaseActivity {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    @BindView(R.id.lin_account_setting)
    public LinearLayout linAccount;
    @BindView(R.id.lin_pay_setting)
    public LinearLayout linPayPwd;
    @BindView(R.id.tv_state)
    public TextView tvState;
    @BindView(R.id.tv_state_exist)
    public TextView tvStateExist;

    /**
     * Any value other than 0 is treated as already set.
     */
    public int tradePwdStatus;//0 未设置
    public int settingType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_accont_setting;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("账号密码设置");

        // The activity must be started with extras. If the "type" key is missing, Bundle.getInt
        // yields 0, which selects the payment panel.
        settingType = getIntent().getExtras().getInt("type");
        tradePwdStatus = SpUtils.getInt(this, "tradePwd");

        // linPayPwd is made visible only in the else branch; for type 5 it keeps whatever
        // visibility the layout gives it.
        if (settingType == 5) {
            linAccount.setVisibility(View.VISIBLE);
        } else {
            linAccount.setVisibility(View.GONE);
            linPayPwd.setVisibility(View.VISIBLE);
            // For example, a stored status of 0 gives the "set payment password" label, and 1
            // gives the "change payment password" label.
            tvState.setText(tradePwdStatus == 0 ? "设置支付密码" : "修改支付密码");
        }

    }

    @OnClick({R.id.lin_back, R.id.rly_forget_pay_pwd, R.id.rly_setting_pay_pwd, R.id.rly_update_pwd, R.id.rly_update_phone})
    public void onClickView(View view) {
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rly_update_pwd:
                // Changing the login password reuses the forgotten-password flow.
                navigateTo(ForgetPwdActivity.class);
                break;
            case R.id.rly_update_phone:
                navigateTo(ChangePhoneActivity.class);
                break;
            case R.id.rly_forget_pay_pwd:
                navigateTo(ForgetPayPwdActivity.class);
                break;
            case R.id.rly_setting_pay_pwd:
                navigateTo(PaySettingActivity.class);
                break;
        }
    }
}
