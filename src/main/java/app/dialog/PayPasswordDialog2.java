/*
 * Password-entry dialog with a title, a PayInputView and a close icon, reporting to a PayCallback.
 * Views and listeners are bound in onCreate, which runs on the first show(), so setTitle and
 * getPayInput give usable views only after that. The callback only needs to be set before input
 * finishes. Close reports onClose and a finished input reports onSubmit with the password; in both
 * cases the dialog dismisses only when a callback is set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.PayInputView;

/**
 * 描述：密码输入弹窗
 */

public class PayPasswordDialog2 extends Dialog {

    public TextView titleText;
    public PayInputView payInput;
    public ImageView closeIcon;

    public PayCallback callback;

    public PayPasswordDialog2(@NonNull Context context) {
        super(context, R.style.normal_dialog);
    }

    private void bindViews() {
        closeIcon = findViewById(R.id.iv_close);
        payInput = findViewById(R.id.pay_pass);
        titleText = findViewById(R.id.tv_title);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(view -> {
            if (callback != null) {
                callback.onClose();
                dismiss();
            }
        });
        // 支付键盘
        payInput.setComparePassword(new PayInputView.OnPasswordCompareListener() {
            @Override
            public void onCompare(String inputPass, String comparePass) {

            }

            @Override
            public void onInput(String password) {

            }

            // Fires once the input view reports a full password. onCompare and onInput are left
            // empty, so only completion drives the dialog.
            @Override
            public void onComplete(String password) {
                if(callback !=null){
                    callback.onSubmit(password);
                    dismiss();
                }
            }
        });
    }

    public PayInputView getPayInput(){return payInput;}

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public PayPasswordDialog2 setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_phone_suffix);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        bindViews();
        bindListeners();
    }

    @Override
    public void show() {
        // super.show() must run first because on the first show it triggers onCreate, which binds
        // payInput. Clearing afterwards means a reused dialog never shows the previous password.
        super.show();
        if (payInput != null) {
            payInput.setText(null);
        }
    }

    public interface PayCallback {

        void onClose();

        void onSubmit(String code);
    }
}
