/*
 * Shows short messages as custom-layout toasts and as a message dialog. showToast reuses one
 * shared toast, and a cancel task posted on the static handler sets how long it stays visible.
 * showMessage and showSuccessToast build a new toast on every call. showDialog keeps at most one
 * open MessageDialog in a static field.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.MessageDialog;

import com.dorrivan.lws.R;

/**
 * One Toast and its text view are created with the application context of the first context
 * passed and reused for later calls.
 */
public class ToastUtil {

    public static Toast toast;
    public static TextView toastText;

    public static MessageDialog dialog;
    /**
     * A no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so that must be a looper thread such as the main thread.
     */
    public static Handler handler = new Handler();
    /**
     * Posted only after showToast has created the toast, so getToast is non-null when this runs.
     */
    public static Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            getToast().cancel();
        }
    };

    public static Toast getToast() {
        return toast;
    }

    /**
     * A duration of 0 becomes 1000 ms and 1 becomes 1500 ms; any other value is used directly as
     * milliseconds.
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        if (0 == duration) {
            duration = 1000;
        } else if (1 == duration) {
            duration = 1500;
        }
        // Removing the pending cancel keeps an earlier call from hiding the new text. Shown at 0
        // with duration 0 and again at 800, the toast hides at 1800 instead of 1000.
        if (toast != null) {
            handler.removeCallbacks(hideToastTask);
        }
        if (toast == null) {
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            View layout = inflater.inflate(R.layout.toast_layout, null);
            toastText = layout.findViewById(R.id.common_toast_tv);
            toast = new Toast(context.getApplicationContext());
            toast.setView(layout);
            toastText.setText(text);
        } else {
            toastText.setText(text);
        }
        handler.postDelayed(hideToastTask, duration);
        // The toast is set to long, so for shorter durations it is the posted cancel that hides
        // it.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Dismisses any open dialog, then shows a new one with the text and a confirm button. The
     * button reads str, or "关闭" when str is null or empty. The dialog gets the given listener, or
     * a no-op one when none is given.
     */
    public static void showDialog(Context context, CharSequence text, String str, MessageDialog.OnSureListener listener) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new MessageDialog(context);
        // Once dismissed it is dropped, so the static field does not keep its activity.
        dialog.setOnDismissListener(d -> {
            // This check keeps a late dismiss of a replaced dialog from clearing the field, which
            // by then holds the newer dialog.
            if (dialog == d) {
                dialog = null;
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setDescText(text);
        if (TextUtils.isEmpty(str)) {
            dialog.setSureText("关闭");
        } else {
            dialog.setSureText(str);
        }
        if (listener != null) {
            dialog.setListener(listener);
        } else {
            dialog.setListener(new MessageDialog.OnSureListener() {
                @Override
                public void onSure() {

                }
            });
        }
    }

    /**
     * Text containing "成功" gets the success layout; any other text gets a new plain toast. msg
     * must be non-null, and duration is passed straight to Toast.setDuration.
     */
    public static void showMessage(Context context, String msg, int duration) {

        if (msg.contains("成功")) {
            showSuccessToast(context, msg, duration);
        } else {
            View layout = View.inflate(context, R.layout.toast_layout, null);
            Toast toast = new Toast(context);
            toast.setView(layout);
            TextView tv_note = layout.findViewById(R.id.common_toast_tv);
            tv_note.setText(msg);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showSuccessToast(Context context, String msg, int duration) {
        View layout = View.inflate(context, R.layout.toast_layout, null);
        Toast toast = new Toast(context);
        toast.setView(layout);
        TextView tv_note = layout.findViewById(R.id.common_toast_tv);
        tv_note.setText(msg);
        // This is the only difference from the plain toast: the title view is made visible.
        layout.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
