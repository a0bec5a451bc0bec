/*
 * Shows a centered, full-width dialog that displays cancellation reason tags and a text note for
 * viewing: the note goes into a TextView, and the tag adapter is created with its flag set to
 * false. onCreate inflates the layout and binds the views, so the setters, setContentText and
 * setTags all need the dialog to be shown first. The caller fills the dialog with setTags and
 * setContentText and can read the values back with getContent and getSelectedTags. Confirm
 * notifies an optional listener and closes the dialog, while the close area only closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivan.lws.R;
import com.dorrivan.lws.adapter.CancelTagAdapter;
import com.dorrivan.lws.model.order.OrderCancelTagModel;

import java.util.ArrayList;
import java.util.List;

public class CancelTagShowDialog extends Dialog
{
    public TextView      titleView;
    public TextView      descView;
    public TextView      sureButton;
    public LinearLayout shutLayout;
    public TextView contentView;
    public View lineView;
    public RecyclerView tagRecycler;
    public View      contentContainer;
    public Context context;
    public OnTagShowListener listener;
    public CancelTagAdapter tagAdapter;
    public List<OrderCancelTagModel> tagModels;

    public CancelTagShowDialog(@NonNull Context context)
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
        titleView = findViewById(R.id.tv_title);
        shutLayout = findViewById(R.id.lin_shut);
        lineView = findViewById(R.id.view_line);
        tagRecycler = findViewById(R.id.rcy_cancel_tag);
        contentView = findViewById(R.id.tv_content);
        contentContainer = findViewById(R.id.lin_cancel_content);
    }

    private void bindListeners()
    {
        // Unlike CancelTagDialog, confirm dismisses whether or not a listener is set.
        sureButton.setOnClickListener(view ->
        {
            if(listener != null)
            {
                listener.onSure();
            }
            dismiss();
        });

        // Dismisses without a listener call.
        shutLayout.setOnClickListener(view -> dismiss());
    }


    /**
     * Returns the displayed note, trimmed.
     */
    public String getContent(){
        return contentView.getText().toString().trim();
    }

    /**
     * Returns null until setTags has created the adapter.
     */
    public List<String> getSelectedTags(){
        if(tagAdapter!=null){
          return   tagAdapter.getSelectedValues();

        }
        return null;
    }

    /**
     * Has the same effect as setSureTextColor.
     */
    public CancelTagShowDialog setSureColor(int color)
    {
        sureButton.setTextColor(color);

        return this;
    }

    /**
     * Takes Gravity constants, for example Gravity.CENTER.
     */
    public CancelTagShowDialog setDescGravity(int gravity)
    {
        descView.setGravity(gravity);
        return this;
    }

    public CancelTagShowDialog setDescText(CharSequence text)
    {
        descView.setText(text);
        return this;
    }

    public CancelTagShowDialog setDescTextColor(int color)
    {
        descView.setTextColor(color);
        return this;
    }

    public CancelTagShowDialog setDescTextSize(int size)
    {
        descView.setTextSize(size);
        return this;
    }

    public CancelTagShowDialog setDescVisibility(int visibility)
    {
        descView.setVisibility(visibility);
        return this;
    }

    public CancelTagShowDialog setListener(OnTagShowListener listener)
    {
        this.listener = listener;
        return this;
    }

    public CancelTagShowDialog setShutVisibility(int visibility)
    {
        shutLayout.setVisibility(visibility);
        return this;
    }

    public CancelTagShowDialog setSureText(String text)
    {
        sureButton.setText(text);
        return this;
    }

    public CancelTagShowDialog setSureTextColor(int color)
    {
        sureButton.setTextColor(color);
        return this;
    }

    public CancelTagShowDialog setSureTextSize(int size)
    {
        sureButton.setTextSize(size);
        return this;
    }

    public CancelTagShowDialog setTitleText(String text)
    {
        titleView.setText(text);
        return this;
    }

    public CancelTagShowDialog setTitleTextColor(int color)
    {
        titleView.setTextColor(color);
        return this;
    }

    public CancelTagShowDialog setTitleTextSize(int size)
    {
        titleView.setTextSize(size);
        return this;
    }

    public CancelTagShowDialog setTitleVisibility(int visibility)
    {
        titleView.setVisibility(visibility);
        return this;
    }
    /**
     * Null or empty text is ignored, which leaves the view's visibility as the layout defines it.
     * Otherwise the view is shown and given a scrolling movement method, so text longer than the
     * view can be scrolled.
     */
    public CancelTagShowDialog setContentText(String text)
    {
        if(!TextUtils.isEmpty(text)){
            contentView.setVisibility(View.VISIBLE);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            contentView.setText(text);
        }
        return this;
    }

    public CancelTagShowDialog setLineVisibility(int visibility)
    {
        lineView.setVisibility(visibility);
        return this;
    }




    /**
     * Uses the same visibility rule as CancelTagDialog: shown for one or more tags, hidden for
     * none.
     */
    public void setTags(List<OrderCancelTagModel> tags){
        if(tags!=null&&tags.size()>0){
            contentContainer.setVisibility(View.VISIBLE);
        }else{
            contentContainer.setVisibility(View.GONE);
        }
        // Copies the tags into a new list and replaces any earlier adapter on each call.
        tagModels = new ArrayList<>();
        tagModels.addAll(tags);
        // The flag is false here, whereas CancelTagDialog passes true.
        tagAdapter = new CancelTagAdapter(R.layout.layout_cancel_item,tagModels,false);
        LinearLayoutManager manager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        tagRecycler.setLayoutManager(manager);
        // The adapter shows this empty layout when there are no tags.
        tagAdapter.setEmptyView(R.layout.layout_empty,tagRecycler);
        tagRecycler.setAdapter(tagAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_cancel_show);
        Window dialogWindow = getWindow();
        // Clears the window background and padding, sets full width (-1) and wrapped height (-2),
        // and centers the window.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        // Views are found before listeners are bound, because bindListeners uses them.
        initViews();
        bindListeners();
    }





    public interface OnTagShowListener
    {
        void onSure();
        void onCancel();
    }
}
