/*
 * Identity verification screen with a real-name row and a worker row, whose initial state comes
 * from stored flags. The real-name flow opens IdentificationActivity, and its result or
 * showRealToken supplies a token that starts the liveness check. The liveness result's passFace is
 * sent to presenter.verify, and showFileKey then marks the user verified, stores the returned
 * token and opens orders two seconds later. The worker flow requires real-name first and reports
 * back through an isWorkAuth extra.
 */
package com.dorrivan.lws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ui.contract.UploadTokenView;
import app.net.ApiResult;
import app.presenter.IdentificationPresenter;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.EventTracker;
import app.util.LivenessLauncher;
import app.util.SpUtils;
import app.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.auth.WorkerAuthActivity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.OssPolicyModel;
import com.dorrivan.lws.model.RealTokenModel;
import com.dorrivan.lws.model.TianyanDataVerifyModel;

public class AuthActivity extends BaseActivity<IdentificationPresenter> implements UploadTokenView {

    /**
     * Status label for real-name verification, switched to the verified text and background once
     * done.
     */
    @BindView(R.id.tv_auth_real)
    public TextView tvAuthRealName;

    @BindView(R.id.tv_work_auth)
    public TextView tvWorkAuth;
    @BindView(R.id.fry_real_auth)
    public FrameLayout fryAuth;
    @BindView(R.id.fry_work_auth)
    public FrameLayout fryWorkAuth;

    /**
     * Receives the data passed to showFileUrl.
     */
    public String authToken = "";

    /**
     * These codes tell onActivityResult which screen replied. Liveness results arrive under
     * LivenessLauncher.REQUEST_CODE_LIVENESS instead.
     */
    public static final int REQUEST_REAL_AUTH = 0;
    public static final int REQUEST_WORK_AUTH = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initViews() {

        // A stored value of 1 means verified. The row is then relabeled and disabled, so it no
        // longer fires clicks.
        int isRealAuth = SpUtils.getInt(this, "isReal");
        int isWorkAuth = SpUtils.getInt(this, "isWorkAuth");

        if (isRealAuth == 1) {
            tvAuthRealName.setText("已认证");
            tvAuthRealName.setBackgroundResource(R.mipmap.icon_authed_bg);
            fryAuth.setEnabled(false);
        }

        if (isWorkAuth == 1) {
            tvWorkAuth.setText("已认证");
            tvWorkAuth.setBackgroundResource(R.mipmap.icon_authed_bg);
            fryWorkAuth.setEnabled(false);
        }

        // Must be set before a liveness result arrives, since that branch calls presenter.verify.
        setPresenter(new IdentificationPresenter(this));

        // The worker row is hidden whatever its stored state.
        fryWorkAuth.setVisibility(View.GONE);
    }

    @OnClick({R.id.lin_back, R.id.fry_real_auth, R.id.fry_driving_auth, R.id.fry_license_auth, R.id.fry_business_auth, R.id.fry_work_auth})
    public void onClickView(View view) {
        // Clicks repeated too quickly are dropped before any navigation starts.
        if (ClickThrottle.isRepeatedCall()) {
            return;
        }
        // The driving, license and business ids are bound to this method but reach the default
        // branch and do nothing.
        switch (view.getId()) {
            case R.id.fry_real_auth:
                Intent intent = new Intent(this, IdentificationActivity.class);
                startActivityForResult(intent, REQUEST_REAL_AUTH);
                break;
            case R.id.fry_work_auth:
                // Worker verification is refused with a toast until real-name verification is
                // done.
                if (AppUtils.isRealNameAuthed(this)) {
                    Intent intent1 = new Intent(this, WorkerAuthActivity.class);
                    startActivityForResult(intent1, REQUEST_WORK_AUTH);
                } else {
                    ToastUtil.showMessage(this, "请先实名认证", 1000);
                }
                break;
            case R.id.lin_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 实名认证完成调用此方法
     */
    @Override
    public void showFileKey(ApiResult<String> result) {
        ToastUtil.showMessage(this, "认证成功,即将为您跳转到福利社", 2000);

        // The 2000 ms delay matches the toast length, so the message is shown before orders open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.openOrders(AuthActivity.this);
            }
        }, 2000);

        tvAuthRealName.setText("已认证");
        tvAuthRealName.setBackgroundResource(R.mipmap.icon_authed_bg);
        fryAuth.setEnabled(false);

        // Persisting isReal as 1 lets initViews show this row as verified on later visits. The
        // returned data replaces the stored token.
        SpUtils.putInt(this, "isReal", 1);
        SpUtils.putString(this, "token", result.getData());

        EventTracker.trackUserReal(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code, including liveness.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_REAL_AUTH) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // IdentificationActivity returns a serializable RealTokenModel under
                    // verify_token. Its actions, count and token drive the liveness launch.
                    RealTokenModel realTokenModel = (RealTokenModel) extras.getSerializable("verify_token");
                    if (realTokenModel != null) {
                        startTianyanVerify(realTokenModel.getActions(), realTokenModel.getActionsNum(), realTokenModel.getToken());
                    }
                }
            }
        } else if(requestCode == REQUEST_WORK_AUTH) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    // A missing extra reads as 0, which leaves the row unchanged.
                    int isWorkAuth = extras.getInt("isWorkAuth", 0);
                    if (isWorkAuth == 1) {
                        tvWorkAuth.setText("已认证");
                        tvWorkAuth.setBackgroundResource(R.mipmap.icon_authed_bg);
                        fryWorkAuth.setEnabled(false);
                    }
                }
            }
        } else if (requestCode == LivenessLauncher.REQUEST_CODE_LIVENESS) {
            if (data == null) {
                return;
            }
            // The liveness outcome is a nested bundle named "result". Its code "0" is treated as
            // passed, and anything else shows the bundle's msg in a dialog.
            Bundle bundle = data.getBundleExtra("result");
            String code = bundle.getString("code");
            if (code.equals("0")) {
                String passFace = bundle.getString("passFace");
                TianyanDataVerifyModel model = new TianyanDataVerifyModel();
                model.setPassFace(passFace);
                // Per its doc, showFileKey handles the completed real-name verification.
                presenter.verify(model);

            } else {
                ToastUtil.showDialog(this, bundle.getString("msg"), null, null);
            }
        }

    }

    /**
     * 启动天眼认证
     */
    private void startTianyanVerify(String actions, String actionsNum, String token) {
        LivenessLauncher.startLiveness(this, actions, actionsNum, token);
    }

    @Override
    public void showRealToken(ApiResult<RealTokenModel> result) {
        // A second way to start liveness, used when the token comes from the presenter instead of
        // an activity result. A null payload does nothing.
        RealTokenModel model = result.getData();
        if (model != null) {
            startTianyanVerify(model.getActions(), model.getActionsNum(), model.getToken());
        }
    }

    @Override
    public void showOssPolicy(ApiResult<OssPolicyModel> result) {

    }

    @Override
    public void showFileUrl(ApiResult<String> result) {
        // Stores the returned data before calling requestPolicy.
        authToken = result.getData();
        requestPolicy();
    }

    private void requestPolicy() {
    }
}
