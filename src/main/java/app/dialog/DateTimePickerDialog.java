/*
 * Lets the user pick a date and time from five scrolling columns and returns the choice as one
 * formatted string. onCreate lays the window out full width at the bottom with an animation, fills
 * the column lists, binds each AutoRecyclerView to its list, and then adds the listeners. Changing
 * the month or year regrows or trims the shared day list so it holds 28, 29, 30 or 31 entries.
 * Confirm reads the centred text of every column and passes the joined string to the
 * DateSelectListener. Both buttons close the dialog.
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

public class DateTimePickerDialog extends Dialog implements View.OnClickListener{
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleView;
    public AutoRecyclerView yearList;
    public AutoRecyclerView monthList;
    public AutoRecyclerView dayList;
    public AutoRecyclerView hourList;
    public AutoRecyclerView minuteList;
    public List<String> yearItems;
    public List<String> monthItems;
    /**
     * The day column is bound to this list object, and updateDayItems edits the same object in
     * place before rebinding it.
     */
    public List<String> dayItems;
    public List<String> hourItems;
    public List<String> minuteItems;
    public DateSelectListener listener;
    public Context context;

    public DateTimePickerDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog); // 适配Dialog的样式
        this.context = context;
    }

    /**
     * 初始化数据
     */
    private void initData(){
        if(yearItems == null){
            yearItems = new ArrayList<>();
        }
        // The ten year entries come from CommonUtils.getYearOffset with offsets 0 to 9.
        for(int i=0;i<10;i++){
            yearItems.add(CommonUtils.getYearOffset(i));
        }
        if(monthItems == null){
            monthItems = new ArrayList<>();
        }
        // Values under 10 get a leading zero, so month 7 becomes "07". Integer.parseInt still
        // reads it back as 7 when the day list is recalculated.
        for(int i=1;i<13;i++){
            if(i<10){
                monthItems.add("0"+i);
            }else{
                monthItems.add(String.valueOf(i));
            }
        }
        if(dayItems == null){
            dayItems = new ArrayList<>();
        }
        // Days start as all 31 entries, "01" to "31", in order. updateDayItems relies on that
        // order when it appends the missing tail.
        for(int i=1;i<32;i++){
            if(i<10){
                dayItems.add("0"+i);
            }else{
                dayItems.add(String.valueOf(i));
            }
        }
        if(hourItems == null){
            hourItems = new ArrayList<>();
        }
        for(int i=0;i<24;i++){
            if(i<10){
                hourItems.add("0"+i);
            }else{
                hourItems.add(String.valueOf(i));
            }
        }
        if(minuteItems == null){
            minuteItems = new ArrayList<>();
        }
        for(int i=0;i<60;i++){
            if(i<10){
                minuteItems.add("0"+i);
            }else{
                minuteItems.add(String.valueOf(i));
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The lists must be filled before the columns are bound to them below.
        initData();
        confirmButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        yearList = findViewById(R.id.rcy_y);
        monthList = findViewById(R.id.rcy_m);
        dayList = findViewById(R.id.rcy_d);
        hourList = findViewById(R.id.rcy_hour);
        minuteList = findViewById(R.id.rcy_minute);
        minuteList.setVisibility(View.VISIBLE);

        yearList.setItemsAndLayout(yearItems);
        monthList.setItemsAndLayout(monthItems);
        dayList.setItemsAndLayout(dayItems);
        hourList.setItemsAndLayout(hourItems);
        minuteList.setItemsAndLayout(minuteItems);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        monthList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position, String selectedText) {
                // The year is read from the year column's current text, so the day count follows
                // both columns.
                updateDayItems(Integer.parseInt(selectedText), Integer.parseInt(yearList.getTextStr()));
            }
        });
        yearList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position, String selectedText) {
                // At opening the year is centred before the month has a value.
                if (monthList.getTextStr() != null) {
                    updateDayItems(Integer.parseInt(monthList.getTextStr()), Integer.parseInt(selectedText));
                }
            }
        });
    }

    private void updateDayItems(int mounth, int yeay) {
        // The day list is first grown back to 31 entries by appending the missing tail,
        // then trimmed for this month. For example, going from April (30 entries) to
        // February in a year divisible by 4: 31 is added, then 30 and 31 are removed,
        // leaving 29.
        //根据月份展示天数
        if(dayItems.size()==28){
            dayItems.add("29");
            dayItems.add("30");
            dayItems.add("31");
        } else if (dayItems.size() == 29) {
            dayItems.add("30");
            dayItems.add("31");
        }else if(dayItems.size() == 30){
            dayItems.add("31");
        }
        // Only month 2 and the four 30-day months shorten the list; every other month keeps all 31
        // entries. remove gets a String here, so entries are matched by value, not by index. A
        // year divisible by 4 keeps "29"; otherwise February ends at "28".
        if(mounth==2){
            //判断闰年2月29天
            if(yeay%4==0){
                dayItems.remove("30");
                dayItems.remove("31");
            }else {
                dayItems.remove("29");
                dayItems.remove("30");
                dayItems.remove("31");
            }
        }else if(mounth==4||mounth==6||mounth==9||mounth==11){
            //小月30天
            dayItems.remove("31");
        }
        // The day column is rebound to the edited list so its display matches the new length.
        dayList.setItemsAndLayout(dayItems);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * titleView is only assigned in onCreate, so this must be called after the dialog has been
     * shown.
     */
    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void onClick(View view) {
        // Any click other than confirm, which here means cancel, only closes the dialog.
        if (view.getId() == R.id.tv_sure) {
            // The result reads yyyy年MM月dd日, then four literal &#160; entities, then HH:mm.
            String sb = yearList.getTextStr() +
                    "年" +
                    monthList.getTextStr() +
                    "月" +
                    dayList.getTextStr() +
                    "日&#160;&#160;&#160;&#160;" +
                    hourList.getTextStr() +
                    ":" +
                    minuteList.getTextStr();
            // setListener must be called before confirm is tapped. The string reaches the listener
            // before dismiss.
            listener.onDateSelected(sb);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before the views are initialised, the window is set to the full screen width and to its
        // content's height, and placed at the bottom.
        setContentView(R.layout.dialog_time2);
        Window window = getWindow();
        //设置全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置窗体宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.main_menu_animstyle);//添加动画

        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
    }

    public interface DateSelectListener {

        void onDateSelected(String selectedTime);
    }
}
