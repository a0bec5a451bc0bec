/*
 * Shows a bottom-anchored, full-width picker with a year column and a month column and returns the
 * picked pair as strings. onCreate must call initViews, bindListeners and initData in that order,
 * because initData fills the lists that initViews finds. After the lists are filled, the year list
 * is scrolled to its middle after a short delay. Confirm passes the raw picked texts to the
 * listener, while cancel or any other click only closes the dialog.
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

import app.util.CommonUtils;

import com.dorrivan.lws.R;
import com.dorrivan.lws.widget.AutoRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DatePickerDialog extends Dialog implements View.OnClickListener
{
    public AutoRecyclerView yearList;
    public AutoRecyclerView monthList;
    public List<String>  years;
    public List<String>  months;
    public TextView      sureButton;
    public TextView      cancelButton;
    public TextView      titleView;
    public Context context;
    public OnDateSelectListener listener;

    public DatePickerDialog(@NonNull Context context)
    {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    private void initData()
    {
        years = new ArrayList<>();
        months = new ArrayList<>();
        // Years run from 1970 up to and including the year from CommonUtils.getYearOffset(0). A
        // current year of Y gives Y - 1969 entries.
        int year = Integer.parseInt(CommonUtils.getYearOffset(0));
        for(int i = 1970; i <= year; i ++)
            years.add(String.valueOf(i));

        // Months are zero-padded to two digits, so 1 becomes "01" and 12 stays "12", giving 12
        // entries.
        for(int i = 1; i <= 12; i ++)
        {
            if(i < 10)
                months.add("0" + i);
            else
                months.add(String.valueOf(i));
        }

        yearList.setItemsAndLayout(years);
        monthList.setItemsAndLayout(months);

        // Posted with a 200 ms delay, so it runs after this method has returned. It scrolls to the
        // middle index; for example, 50 years gives index 25, the 26th year counting from 1970.
        yearList.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                yearList.setTouch(true);
                yearList.smoothScrollToPosition(years.size()/2);
            }
        }, 200);
    }

    private void initViews()
    {
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        yearList = findViewById(R.id.rcy_left);
        monthList = findViewById(R.id.rcy_right);
    }

    private void bindListeners()
    {
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Both selection callbacks do nothing. The picked values are read on confirm through
        // getTextStr instead.
        yearList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener()
        {
            @Override
            public void onSelected(int position, String text)
            {

            }
        });

        monthList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener()
        {
            @Override
            public void onSelected(int position, String text)
            {

            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.tv_sure)
        {
            // The first value is the year column's text and the second is the month column's text,
            // for example "1995" and "03".
            String startDate = yearList.getTextStr();
            String endDate = monthList.getTextStr();

            // With no listener set, confirm simply closes the dialog.
            if(listener != null)
                listener.onDateSelected(startDate, endDate);
        }

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.dialog_date);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the sheet
        // spans the screen at the bottom.
        lp.width = -1;
        lp.height = -2;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);

        initViews();
        bindListeners();
        initData();
    }

    public interface OnDateSelectListener
    {
        void onDateSelected(String startDate, String endDate);
    }
}
