/*
 * Shows a generic confirm dialog with a title, description, info text and divider, plus confirm,
 * cancel and close controls, all configured through chainable setters. onCreate inflates the
 * layout, makes the window background transparent, finds the views and binds the clicks, so the
 * setters only work after the dialog is shown. Confirm and cancel call the matching listener
 * method and then close, but only when a listener is set. The close area always closes without a
 * callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;

public class CustomAutoDialog extends Dialog
{
    public TextView      titleView;
    public TextView      descView;
    public TextView      sureButton;
    public TextView      cancelButton;
    public LinearLayout shutLayout;
    public TextView infoView;
    public View lineView;

    public OnCustomAutoListener listener;

    public CustomAutoDialog(@NonNull Context context)
    {
        super(context, R.style.normal_dialog);
    }

    private void initViews()
    {
        sureButton = findViewById(R.id.tv_sure);
        descView = findViewById(R.id.tv_desc);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        infoView = findViewById(R.id.tv_info);
        shutLayout = findViewById(R.id.lin_shut);
        lineView = findViewById(R.id.view_line);
    }

    private void bindListeners()
    {
        // With no listener, a tap on confirm or cancel is a no-op and the dialog stays open.
        sureButton.setOnClickListener(view ->
        {
            if(listener != null)
            {
                listener.onSure();
                dismiss();
            }
        });

        cancelButton.setOnClickListener(view ->
        {
            if(listener != null)
            {
                listener.onCancel();
                dismiss();
            }
        });

        // Closes without notifying the listener.
        shutLayout.setOnClickListener(view -> dismiss());
    }

    /**
     * Colors both buttons at once; a later per-button setter overrides this for that button.
     */
    public CustomAutoDialog setButtonsTextColor(int color)
    {
        sureButton.setTextColor(color);
        cancelButton.setTextColor(color);

        return this;
    }

    public CustomAutoDialog setCancelText(String text)
    {
        cancelButton.setText(text);
        return this;
    }

    /**
     * Affects only the cancel button's text color.
     */
    public CustomAutoDialog setCancelColor(int color)
    {
        cancelButton.setTextColor(color);
        return this;
    }

    public CustomAutoDialog setCancelTextSize(int size)
    {
        cancelButton.setTextSize(size);
        return this;
    }

    public CustomAutoDialog setCancelVisibility(int visibility)
    {
        cancelButton.setVisibility(visibility);
        return this;
    }

    /**
     * Takes Gravity constants, for example Gravity.CENTER.
     */
    public CustomAutoDialog setDescGravity(int gravity)
    {
        descView.setGravity(gravity);
        return this;
    }

    public CustomAutoDialog setDescText(CharSequence text)
    {
        descView.setText(text);
        return this;
    }

    public CustomAutoDialog setDescTextColor(int color)
    {
        descView.setTextColor(color);
        return this;
    }

    public CustomAutoDialog setDescTextSize(int size)
    {
        descView.setTextSize(size);
        return this;
    }

    public CustomAutoDialog setDescVisibility(int visibility)
    {
        descView.setVisibility(visibility);
        return this;
    }

    /**
     * Only the info view's visibility can be set here; its text comes from the layout.
     */
    public CustomAutoDialog setInfoVisibility(int visibility)
    {
        infoView.setVisibility(visibility);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_custom_auto);
        // Only the background is cleared. No layout params are changed, so the window's size and
        // position come from the style and the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initViews();
        // Runs after initViews, because the click bindings dereference the views found there.
        bindListeners();
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    public CustomAutoDialog setListener(OnCustomAutoListener listener)
    {
        this.listener = listener;
        return this;
    }

    public CustomAutoDialog setShutVisibility(int visibility)
    {
        shutLayout.setVisibility(visibility);
        return this;
    }

    public CustomAutoDialog setSureText(String text)
    {
        sureButton.setText(text);
        return this;
    }

    public CustomAutoDialog setSureTextColor(int color)
    {
        sureButton.setTextColor(color);
        return this;
    }

    public CustomAutoDialog setSureTextSize(int size)
    {
        sureButton.setTextSize(size);
        return this;
    }

    public CustomAutoDialog setTitleText(String text)
    {
        titleView.setText(text);
        return this;
    }

    public CustomAutoDialog setTitleTextColor(int color)
    {
        titleView.setTextColor(color);
        return this;
    }

    public CustomAutoDialog setTitleTextSize(int size)
    {
        titleView.setTextSize(size);
        return this;
    }

    /**
     * Takes View visibility constants such as View.GONE.
     */
    public CustomAutoDialog setTitleVisibility(int visibility)
    {
        titleView.setVisibility(visibility);
        return this;
    }

    public CustomAutoDialog setLineVisibility(int visibility)
    {
        lineView.setVisibility(visibility);
        return this;
    }

    public interface OnCustomAutoListener
    {
        void onSure();
        void onCancel();
    }
}
