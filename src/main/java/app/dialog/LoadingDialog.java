/*
 * Loading overlay that builds its layout in the constructor, so its text and background setters
 * work before show. It clears the framework title divider if present, makes the window background
 * transparent and blocks closing by outside touch. Both setters return this so calls can be
 * chained.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dorrivan.lws.R;

public class LoadingDialog extends Dialog {

    public final View contentLayout;
    public TextView textView;

    public LoadingDialog(Context cxt) {
        super(cxt, R.style.loading_dialog);
        try{
            // Looks up the framework title divider id by name. A missing view is skipped, and any
            // exception is only printed.
            View titleDiv = findViewById(getContext().getResources().
                    getIdentifier("android:id/titleDivider", null, null));
            if (titleDiv != null) {
                titleDiv.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
        // Both lookups happen after setContentView, which supplies the views.
        contentLayout = findViewById(R.id.rl_content);
        textView = findViewById(R.id.tv_text);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setContentBackgroundColor(int color){
        contentLayout.setBackgroundColor(color);
        return this;
    }

    public LoadingDialog setLoadingText(String text){
        textView.setText(text);
        return this;
    }
}
