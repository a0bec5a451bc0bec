/*
 * Settings menu that sends each row tap to a sub-screen. The user bean passed in the "user" extra
 * is kept and forwarded to PersonInfoActivity. The account row and the pay row both open
 * AccountSettingActivity, and only the int "type" in the bundle (5 or 6) tells them apart.
 */
package com.dorrivan.lws.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ClickThrottle;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.user.PersonInfoActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.UserInfoBean;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    /**
     * Comes from the launching intent; getSerializableExtra returns null when the extra is absent,
     * and that null is forwarded unchanged.
     */
    public UserInfoBean user;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("设置");
        user = (UserInfoBean) getIntent().getSerializableExtra("user");

    }

    @OnClick({R.id.lin_back, R.id.rey_account, R.id.rey_person, R.id.rey_pay, R.id.rey_msg, R.id.rey_about})
    public void onClick(View view) {
        // Rapid repeat taps are ignored, so one tap cannot open a screen twice.
        if (ClickThrottle.isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rey_account:
                Bundle bundle = new Bundle();
                // Type 5 marks the account entry; AccountSettingActivity reads it from the bundle.
                bundle.putInt("type",5);
                navigateToWithBundle(AccountSettingActivity.class,bundle);
                break;
            case R.id.rey_person:
                Intent intent=new Intent(this, PersonInfoActivity.class);
                // The same bean received from the caller is passed on under the same key.
                intent.putExtra("user",user);
                startActivity(intent);
                break;
            case R.id.rey_pay:
                Bundle bundle2 = new Bundle();
                // The pay row opens the same activity as the account row, distinguished only by
                // type 6.
                bundle2.putInt("type",6);
                navigateToWithBundle(AccountSettingActivity.class,bundle2);
                break;
            case R.id.rey_msg:
                navigateTo(MessageSettingActivity.class);
                break;
            case R.id.rey_about:
                navigateTo(AboutActivity.class);
                break;
        }
    }
}
