/*
 * Bottom-sheet picker for a day within the next sixteen days, a half of the day, an hour and a
 * ten-minute slot, reporting the result as formatted text plus epoch milliseconds. onCreate lays
 * out the window, binds views, wires listeners and fills all four wheels. Picking in one wheel
 * rebuilds the wheel to its right: day drives the half-day list, half-day drives hours, and hour
 * drives minutes. When the selected day is today, the lists start from values based on
 * CommonUtils.getHourAfter(30) and getMinuteAfter(30) instead of from zero.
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

public class DateTimePickerDialog2 extends Dialog implements View.OnClickListener {
    public Context context;
    public AutoRecyclerView dayList,amPmList,hourList,minuteList;
    public TextView titleView, monthView,sureButton,cancelButton;

    /**
     * dayLabels and timestamps are parallel, so entry i of each describes the same day; both are
     * read at dayList's position.
     */
    public List<String>  dayLabels;
    public List<Long>     timestamps;
    public List<String> amPmItems,hourItems, minuteItems;

    public DateTimePickerDialog2(@NonNull Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    /**
     * bindViews must run before bindListeners and initData, because both use the view fields it
     * assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_date2);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        bindViews();
        bindListeners();
        initData();
    }

    /**
     * Lists are created only when null, so lists a caller assigned earlier are reused. The initial
     * wheels use the today variants because loadDays starts at day offset 0.
     */
    private void initData(){
        if(dayLabels == null)
            dayLabels = new ArrayList<>();
        if(timestamps == null)
            timestamps = new ArrayList<>();
        if(amPmItems == null)
            amPmItems = new ArrayList<>();
        if(hourItems == null)
            hourItems = new ArrayList<>();
        if(minuteItems == null)
            minuteItems = new ArrayList<>();

        loadDays();
        loadAmPmToday();
        loadHoursToday();
        loadMinutesToday();
    }
    private void bindViews(){
        sureButton = findViewById(R.id.tv_sure);
        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        monthView = findViewById(R.id.tv_month);
        dayList = findViewById(R.id.rcy_day);
        amPmList = findViewById(R.id.rcy_am_pm);
        hourList = findViewById(R.id.rcy_hour);
        minuteList = findViewById(R.id.rcy_minute);
    }

    /**
     * Offers both halves; used for any day whose label does not mark today.
     */
    private void loadAmPm(){
        amPmItems.clear();
        amPmItems.add("上午");
        amPmItems.add("下午");
        amPmList.setItemsAndLayout(amPmItems);
    }
    /**
     * max is exclusive, so loadHours(13) yields 00点 to 12点 for the morning and loadHours(12)
     * yields 01点 to 11点 for the afternoon.
     */
    private void loadHours(int max){
        hourItems.clear();
        // 下午（max 为 12）从1点开始
        int hour = 0;
        if(max == 12)
            hour = 1;
        // Single digits get a leading zero, so k=7 gives 07点.
        for (int k = hour; k < max; k++) {
            if (k < 10) {
                hourItems.add(  "0" + k + "点");
            } else {
                hourItems.add( k  + "点");
            }
        }
        hourList.setItemsAndLayout(hourItems);
    }
    /**
     * Offers six ten-minute slots, 00分 to 50分; only minute 0 is below ten and needs the leading
     * zero.
     */
    private void loadMinutes(){
        minuteItems.clear();
        for (int k = 0; k < 6; k++) {
            int minute = k * 10;
            if (minute < 10) {
                minuteItems.add("0" + String.valueOf(minute) + "分");
            } else {
                minuteItems.add(String.valueOf(minute) +  "分");
            }
        }
        minuteList.setItemsAndLayout(minuteItems);
    }

    /**
     * Each wheel's listener rebuilds only the wheel to its right and ignores empty text.
     */
    private void bindListeners(){
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        dayList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position,String text) {
                if (TextUtils.isEmpty(text)) return;
                // Reads by dayList.getPosition(), which indexes timestamps the same way it indexes
                // dayLabels.
                long timestamp = timestamps.get(dayList.getPosition());
                String monthStr = CommonUtils.formatDate( timestamp ,"MM月");
                monthView.setText(monthStr);
                // A today label restricts the half-day wheel; any other day gets both halves.
                if(TextUtils.isEmpty(text) || !text.contains("今天"))
                    loadAmPm();
                else
                    loadAmPmToday();

            }
        });

        amPmList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position,String text) {
                if (TextUtils.isEmpty(text)) return;
                // On today, position 0 is the earliest open half, which may be the afternoon when
                // only that half was loaded; loadHoursToday recomputes its range in either case.
                if(dayList.getTextStr().contains("今天") && amPmList.getPosition() == 0){
                    loadHoursToday();
                }else{
                    if(text.contains("上午"))
                        loadHours(13);
                    else
                        loadHours(12);
                }
            }
        });
        hourList.setOnSelectedListener(new AutoRecyclerView.OnSelectedListener() {
            @Override
            public void onSelected(int position,String text) {
                if (TextUtils.isEmpty(text)) return;
                // Minutes are cut only for the very first hour offered today; any later hour or
                // day gets all six slots.
                if(dayList.getTextStr().contains("今天") && hourList.getPosition() == 0 && amPmList.getPosition() == 0){
                    loadMinutesToday();
                }else{
                    loadMinutes();
                }
            }
        });

    }
    /**
     * Morning is offered only while getHourAfter(30) is at most 12, so a value of 14 leaves only
     * the afternoon entry.
     */
    private void loadAmPmToday(){
        amPmItems.clear();
        int currentHour = CommonUtils.getHourAfter(30);
        if(currentHour <= 12)
            amPmItems.add("上午");
        amPmItems.add("下午");
        amPmList.setItemsAndLayout(amPmItems);
    }
    /***
     *  加载16天的日期数据
     */
    private void loadDays(){
        // Covers offsets 0 to 15. Each value is truncated to yyyy-MM-dd so that confirm can add
        // hour and minute offsets to it.
        for(int i = 0 ; i <= 15 ; i++){
            long mills = CommonUtils.getDateOffsetMillis(i);
            mills = CommonUtils.truncateToFormat(mills,"yyyy-MM-dd");
            timestamps.add(mills);
            String text = CommonUtils.getDateWithWeek(i,"dd日 #");
            dayLabels.add(text);
        }
        dayList.setItemsAndLayout(dayLabels);
    }

    /**
     * With getHourAfter(30) = 15, currentHour becomes 3 and endHour stays 12, giving 03点 to 11点.
     * With 9, the range is 09点 to 12点 because endHour becomes 13.
     */
    private void loadHoursToday(){
        hourItems.clear();
        int currentHour = CommonUtils.getHourAfter(30);
        if(currentHour > 12)
            currentHour = currentHour - 12;
        int endHour = 12;
        if(CommonUtils.getHourAfter(30) <= 12){
            endHour = 13;
        }
        for(int i = currentHour ; i < endHour ; i++){
            if (i < 10) {
                hourItems.add(  "0" + i + "点");
            } else {
                hourItems.add( i  + "点");
            }
        }
        hourList.setItemsAndLayout(hourItems);
    }
    private void loadMinutesToday(){
        minuteItems.clear();
        int currentMinute = CommonUtils.getMinuteAfter(30);
        // index is the ten-minute slot holding the minute; for example 37 gives index 3 and the
        // items 30分, 40分 and 50分.
        int index = currentMinute/10;
        for(int i = index ; i < 6 ; i++){
            int minute = i * 10;
            if (minute < 10) {
                minuteItems.add("0" + String.valueOf(minute) + "分");
            } else {
                minuteItems.add(String.valueOf(minute) +  "分");
            }
        }
        minuteList.setItemsAndLayout(minuteItems);
    }



    /**
     * Cancel only dismisses. Confirm turns the three wheel labels back into numbers.
     */
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.tv_sure){
            // Strips the 点 suffix, so 03点 parses as 3.
            String str = hourList.getTextStr().replace("点","");
            long hour = Long.parseLong(str);
            String pm = amPmList.getTextStr();
            // The afternoon adds 12, so 03点 in the afternoon becomes hour 15.
            if(pm.equals("下午")){
                hour += 12;
            }
            long millepoch = timestamps.get(dayList.getPosition());
            // Adds offsets to the day value; for example 15 h and 40 min add 54,000,000 +
            // 2,400,000 ms.
            millepoch+=3600*1000*hour;
            millepoch+=60*1000*Long.parseLong(minuteList.getTextStr().replace("分",""));
            String text = CommonUtils.formatDate(millepoch, "MM月dd日 HH:mm");
            // The listener is optional; the dialog dismisses in every case.
            if (onDateListener != null)onDateListener.onDateSelected(text,millepoch);
        }
        dismiss();
    }

    public OnDateSelectedListener onDateListener;
    public void setOnDateSelectedListener(OnDateSelectedListener listener){
        this.onDateListener = listener;
    }
    /**
     * titleView is assigned in onCreate, so this works only after the dialog has been created.
     */
    public void setTitleText(String title){
        titleView.setText(title);
    }

    /**
     * Receives text in the MM月dd日 HH:mm form and the same moment in epoch milliseconds.
     */
    public interface OnDateSelectedListener{
        void onDateSelected(String text,long date);
    }
}
