/*
 * Bottom-sheet dialog offering album, take-photo and cancel, and reporting the choice through
 * PhotoCallback. onCreate runs on the first show(). It lays out a full-width window pinned to the
 * bottom with the menu animation, then binds the views and click listeners.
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
 * 描述：图片选择
 */
public class PhotoSelectDialog extends Dialog {

    public TextView albumText;
    public TextView takePhotoText;
    public TextView cancelText;
    public PhotoCallback callback;

    public PhotoSelectDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    private void bindViews() {
        albumText = findViewById(R.id.tv_album);
        takePhotoText = findViewById(R.id.tv_take_photo);
        cancelText = findViewById(R.id.tv_cancel);
    }

    private void bindListeners() {
        // Cancel always closes and tells the callback nothing. Album and take-photo close only
        // when a callback is set, so without one those taps do nothing.
        cancelText.setOnClickListener(view -> {
            dismiss();
        });
        albumText.setOnClickListener(view -> {
            if (callback != null) {
                callback.onAlbum();
                dismiss();
            }
        });
        takePhotoText.setOnClickListener(view -> {
            if (callback != null) {
                callback.onTakePhoto();
                dismiss();
            }
        });
    }

    public PhotoSelectDialog setCallback(PhotoCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_photo_selector);
        Window dialogWindow = this.getWindow();
        // Clears the decor padding so the MATCH_PARENT width really reaches both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        bindViews();
        bindListeners();
    }

    public interface PhotoCallback {

        void onAlbum();

        void onTakePhoto();
    }
}
