/*
 * Shows version update details in a dialog with a transparent window background. It holds the
 * update log text, a button that opens the version's URL in a browser through AppUtils, and a
 * close icon. Both actions close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.model.VersionDetailModel;

/**
 *    desc   : 更新提示
 */
public class UpdateDialog extends Dialog {
    public TextView updateButton;
    public ImageView closeButton;
    public TextView logView;
    public VersionDetailModel version;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog); // 适配Dialog的样式
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        updateButton = findViewById(R.id.id_update);
        closeButton = findViewById(R.id.iv_close);
        logView = findViewById(R.id.tv_log);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        updateButton.setOnClickListener(v -> {
            // version is only set by setVersionDetail, so that method must be called with a
            // non-null model before this button is tapped.
            AppUtils.openBrowser(getContext(), version.getUrl());
            dismiss();
        });
        closeButton.setOnClickListener(v -> dismiss());
    }

    /**
     * 拿到version详情数据
     * @param version
     */
    public void setVersionDetail(VersionDetailModel version) {
        // A null model is ignored and leaves any earlier version and log text in place. logView is
        // assigned in onCreate, so call this after show.
        if (version != null) {
            this.version = version;
            logView.setText(version.getUpdateLog());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_update);
        // 设置窗口背景为透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
        bindListeners();
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
