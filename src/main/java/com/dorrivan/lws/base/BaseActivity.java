/*
 * Common base for presenter-driven screens. It inflates the subclass layout, binds views,
 * registers itself as the presenter's callback, and turns presenter events into a shared loading
 * dialog and filtered toasts. Subclasses supply getLayoutId and initViews, and call setPresenter
 * before any request, because onApiError uses the presenter field. An API error with code 41001
 * triggers a version check, and its result opens the update dialog. The activity also pins fonts
 * to the default scale and reports resume and pause to Umeng analytics.
 */
package com.dorrivan.lws.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import app.net.ApiResult;
import app.net.BasePresenter;
import app.net.BaseView;
import app.net.VersionCallback;
import app.dialog.LoadingDialog;
import app.dialog.UpdateDialog;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.CommonUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil;

import com.dorrivan.lws.model.VersionDetailModel;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView, VersionCallback {
    public P presenter;
    public LoadingDialog loadingDialog;
    public Resources cachedResources;
    public UpdateDialog utilHelper;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife binds views, and initViews runs
        // after binding so subclasses can use the bound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
         StatusBarUtils.setStatusBar(this,true,false,-1);
        initViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制竖屏

    }

    /**
     * Before Lollipop only the translucent-status flag is set. From Lollipop on, that flag is
     * cleared again and content is laid out behind a transparent status bar instead.
     */
    private void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onApiError(ApiResult error) {
        // Other codes are ignored here. For 41001 the presenter must already be set, or this
        // throws NullPointerException.
        if (error.getCode() == 41001) {
            presenter.fetchVersion(2);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public Resources getResources() {
        // Done once and cached. A fresh Configuration after setToDefaults has a font scale of 1,
        // so the system font size setting does not enlarge text in this activity.
        if (cachedResources == null) {
            cachedResources = super.getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            cachedResources.updateConfiguration(config, cachedResources.getDisplayMetrics()); //设置字体大小为默认大小
        }
        return cachedResources;
    }

    @Override
    public void onVersionResult(ApiResult<VersionDetailModel> result) {
        if (result != null) {
            AppUtils.showUpdateDialog(this, result);
        }
    }

    /**
     * Must run before any presenter request, so that results and errors come back to this
     * activity.
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        this.presenter.setCallback(this);
    }

    /**
     * One dialog is created lazily and reused; a second call while it is showing only changes its
     * text.
     */
    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setLoadingText(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 输入法模式切换
     */
    public void toggleKeyboard(Context context, View v) {
        // v is only checked for null; the toggle uses SHOW_FORCED and does not depend on v's
        // window.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public void navigateTo(Class<?> cls) {
        navigateToWithBundle(cls, null);
    }

    public void navigateToWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter may be null if a subclass never set one. The dialog is dismissed so it does
        // not outlive the window.
        if (presenter != null) {
            presenter.detach();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    public void showToast(String message) {
        // Filters run in order. Empty messages are dropped, the rate-limit text 接口访问频率过快 is hidden
        // outside debug mode, and 连接错误 is replaced with a prompt to turn on WIFI or mobile data.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (!AppConstants.debugMode &&
                message.equals("接口访问频率过快")) {   // 不显示
            return;
        }

        if (message.equals("连接错误")) {
            ToastUtil.showToast(this, "请连接WIFI或者开启移动数据", 2000);
            return;
        }

        if (message.equals("用户未登录") || message.equals("账户已被锁定")) {
            // Logout runs only while a token is present; without one, the message is dropped and
            // no toast is shown.
            if (CommonUtils.isTokenPresent(this)) {
                SpUtils.clearUserInfo(this);
                ToastUtil.showToast(this, "您的账号已退出，请重新登录！", 2000);
                AppUtils.openLogout(this);
            }
            return;
        }
        if (message.equals("您已领取过该奖励")) {
            ToastUtil.showDialog(this, "您已领取过该奖励", null, null);
            return;
        }
        ToastUtil.showToast(this, message, 1500);
    }

}
