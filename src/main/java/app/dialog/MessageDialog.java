/*
 * Shows a single-button message dialog with a description and a confirm button, configured by
 * chainable setters, and reports confirm to a listener. The views are found only in onCreate, so
 * every setter must be called after show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;

public class MessageDialog extends Dialog
{
    public OnSureListener listener;
    public TextView       sureButton;
    public TextView       descView;
    public Context        context;

    public MessageDialog(@NonNull Context context)
    {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    /**
     * Dereferences descView, so it throws if called before onCreate has run.
     */
    public MessageDialog setDescText(CharSequence text)
    {
        descView.setText(text);
        return this;
    }

    public MessageDialog setDescTextColor(int color)
    {
        descView.setTextColor(color);
        return this;
    }

    public MessageDialog setListener(OnSureListener listener)
    {
        this.listener = listener;
        return this;
    }

    public MessageDialog setSureText(String text)
    {
        sureButton.setText(text);
        return this;
    }

    public MessageDialog setSureTextColor(int color)
    {
        sureButton.setTextColor(color);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_custom);
        // Transparent background; no size or gravity is set, so these come from the style and
        // layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        sureButton = findViewById(R.id.tv_sure);
        descView = findViewById(R.id.tv_desc);

        // Closes only when a listener is set; without one, tapping confirm leaves the dialog open.
        sureButton.setOnClickListener(view ->
        {
            if(listener != null)
            {
                listener.onSure();
                dismiss();
            }
        });
    }

    public interface OnSureListener
    {
        void onSure();
    }
}
