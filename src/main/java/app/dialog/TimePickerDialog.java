/*
 * Lets the user pick a time slot from three columns: one of seven day entries, an hour, and a
 * minute in steps of ten. initData fills the four lists. initViews binds the date labels, hours
 * and minutes to the columns. bindListeners adds handlers that rebuild the hour and minute lists
 * whenever the day or hour changes. The lists are cleared and refilled in place and then rebound,
 * so each column keeps the list object it was first given. Confirm joins the day name at the
 * selected position with the hour and minute text and passes the result to the TimeSelectListener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 *    desc   : 时间选择器
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener{
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleView;
    public AutoRecyclerView leftList;
    public AutoRecyclerView middleList;
    public AutoRecyclerView rightList;
    /**
     * dayNames and dateLabels are filled in the same loop, so index i in one matches index i in
     * the other. onClick relies on this when it looks up dayNames by the left column's position.
     */
    public List<String> dayNames;
    public List<String> dateLabels;
    public List<String> hourItems;
    public List<String> minuteItems;
    public TimeSelectListener listener;
    public Context context;

    public TimePickerDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog); // 适配Dialog的样式
        this.context = context;
    }

    /**
     * 初始化数据
     */
    private void initData(){
        if(dateLabels == null){
            dateLabels = new ArrayList<>();
        }
        if(dayNames == null){
            dayNames = new ArrayList<>();
        }
        for(int i=0;i<7;i++){
            dayNames.add(CommonUtils.getDateOffset(i));
            dateLabels.add(CommonUtils.getDateWithWeek(i,"dd日 #"));
        }
        if(hourItems == null){
            hourItems = new ArrayList<>();
        }
        // The first hour list starts at CommonUtils.getHourAfter(30). This is the same start the
        // left column's handler uses for a label containing 今天 when getHourAfter(0) is not 23.
        for(int i=CommonUtils.getHourAfter(30);i<24;i++){
            if(i<10){
                hourItems.add("0"+String.valueOf(i));
            }else{
                hourItems.add(String.valueOf(i));
            }
        }
        if(minuteItems == null){
            minuteItems = new ArrayList<>();
        }
        // Minutes come in tens only. The start index is the value of getMinuteAfter(30) divided by
        // 10 with integer division. For example, 47 gives 4, so the list is "40", "50". Only i
        // equal to 0 gives "00" with the zero prefix.
        for(int i=CommonUtils.getMinuteAfter(30)/10;i<6;i++){
            if((i*10)<10){
                minuteItems.add("0"+String.valueOf(i*10));
            }else{
                minuteItems.add(String.valueOf(i*10));
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        initData();
        confirmButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        leftList = findViewById(R.id.rcy_left);
        middleList = findViewById(R.id.rcy_middle);
        rightList = findViewById(R.id.rcy_right);
        rightList.setVisibility(View.VISIBLE);
        titleView.setText("选择预约时间");

        leftList.setItemsAndLayout(dateLabels);
        middleList.setItemsAndLayout(hourItems);
        rightList.setItemsAndLayout(minuteItems);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        /**
         * 左侧日期改变后，重新生成小时和分钟的列表
         */
        leftList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position, String selectedText) {
                // Both lists are cleared up front and every branch refills them, so the middle and
                // right columns never mix old and new entries.
                hourItems.clear();
                minuteItems.clear();
                // An empty label, or any label without 今天, gets the full range: hours 00 to 23 and
                // minutes 00 to 50.
                if(TextUtils.isEmpty(selectedText)){
                    for(int i=0;i<24;i++){
                        if(i<10){
                            hourItems.add("0"+String.valueOf(i));
                        }else{
                            hourItems.add(String.valueOf(i));
                        }
                    }
                    for(int i=0;i<6;i++){
                        if((i*10)<10){
                            minuteItems.add("0"+String.valueOf(i*10));
                        }else{
                            minuteItems.add(String.valueOf(i*10));
                        }
                    }
                }else{
                    if(selectedText.contains("今天")){
                        // When getHourAfter(0) is 23, the hour list is only "23" and the minutes
                        // start from getMinuteAfter(0). Otherwise the same 30-argument starting
                        // points as initData are used.
                        if(CommonUtils.getHourAfter(0) == 23){
                            for(int i=23;i<24;i++){
                                if(i<10){
                                    hourItems.add("0"+String.valueOf(i));
                                }else{
                                    hourItems.add(String.valueOf(i));
                                }
                            }
                            for(int i=CommonUtils.getMinuteAfter(0)/10;i<6;i++){
                                if((i*10)<10){
                                    minuteItems.add("0"+String.valueOf(i*10));
                                }else{
                                    minuteItems.add(String.valueOf(i*10));
                                }
                            }
                        }else{
                            for(int i=CommonUtils.getHourAfter(30);i<24;i++){
                                if(i<10){
                                    hourItems.add("0"+String.valueOf(i));
                                }else{
                                    hourItems.add(String.valueOf(i));
                                }
                            }
                            for(int i=CommonUtils.getMinuteAfter(30)/10;i<6;i++){
                                if((i*10)<10){
                                    minuteItems.add("0"+String.valueOf(i*10));
                                }else{
                                    minuteItems.add(String.valueOf(i*10));
                                }
                            }
                        }
                    }else{
                        for(int i=0;i<24;i++){
                            if(i<10){
                                hourItems.add("0"+String.valueOf(i));
                            }else{
                                hourItems.add(String.valueOf(i));
                            }
                        }
                        for(int i=0;i<6;i++){
                            if((i*10)<10){
                                minuteItems.add("0"+String.valueOf(i*10));
                            }else{
                                minuteItems.add(String.valueOf(i*10));
                            }
                        }
                    }
                }
                // The columns are rebound after the lists change, so their display follows the new
                // contents.
                middleList.setItemsAndLayout(hourItems);
                rightList.setItemsAndLayout(minuteItems);
            }
        });
        middleList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            // Holds the hour picked on the previous call, or -1 before any selection, so the
            // handler can tell whether the minute list has to change.
            public int time = -1;
            @Override
            public void onSelected(int position, String selectedText) {
                if(!TextUtils.isEmpty(selectedText)){
                    // 如果选中的是今天，才做相应的处理
                    if(leftList.getTextStr().contains("今天")){
                        // 前后两次都不是最早可选的小时，分钟列表无需变化
                        if(time != -1 && time != CommonUtils.getHourAfter(30) && Integer.parseInt(selectedText) != CommonUtils.getHourAfter(30)){
                            // Moving between two hours that are both different from the earliest
                            // selectable hour keeps the current minute list, so only the new hour
                            // is recorded. For example, if the earliest hour is 14, going from 15
                            // to 16 returns here.
                            time = Integer.parseInt(selectedText);
                            return;
                        } else if(Integer.parseInt(selectedText) != CommonUtils.getHourAfter(30)){
                            // Leaving the earliest hour, or making the first selection, restores
                            // all six minute values, 00 to 50.
                            minuteItems.clear();
                            for(int i=0;i<6;i++){
                                if((i*10)<10){
                                    minuteItems.add("0"+String.valueOf(i*10));
                                }else{
                                    minuteItems.add(String.valueOf(i*10));
                                }
                            }
                            rightList.setItemsAndLayout(minuteItems);
                        }else{
                            // On the earliest hour, the minutes again start from
                            // getMinuteAfter(30) divided by 10, matching initData.
                            minuteItems.clear();
                            for(int i=CommonUtils.getMinuteAfter(30)/10;i<6;i++){
                                if((i*10)<10){
                                    minuteItems.add("0"+String.valueOf(i*10));
                                }else{
                                    minuteItems.add(String.valueOf(i*10));
                                }
                            }
                            rightList.setItemsAndLayout(minuteItems);
                        }
                    }
                }
                // Recorded on every path that does not return early, so the next call compares
                // against this hour.
                time = Integer.parseInt(selectedText);
            }
        });
        rightList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position, String selectedText) {
                
            }
        });
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only confirm builds a result; cancel falls through to dismiss.
        if (view.getId() == R.id.tv_sure) {
            // The result is the day name, four literal &#160; entities, then HH:mm from the two
            // columns, for example the entities followed by 09:30.
            String sb = dayNames.get(leftList.getPosition()) +
                    "&#160;&#160;&#160;&#160;" +
                    middleList.getTextStr() +
                    ":" +
                    rightList.getTextStr();
            // setListener must be called before confirm is tapped. The string reaches the listener
            // before the dialog closes.
            listener.onTimeSelected(sb);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window fills the width at the bottom of the screen with the main_menu_animstyle
        // animation, and it is laid out before the columns are bound.
        setContentView(R.layout.dialog_time);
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

    public interface TimeSelectListener {

        void onTimeSelected(String selectedTime);
    }
}
