/*
 * Shows a centered, full-width cancellation dialog with a list of reason tags, a free-text box,
 * and confirm, cancel, close and help actions. onCreate inflates the layout and binds every view
 * and click handler, so the chainable setters and setTags only work once the dialog has been
 * shown. The caller supplies tags through setTags, then reads the typed text and the chosen tags
 * back with getContent and getSelectedTags. Confirm and cancel notify the listener and close the
 * dialog. The close area closes without notifying, and the help button opens the help screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.activity.HelpActivity;
import com.dorrivan.lws.adapter.CancelTagAdapter;
import com.dorrivan.lws.model.order.OrderCancelTagModel;

import java.util.ArrayList;
import java.util.List;

public class CancelTagDialog extends Dialog
{
    public TextView      titleView;
    public TextView      descView;
    public TextView      sureButton;
    public TextView      cancelButton;
    public LinearLayout shutLayout;
    public View lineView;
    public EditText contentEdit;
    public RecyclerView tagRecycler;
    public TextView callPhoneButton;
    public View      contentContainer;
    public Context context;
    public OnCancelTagListener listener;
    public CancelTagAdapter tagAdapter;
    public List<OrderCancelTagModel> tagModels;
    public List<String> tagNames;

    public CancelTagDialog(@NonNull Context context)
    {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void callPhone(String phone){
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        context.startActivity(intent);
    }

    private void initViews()
    {
        sureButton = findViewById(R.id.tv_sure);
        descView = findViewById(R.id.tv_desc);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        shutLayout = findViewById(R.id.lin_shut);
        lineView = findViewById(R.id.view_line);
        callPhoneButton = findViewById(R.id.tv_call_phone);
        tagRecycler = findViewById(R.id.rcy_cancel_tag);
        contentEdit = findViewById(R.id.et_content);
        contentContainer = findViewById(R.id.lin_cancel_content);
    }

    private void bindListeners()
    {
        // Confirm and cancel close the dialog only when a listener is set. With no listener,
        // tapping them does nothing.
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

        // Dismisses without calling either listener method.
        shutLayout.setOnClickListener(view -> dismiss());
        // Starts HelpActivity from the stored context, then closes this dialog.
        callPhoneButton.setOnClickListener((View v)->{
            context.startActivity(new Intent(context,HelpActivity.class));
            dismiss();
        });
    }

    /**
     * Each setter returns this for chaining. Each one dereferences a view that is looked up in
     * onCreate, so it must run after show().
     */
    public CancelTagDialog setButtonsTextColor(int color)
    {
        sureButton.setTextColor(color);
        cancelButton.setTextColor(color);

        return this;
    }

    public CancelTagDialog setCancelText(String text)
    {
        cancelButton.setText(text);
        return this;
    }

    public CancelTagDialog setCancelTextColor(int color)
    {
        cancelButton.setTextColor(color);
        return this;
    }

    public CancelTagDialog setCancelTextSize(int size)
    {
        cancelButton.setTextSize(size);
        return this;
    }

    public CancelTagDialog setCancelVisibility(int visibility)
    {
        cancelButton.setVisibility(visibility);
        return this;
    }

    public CancelTagDialog setDescGravity(int gravity)
    {
        descView.setGravity(gravity);
        return this;
    }

    public CancelTagDialog setDescText(CharSequence text)
    {
        descView.setText(text);
        return this;
    }

    public CancelTagDialog setDescTextColor(int color)
    {
        descView.setTextColor(color);
        return this;
    }

    public CancelTagDialog setDescTextSize(int size)
    {
        descView.setTextSize(size);
        return this;
    }

    public CancelTagDialog setDescVisibility(int visibility)
    {
        descView.setVisibility(visibility);
        return this;
    }

    public CancelTagDialog setListener(OnCancelTagListener listener)
    {
        this.listener = listener;
        return this;
    }

    public CancelTagDialog setShutVisibility(int visibility)
    {
        shutLayout.setVisibility(visibility);
        return this;
    }

    public CancelTagDialog setSureText(String text)
    {
        sureButton.setText(text);
        return this;
    }

    public CancelTagDialog setSureTextColor(int color)
    {
        sureButton.setTextColor(color);
        return this;
    }

    public CancelTagDialog setSureTextSize(int size)
    {
        sureButton.setTextSize(size);
        return this;
    }

    public CancelTagDialog setTitleText(String text)
    {
        titleView.setText(text);
        return this;
    }

    public CancelTagDialog setTitleTextColor(int color)
    {
        titleView.setTextColor(color);
        return this;
    }

    public CancelTagDialog setTitleTextSize(int size)
    {
        titleView.setTextSize(size);
        return this;
    }

    public CancelTagDialog setTitleVisibility(int visibility)
    {
        titleView.setVisibility(visibility);
        return this;
    }

    public CancelTagDialog setLineVisibility(int visibility)
    {
        lineView.setVisibility(visibility);
        return this;
    }


    /**
     * The container is shown only for a non-empty list. For example, two tags show it and zero
     * tags hide it.
     */
    public void setTags(List<OrderCancelTagModel> tags){
        if(tags!=null&&tags.size()>0){
            contentContainer.setVisibility(View.VISIBLE);
        }else{
            contentContainer.setVisibility(View.GONE);
        }
        // Each call builds fresh lists and a new adapter, so selections made under an earlier
        // adapter are discarded.
        tagModels = new ArrayList<>();
        tagNames = new ArrayList<>();
        // The tags are copied into a new list, so later changes to the caller's list do not reach
        // the adapter.
        tagModels.addAll(tags);
        // Built with the flag true; CancelTagShowDialog builds the same adapter with false.
        tagAdapter = new CancelTagAdapter(R.layout.layout_cancel_item,tagModels,true);
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        tagRecycler.setLayoutManager(manager);
        // The adapter shows this layout inside the recycler when the tag list is empty.
        tagAdapter.setEmptyView(R.layout.layout_empty,tagRecycler);
        tagRecycler.setAdapter(tagAdapter);
    }

    /**
     * Leading and trailing whitespace is trimmed, so input of only spaces comes back empty.
     */
    public String getContent(){
        return contentEdit.getText().toString().trim();
    }

    /**
     * Returns null until setTags has created the adapter; after that it delegates to the adapter's
     * selection.
     */
    public List<String> getSelectedTags(){
        if(tagAdapter!=null){
          return   tagAdapter.getSelectedValues();

        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_cancel_auto);
        Window dialogWindow = getWindow();
        // Clears the window background and decor padding, then sets width to MATCH_PARENT (-1) and
        // height to WRAP_CONTENT (-2) and centers the window.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        // Views must be found before the listeners are bound, because bindListeners dereferences
        // them.
        initViews();
        bindListeners();
    }





    public interface OnCancelTagListener
    {
        void onSure();
        void onCancel();
    }
}
