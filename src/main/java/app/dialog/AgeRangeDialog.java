/*
 * Shows a bottom-anchored, full-width dialog with two scrolling columns of ages from 18 to 65 and
 * passes the chosen range to a listener. onCreate inflates the layout, sizes the window, fills
 * both columns from one shared string list and then wires the buttons, so the views exist only
 * once the dialog has been shown. On confirm, the two picked strings are parsed to ints and
 * checked so that the lower bound does not exceed the upper one before the listener is called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.AutoRecyclerView;

import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AgeRangeDialog extends Dialog implements View.OnClickListener
{
    public TextView      sureButton;
    public TextView      cancelButton;
    public AutoRecyclerView leftList;
    public AutoRecyclerView rightList;
    public TextView      titleView;
    public Context context;
    public OnAgeSelectListener listener;
    public List<String> ages;

    public AgeRangeDialog(@NonNull Context context)
    {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void initViews()
    {
        initAges();
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        leftList = findViewById(R.id.rcy_left);
        rightList = findViewById(R.id.rcy_right);
        // Forced visible so that both columns of the layout are shown.
        rightList.setVisibility(View.VISIBLE);

        titleView.setText("选择年龄");

        // Both columns get the same list object, so they offer identical choices.
        leftList.setItemsAndLayout(ages);
        rightList.setItemsAndLayout(ages);
    }

    private void initAges()
    {
        if(ages == null)
            ages = new ArrayList<>();

        // The upper bound is exclusive, giving 48 entries, "18" through "65".
        for(int i = 18; i < 66; i ++)
            ages.add(String.valueOf(i));
    }

    private void bindListeners()
    {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setOnAgeSelectListener(OnAgeSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.tv_sure)
        {
            String start = leftList.getTextStr();
            String end = rightList.getTextStr();
            // A column with no picked text counts as 0. For example, left "30" with nothing picked
            // on the right gives 30 > 0, and the toast is shown.
            int startInt = 0;
            int endInt = 0;
            if (start != null) {
                startInt = Integer.parseInt(start);
            }
            if (end != null) {
                endInt = Integer.parseInt(end);
            }

            // Equal values pass, so 25 to 25 is accepted. On a reversed range the early return
            // skips dismiss, which keeps the dialog open for another pick.
            if(startInt > endInt){
                ToastUtil.showMessage(context, "选择有误", 1000);
                return;
            }
            listener.onAgeSelected(startInt, endInt);
        }

        // Reached after a valid confirm and for any other click, such as cancel.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_age);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        initViews();
        bindListeners();
    }

    public interface OnAgeSelectListener
    {
        void onAgeSelected(int start, int end);
    }
}
