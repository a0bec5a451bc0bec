/*
 * Full-screen reward popup that shows either a reward panel or a receive panel, chosen by type,
 * and pulses the receive button once when it opens. Type and amount are fixed in the constructor.
 * onCreate runs on the first show(). It sizes the window to the whole screen, binds the views
 * (which also starts the animation) and then attaches the listeners. Every button reports to
 * RewardCallback and then dismisses.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;

/**
 * 描述：用户奖励
 */
public class RewardDialog extends Dialog {

    public View receiveRow;
    public ImageView closeIcon;
    public View rewardRow;
    public View receiveButton;
    public TextView rewardText;
    public TextView sureText;
    public RewardCallback callback;
    public int type;
    public double reward;
    public ObjectAnimator xAnimator;
    public ObjectAnimator yAnimator;

    public RewardDialog(@NonNull Context context, int type, double reward) {
        super(context, R.style.transparentFrameWindowStyle);
        this.type = type;
        this.reward = reward;
    }

    private void bindViews() {
        receiveRow = findViewById(R.id.rl_receive);
        closeIcon = findViewById(R.id.iv_cancel);
        rewardRow = findViewById(R.id.rl_reward);
        receiveButton = findViewById(R.id.btn_receiver);
        sureText = findViewById(R.id.tv_sure);
        rewardText = findViewById(R.id.tv_reward);
        // The double is printed through string concatenation, so 5 shows as "5.0" and 12.5 as
        // "12.5", with no money formatting.
        rewardText.setText(reward + "");
        // Replaces whatever label the layout holds with a fixed one.
        sureText.setText("立即发单");
        // Type 0 shows the reward panel; every other value shows the receive panel.
        if (type == 0) {
            rewardRow.setVisibility(View.VISIBLE);
            receiveRow.setVisibility(View.GONE);
        } else {
            rewardRow.setVisibility(View.GONE);
            receiveRow.setVisibility(View.VISIBLE);
        }
        startBounceAnimation();
    }

    private void bindListeners() {
        // None of these listeners checks callback for null, so setCallback must be called before
        // the user can tap anything, that is, before show().
        closeIcon.setOnClickListener(view -> {
            callback.onClose();
            dismiss();
        });
        receiveButton.setOnClickListener(view -> {
            callback.onReceive();
            dismiss();
        });
        sureText.setOnClickListener(view -> {
            callback.onConfirm();
            dismiss();
        });
    }

    /**
     * Scales the receive button from 1 to 0.8 and back on both axes over 2000 ms, using the
     * platform bounce interpolator. No repeat is set, so the pulse plays once per onCreate,
     * whatever the type.
     */
    private void startBounceAnimation() {
        yAnimator = ObjectAnimator.ofFloat(receiveButton, View.SCALE_Y, 1f, 0.8f, 1f)
                .setDuration(2000);
        xAnimator = ObjectAnimator.ofFloat(receiveButton, View.SCALE_X, 1f, 0.8f, 1f)
                .setDuration(2000);
        yAnimator.setInterpolator(
                AnimationUtils.loadInterpolator(
                        getContext(),
                        android.R.anim.bounce_interpolator
                )
        );
        xAnimator.setInterpolator(
                AnimationUtils.loadInterpolator(
                        getContext(),
                        android.R.anim.bounce_interpolator
                )
        );
        yAnimator.start();
        xAnimator.start();
    }

    public void setCallback(RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Outside taps are ignored, so the dialog is left through one of its buttons or the back
        // key.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_reward);
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lps = dialogWindow.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lps);
        bindViews();
        bindListeners();
    }

    public interface RewardCallback {

        void onClose();

        void onReceive();

        void onConfirm();
    }
}
