/*
 * Fragment counterpart of BaseActivity. It routes presenter callbacks to a lazily created loading
 * dialog and to the same message filtering, uses the host activity as context, and detaches the
 * presenter on destroy. onVisibilityChanged and onCodeChanged are empty hooks for subclasses to
 * override. setPresenter must be called before any request is made.
 */
package com.dorrivan.lws.base;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.net.ApiResult;
import app.net.BasePresenter;
import app.net.BaseView;
import app.net.VersionCallback;
import app.dialog.LoadingDialog;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.model.VersionDetailModel;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView, VersionCallback {
    public P presenter;
    public LoadingDialog loadingDialog;

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onApiError(ApiResult error) {
        // Only code 41001 asks for a version check, and the presenter must already be set.
        if (error.getCode() == 41001) {
            presenter.fetchVersion(2);
        }
    }

    public void onCodeChanged(int code) {
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        this.presenter.setCallback(this);
    }

    @Override
    public void onVersionResult(ApiResult<VersionDetailModel> result) {
        if (result != null) {
            // The update dialog is shown on the host activity.
            AppUtils.showUpdateDialog(getActivity(), result);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because setPresenter may never have been called.
        if (presenter != null) {
            presenter.detach();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Filters messages exactly as BaseActivity.showToast does. The context comes from
     * getActivity(), so the fragment must be attached when this runs.
     */
    public void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!AppConstants.debugMode && message.equals("接口访问频率过快")) {   // 不显示
            return;
        }
        if (message.equals("连接错误")) {
            ToastUtil.showToast(getActivity(), "请连接WIFI或者开启移动数据", 2000);
            return;
        }

        if (message.equals("用户未登录") || message.equals("账户已被锁定")) {
            if (CommonUtils.isTokenPresent(getActivity())) {
                SpUtils.clearUserInfo(getContext());
                ToastUtil.showToast(getActivity(), "您的账号已退出，请重新登录！", 2000);
                AppUtils.openLogout(getActivity());
            }
            return;
        }
        if (message.equals("您已领取过该奖励")) {
            ToastUtil.showDialog(getActivity(), "您已领取过该奖励", null, null);
            return;
        }
        ToastUtil.showToast(getActivity(), message, 1500);
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            // The dialog is tied to the host activity, so the first call must happen while the
            // fragment is attached; after that the same dialog is reused.
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setLoadingText(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
