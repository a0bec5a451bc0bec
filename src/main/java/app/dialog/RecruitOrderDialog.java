/*
 * Centered confirm/cancel dialog with settable content text that reports through RecruitCallback.
 * onCreate runs on the first show(). It applies the window layout and binds the views, so
 * setContent must follow show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;

/**
 * 描述：招工订单弹窗
 */
public class RecruitOrderDialog extends Dialog {

    public Context context;
    public TextView cancelText;
    public TextView confirmText;
    public TextView contentText;
    public RecruitCallback callback;

    public RecruitOrderDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void applyWindowLayout() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With CENTER gravity, y is an offset from the center, so -300 raises the dialog 300 px
        // above the middle of the screen.
        attributes.y = -300;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
        // Taps outside the dialog do not close it. The buttons close it, and since the dialog
        // stays cancelable, the back key still can too.
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_sure);
        contentText = findViewById(R.id.tv_content);
        // Both buttons dismiss whether or not a callback is set; the callback, if any, only hears
        // which one was tapped.
        cancelText.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        });
        confirmText.setOnClickListener(view -> {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        });
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public RecruitOrderDialog setCallback(RecruitCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_recruit_order);
        applyWindowLayout();
        bindViews();
    }

    public interface RecruitCallback {
        void onCancel();

        void onConfirm();
    }
}
