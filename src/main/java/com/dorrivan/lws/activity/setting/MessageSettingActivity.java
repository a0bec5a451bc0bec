/*
 * Three switches turn push, SMS and voice notifications on or off, and each one is mirrored to a
 * boolean preference. The preference keys match the view id names, and a key that was never
 * written reads as true. Stored states are restored before the listener is attached, and after
 * that every toggle is written at once.
 */
package com.dorrivan.lws.activity.setting;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.SpUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

/**
 * desc   消息通知设置
 */
@SuppressLint("UseSwitchCompatOrMaterialCode")
public class MessageSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;

    @BindView(R.id.sbt_push)
    public Switch slidePush;
    @BindView(R.id.sbt_msg)
    public Switch slideSms;
    @BindView(R.id.sbt_voice)
    public Switch slideVoice;

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("消息通知设置");

        // A missing key defaults to true, so on first launch all three switches show as on.
        slideSms.setChecked(SpUtils.getBoolean(this, "sbt_msg", true));
        slideVoice.setChecked(SpUtils.getBoolean(this, "sbt_voice", true));
        slidePush.setChecked(SpUtils.getBoolean(this, "sbt_push", true));

        // The listeners are attached after the switches are restored, so the restoring setChecked
        // calls do not write the same values back.
        initListener();
    }

    private void initListener() {
        slideSms.setOnCheckedChangeListener(this);
        slideVoice.setOnCheckedChangeListener(this);
        slidePush.setOnCheckedChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_setting;
    }

    @OnClick(R.id.lin_back)
    public void onClickView() {
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch's view id selects the preference key, so adding a switch means adding both a
        // case here and a matching restore line in initViews.
        switch (buttonView.getId()) {
            case R.id.sbt_msg:
                SpUtils.putBoolean(this, "sbt_msg", isChecked);
                break;
            case R.id.sbt_voice:
                SpUtils.putBoolean(this, "sbt_voice", isChecked);
                break;
            case R.id.sbt_push:
                SpUtils.putBoolean(this, "sbt_push", isChecked);
                break;

        }
    }
}
