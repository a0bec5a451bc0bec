/*
 * Dialog around a PayInputView that hands a completed payment password to the registered listener.
 * Each time it is shown, show clears the input, focuses it and raises the soft keyboard. The close
 * icon, and completion when a listener is set, drop focus and hide the keyboard before dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.PayInputView;

public class PayPasswordDialog extends Dialog {
    public Context context;
    public ImageView closeButton;
    public PayInputView passwordInput;

    public PayPasswordDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_pay);
        // Transparent background so that only the layout's own shape is visible.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
        bindListeners();
    }

    private void initViews() {
        closeButton = findViewById(R.id.iv_close);
        passwordInput = findViewById(R.id.pay_pass);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(v -> {
            passwordInput.clearFocus();
            AppUtils.hideSoftInput( context ,passwordInput);
            dismiss();
        });

        passwordInput.setComparePassword(new PayInputView.OnPasswordCompareListener() {
            @Override
            public void onInput(String password) {
            }
            @Override
            public void onComplete(String password) {
                // Without a listener a completed password is ignored and the dialog stays open.
                if(listener != null){
                    listener.onPasswordInput(password);
                    passwordInput.clearFocus();
                    AppUtils.hideSoftInput( context ,passwordInput);
                    dismiss();
                }
            }
            @Override
            public void onCompare(String oldPassword, String newPassword) {
            }
        });
    }

    @Override
    public void show() {
        // super.show runs first so that onCreate has bound passwordInput on the first showing;
        // setText(null) then clears any earlier entry.
        super.show();
        if(passwordInput != null){
            passwordInput.setText(null);
            passwordInput.requestFocus();
            AppUtils.showSoftInput( context ,passwordInput);
        }
    }

    public OnPasswordInputListener listener;
    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordInputListener{
        void onPasswordInput(String password);
    }
}
