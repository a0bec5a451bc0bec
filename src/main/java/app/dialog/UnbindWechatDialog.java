/*
 * Shows a two-button confirmation dialog that uses the default dialog theme and a transparent
 * window background. Each button calls its own UnbindListener method and then closes the dialog.
 * setTitleText can replace the title once the views exist.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;

/**
 *    desc   : 解绑微信
 */
public class UnbindWechatDialog extends Dialog {
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleView;
    public UnbindListener listener;

    public UnbindWechatDialog(@NonNull Context context) {
        super(context);
    }

    private void initViews() {
        confirmButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);

    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before either button is tapped, because both handlers
                // call the listener directly. The callback runs before dismiss.
                listener.onConfirm();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
                dismiss();
            }
        });
    }

    public UnbindWechatDialog setListener(UnbindListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * titleView is assigned in onCreate, so the title can only be set after the dialog has been
     * shown. The method returns this for chaining.
     */
    public UnbindWechatDialog setTitleText(CharSequence titleText) {
        this.titleView.setText(titleText);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_unbind_wx);
        // 设置窗口背景为透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
        bindListeners();
    }

    public interface UnbindListener {

        void onConfirm();

        void onCancel();
    }
}
