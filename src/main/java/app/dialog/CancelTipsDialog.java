/*
 * Asks the user to confirm a cancellation in a small centred dialog. onCreate inflates the layout,
 * sizes and positions the window, and then wires the two buttons. Cancel only closes the dialog.
 * Confirm first calls the CancelListener set through setListener and then closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;

/**
 *    desc   : 取消提示
 */
public class CancelTipsDialog extends Dialog {
    public Context context;
    public TextView cancelButton;
    public TextView confirmButton;
    public CancelListener listener;

    public CancelTipsDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog); // 适配Dialog的样式
        this.context = context;
    }

    /**
     * Window属于Dialog对象 大部分的调节 都是通过其中的WindowManager.LayoutParams来进行设置
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置显示位置
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With centre gravity, y is an offset from the centre in pixels, so -300 lifts the dialog
        // 300 pixels above the middle of the screen.
        layoutParams.y = -300;
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置弹窗的所有属性
        window.setAttributes(layoutParams);
        //点击弹窗之外的部分是否消失
        setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);

        cancelButton.setOnClickListener(v -> dismiss());
        // The listener is optional and runs before dismiss. Without one, confirm behaves like
        // cancel.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    public CancelTipsDialog setListener(CancelListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_cancle_tips);
        // The window is adjusted after setContentView and before the buttons are looked up in that
        // content.
        applyWindowLayout();
        initViews();
    }

    public interface CancelListener {
        void onConfirm();
    }
}
