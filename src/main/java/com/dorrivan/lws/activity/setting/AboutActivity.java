/*
 * Shows the about screen: the installed version name, a rounded logo, the app name, and rows that
 * open web pages in H5Activity. initViews creates a VersionPresenter and asks it for version info.
 * The answer comes back through showVersion, which marks tvUpdate when the server's version code
 * is higher. The update row later reads that label text to choose between opening UpdateDialog and
 * showing a toast. Taps on the version text reveal tvTagOne, and ten taps on the logo open a
 * password dialog that guards PreferenceSettingActivity.
 */
package com.dorrivan.lws.activity.setting;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.dialog.PayPasswordDialog2;
import app.dialog.UpdateDialog;
import app.net.ApiResult;
import app.client.core.presenter.VersionPresenter;
import app.ui.contract.VersionView;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ClickThrottle;
import app.util.Logger;
import app.util.ToastUtil;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.H5Activity;
import com.dorrivan.lws.base.BaseActivity;
import com.dorrivan.lws.model.VersionDetailModel;
import com.dorrivan.lws.model.VersionModel;

public class AboutActivity extends BaseActivity<VersionPresenter> implements VersionView {

    @BindView(R.id.lin_back)
    public LinearLayout linBack;
    @BindView(R.id.tv_title)
    public TextView tvCenterTitle;
    @BindView(R.id.tv_update)
    public TextView tvUpdate;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_tag_one)
    public TextView tvTagOne;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;

    /**
     * Built once in initViews and reused by every onResume.
     */
    public Spanned htmlAppName;
    public UpdateDialog updateDialog;
    /**
     * Counters for the hidden tap gestures. Each resets to 0 only when it reaches its threshold,
     * so the taps do not have to be consecutive.
     */
    public int versionClickCount = 0;
    public int logoClickCount = 0;

    //密码弹窗
    public PayPasswordDialog2 passwordDialog;

    @Override
    public void initViews() {
        // Must be set before the checkVersion call at the end of this method, which uses the
        // presenter.
        setPresenter(new VersionPresenter(this));

        linBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("关于我们");
        tvVersion.setText("版本号：" + AppUtils.getVersionName(this));
        // Created once and shown again on each update tap; touches outside the dialog do not
        // dismiss it.
        updateDialog = new UpdateDialog(this);
        updateDialog.setCanceledOnTouchOutside(false);
        // Rounds the logo's corners with a 40-pixel radius.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(40));
        Glide.with(this).load(R.mipmap.icon_user).apply(options).into(ivLogo);

        htmlAppName = Html.fromHtml("劳务伞<font color='#F93F39'>测试版</font>");

        // The device model goes into tvTagOne only in test mode. The view is made visible only
        // after five taps on the version text.
        if (AppConstants.testMode) {
            String model = android.os.Build.MODEL;

            tvTagOne.setText(model);
        }

        presenter.checkVersion(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluated every time the screen comes to the front, not just once, so the name
        // follows the current debugMode flag.
        tvName.setText(AppConstants.debugMode ? htmlAppName : "劳务伞");
    }

    @OnClick({R.id.lin_back, R.id.rly_update, R.id.rly_grade, R.id.rly_function, R.id.tv_privacy, R.id.tv_agreement, R.id.iv_logo, R.id.tv_version})
    public void onClickView(View view) {
        // This switch runs before the throttle check, so quick repeated taps on the version text
        // or the logo are all counted instead of being dropped.
        switch (view.getId()) {
            case R.id.tv_version:
                versionClickCount++;
                // For example, the fifth tap shows tvTagOne and sets the counter back to 0, so
                // five more taps are needed to hit this branch again.
                if (versionClickCount >= 5) {
                    tvTagOne.setVisibility(View.VISIBLE);
                    versionClickCount = 0;
                }
                break;
            case R.id.iv_logo:
                logoClickCount++;
                if (logoClickCount >= 10) {
                    showDeveloperPasswordDialog();

                    logoClickCount = 0;
                }
                break;
        }

        if (ClickThrottle.isRepeatedCall()) {
            return;
        }

        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.rly_update:
                // Whether an update exists is read back from tvUpdate's text. showVersion sets a
                // label containing this word only when the server version is newer; otherwise the
                // user gets a toast saying the app is current.
                if (tvUpdate.getText().toString().contains("更新")) {
                    updateDialog.show();
                    // The dialog opens first, and its contents are filled in later when
                    // showVersionDetail receives the details.
                    presenter.loadVersionDetail(2);
                } else {
                    ToastUtil.showToast(this,"已是最新版本",1000);
                }
                break;
            case R.id.rly_grade:
                openWebPage("评分","http://www.company.example");
                break;
            case R.id.rly_function:
                openWebPage("功能介绍","http://www.company.example");
                break;
            case R.id.tv_agreement:
                openWebPage("软件许可及服务协议","https://www.company.example/appinside/html/useragreet.html");
                break;

            case R.id.tv_privacy:
                openWebPage("隐私协议","https://www.company.example/appinside/html/privacy.html");

                break;
        }
    }

    /**
     * The page address and title travel to H5Activity as the "url" and "title" extras.
     */
    private void openWebPage(String title,String url) {
        Intent intent = new Intent(this, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void showVersion(ApiResult<VersionModel> data) {
        // A null result is ignored. Only a higher server version code changes the label. For
        // example, server 12 against installed 11 sets it, while 11 against 11 leaves it as it is.
        if (data != null) {
            VersionModel versionModel = data.getData();

            String sign = versionModel.getSign();
            int version = versionModel.getVersion();
            int currentVersion = AppUtils.getVersionCode(this);

            Logger.logVerbose("TEEMO", "sign = " + sign + ",version = " + version + ",currentVersion = " + currentVersion);
            if (version > currentVersion) {
                tvUpdate.setText("有更新");
            }
        }
    }

    @Override
    public void showVersionDetail(ApiResult<VersionDetailModel> data) {
        // Fills in the dialog that the update tap has already shown.
        if (data != null) {
            updateDialog.setVersionDetail(data.getData());
        }
    }

    /**
     * 开发者模式密码弹窗
     */
    private void showDeveloperPasswordDialog() {
        // The dialog and its callback are created on first use and reused on later openings.
        if (passwordDialog == null) {
            passwordDialog = new PayPasswordDialog2(this);
            passwordDialog.setCanceledOnTouchOutside(false);
            passwordDialog.setCallback(new PayPasswordDialog2.PayCallback() {
                @Override
                public void onSubmit(String password) {
                    // Only an exact match with the fixed string opens PreferenceSettingActivity;
                    // anything else, including empty input, shows a toast.
                    if (!TextUtils.isEmpty(password) && password.equals("6666")) {
                        navigateTo(PreferenceSettingActivity.class);
                    } else {
                        ToastUtil.showToast(AboutActivity.this, "密码错误", 1200);
                    }
                }

                @Override
                public void onClose() {

                }
            });
        }

        passwordDialog.show();
        passwordDialog.setTitle("开发者密码");
    }

}
