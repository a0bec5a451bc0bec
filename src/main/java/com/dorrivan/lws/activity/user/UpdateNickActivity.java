/*
 * Lets the user edit a nickname: the field is prefilled from the "nick_name" intent extra, the
 * finish button sends a UserBean carrying only the nickname to UserInfoPresenter, and
 * onUserUpdated confirms the change. The nickName field links the two halves: submitNickName sets
 * it before the request, and the callback later saves that same value locally before closing.
 */
package com.dorrivan.lws.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.ApiResult;
import common.app.lib.presenter.UserInfoPresenter;
import app.util.ClickThrottle;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.ui.contract.UserInfoView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.UserBean;
import com.dorrivan.lws.model.UserInfoBean;

public class UpdateNickActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {
    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_right)
    public TextView tvRightTitle;
    @BindView(R.id.edt_nick)
    public EditText edtNickName;
    public String nickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nick;
    }

    @Override
    public void initViews() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            String nick=extras.getString("nick_name");
            edtNickName.setText(nick);
        }
        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("设置昵称");
        tvRightTitle.setText("完成");
        setPresenter(new UserInfoPresenter(this));
    }
    @OnClick({R.id.lin_back, R.id.tv_right,R.id.iv_clear})
    public void onClickView(View view) {
        // Clicks that ClickThrottle reports as rapid are ignored for every button, including back
        // and clear.
        if(ClickThrottle.isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.iv_clear:
                edtNickName.setText("");
                break;
            case R.id.tv_right:
                submitNickName();
                break;
        }
    }
    private void submitNickName(){
        nickName=edtNickName.getText().toString();
        // Empty text stops here with a "please enter a nickname" toast and sends no request.
        // Whitespace-only text is not empty for TextUtils.isEmpty, so it is sent as is.
        if(TextUtils.isEmpty(nickName)){
            ToastUtil.showToast(this,"请输入昵称",1000);
            return;
        }
        UserBean user=new UserBean();
        user.setNickName(nickName);
        presenter.updateUserInfo(user);
    }

    @Override
    public void showUserInfo(ApiResult<UserInfoBean> result) {

    }

    @Override
    public void onUserUpdated(ApiResult result) {
        ToastUtil.showToast(this,"设置成功",1000);
        // The name is stored under "nickName" through SpUtils only after the success callback. The
        // stored value is the one captured at submit time, not a fresh read of the field.
        SpUtils.putString(this,"nickName",nickName);
        finish();
    }
}
