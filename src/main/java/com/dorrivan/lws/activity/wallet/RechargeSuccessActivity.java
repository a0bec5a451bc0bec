/*
 * Confirmation screen that shows the recharge amount from the "fee" extra, prefixed with ¥. Both
 * the back row and the confirm view just finish it.
 */
package com.dorrivan.lws.activity.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;

/**
 * @desc : 充值成功
 */
public class RechargeSuccessActivity extends BaseActivity {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_fee)
    public TextView tvFee;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initViews() {
        linBack.setVisibility(View.VISIBLE);
        tvTitle.setText("充值成功");
        // getExtras() must be non-null; RechargeActivity always supplies a Bundle holding "fee".
        // The value is shown as typed, so "12.5" displays as "¥12.5".
        String fee = getIntent().getExtras().getString("fee");
        tvFee.setText("¥" + fee);
    }

    @OnClick({R.id.lin_back, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
            case R.id.tv_sure:
                // Both ids fall through to the same finish.
                finish();
                break;
        }
    }
}
