/*
 * Lets the user enter a referrer code and submit it through the presenter. An empty field only
 * shows a toast. onRetry saves the code under the "inviter" preference and closes the screen;
 * PersonInfoActivity.onResume then reads it and locks its referrer row.
 */
package com.dorrivan.lws.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import app.presenter.InviterPresenter;
import app.ui.contract.RetryView;
import app.util.ClickThrottle;
import app.util.SpUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.InviterBean;

public class RecommendActivity extends BaseActivity<InviterPresenter> implements RetryView {
  /**
   * Kept in a field because onRetry, which runs later, saves this exact value.
   */
  public String inviteCode;

  @BindView(R.id.lin_back)
  public LinearLayout linBack;
  @BindView(R.id.tv_title)
  public TextView tvCenterTitle;
  @BindView(R.id.edt_num)
  public EditText edtCode;

  @Override
  public int getLayoutId() {
    return R.layout.activity_recomen;
  }

  @Override
  public void initViews() {
    linBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText("设置推荐人");
    setPresenter(new InviterPresenter(this));
  }

  @OnClick({R.id.lin_back, R.id.tv_next})
  public void onClick(View view) {
    // Repeated taps within the throttle window are dropped, so the code is not submitted twice.
    if (ClickThrottle.isRepeatedCall()) {
      return;
    }
    switch (view.getId()) {
      case R.id.lin_back:
        finish();
        break;
      case R.id.tv_next:
        submitInviter();
        break;
    }
  }

  private void submitInviter() {
    inviteCode = edtCode.getText().toString();
    // An empty field stops here with a prompt, and no request is made.
    if (TextUtils.isEmpty(inviteCode)) {
      ToastUtil.showMessage(this, "请输入推荐码", 1000);
      return;
    }
    InviterBean bean = new InviterBean();
    bean.setCode(inviteCode);
    presenter.submitInviter(bean);
  }

  @Override
  public void onRetry(ApiResult result) {
    ToastUtil.showMessage(this, "设置成功", 1000);
    SpUtils.putString(this, "inviter", inviteCode);
    finish();
  }
}
